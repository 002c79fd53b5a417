/*
 * Shows a status page with the app version, whether XGPush notifications are open, a network type
 * label, and the location service state with the current address. initView creates a
 * LocationHelper on the application context, registers a LocationReceiver and starts it. The
 * receiver fills the address and marks the location service normal only on the first non-null fix,
 * tracked by awaitingFirstLocation. A null fix marks the service offline, and onDestroy
 * unregisters the receiver.
 */
package com.jalravel.errand.ui.activity;

import android.os.Bundle;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.tencent.android.tpush.XGPushManager;
import com.jalravel.common.widget.SettingItemView;
import com.jalravel.errand.R;
import com.jalravel.errand.core.util.AppUtils;
import com.jalravel.errand.core.util.NetworkUtils;
import com.jalravel.errand.common.base.CommonBackActivity;
import com.jalravel.errand.location.LocationHelper;

import com.jakewharton.rxbinding4.view.RxView;

/**
 * 状态信息界面
 */

public class StatusInfoActivity extends CommonBackActivity {

    @BindView(R.id.title_bar_back_image_view)
    AppCompatImageView mBackImageView;
    @BindView(R.id.title_bar_title_text_view)
    AppCompatTextView mTitleTextView;
    @BindView(R.id.title_bar_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.status_info_version_siv)
    SettingItemView mVersionSiv;
    @BindView(R.id.status_info_location_service_siv)
    SettingItemView mLocationServiceSiv;
    @BindView(R.id.status_info_notification_service_siv)
    SettingItemView mNotificationServiceSiv;
    @BindView(R.id.status_info_network_status_siv)
    SettingItemView mNetworkStatusSiv;
    @BindView(R.id.status_info_cur_location_siv)
    SettingItemView mCurLocationSiv;

    /**
     * Stays true until the first non-null fix; later fixes leave both rows unchanged.
     */
    private boolean awaitingFirstLocation = true;
    /**
     * One instance is created with the activity, so the listener registered in initView is the
     * same one unregistered in onDestroy.
     */
    private LocationReceiver locationListener = new LocationReceiver();
    private LocationHelper locationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_info);
        ButterKnife.bind(this);

        initView();
        setListener();
    }

    @Override
    public void onDestroy() {
        // This relies on initView having run, since locationClient is assigned there.
        locationClient.unregisterListener(locationListener);
        super.onDestroy();
    }

    @Override
    protected void setListener() {
        RxView.clicks(mBackImageView).subscribe(o -> finish()).isDisposed();
    }

    @Override
    public void onError(String path, Throwable throwable) {

    }

    @Override
    public void onError(String path, String errorMsg) {

    }

    @Override
    public void onError(String path, String errorMsg, Boolean refresh) {

    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void netDisconnection(String path) {
        showToast(getString(R.string.common_network_unavailable));
    }

    @Override
    public void netDisconnection(Boolean refresh) {
    }

    @Override
    protected void initView() {
        mTitleTextView.setText(R.string.status_info);
        mVersionSiv.setValue(AppUtils.getVersionName(context));
        locationClient = new LocationHelper(this.getApplicationContext());
        // The listener is registered before start, so any fix delivered after start reaches it.
        locationClient.registerListener(locationListener);
        locationClient.start();
        mNotificationServiceSiv.setValue(XGPushManager.isNotificationOpened(context) ?
                R.string.notification_open : R.string.notification_close);
        // The network type is used directly as an index into network_array, so it must lie within
        // the array's bounds; for example, 0 picks the first label.
        mNetworkStatusSiv.setValue(getResources().getStringArray(R.array.network_array)[NetworkUtils.getNetworkType(context)]);
    }

    public class LocationReceiver extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // A null fix leaves the address row untouched and the flag still set, so a later valid
            // fix can still fill both rows.
            if (bdLocation == null) {
                mLocationServiceSiv.setValue(R.string.location_offline);
                return;
            }
            if (awaitingFirstLocation) {
                awaitingFirstLocation = false;
                mCurLocationSiv.setValue(bdLocation.getAddrStr());
                mLocationServiceSiv.setValue(R.string.location_normal);
            }
        }
    }
}
