/*
 * Lets the user enter a recharge amount, creates a recharge order from it and hands payment off to
 * a WeChat mini program, then reacts to payment result events. Dagger injects the presenter in
 * onCreate. Each network call runs on the io scheduler, delivers its result on the main thread and
 * is added to compositeDisposable. The wallet is fetched on each resume until showWallet stores
 * one, and each stored wallet is posted again on EventBus. If no WeChat app id is held yet,
 * initView fetches settings, saves them to the local database and initialises the WeChat API.
 * Payment results arrive as EventMessage codes in onAnythingEvent, which closes the screen on
 * success.
 */
package com.jalravel.errand.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hjq.permissions.XXPermissions;
import com.jalravel.common.event.EventMessage;
import com.jalravel.common.base.BaseBean;
import com.jalravel.common.base.BaseConstant;
import com.jalravel.errand.R;
import com.jalravel.errand.common.type.MoneyRecordType;
import com.jalravel.errand.common.type.OrderScope;
import com.jalravel.errand.core.util.NetworkUtils;
import com.jalravel.errand.core.util.AppComponentHolder;
import com.jalravel.errand.common.base.CommonBackActivity;
import com.jalravel.errand.common.bean.BDataBean;
import com.jalravel.errand.common.bean.ErrandWallet;
import com.jalravel.errand.common.bean.MyWalletBean;
import com.jalravel.errand.common.bean.WeiChatPrepayBean;
import com.jalravel.errand.common.db.AppDatabase;
import com.jalravel.errand.common.db.bean.BaseDataBean;
import com.jalravel.errand.di.module.RechargeModule;
import com.jalravel.errand.presenter.RechargePresenter;
import com.jalravel.errand.mvp.view.WalletPayView;

import com.jakewharton.rxbinding4.view.RxView;
import lib.log.util.LogUtil;

import io.reactivex.rxjava3.core.Flowable;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * 充值
 */

public class RechargeActivity extends CommonBackActivity implements WalletPayView {

    @BindView(R.id.title_bar_back_image_view)
    AppCompatImageView mBackImageView;
    @BindView(R.id.title_bar_title_text_view)
    AppCompatTextView mTitleTextView;
    @BindView(R.id.title_bar_right_text_view)
    AppCompatTextView mRecordTextView;
    @BindView(R.id.withdraw_balance_et)
    AppCompatEditText mBalanceEt;
    @BindView(R.id.recharge_owe_imprest_tv)
    AppCompatTextView mOweImprestTv;
    @BindView(R.id.recharge_owe_imprest_money_tv)
    AppCompatTextView mOweImprestMoneyTv;
    @BindView(R.id.recharge_owe_imprest_money_ll)
    LinearLayoutCompat mOweImprestMoneyLL;
    @BindView(R.id.recharge_my_balance_tv)
    AppCompatTextView mMyBalanceTv;
    @BindView(R.id.recharge_confirm_recharge_btn)
    AppCompatButton mConfirmRechargeBtn;
    @BindView(R.id.recharge_wx_small_program_recharge_btn)
    AppCompatButton mWXSPRechargeBtn;

    @Inject
    RechargePresenter presenter;

    /**
     * 用户钱包信息
     */
    private MyWalletBean.WalletBean wallet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        // This call is paired with EventBus.getDefault().unregister(this) in onDestroy. onAnythingEvent is the method
        // that receives the messages.
        EventBus.getDefault().register(this);
        // Injection must come before initView and setListener, because initView may call
        // loadWeChatSettings and the click handlers call presenter methods.
        getAppComponent().plus(new RechargeModule(this)).inject(this);
        initView();
        setListener();
    }

    /**
     * The four onError overloads and netDisconnection(Boolean) have empty bodies, so reports sent
     * through them change nothing on screen.
     */
    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onError(String path, Throwable e) {
    }

    @Override
    public void onError(String path, String message) {
    }

    @Override
    public void onError(String path, String message, Boolean refresh) {
    }

    @Override
    public void netDisconnection(Boolean refresh) {
    }

    @Override
    public void showWeiChatPrepay(BaseBean<WeiChatPrepayBean> bean) {
        // Only a failed prepay response gives visible feedback; a successful one is ignored here.
        if (bean.getCode() != BaseConstant.SUCCESS) {
            showToast(bean.getMessage());
        }
    }

    @Override
    public void showWallet(BaseBean<MyWalletBean> bean) {
        if (bean.getCode() == BaseConstant.SUCCESS) {
            MyWalletBean.WalletBean walletBean = bean.getData().getWallet();
            if (walletBean != null) {
                wallet = walletBean;
                // An empty deposit shows String.valueOf(0.00), which is the text "0.0", not
                // "0.00".
                if (!TextUtils.isEmpty(walletBean.getDeposit())) {
                    mMyBalanceTv.setText(getString(R.string.my_balance, walletBean.getDeposit()));
                } else {
                    mMyBalanceTv.setText(getString(R.string.my_balance, String.valueOf(0.00)));
                }
                // The stored wallet is posted as code 1007 so other registered subscribers get the
                // same data. It is posted only when the response carried a non-null wallet.
                EventMessage eventMessage = new EventMessage(1007);
                eventMessage.setData(wallet);
                EventBus.getDefault().post(eventMessage);
            }
        } else if (bean.getCode() == BaseConstant.NOT_LOGIN) {
            // A not-logged-in response clears the saved login flag before logging out.
            saveLogin(false);
            logout();
        } else {
            showToast(bean.getMessage());
        }
    }

    @Override
    public void showErrandWallet(BaseBean<ErrandWallet> bean) {

    }

    @Override
    protected void setListener() {

        // Back closes the screen at once, with no throttling.
        RxView.clicks(mBackImageView).subscribe(v -> finish()).isDisposed();

        // throttleFirst passes the first click and drops any others within the next 500 ms, so a
        // double tap opens only one record screen.
        RxView.clicks(mRecordTextView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(v -> {
                    Intent intent = new Intent(context, MyImprestActivity.class);
                    intent.putExtra("imprestType", MoneyRecordType.IMPREST);
                    intent.putExtra("orderType", OrderScope.ORDER_DRIVING);
                    startActivity(intent);
                }).isDisposed();

        // The same 500 ms throttle means a rapid double tap submits only one order request.
        RxView.clicks(mWXSPRechargeBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(v -> requestRechargeOrder()).isDisposed();
    }

    @Override
    protected void initView() {
        mTitleTextView.setText(R.string.recharge_imprest);
        mRecordTextView.setVisibility(View.VISIBLE);
        mRecordTextView.setText(R.string.recharge_record);
        // INVISIBLE hides the row but keeps its space in the layout.
        mOweImprestMoneyLL.setVisibility(View.INVISIBLE);
        // Settings are fetched only when no WeChat app id is held yet, so a later visit to this
        // screen skips the request.
        if (TextUtils.isEmpty(AppComponentHolder.getInstance().getWxAppId())) {
            loadWeChatSettings();
        }
    }

    @Override
    public void netDisconnection(String path) {
        // The path argument is not used; every caller gets the same toast.
        showToast(getString(R.string.common_network_unavailable));
    }

    /**
     * MAIN mode delivers events on the main thread, where showToast and finish run. Codes not
     * listed have no effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnythingEvent(EventMessage eventMessage) {
        switch (eventMessage.getCode()) {
            case 9006:
                showToast(R.string.wx_pay_cancel);
                break;
            case 9005:
                showToast(R.string.wx_pay_failed);
                break;
            // Both 9004 and 9007 count as success and close the screen.
            case 9004:
            case 9007:
                showToast(R.string.wx_pay_success);
                finish();
                break;
        }
    }

    private void requestRechargeOrder() {
        // The text is parsed before the checks so that an unparsable value becomes -1 and is
        // rejected by the below-100 rule. For example, "" gives the empty hint. "abc" becomes -1
        // and "99.5" stays 99.5; both are below 100, so both give recharge_money_hint. "100"
        // passes.
        String balanceStr = Objects.requireNonNull(mBalanceEt.getText()).toString().trim();
        double balance;
        try {
            balance = Double.parseDouble(balanceStr);
        } catch (NumberFormatException e) {
            balance = -1;
        }
        if (TextUtils.isEmpty(balanceStr)) {
            showToast(R.string.recharge_money_empty_hint);
            return;
        } else if (!TextUtils.isEmpty(balanceStr) && balance < 100) {
            showToast(R.string.recharge_money_hint);
            return;
        }

        // Without a network, no order is created and a fixed path string goes to netDisconnection,
        // which shows the unavailable toast.
        if (NetworkUtils.isNetworkAvailable(context)) {
            showLoading("");
            // The amount is parsed again here; the checks above guarantee it parses and is at
            // least 100.
            compositeDisposable.add(presenter.submitWalletRecharge(Double.parseDouble(balanceStr))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bean -> {
                        hideLoading();
                        if (bean.getCode() == BaseConstant.SUCCESS && bean.getData() != null) {
                            // After a successful order, the floating-window permission is
                            // requested, and the order bean goes to RechargePermissionListener
                            // together with this activity.
                            XXPermissions.with(context).permission(Manifest.permission.SYSTEM_ALERT_WINDOW).request(new RechargePermissionListener(this, bean));
                        } else if (bean.getCode() == BaseConstant.NOT_LOGIN) {
                            saveLogin(false);
                            logout();
                            hideLoading();
                        } else {
                            showToast(bean.getMessage());
                            hideLoading();
                        }
                    }, throwable -> {
                        // A failed request only hides the loading indicator and prints the stack
                        // trace; the user sees no message.
                        hideLoading();
                        throwable.printStackTrace();
                    }));
        } else {
            netDisconnection("v3/account-write/add-cash");
        }
    }

    /**
     * This method is not private, so other classes in this package can call it. rechargeId is
     * passed through unchanged to payWithMiniProgram, with the amount field's current text as amount.
     */
    final void launchWeChatPay(String rechargeId) {
        // The amount is read from the field at the time of this call, not taken from the value
        // checked when the order was requested.
        String amount = Objects.requireNonNull(mBalanceEt.getText()).toString().trim();
        if (NetworkUtils.isNetworkAvailable(context)) {
            showLoading("");
            compositeDisposable.add(presenter.getSmallProgramPayInfo()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bean -> {
                        hideLoading();
                        if (bean.getCode() == BaseConstant.SUCCESS && bean.getData() != null) {
                            LogUtil.log(new Gson().toJson(bean.getData()));
                            if (bean.getData() != null) {
                                //判断是否安装微信
                                if (AppComponentHolder.getInstance().isWxInstalled()) {
                                    // The launch intent is requested only after the installed
                                    // check, and payWithMiniProgram is reached only after the WeChat app
                                    // has been started.
                                    Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                                    context.startActivity(intent);
                                    // Flowable.timer emits on RxJava's computation scheduler by
                                    // default, so payWithMiniProgram runs there after the 500 ms
                                    // delay, not on the main thread.
                                    Flowable.timer(500, TimeUnit.MILLISECONDS)
                                            .subscribe(aLong -> AppComponentHolder.getInstance().payWithMiniProgram(bean.getData(), rechargeId, amount))
                                            .isDisposed();
                                } else {
                                    showToast("请先安装微信!");
                                }
                            } else {
                                showToast("数据请求异常!");
                            }
                        } else if (bean.getCode() == BaseConstant.NOT_LOGIN) {
                            saveLogin(false);
                            logout();
                        } else {
                            showToast(bean.getMessage());
                        }
                    }, throwable -> {
                        hideLoading();
                        throwable.printStackTrace();
                    }));
        } else {
            netDisconnection("v3/setting-read/small-program-pay-info");
        }
    }

    /**
     * Runs only when a network is available; otherwise it returns without a toast. Request errors
     * are only printed.
     */
    private void loadWeChatSettings() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            compositeDisposable.add(presenter.getSettingIndex()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bean -> {
                        if (bean.getCode() == BaseConstant.SUCCESS) {
                            BDataBean.SettingBean settingBean = bean.getData().getSetting();
                            BaseDataBean dataBean = new BaseDataBean();
                            // The fixed id 1 gives the settings a single row key, and each
                            // successful response writes under that same key.
                            dataBean.setId(1L);
                            dataBean.setAboutUrl(settingBean.getAboutUrl());
                            dataBean.setServiceTel(settingBean.getServiceTel());
                            dataBean.setUserAgreementUrl(settingBean.getRegiterAgreementUrl());
                            dataBean.setWxAppId(settingBean.getWxAppid());
                            AppDatabase.getInstance(context).baseDataDao().insert(dataBean);
                            // The same app id from the response goes both into the database row
                            // and to initWxApi.
                            AppComponentHolder.getInstance().initWxApi(context.getApplicationContext(), settingBean.getWxAppid());
                        } else if (bean.getCode() == BaseConstant.NOT_LOGIN) {
                            saveLogin(false);
                            logout();
                        }
                    }, Throwable::printStackTrace));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // showWallet is the only place that sets wallet, and only for a non-null wallet, so the
        // load repeats on each resume until one arrives.
        if (wallet == null) {
            presenter.loadWallet();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // presenter is released before super.onDestroy. The EventBus.getDefault().unregister call undoes the matching
        // call made in onCreate.
        presenter.onDestroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
