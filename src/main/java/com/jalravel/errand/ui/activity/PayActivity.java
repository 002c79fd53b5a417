/*
 * Shows an order's fare breakdown and lets the user confirm an offline payment for it. The
 * launching intent supplies an order parcel, and its id is used to fetch the full order through
 * the injected presenter. The request runs on a background scheduler, and the text views are
 * filled on the main thread. Tapping the offline pay button sends the payment request, updates the
 * same order object locally, posts it on EventBus and opens FinishOrderActivity. The order field
 * is the shared state: both requests are skipped while it is null, and each subscription is added
 * to compositeDisposable.
 */
package com.jalravel.errand.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding4.view.RxView;
import com.jalravel.common.base.BaseConstant;
import com.jalravel.common.event.EventMessage;
import com.jalravel.common.widget.SettingItemView;
import com.jalravel.errand.R;
import com.jalravel.errand.common.base.CommonBackActivity;
import com.jalravel.errand.common.bean.OrderListBean;
import com.jalravel.errand.core.util.NetworkUtils;
import com.jalravel.errand.core.util.TimeFormatUtils;
import com.jalravel.errand.di.module.TripModule;
import com.jalravel.errand.presenter.ErrandOrderPresenter;
import com.jalravel.errand.mvp.view.PlainView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Uses the PlainView callbacks only to react to a lost network. All other results and failures are
 * handled inside its own subscribe lambdas.
 */
public class PayActivity extends CommonBackActivity implements PlainView {
    @BindView(R.id.title_bar_back_image_view)
    AppCompatImageView mBackImageView;
    @BindView(R.id.title_bar_title_text_view)
    AppCompatTextView mTitleTextView;
    @BindView(R.id.title_bar_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.arrive_destination_total_money_tv)
    AppCompatTextView mTotalMoneyTv;
    @BindView(R.id.arrive_destination_start_tv)
    AppCompatTextView mStartTv;
    @BindView(R.id.arrive_destination_end_tv)
    AppCompatTextView mEndTv;
    @BindView(R.id.arrive_destination_waiting_time_siv)
    SettingItemView mWaitingTimeSiv;
    @BindView(R.id.arrive_destination_mileage_siv)
    SettingItemView mMileageSiv;
    @BindView(R.id.arrive_destination_start_at_price1_siv)
    SettingItemView mStartAtPrice1Siv;
    @BindView(R.id.arrive_destination_order_number_siv)
    SettingItemView mOrderNumberSiv;
    @BindView(R.id.arrive_destination_amount_payable_siv)
    SettingItemView mAmountPayableSiv;
    @BindView(R.id.arrive_destination_offline_pay_btn)
    AppCompatButton mOfflinePayBtn;

    @Inject
    ErrandOrderPresenter presenter;
    /**
     * Starts as the parcel from the intent, then is replaced by the server copy once loadOrderInfo
     * succeeds. confirmPay later changes this same object and forwards it.
     */
    private OrderListBean.ListBean order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        // Injection must run before anything touches presenter. initView can already start the
        // order request.
        getAppComponent().plus(new TripModule(this)).inject(this);
        // Binding must follow setContentView so the views can be found. It must come before
        // initView, which writes to mTitleTextView.
        ButterKnife.bind(this);
        initView();
        setListener();
    }

    @Override
    protected void initView() {
        mTitleTextView.setText(R.string.driver_app_name);
        readOrderFromIntent();
    }

    @Override
    protected void setListener() {
        // Back tap closes the screen. This subscription is not added to compositeDisposable.
        RxView.clicks(mBackImageView).subscribe(o -> finish()).isDisposed();
        // throttleFirst passes the first tap and drops any further taps for 500 ms, so a quick
        // double tap sends only one payment request.
        RxView.clicks(mOfflinePayBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> confirmPay()).isDisposed();
    }

    private void loadOrderInfo() {
        if (order != null) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                showLoading("");
                // The order id is a string that is parsed to int here. A non-numeric id throws
                // before any request is made.
                Disposable disposable = presenter.getOrderInfo(Integer.parseInt(order.getOrderId())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(beanResult -> {
                    if (beanResult.getCode() == BaseConstant.SUCCESS) {
                        // A null info from the server leaves the views unfilled and makes order
                        // null. After that, confirmPay does nothing.
                        order = beanResult.getData().getInfo();
                        if (order != null) {
                            mTotalMoneyTv.setText("\uffe5" + order.getTotalFee());
                            mStartTv.setText(order.getStartAddr());
                            mEndTv.setText(order.getEndAddr());

                            // wait time arrives in minutes
                            String waitTime = order.getWaitTime();
                            // isDigitsOnly rejects signs and decimals, so "-3" or "2.5" show the
                            // zero-minute text instead of being parsed.
                            if (!TextUtils.isEmpty(waitTime) && TextUtils.isDigitsOnly(waitTime) && Long.parseLong(waitTime) > 0) {
                                // Converts minutes to milliseconds, for example 5 becomes 5 * 60 *
                                // 1000 = 300000. This value is what formatDuration receives.
                                long waitingTimeMillis = Long.parseLong(waitTime) * 60 * 1000;
                                // The value was already checked to be positive. This branch fails
                                // only if the multiplication overflows for a huge digit string,
                                // which then also shows zero.
                                if (waitingTimeMillis > 0) {
                                    mWaitingTimeSiv.setValue(TimeFormatUtils.formatDuration(waitingTimeMillis, true));
                                } else {
                                    mWaitingTimeSiv.setValue("0分钟");
                                }
                            } else {
                                mWaitingTimeSiv.setValue("0分钟");
                            }

                            mMileageSiv.setValue(order.getDistance());
                            mStartAtPrice1Siv.setContent(getString(R.string.navigation_start_at_price1, order.getInitiateMileage()));
                            mStartAtPrice1Siv.setValue("\u00A5" + order.getInitiateRate());

                            mOrderNumberSiv.setValue(order.getOrderNo());
                            mAmountPayableSiv.setValue("\uffe5" + order.getTotalFee());
                        }
                    } else if (beanResult.getCode() == BaseConstant.NOT_LOGIN) {
                        // A not-logged-in code clears the saved login flag before logging out.
                        saveLogin(false);
                        logout();
                    } else {
                        showToast(beanResult.getMessage());
                    }
                    // Runs after every result code, so the loading indicator closes whether the
                    // call succeeded or not.
                    hideLoading();
                }, throwable -> {
                    // Failures only hide the loading indicator and print the trace. The user gets
                    // no toast.
                    hideLoading();
                    throwable.printStackTrace();
                });
                compositeDisposable.add(disposable);
            } else {
                // The argument only labels the call; this class's netDisconnection ignores it and
                // shows a toast.
                netDisconnection("v3/order-read/order-info");
            }
        }
    }

    private void confirmPay() {
        if (order != null) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                showLoading("");
                // Sends the order id with "2". The same "2" is written to the local payment type
                // on success.
                Disposable disposable = presenter.confirmPayment(order.getOrderId(), "2").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(beanResult -> {
                    if (beanResult.getCode() == BaseConstant.SUCCESS) {
                        // mark the local order as paid in cash
                        order.setOrderStatus("7");
                        order.setPaymentStatus("1");
                        order.setPaymentType("2");
                        order.setPaymentStatusName(getString(R.string.has_pay));
                        order.setOrderStatusName(getString(R.string.finish_pay));
                        order.setPaymentTypeName(getString(R.string.cash_pay));

                        // The first event carries the updated order object. The second event
                        // carries no data.
                        EventMessage eventMessage = new EventMessage(1009);
                        eventMessage.setData(order);
                        EventBus.getDefault().post(eventMessage);

                        EventMessage refreshMessage = new EventMessage(1013);
                        EventBus.getDefault().post(refreshMessage);

                        // The updated order goes to FinishOrderActivity with isRequest set to
                        // true. finish() then removes this screen, so Back does not return to it.
                        Intent intent = new Intent(context, FinishOrderActivity.class);
                        intent.putExtra("isRequest", true);
                        intent.putExtra("OrderBean", order);
                        startActivity(intent);
                        finish();
                    } else if (beanResult.getCode() == BaseConstant.NOT_LOGIN) {
                        saveLogin(false);
                        logout();
                    } else {
                        showToast(beanResult.getMessage());
                    }
                    hideLoading();
                }, throwable -> {
                    hideLoading();
                    throwable.printStackTrace();
                });
                compositeDisposable.add(disposable);
            } else {
                netDisconnection("v3/order-write/confirm-pay");
            }
        }
    }

    private void readOrderFromIntent() {
        // Closes the screen at once when there is no order to show. setListener still runs
        // afterwards in onCreate.
        if (getIntent() != null) {
            order = getIntent().getParcelableExtra("OrderBean");
            if (order != null) {
                loadOrderInfo();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * The error callbacks and netDisconnection(Boolean) do nothing here.
     */
    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onError(String path, Throwable throwable) {

    }

    @Override
    public void onError(String path, String msg) {

    }

    @Override
    public void onError(String path, String msg, Boolean refresh) {

    }

    @Override
    public void netDisconnection(Boolean refresh) {

    }

    @Override
    public void netDisconnection(String path) {
        // Used by both requests when the network check fails, whatever path is passed.
        showToast(getString(R.string.common_network_unavailable));
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the base class tears down the activity.
        presenter.onDestroy();
        super.onDestroy();
    }
}
