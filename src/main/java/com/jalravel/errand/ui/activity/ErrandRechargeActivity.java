/*
 * Runs the screen for topping up the errand account. A click on the mini-program button goes to
 * submitRecharge, which checks that the amount is at least 100 and asks the presenter to create a
 * recharge. On success it requests the overlay permission, passing this activity and the response
 * to ErrandRechargePermissionListener. payWithWeChatMiniProgram fetches the pay info, launches the
 * chat app and, 500 ms later, hands the data, recharge id and amount to AppComponentHolder.
 * Payment results come back as EventBus messages. The wallet loads on resume until one is cached,
 * and pay settings load once if no app id is known.
 */
package com.jalravel.errand.ui.activity;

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
import com.jalravel.errand.core.util.AppComponentHolder;
import com.jalravel.errand.core.util.NetworkUtils;
import com.jalravel.errand.common.base.CommonBackActivity;
import com.jalravel.errand.common.bean.BDataBean;
import com.jalravel.errand.common.bean.ErrandWallet;
import com.jalravel.errand.common.bean.MyWalletBean;
import com.jalravel.errand.common.bean.WeiChatPrepayBean;
import com.jalravel.errand.common.db.AppDatabase;
import com.jalravel.errand.common.db.bean.BaseDataBean;
import com.jalravel.errand.di.module.RechargeModule;
import com.jalravel.errand.mvp.view.WalletPayView;
import com.jalravel.errand.presenter.RechargePresenter;

import com.jakewharton.rxbinding4.view.RxView;
import lib.log.util.LogUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 跑腿充值
 */
public class ErrandRechargeActivity extends CommonBackActivity implements WalletPayView {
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
     * Cached once a successful wallet response carries a wallet; while it stays null, each
     * onResume asks the presenter again.
     */
    private ErrandWallet.WalletBean wallet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        // Registered before the payment result events can arrive; the matching unregister in
        // onDestroy stops events reaching a finished activity.
        EventBus.getDefault().register(this);
        // Injection has to come before initView, because initView can call loadPaySettings, which
        // uses the presenter.
        getAppComponent().plus(new RechargeModule(this)).inject(this);
        initView();
        setListener();
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void netDisconnection(Boolean isRefresh) {
    }

    @Override
    public void netDisconnection(String url) {
        // Reached only from the offline branches, with the endpoint path as argument; the path is
        // not used, and the user just sees the network toast.
        showToast(getString(R.string.common_network_unavailable));
    }

    @Override
    protected void setListener() {
        // The back icon has no throttle: each click calls finish, and repeated calls on a
        // finishing activity have no further effect.
        RxView
                .clicks(mBackImageView)
                .subscribe(o -> finish())
                .isDisposed();

        // throttleFirst keeps the first click and drops any others within 500 ms, so a double tap
        // opens one record screen, filtered by the IMPREST record type and the errand order scope.
        RxView
                .clicks(mRecordTextView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    Intent rechargeRecordIntent = new Intent(context, MyImprestActivity.class);
                    rechargeRecordIntent.putExtra("imprestType", MoneyRecordType.IMPREST);
                    rechargeRecordIntent.putExtra("orderType", OrderScope.ORDER_ERRAND);
                    startActivity(rechargeRecordIntent);
                })
                .isDisposed();

        // The throttle keeps a double tap from creating two recharge orders.
        RxView
                .clicks(mWXSPRechargeBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> submitRecharge())
                .isDisposed();
    }

    private void submitRecharge() {
        // requireNonNull throws if the field has no Editable; trimming makes " 150 " read as
        // "150".
        String rechargeMoney = Objects.requireNonNull(mBalanceEt.getText()).toString().trim();

        if (TextUtils.isEmpty(rechargeMoney)) {
            showToast(R.string.recharge_money_empty_hint);
            return;
        }

        double amount;
        try {
            // Double.parseDouble accepts forms such as "1e2", which parses as 100 and passes the
            // minimum; text like "abc" stops here with the amount hint.
            amount = Double.parseDouble(rechargeMoney);
        } catch (NumberFormatException e) {
            showToast(R.string.recharge_money_hint);
            return;
        }

        // The minimum is 100 inclusive: "99.99" is refused with the same hint as unparseable text,
        // and "100" goes on.
        if (!TextUtils.isEmpty(rechargeMoney) && amount < 100) {
            showToast(R.string.recharge_money_hint);
            return;
        }

        if (NetworkUtils.isNetworkAvailable(context)) {
            showLoading("");
            compositeDisposable.add(
                    presenter.submitRecharge(Double.parseDouble(rechargeMoney))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(bean -> {
                                hideLoading();
                                // The permission listener gets both this activity and the
                                // response, so the pay step goes on from there once the overlay
                                // permission result is known.
                                if (bean.getCode() == BaseConstant.SUCCESS && bean.getData() != null) {
                                    XXPermissions.with(context).permission("android.permission.SYSTEM_ALERT_WINDOW").request(new ErrandRechargePermissionListener(this, bean));
                                } else if (bean.getCode() == BaseConstant.NOT_LOGIN) {
                                    // The login flag is cleared before logout runs.
                                    saveLogin(false);
                                    logout();
                                    hideLoading();
                                } else {
                                    showToast(bean.getMessage());
                                    hideLoading();
                                }
                            }, throwable -> {
                                // Failures only hide the loading view and print the trace; the
                                // user gets no toast.
                                hideLoading();
                                throwable.printStackTrace();
                            })
            );
        } else {
            netDisconnection("v3/account-write/add-cash");
        }
    }

    /**
     * The rechargeId argument and the amount field's text as it is when this method runs reach
     * payWithMiniProgram unchanged.
     */
    final void payWithWeChatMiniProgram(String rechargeId) {
        String amount = Objects.requireNonNull(mBalanceEt.getText()).toString().trim();

        // This request sends no amount or id; those are joined to the pay info only when
        // payWithMiniProgram is called.
        if (NetworkUtils.isNetworkAvailable(context)) {
            showLoading("");
            compositeDisposable.add(
                    presenter.getErrandSmallProgramPayInfo()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(bean -> {
                                hideLoading();
                                if (bean.getCode() == BaseConstant.SUCCESS && bean.getData() != null) {
                                    LogUtil.log(new Gson().toJson(bean.getData()));
                                    if (bean.getData() != null) {
                                        // If the app is not installed, nothing is launched and
                                        // only the install toast appears.
                                        if (AppComponentHolder.getInstance().isWxInstalled()) {
                                            // Opens the app with its launch intent for the package
                                            // "com.tencent.mm" before the payment call.
                                            Intent wxLaunchIntent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                                            context.startActivity(wxLaunchIntent);
                                            // The 500 ms timer runs on RxJava's computation
                                            // scheduler and is not added to compositeDisposable,
                                            // so the pay call still fires if this activity is
                                            // destroyed during the delay.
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
                                    // No hideLoading is needed in this branch or the next, because
                                    // the first line of the subscriber already hid it.
                                    saveLogin(false);
                                    logout();
                                } else {
                                    showToast(bean.getMessage());
                                }
                            }, throwable -> {
                                hideLoading();
                                throwable.printStackTrace();
                            })
            );
        } else {
            netDisconnection("ptv1/setting-read/small-program-pay-info");
        }
    }

    @Override
    public void showWeiChatPrepay(BaseBean<WeiChatPrepayBean> bean) {
        // Only a failure gets a toast; a successful prepay response changes nothing on this
        // screen.
        if (bean.getCode() != BaseConstant.SUCCESS) {
            showToast(bean.getMessage());
        }
    }

    @Override
    public void showWallet(BaseBean<MyWalletBean> bean) {
    }

    @Override
    public void showErrandWallet(BaseBean<ErrandWallet> bean) {
        if (bean.getCode() == BaseConstant.SUCCESS) {
            // Assumes a SUCCESS response always has data; a null wallet inside it leaves the
            // cached wallet and balance text as they were.
            ErrandWallet.WalletBean wallet = bean.getData().getWallet();
            if (wallet != null) {
                this.wallet = wallet;

                // This screen shows the deposit field, not the balance; an empty deposit shows
                // String.valueOf(0.00), which is "0.0".
                if (!TextUtils.isEmpty(wallet.getDeposit())) {
                    mMyBalanceTv.setText(getString(R.string.my_balance, wallet.getDeposit()));
                } else {
                    mMyBalanceTv.setText(getString(R.string.my_balance, String.valueOf(0.00)));
                }

                // Posts event 1008 with the wallet for other subscribers; onAnythingEvent in this
                // class has no case for 1008, so this activity ignores its own post.
                EventMessage eventMessage = new EventMessage(1008);
                eventMessage.setData(this.wallet);
                EventBus.getDefault().post(eventMessage);
            }
        } else if (bean.getCode() == BaseConstant.NOT_LOGIN) {
            saveLogin(false);
            logout();
        } else {
            showToast(bean.getMessage());
        }
    }

    @Override
    protected void initView() {
        mTitleTextView.setText(R.string.recharge_imprest);
        mRecordTextView.setVisibility(View.VISIBLE);
        mRecordTextView.setText(R.string.recharge_record);


        // INVISIBLE hides the owed-imprest row but keeps its space in the layout.
        mOweImprestMoneyLL.setVisibility(View.INVISIBLE);

        // The settings request runs only when AppComponentHolder has no app id yet, so after one
        // successful load later visits skip it.
        if (TextUtils.isEmpty(AppComponentHolder.getInstance().getWxAppId())) {
            loadPaySettings();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null == wallet) {
            presenter.loadErrandWallet();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnythingEvent(EventMessage message) {
        // Codes 9004 and 9007 both count as success and close the screen; 9005 and 9006 only show
        // a toast and keep the screen open; any other code does nothing.
        switch (message.getCode()) {
            case 9004:
            case 9007:
                showToast(R.string.wx_pay_success);
                finish();
                break;
            case 9005:
                showToast(R.string.wx_pay_failed);
                break;
            case 9006:
                showToast(R.string.wx_pay_cancel);
                break;
        }
    }

    private void loadPaySettings() {
        // When offline this returns without a toast, and the app id stays empty until a later
        // initView retries.
        if (NetworkUtils.isNetworkAvailable(context)) {
            compositeDisposable.add(
                    presenter.getSettingIndex()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(bean -> {
                                if (bean.getCode() == BaseConstant.SUCCESS) {
                                    // Assumes a SUCCESS response has both data and a setting
                                    // object.
                                    BDataBean.SettingBean settingBean = bean.getData().getSetting();

                                    BaseDataBean baseDataBean = new BaseDataBean();
                                    // The id is always 1, so each save targets the same key.
                                    baseDataBean.setId(1L);
                                    baseDataBean.setAboutUrl(settingBean.getAboutUrl());
                                    baseDataBean.setServiceTel(settingBean.getServiceTel());
                                    baseDataBean.setUserAgreementUrl(settingBean.getRegiterAgreementUrl());
                                    baseDataBean.setWxAppId(settingBean.getWxAppid());
                                    // The insert runs inside the subscriber, which observes on the
                                    // main thread.
                                    AppDatabase.getInstance(context).baseDataDao().insert(baseDataBean);

                                    // The API is set up with the application context, which
                                    // outlives this activity.
                                    AppComponentHolder.getInstance().initWxApi(context.getApplicationContext(), settingBean.getWxAppid());
                                } else if (bean.getCode() == BaseConstant.NOT_LOGIN) {
                                    saveLogin(false);
                                    logout();
                                }
                            }, Throwable::printStackTrace)
            );
        }
    }

    /**
     * All four error callbacks are empty; the subscriptions in this class handle their own
     * failures.
     */
    @Override
    public void onError(String url, String message, Boolean isRefresh) {

    }

    @Override
    public void onError(String url, String message) {

    }

    @Override
    public void onError(String url, Throwable throwable) {

    }

    @Override
    public void onError(Throwable throwable) {

    }
}
