/*
 * Withdrawal screen: it shows the wallet balance and lets the user pick a bank card and enter card
 * number, name and amount. It then submits a transfer through BankCardPresenter. The wallet comes
 * first from the launching intent's "WalletBean" extra, and onResume asks the presenter to load it
 * only while it is missing. showWallet stores a successful result and posts it on EventBus with
 * code 1007. The card row opens SelectBankActivity, while bankCard itself is set only by an
 * EventBus message with code 1001. submitWithdraw checks inputs against bankCard and wallet before
 * calling transfer, and reloads the wallet after a successful request.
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
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalravel.common.event.EventMessage;
import com.jalravel.common.base.BaseBean;
import com.jalravel.common.base.BaseConstant;
import com.jalravel.errand.R;
import com.jalravel.errand.common.type.CashFlowType;
import com.jalravel.errand.common.type.OrderScope;
import com.jalravel.errand.core.util.NetworkUtils;
import com.jalravel.errand.common.base.CommonBackActivity;
import com.jalravel.errand.common.bean.BankCardListBean;
import com.jalravel.errand.common.bean.ErrandWallet;
import com.jalravel.errand.common.bean.MyWalletBean;
import com.jalravel.errand.di.module.WithdrawModule;
import com.jalravel.errand.presenter.BankCardPresenter;
import com.jalravel.errand.mvp.view.BankCardView;

import com.jakewharton.rxbinding4.view.RxView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 提现页面
 */
public class WithdrawActivity extends CommonBackActivity implements BankCardView {

    @BindView(R.id.title_bar_back_image_view)
    AppCompatImageView mBackImageView;
    @BindView(R.id.title_bar_title_text_view)
    AppCompatTextView mTitleTextView;
    @BindView(R.id.title_bar_right_text_view)
    AppCompatTextView mRecordTextView;
    @BindView(R.id.title_bar_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.withdraw_debit_card_tv)
    AppCompatTextView mDebitCardTv;
    @BindView(R.id.withdraw_debit_card_ll)
    LinearLayoutCompat mDebitCardLl;
    @BindView(R.id.withdraw_bank_number_tv)
    AppCompatEditText mBankNumberTv;
    @BindView(R.id.withdraw_bank_number_ll)
    LinearLayoutCompat mBankNumberLl;
    @BindView(R.id.withdraw_user_name_et)
    AppCompatEditText mUserNameEt;
    @BindView(R.id.withdraw_user_name_ll)
    LinearLayoutCompat mUserNameLl;
    @BindView(R.id.withdraw_balance_et)
    AppCompatEditText mBalanceEt;
    @BindView(R.id.withdraw_cur_balance_tv)
    AppCompatTextView mCurBalanceTv;
    @BindView(R.id.withdraw_all_withdraw_tv)
    AppCompatTextView mAllWithdrawTv;
    @BindView(R.id.withdraw_withdraw_btn)
    AppCompatButton mWithdrawBtn;

    /**
     * Set by the inject call in onCreate, so it is unavailable before that point, including in
     * super.onCreate.
     */
    @Inject
    BankCardPresenter presenter;

    /**
     * Null until a code-1001 event arrives; submitWithdraw refuses to proceed while it is null.
     */
    private BankCardListBean.ListBean bankCard;
    /**
     * Comes from the intent or from showWallet; its balance string is the upper limit for an
     * amount and is what the withdraw-all action copies.
     */
    private MyWalletBean.WalletBean wallet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        // View fields must be bound before initView runs, and presenter must be injected before
        // onResume may call loadMyWallet.
        ButterKnife.bind(this);
        getAppComponent().plus(new WithdrawModule(this)).inject(this);
        // Registered from creation to onDestroy, so card events posted while another screen is on
        // top are still delivered, on the main thread.
        EventBus.getDefault().register(this);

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
    protected void onResume() {
        // Skips the request when the intent already supplied a wallet or an earlier load
        // succeeded. A failed load leaves wallet null, so the next resume tries again.
        if (wallet == null) {
            presenter.loadMyWallet();
        }
        super.onResume();
    }

    @Override
    public void showWallet(BaseBean<MyWalletBean> result) {
        // There are three outcomes: success updates the balance, the not-logged-in code clears the
        // saved login and logs out, and any other code shows the server message.
        if (result.getCode() == BaseConstant.SUCCESS.intValue()) {
            //获取钱包信息
            MyWalletBean.WalletBean walletBean = result.getData().getWallet();
            // A success with no wallet object changes nothing: no balance update and no event.
            if(walletBean != null){
                wallet = walletBean;
                if (!TextUtils.isEmpty(wallet.getBalance())) {
                    mCurBalanceTv.setText(getString(R.string.cur_balance, wallet.getBalance()));
                } else {
                    // String.valueOf(0.000d) yields "0.0", so the placeholder balance shows one
                    // decimal place.
                    mCurBalanceTv.setText(getString(R.string.cur_balance, String.valueOf(0.000d)));
                }

                // Code 1007 shares the wallet with other subscribers; this activity's own handler
                // reacts only to 1001, so it ignores its own post.
                EventMessage event = new EventMessage(1007);
                event.setData(wallet);
                EventBus.getDefault().post(event);
            }

        } else if (result.getCode() == BaseConstant.NOT_LOGIN.intValue()) {
            saveLogin(false);
            logout();
        } else {
            showToast(result.getMessage());
        }
    }

    @Override
    protected void initView() {
        mTitleTextView.setText(R.string.withdraw);
        mRecordTextView.setVisibility(View.VISIBLE);
        mRecordTextView.setText(R.string.withdraw_record);

        if (getIntent() != null) {
            // The extra may be absent, leaving wallet null so that onResume loads it.
            wallet = getIntent().getParcelableExtra("WalletBean");
            if (wallet != null && !TextUtils.isEmpty(wallet.getBalance())) {
                mCurBalanceTv.setText(getString(R.string.cur_balance, wallet.getBalance()));
            } else {
                mCurBalanceTv.setText(getString(R.string.cur_balance, String.valueOf(0.000d)));
            }
        } else {
            mCurBalanceTv.setText(getString(R.string.cur_balance, String.valueOf(0.000d)));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnythingEvent(EventMessage event) {
        // Other codes are ignored. For 1001 the payload is cast to a bank card, so any other data
        // type throws ClassCastException.
        if (event.getCode() == 1001) {
            bankCard = (BankCardListBean.ListBean) event.getData();
            mDebitCardTv.setText(bankCard.getBankName());
        }
    }

    @Override
    protected void setListener() {
        RxView.clicks(mBackImageView).subscribe(o -> finish()).isDisposed();
        // throttleFirst(500 ms) passes only the first click in each half-second, so a double tap
        // opens one screen; back and withdraw-all are not throttled.
        RxView.clicks(mRecordTextView)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(o -> {
                Intent intent = new Intent(context, MyIncomeActivity.class);
                intent.putExtra("incomeType", CashFlowType.WITHDRAW);
                intent.putExtra("orderType", OrderScope.ORDER_DRIVING);
                startActivity(intent);
            }).isDisposed();

        RxView.clicks(mDebitCardLl)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(o -> {
                Intent intent = new Intent(context, SelectBankActivity.class);
                intent.putExtra("orderType", OrderScope.ORDER_DRIVING);
                startActivity(intent);
            }).isDisposed();

        RxView.clicks(mAllWithdrawTv).subscribe(o -> {
            // Copies the wallet balance text as is, or "0.0" when none is known; submitWithdraw
            // then rejects "0.0" with the minimum-amount hint.
            if (wallet != null && !TextUtils.isEmpty(wallet.getBalance())) {
                mBalanceEt.setText(wallet.getBalance());
            } else {
                mBalanceEt.setText(String.valueOf(0.000d));
            }

            setEditTextCursorLocation(mBalanceEt);
        }).isDisposed();

        RxView.clicks(mWithdrawBtn)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(o -> submitWithdraw()).isDisposed();
    }

    //提交提现申请
    private void submitWithdraw() {
        // Trimming makes whitespace-only input count as empty; requireNonNull throws if a field
        // returns null text.
        String bankNumber = Objects.requireNonNull(mBankNumberTv.getText()).toString().trim();
        String userName = Objects.requireNonNull(mUserNameEt.getText()).toString().trim();
        String balance = Objects.requireNonNull(mBalanceEt.getText()).toString().trim();
        // Checks stop at the first failure, one toast per tap, in this order: card, card number,
        // name, amount present, amount numeric, amount positive, wallet known, amount within
        // balance.
        if (bankCard == null) {
            showToast(R.string.please_select_bank);
            return;
        }
        if (TextUtils.isEmpty(bankNumber)) {
            showToast(R.string.please_input_bank);
            return;
        }
        if (TextUtils.isEmpty(userName)) {
            showToast(R.string.please_input_name);
            return;
        }
        if (TextUtils.isEmpty(balance)) {
            showToast(R.string.withdraw_money_hint);
            return;
        }
        // Parsed here only to validate; for example "12.5a" shows the amount hint while "12.50"
        // passes.
        try {
            Double.parseDouble(balance);
        } catch (NumberFormatException e) {
            showToast(R.string.withdraw_money_hint);
            return;
        }
        // Zero and negative amounts such as "0" or "-3" stop here with the minimum hint.
        if (!TextUtils.isEmpty(balance) && Double.parseDouble(balance) <= 0) {
            showToast(R.string.withdraw_money_min_hint);
            return;
        }
        // Without wallet data, any amount is treated as over the balance; non-positive amounts
        // were already rejected, so the toast always shows before returning.
        if (wallet == null) {
            if (!TextUtils.isEmpty(balance) && Double.parseDouble(balance) > 0) {
                showToast(R.string.withdraw_money_lack_balance_hint);
            }
            return;
        }
        // A missing balance string counts as 0. For example, with balance "50.00", amount "60" is
        // rejected while "50" passes, since only a strictly greater amount fails.
        if (!TextUtils.isEmpty(balance) && Double.parseDouble(balance) > (TextUtils.isEmpty(wallet.getBalance()) ? 0 : Double.parseDouble(wallet.getBalance()))) {
            showToast(R.string.withdraw_money_lack_balance_hint);
            return;
        }
        // When offline no request is made, and netDisconnection only shows the network toast.
        if (NetworkUtils.isNetworkAvailable(context)) {
            showLoading("");
            // Kept in compositeDisposable with the activity's other subscriptions; transfer runs
            // on the IO scheduler and its result is handled on the main thread.
            compositeDisposable.add(presenter
                .transfer(bankCard.getBankCode(), bankCard.getBankName(), bankNumber, userName, Double.parseDouble(balance))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    hideLoading();
                    if (result.getCode() == BaseConstant.SUCCESS.intValue()) {
                        showToast(R.string.commit_success_wait_audit);
                        // Only the amount is cleared, leaving card, number and name for another
                        // request. The following reload goes through showWallet, which refreshes
                        // the balance and posts 1007 again.
                        mBalanceEt.setText("");

                        //刷新钱包信息
                        presenter.loadMyWallet();
                    } else if (result.getCode() == BaseConstant.NOT_LOGIN.intValue()) {
                        saveLogin(false);
                        logout();
                    } else {
                        showToast(result.getMessage());
                    }
                }, throwable -> {
                    // A failed request only hides the loading indicator and prints the stack
                    // trace; the user gets no message.
                    hideLoading();
                    throwable.printStackTrace();
                }));
        } else {
            netDisconnection("v3/account-write/add-cash");
        }
    }

    /**
     * In this screen only showWallet and the path-based netDisconnection act; the remaining
     * BankCardView callbacks do nothing here.
     */
    @Override
    public void onError(String path, Throwable t) {
    }

    /**
     * Reached directly from submitWithdraw when offline; the path argument is not used.
     */
    @Override
    public void netDisconnection(String path) {
        showToast(getString(R.string.common_network_unavailable));
    }

    @Override
    public void showErrandWallet(BaseBean<ErrandWallet> result) {

    }

    @Override
    public void showBankCardList(BaseBean<BankCardListBean> result) {

    }

    @Override
    public void onError(String path, String message) {
    }

    @Override
    public void netDisconnection(Boolean refresh) {
    }

    @Override
    public void onError(Throwable t) {
    }

    @Override
    public void onError(String path, String message, Boolean refresh) {
    }
}
