/*
 * Shows the driver or errand-runner location screen. It reads the order scope from the launching
 * intent, titles the screen to match, and adds a DriverAndErrandMapFragment built for that scope
 * to the container view. onCreate must set the layout and bind the views before initView runs,
 * because initView writes to the title view. The back button only finishes the activity, and the
 * network and error callbacks do nothing.
 */
package com.jalravel.errand.ui.activity;

import android.os.Bundle;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.FragmentUtils;
import com.jalravel.errand.R;
import com.jalravel.errand.common.type.OrderScope;
import com.jalravel.errand.common.base.CommonBackActivity;
import com.jalravel.errand.ui.fragment.DriverAndErrandMapFragment;

import com.jakewharton.rxbinding4.view.RxView;
import lib.log.util.LogUtil;

/**
 * 司机/跑腿员位置界面
 */
public class DriverAndErrandLocationActivity extends CommonBackActivity {
    @BindView(R.id.title_bar_back_image_view)
    AppCompatImageView mBackImageView;
    @BindView(R.id.title_bar_title_text_view)
    AppCompatTextView mTitleTextView;

    /**
     * Read from the "orderType" extra. It is null when that extra is absent.
     */
    private OrderScope mOrderType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_and_errand_location);
        ButterKnife.bind(this);
        initView();
        setListener();
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            // The extra is cast to OrderScope, so a value of another type under this key would
            // throw here.
            mOrderType = (OrderScope) getIntent().getSerializableExtra("orderType");
            LogUtil.log("----mOrderType--=" + mOrderType);
            // A scope other than these two, or null, leaves the title untouched, but the map
            // fragment is still added below.
            if (mOrderType == OrderScope.ORDER_DRIVING) {
                mTitleTextView.setText(R.string.driver_location);
            } else if (mOrderType == OrderScope.ORDER_ERRAND) {
                mTitleTextView.setText(R.string.errands_location);
            }

            // The fragment receives the same scope that chose the title, even when that scope is
            // null.
            if (getSupportFragmentManager().findFragmentById(R.id.driver_and_errand_location_container_view) == null) {
                FragmentUtils.add(getSupportFragmentManager(), DriverAndErrandMapFragment.newInstance(mOrderType), R.id.driver_and_errand_location_container_view);
            }
        } else {
            // With no intent there is no scope to show, so the screen closes at once.
            finish();
        }
    }

    @Override
    protected void setListener() {
        // A tap on the back image closes the screen.
        RxView.clicks(mBackImageView).subscribe(unit -> finish()).isDisposed();
    }

    @Override
    public void netDisconnection(String url) {

    }

    @Override
    public void netDisconnection(Boolean refresh) {

    }

    @Override
    public void onError(String url, Throwable throwable) {

    }

    @Override
    public void onError(String url, String errorMsg, Boolean refresh) {

    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onError(String path, String errorMsg) {

    }
}
