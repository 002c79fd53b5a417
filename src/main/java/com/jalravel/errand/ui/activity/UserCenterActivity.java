/*
 * Shows the signed-in user's profile and, depending on whether the account has the driver role,
 * the errand-runner role or both, each role's wallet figures, an order badge and shortcuts to
 * related screens. onCreate binds the views, registers with EventBus, injects the presenter and
 * then calls initView and setListener. initView picks the visible sections from the role flags and
 * starts the matching network loads. Each load runs on the io scheduler, returns to the main
 * thread and writes into the views and into three cached fields. Later wallet or order changes
 * come in as EventBus messages, which either update the views directly or start the loads again.
 */
package com.jalravel.errand.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.bugly.beta.Beta;
import com.jalravel.common.event.EventMessage;
import com.jalravel.common.base.BaseConstant;
import com.jalravel.errand.R;
import com.jalravel.errand.common.type.CashFlowType;
import com.jalravel.errand.common.type.DateRangeType;
import com.jalravel.errand.common.type.MoneyRecordType;
import com.jalravel.errand.common.type.OrderScope;
import com.jalravel.errand.core.util.CacheUtils;
import com.jalravel.errand.core.util.NetworkUtils;
import com.jalravel.errand.common.base.CommonBackActivity;
import com.jalravel.errand.common.bean.ErrandWallet;
import com.jalravel.errand.common.bean.MyWalletBean;
import com.jalravel.errand.common.bean.OrderListBean;
import com.jalravel.errand.common.db.bean.UserBean;
import com.jalravel.errand.di.module.UserCenterModule;
import com.jalravel.errand.presenter.WalletPresenter;
import com.jalravel.errand.mvp.view.HelpView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.rxjava3.schedulers.Schedulers;
import com.jakewharton.rxbinding4.view.RxView;

public class UserCenterActivity extends CommonBackActivity implements HelpView {
    /**
     * Set by the injection call in onCreate, so it is null until that call has run; every loader
     * reads it.
     */
    @Inject
    WalletPresenter presenter;

    @BindView(R.id.title_bar_back_image_view)
    AppCompatImageView mBackImageView;
    @BindView(R.id.title_bar_title_text_view)
    AppCompatTextView mTitleTextView;
    @BindView(R.id.user_center_right_arrows_iv)
    AppCompatImageView userCenterRightArrowsIv;
    @BindView(R.id.user_center_driver_avatar_im)
    CircleImageView userCenterDriverAvatarIm;
    @BindView(R.id.user_center_stance_tv)
    AppCompatTextView userStanceTv;
    @BindView(R.id.user_center_driver_name_tv)
    AppCompatTextView userCenterDriverNameTv;
    @BindView(R.id.user_center_driver_mobile_tv)
    AppCompatTextView userCenterDriverMobileTv;
    @BindView(R.id.user_center_driver_underway_count_tv)
    AppCompatTextView userCenterDriverUnderwayCountTv;
    @BindView(R.id.user_center_driver_order_rl)
    RelativeLayout userCenterDriverOrderRl;
    @BindView(R.id.user_center_driver_underway_tv)
    AppCompatTextView userCenterDriverUnderwayTv;
    @BindView(R.id.user_center_total_revenue_value_tv)
    AppCompatTextView userCenterTotalRevenueValueTv;
    @BindView(R.id.user_center_withdrawable_amount_value_tv)
    AppCompatTextView userCenterWithdrawableAmountValueTv;
    @BindView(R.id.user_center_imprest_amount1_value_tv)
    AppCompatTextView userCenterImprestAmount1ValueTv;
    @BindView(R.id.user_center_driver_wallet_card_view)
    CardView userCenterDriverWalletCardView;
    @BindView(R.id.user_center_withdraw_button)
    AppCompatButton userCenterWithdrawButton;
    @BindView(R.id.user_center_recharge_button)
    AppCompatButton userCenterRechargeButton;
    @BindView(R.id.user_center_income_details_tv)
    AppCompatTextView userCenterIncomeDetailsTv;
    @BindView(R.id.user_center_petty_cash_details_tv)
    AppCompatTextView userCenterPettyCashDetailsTv;
    @BindView(R.id.user_center_errand_count_tv)
    AppCompatTextView userCenterErrandCountTv;
    @BindView(R.id.user_center_errand_order_rl)
    RelativeLayout userCenterErrandOrderRl;
    @BindView(R.id.user_center_errand_tv)
    AppCompatTextView userCenterErrandTv;
    @BindView(R.id.user_center_errands_total_revenue_value_tv)
    AppCompatTextView userCenterErrandsTotalRevenueValueTv;
    @BindView(R.id.user_center_errands_withdrawable_amount_value_tv)
    AppCompatTextView userCenterErrandsWithdrawableAmountValueTv;
    @BindView(R.id.user_center_errands_imprest_amount1_value_tv)
    AppCompatTextView userCenterErrandsImprestAmount1ValueTv;
    @BindView(R.id.user_center_errands_wallet_card_view)
    CardView userCenterErrandsWalletCardView;
    @BindView(R.id.user_center_errands_withdraw_button)
    AppCompatButton userCenterErrandsWithdrawButton;
    @BindView(R.id.user_center_errands_recharge_button)
    AppCompatButton userCenterErrandsRechargeButton;
    @BindView(R.id.user_center_errands_income_details_tv)
    AppCompatTextView userCenterErrandsIncomeDetailsTv;
    @BindView(R.id.user_center_errands_petty_cash_details_tv)
    AppCompatTextView userCenterErrandsPettyCashDetailsTv;
    @BindView(R.id.user_center_feedback_tv)
    AppCompatTextView userCenterFeedbackTv;
    @BindView(R.id.user_center_check_update_tv)
    AppCompatTextView userCenterCheckUpdateTv;
    @BindView(R.id.user_center_status_info_tv)
    AppCompatTextView userCenterStatusInfoTv;
    @BindView(R.id.user_center_about_we_tv)
    AppCompatTextView userCenterAboutWeTv;
    @BindView(R.id.user_center_driver_location_tv)
    AppCompatTextView userCenterDriverLocationTv;
    @BindView(R.id.user_center_errands_location_tv)
    AppCompatTextView userCenterErrandsLocationTv;
    @BindView(R.id.user_center_all_order_tv)
    AppCompatTextView userCenterAllOrderTv;
    @BindView(R.id.user_center_my_order_ll)
    LinearLayoutCompat userCenterMyOrderLl;
    @BindView(R.id.user_center_top_layout)
    FrameLayout userCenterTopLayout;
    @BindView(R.id.user_center_bottom_tv)
    AppCompatTextView userCenterBottomTv;
    @BindView(R.id.user_center_clear_cache_tv)
    AppCompatTextView userCenterClearCacheTv;

    /**
     * First element of the last non-empty underway-order list. Event 1009 compares against it to
     * decide whether to reload the list.
     */
    private OrderListBean.ListBean underwayOrder;
    /**
     * Last driver wallet received, from the wallet request or from event 1007. It stays null until
     * one arrives and is handed to the withdraw screen as-is.
     */
    private MyWalletBean.WalletBean driverWallet;
    /**
     * Errand-side counterpart of driverWallet, set by loadErrandWallet or by event 1008 and passed
     * to the errand withdraw screen.
     */
    private ErrandWallet.WalletBean errandWallet;

    /**
     * Called by each loader when no network is available; the apiPath argument is not shown to the
     * user, only a generic unavailable-network toast.
     */
    @Override
    public void netDisconnection(String apiPath) {
        showToast(getString(R.string.common_network_unavailable));
    }

    @Override
    public void netDisconnection(Boolean refresh) {

    }

    @Override
    public void onError(String apiPath, String errorMsg, Boolean refresh) {

    }

    @Override
    public void onError(String apiPath, String errorMsg) {

    }

    @Override
    public void onError(String path, Throwable throwable) {

    }

    @Override
    public void onError(Throwable throwable) {

    }

    /**
     * The order of the steps matters. Views must be bound before initView writes to them. The
     * presenter must be injected before initView starts loads through it. Registration here is
     * paired with the unregister call in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Builds a subcomponent from the app component with a module holding this activity, then
        // fills the @Inject fields. Moving this below initView would make the loaders dereference
        // a null presenter.
        getAppComponent().plus(new UserCenterModule(this)).inject(this);
        initView();
        setListener();
    }

    /**
     * A role counts as enabled only when its flag equals exactly 1; any other value hides that
     * role's order row, wallet card and location entry and skips its requests.
     */
    @Override
    protected void initView() {
        mTitleTextView.setText(R.string.driver_user_center);
        //初始化信息
        showUserInfo();
        if (getDriverFlag() == 1) {
            userCenterDriverOrderRl.setVisibility(View.VISIBLE);
            userCenterDriverWalletCardView.setVisibility(View.VISIBLE);
            userCenterDriverLocationTv.setVisibility(View.VISIBLE);
            loadDriverWallet();
            loadUnderwayOrders();
        } else {
            userCenterDriverOrderRl.setVisibility(View.GONE);
            userCenterDriverWalletCardView.setVisibility(View.GONE);
            userCenterDriverLocationTv.setVisibility(View.GONE);
        }
        if (getRiderFlag() == 1) {
            userCenterErrandsWalletCardView.setVisibility(View.VISIBLE);
            userCenterErrandOrderRl.setVisibility(View.VISIBLE);
            userCenterErrandsLocationTv.setVisibility(View.VISIBLE);
            loadErrandWallet();
            loadErrandOrderCount();
        } else {
            userCenterErrandsWalletCardView.setVisibility(View.GONE);
            userCenterErrandOrderRl.setVisibility(View.GONE);
            userCenterErrandsLocationTv.setVisibility(View.GONE);
        }
        // With both roles the stance label is made INVISIBLE, so it still takes up layout space.
        // With one role or none it is GONE and takes no space.
        if (getDriverFlag() == 1 && getRiderFlag() == 1) {
            userStanceTv.setVisibility(View.INVISIBLE);
        } else {
            userStanceTv.setVisibility(View.GONE);
        }
    }

    /**
     * When there is no current user, the avatar, name and mobile views keep whatever the layout
     * gives them. Glide shows the default avatar as a placeholder while loading and also when
     * loading fails, for example with an empty or bad URL.
     */
    private void showUserInfo() {
        UserBean user = getCurrentUser();
        if (user != null) {
            Glide.with(context).load(user.getAvatar()).apply(RequestOptions.placeholderOf(R.mipmap.icon_default_avatar).error(R.mipmap.icon_default_avatar)).into(userCenterDriverAvatarIm);
            userCenterDriverNameTv.setText(user.getName());
            userCenterDriverMobileTv.setText(user.getMobile());
        }
    }

    /**
     * Offline, it only shows the toast from netDisconnection. Online, the request's disposable
     * goes into compositeDisposable so it can be cleared with the activity. Response codes are
     * handled in three ways: SUCCESS fills the three driver wallet values, NOT_LOGIN clears the
     * saved login flag and logs out, and any other code toasts the server message. Throwables are
     * only printed, so the figures keep their previous text.
     */
    private void loadDriverWallet() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            compositeDisposable.add(presenter.getMyWallet()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // A success response whose wallet is null changes nothing, neither the
                        // views nor driverWallet.
                        if (response.getCode() == BaseConstant.SUCCESS) {
                            MyWalletBean.WalletBean walletBean = response.getData().getWallet();
                            if (walletBean != null) {
                                driverWallet = walletBean;
                                // Each empty or null string is shown as "00.00". For example,
                                // income "" and balance "12.50" display as "00.00" and "12.50".
                                userCenterTotalRevenueValueTv.setText(!TextUtils.isEmpty(walletBean.getIncome()) ? walletBean.getIncome() : "00.00");
                                userCenterWithdrawableAmountValueTv.setText(!TextUtils.isEmpty(walletBean.getBalance()) ? walletBean.getBalance() : "00.00");
                                userCenterImprestAmount1ValueTv.setText(!TextUtils.isEmpty(walletBean.getDeposit()) ? walletBean.getDeposit() : "00.00");
                            }
                        } else if (response.getCode() == BaseConstant.NOT_LOGIN) {
                            saveLogin(false);
                            logout();
                        } else {
                            showToast(response.getMessage());
                        }
                    }, Throwable::printStackTrace));
        } else {
            netDisconnection("v3/account/wallet");
        }
    }
    /**
     * Mirrors loadDriverWallet for the errand role, with a different presenter call, different
     * target views and the errandWallet field.
     */
    private void loadErrandWallet() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            compositeDisposable.add(presenter.getErrandWallet()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response.getCode() == BaseConstant.SUCCESS) {
                            ErrandWallet.WalletBean walletBean = response.getData().getWallet();
                            if (walletBean != null) {
                                errandWallet = walletBean;
                                userCenterErrandsTotalRevenueValueTv.setText(!TextUtils.isEmpty(walletBean.getIncome()) ? walletBean.getIncome() : "00.00");
                                userCenterErrandsWithdrawableAmountValueTv.setText(!TextUtils.isEmpty(walletBean.getBalance()) ? walletBean.getBalance() : "00.00");
                                userCenterErrandsImprestAmount1ValueTv.setText(!TextUtils.isEmpty(walletBean.getDeposit()) ? walletBean.getDeposit() : "00.00");
                            }
                        } else if (response.getCode() == BaseConstant.NOT_LOGIN) {
                            saveLogin(false);
                            logout();
                        } else {
                            showToast(response.getMessage());
                        }
                    }, Throwable::printStackTrace));
        } else {
            netDisconnection("ptv1/account/wallet");
        }
    }
    /**
     * The badge shows the size of the returned list, so a list of three orders displays "3". A
     * null or empty list hides the badge. Only the first order is kept, for matching in event
     * 1009.
     */
    private void loadUnderwayOrders() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            compositeDisposable.add(presenter.getOrderList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response.getCode() == BaseConstant.SUCCESS) {
                            if (response.getData().getList() != null && !response.getData().getList().isEmpty()) {
                                underwayOrder = response.getData().getList().get(0);
                                userCenterDriverUnderwayCountTv.setVisibility(View.VISIBLE);
                                userCenterDriverUnderwayCountTv.setText(String.valueOf(response.getData().getList().size()));
                            } else {
                                userCenterDriverUnderwayCountTv.setVisibility(View.GONE);
                            }
                        } else if (response.getCode() == BaseConstant.NOT_LOGIN) {
                            saveLogin(false);
                            logout();
                        } else {
                            showToast(response.getMessage());
                        }
                    }, Throwable::printStackTrace));
        } else {
            netDisconnection("v3/order-read/under-way-order");
        }
    }
    /**
     * The count arrives as a string. It is parsed only when it is non-empty and made of digits
     * only, so "4" shows a badge of 4, while "", "-1" or "abc" become 0 and hide the badge.
     */
    private void loadErrandOrderCount() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            compositeDisposable.add(presenter.getErrandCount()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response.getCode() == BaseConstant.SUCCESS) {
                            if (response.getData().getCount() != null) {
                                int count = 0;
                                // A digit-only string beyond int range, such as "99999999999",
                                // passes isDigitsOnly but makes parseInt throw. RxJava then hands
                                // the exception to the error consumer, which prints it and leaves
                                // the badge unchanged.
                                if (!TextUtils.isEmpty(response.getData().getCount().getUncompleteCount()) && TextUtils.isDigitsOnly(response.getData().getCount().getUncompleteCount())) {
                                    count = Integer.parseInt(response.getData().getCount().getUncompleteCount());
                                }
                                if (count != 0) {
                                    userCenterErrandCountTv.setVisibility(View.VISIBLE);
                                    userCenterErrandCountTv.setText(String.valueOf(count));
                                } else {
                                    userCenterErrandCountTv.setVisibility(View.GONE);
                                }
                            } else {
                                userCenterErrandCountTv.setVisibility(View.GONE);
                            }
                        } else if (response.getCode() == BaseConstant.NOT_LOGIN) {
                            saveLogin(false);
                            logout();
                        } else {
                            showToast(response.getMessage());
                        }
                    }, Throwable::printStackTrace));
        } else {
            netDisconnection("ptv1/order-read/order-count");
        }
    }
    /**
     * All click streams except the back button use throttleFirst of 500 ms, so a quick double tap
     * opens the target screen only once. Each subscription is made once, when setListener runs
     * from onCreate.
     */
    @Override
    protected void setListener() {
        RxView.clicks(mBackImageView)
                .subscribe(o -> UserCenterActivity.this.finish()).isDisposed();
        //点击修改用户信息
        RxView.clicks(userCenterRightArrowsIv)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> startActivity(new Intent(context, SettingsActivity.class))).isDisposed();
        //司机接单
        RxView.clicks(userCenterDriverUnderwayTv)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    Intent intent = new Intent(context, MyOrderActivity.class);
                    // Both the driver and errand order entries pass DateRangeType.TODAY under the
                    // "orderType" key.
                    intent.putExtra("orderType", DateRangeType.TODAY);
                    startActivity(intent);
                }).isDisposed();
        //跑腿接单
        RxView.clicks(userCenterErrandTv)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    Intent intent = new Intent(context, ErrandOrderActivity.class);
                    intent.putExtra("orderType", DateRangeType.TODAY);
                    startActivity(intent);
                }).isDisposed();
        //收入明细
        RxView.clicks(userCenterIncomeDetailsTv)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    // The same income screen serves both roles. The cash-flow type is the same for
                    // both, and only the OrderScope in "orderType" differs, ORDER_DRIVING here and
                    // ORDER_ERRAND in the errand section below.
                    Intent intent = new Intent(context, MyIncomeActivity.class);
                    intent.putExtra("incomeType", CashFlowType.INCOME);
                    intent.putExtra("orderType", OrderScope.ORDER_DRIVING);
                    startActivity(intent);
                }).isDisposed();
        //备用金明细
        RxView.clicks(userCenterPettyCashDetailsTv)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    // Petty-cash details follow the same pattern as income details:
                    // MoneyRecordType.IMPREST is fixed, and OrderScope tells the roles apart.
                    Intent intent = new Intent(context, MyImprestActivity.class);
                    intent.putExtra("imprestType", MoneyRecordType.IMPREST);
                    intent.putExtra("orderType", OrderScope.ORDER_DRIVING);
                    startActivity(intent);
                }).isDisposed();
        //司机提现
        RxView.clicks(userCenterWithdrawButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    Intent intent = new Intent(context, WithdrawActivity.class);
                    // driverWallet is read at click time, so a tap before the wallet request
                    // succeeds (or while offline) puts a null extra into the intent.
                    intent.putExtra("WalletBean", driverWallet);
                    startActivity(intent);
                }).isDisposed();
        //司机充值
        RxView.clicks(userCenterRechargeButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> startActivity(new Intent(context, RechargeActivity.class))).isDisposed();
        //收入明细
        RxView.clicks(userCenterErrandsIncomeDetailsTv)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    Intent intent = new Intent(context, MyIncomeActivity.class);
                    intent.putExtra("incomeType", CashFlowType.INCOME);
                    intent.putExtra("orderType", OrderScope.ORDER_ERRAND);
                    startActivity(intent);
                }).isDisposed();
        //备用金明细
        RxView.clicks(userCenterErrandsPettyCashDetailsTv)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    Intent intent = new Intent(context, MyImprestActivity.class);
                    intent.putExtra("imprestType", MoneyRecordType.IMPREST);
                    intent.putExtra("orderType", OrderScope.ORDER_ERRAND);
                    startActivity(intent);
                }).isDisposed();
        //跑腿提现
        RxView.clicks(userCenterErrandsWithdrawButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    Intent intent = new Intent(context, ErrandWithdrawActivity.class);
                    // Like the driver withdraw button, this sends whatever errandWallet holds at
                    // the moment of the tap, which may still be null.
                    intent.putExtra("WalletBean", errandWallet);
                    startActivity(intent);
                }).isDisposed();
        //跑腿充值
        RxView.clicks(userCenterErrandsRechargeButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> startActivity(new Intent(context, ErrandRechargeActivity.class))).isDisposed();
        //意见反馈
        RxView.clicks(userCenterFeedbackTv)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> startActivity(new Intent(context, FeedbackActivity.class))).isDisposed();
        //检查更新
        RxView.clicks(userCenterCheckUpdateTv)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> Beta.checkAppUpgrade()).isDisposed();
        //注册信息
        RxView.clicks(userCenterStatusInfoTv)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> startActivity(new Intent(context, StatusInfoActivity.class))).isDisposed();
        //关于我们
        RxView.clicks(userCenterAboutWeTv)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> startActivity(new Intent(context, AboutActivity.class))).isDisposed();
        // Both location entries open the same screen, and the role is chosen by the OrderScope
        // extra. Each entry is visible only when its role flag is 1.
        RxView.clicks(userCenterDriverLocationTv)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    Intent intent = new Intent(context, DriverAndErrandLocationActivity.class);
                    intent.putExtra("orderType", OrderScope.ORDER_DRIVING);
                    startActivity(intent);
                }).isDisposed();
        RxView.clicks(userCenterErrandsLocationTv)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    Intent intent = new Intent(context, DriverAndErrandLocationActivity.class);
                    intent.putExtra("orderType", OrderScope.ORDER_ERRAND);
                    startActivity(intent);
                }).isDisposed();
        // The success toast is shown as soon as the two CacheUtils calls return.
        RxView.clicks(userCenterClearCacheTv)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    CacheUtils.clearInternalCache(context);
                    CacheUtils.clearExternalCache(context);
                    showToast("清除成功!");
                }).isDisposed();

    }

    /**
     * Delivered on the main thread, so views can be updated directly. Codes not listed in the
     * switch are ignored. Codes 1007, 1008 and 1009 cast getData() to a specific bean type; 1007
     * and 1008 also need it to be non-null before they read its fields.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnythingEvent(EventMessage msg) {
        switch (msg.getCode()) {
            case 1007: //司机钱包有变动
                // Updates the driver wallet from the event without a network call, and caches it
                // so the withdraw button sends the new figures.
                MyWalletBean.WalletBean driverWalletBean = (MyWalletBean.WalletBean) msg.getData();
                driverWallet = driverWalletBean;
                userCenterTotalRevenueValueTv.setText(!TextUtils.isEmpty(driverWalletBean.getIncome()) ? driverWalletBean.getIncome() : "00.00");
                userCenterWithdrawableAmountValueTv.setText(!TextUtils.isEmpty(driverWallet.getBalance()) ? driverWallet.getBalance() : "00.00");
                userCenterImprestAmount1ValueTv.setText(!TextUtils.isEmpty(driverWallet.getDeposit()) ? driverWallet.getDeposit() : "00.00");
                break;
            case 1008: //跑腿钱包有变动
                ErrandWallet.WalletBean errandWalletBean = (ErrandWallet.WalletBean) msg.getData();
                errandWallet = errandWalletBean;
                userCenterErrandsTotalRevenueValueTv.setText(!TextUtils.isEmpty(errandWalletBean.getIncome()) ? errandWalletBean.getIncome() : "00.00");
                userCenterErrandsWithdrawableAmountValueTv.setText(!TextUtils.isEmpty(errandWallet.getBalance()) ? errandWallet.getBalance() : "00.00");
                userCenterErrandsImprestAmount1ValueTv.setText(!TextUtils.isEmpty(errandWallet.getDeposit()) ? errandWallet.getDeposit() : "00.00");
                break;
            case 1009: //订单有变动时刷新进行中的订单
                OrderListBean.ListBean order = (OrderListBean.ListBean) msg.getData();
                // The list is reloaded only when the changed order has the same id as the cached
                // first underway order. For example, if order "A" is cached, an event for "A"
                // reloads the list, while an event for "B", or any event while nothing is cached,
                // does nothing.
                if (underwayOrder != null && order != null && order.getOrderId().equals(underwayOrder.getOrderId())) {
                    loadUnderwayOrders();
                }
                break;
            // Both codes fetch the wallet again from the server for each enabled role instead of
            // reading data from the event.
            case 9004:
            case 9007:
                if (getDriverFlag() == 1) {
                    loadDriverWallet();
                }
                if (getRiderFlag() == 1) {
                    loadErrandWallet();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Unregistering before super.onDestroy stops further EventBus deliveries to this activity,
     * which would otherwise write to the views of a destroyed screen and keep it referenced by the
     * bus.
     */
    @Override
    public void onDestroy() {
        presenter.onDestroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
