/*
 * Runs the screen for withdrawing errand earnings to a bank card. The card is picked in
 * SelectBankActivity and comes back through an EventBus message with code 1001. The user types the
 * card number, name and amount, and submitWithdraw checks them against the cached wallet balance
 * before calling presenter.withdraw. The wallet comes first from the intent extra "WalletBean".
 * onResume asks the presenter for it only while none is cached, and showErrandWallet replaces it
 * when a successful response arrives. After a successful withdrawal the amount is cleared and the
 * wallet is reloaded.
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
import com.jalravel.errand.mvp.view.BankCardView;
import com.jalravel.errand.presenter.BankCardPresenter;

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
 * 跑腿提现
 */
public class ErrandWithdrawActivity extends CommonBackActivity implements BankCardView {
    @BindView(R.id.title_bar_back_image_view)
    AppCompatImageView mBackImageView;
    @BindView(R.id.title_bar_title_text_view)
    AppCompatTextView mTitleTextView;
    @BindView(R.id.title_bar_right_text_view)
    AppCompatTextView mRecordTextView;
    @BindView(R.id.title_bar_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.withdraw_balance_et)
    AppCompatEditText mBalanceEt;
    @BindView(R.id.withdraw_bank_number_tv)
    AppCompatEditText mBankNumberTv;
    @BindView(R.id.withdraw_all_withdraw_tv)
    AppCompatTextView mAllWithdrawTv;
    @BindView(R.id.withdraw_user_name_et)
    AppCompatEditText mUserNameEt;
    @BindView(R.id.withdraw_user_name_ll)
    LinearLayoutCompat mUserNameLl;
    @BindView(R.id.withdraw_debit_card_tv)
    AppCompatTextView mDebitCardTv;
    @BindView(R.id.withdraw_debit_card_ll)
    LinearLayoutCompat mDebitCardLl;
    @BindView(R.id.withdraw_bank_number_ll)
    LinearLayoutCompat mBankNumberLl;
    @BindView(R.id.withdraw_cur_balance_tv)
    AppCompatTextView mCurBalanceTv;
    @BindView(R.id.withdraw_withdraw_btn)
    AppCompatButton mWithdrawBtn;
    @Inject
    BankCardPresenter presenter;
    /**
     * Stays null until an event 1001 arrives; submitWithdraw refuses to go on while it is null.
     */
    private BankCardListBean.ListBean selectedBankCard;
    /**
     * Its balance is both the cap that submitWithdraw checks and the value the fill-all button
     * copies into the amount field.
     */
    private ErrandWallet.WalletBean wallet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);
        // The presenter is injected before the EventBus registration, so a card selection event
        // can never find an uninjected activity.
        getAppComponent().plus(new WithdrawModule(this)).inject(this);

        EventBus.getDefault().register(this);
        // initView reads the intent wallet before the first onResume, so a wallet passed in
        // through the intent skips the first load.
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
    protected void setListener() {
        RxView
                .clicks(mBackImageView)
                .subscribe(o -> finish())
                .isDisposed();

        RxView
                .clicks(mRecordTextView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    Intent withdrawRecordIntent = new Intent(context, MyIncomeActivity.class);
                    withdrawRecordIntent.putExtra("incomeType", CashFlowType.WITHDRAW);
                    withdrawRecordIntent.putExtra("orderType", OrderScope.ORDER_ERRAND);
                    startActivity(withdrawRecordIntent);
                })
                .isDisposed();

        // The chosen card does not come back as an activity result; it arrives later through
        // onAnythingEvent with code 1001.
        RxView
                .clicks(mDebitCardLl)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    Intent selectBankIntent = new Intent(context, SelectBankActivity.class);
                    selectBankIntent.putExtra("orderType", OrderScope.ORDER_ERRAND);
                    startActivity(selectBankIntent);
                })
                .isDisposed();

        RxView
                .clicks(mAllWithdrawTv)
                .subscribe(o -> {
                    // Copies the balance text as it is; with no wallet or an empty balance the
                    // field gets "0.0".
                    if (null != wallet && !TextUtils.isEmpty(wallet.getBalance())) {
                        mBalanceEt.setText(wallet.getBalance());
                    } else {
                        mBalanceEt.setText(String.valueOf(0.00));
                    }
                    // Called after setText, so it acts on the new text.
                    setEditTextCursorLocation(mBalanceEt);
                })
                .isDisposed();

        RxView
                .clicks(mWithdrawBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> submitWithdraw())
                .isDisposed();
    }

    /**
     * Checks run in this order and the first failure shows its toast: card selected, bank number,
     * name, amount present and numeric, amount above zero, wallet loaded, amount within balance.
     */
    private void submitWithdraw() {
        // All three fields are read before any check, so requireNonNull throws even when an
        // earlier check would have failed.
        String bankNumber = Objects.requireNonNull(mBankNumberTv.getText()).toString().trim();
        String userName = Objects.requireNonNull(mUserNameEt.getText()).toString().trim();
        String withdrawMoney = Objects.requireNonNull(mBalanceEt.getText()).toString().trim();

        if (null == selectedBankCard) {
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

        if (TextUtils.isEmpty(withdrawMoney)) {
            showToast(R.string.withdraw_money_hint);
            return;
        }

        try {
            // The parse is only a format check; its result is thrown away, and later checks parse
            // the text again.
            Double.parseDouble(withdrawMoney);
        } catch (NumberFormatException e) {
            showToast(R.string.withdraw_money_hint);
            return;
        }

        // Zero and negative amounts fail here: "0" or "-5" gets the minimum hint.
        if (!TextUtils.isEmpty(withdrawMoney) && Double.parseDouble(withdrawMoney) <= 0) {
            showToast(R.string.withdraw_money_min_hint);
            return;
        }

        // With no wallet loaded, the request is refused with the lack-of-balance toast.
        if (null == wallet) {
            if (!TextUtils.isEmpty(withdrawMoney) && Double.parseDouble(withdrawMoney) > 0) {
                showToast(R.string.withdraw_money_lack_balance_hint);
            }
            return;
        }

        // An empty balance counts as 0. With a balance of "50.00", "60" is refused and "50" is
        // allowed, because equal to the balance passes.
        if (!TextUtils.isEmpty(withdrawMoney) && Double.parseDouble(withdrawMoney) > (TextUtils.isEmpty(wallet.getBalance()) ? 0 : Double.parseDouble(wallet.getBalance()))) {
            showToast(R.string.withdraw_money_lack_balance_hint);
            return;
        }

        if (NetworkUtils.isNetworkAvailable(context)) {
            showLoading("");
            // The bank code and bank name come from the selected card, while the card number and
            // holder name are the typed values.
            compositeDisposable.add(
                    presenter.withdraw(
                            selectedBankCard.getBankCode(),
                            selectedBankCard.getBankName(),
                            bankNumber,
                            userName,
                            Double.parseDouble(withdrawMoney))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(bean -> {
                                hideLoading();
                                if (bean.getCode() == BaseConstant.SUCCESS) {
                                    showToast(R.string.commit_success_wait_audit);
                                    // Clearing the amount and reloading the wallet makes the
                                    // balance shown and the cached cap reflect the pending
                                    // withdrawal.
                                    mBalanceEt.setText("");
                                    presenter.loadWallet();
                                } else if (bean.getCode() == BaseConstant.NOT_LOGIN) {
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
            // Offline, only the network toast is shown; the endpoint path argument is not used.
            netDisconnection("ptv1/cash-write/add");
        }
    }

    @Override
    public void netDisconnection(String url) {
        showToast(getString(R.string.common_network_unavailable));
    }

    @Override
    public void netDisconnection(Boolean isRefresh) {

    }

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

    @Override
    public void showBankCardList(BaseBean<BankCardListBean> bankCardListBeanBaseBean) {
    }

    @Override
    public void showWallet(BaseBean<MyWalletBean> bean) {
    }

    @Override
    public void showErrandWallet(BaseBean<ErrandWallet> bean) {
        if (bean.getCode() == BaseConstant.SUCCESS) {
            // Assumes a SUCCESS response always has data; a null wallet inside leaves the cached
            // wallet and text as they were.
            ErrandWallet.WalletBean wallet = bean.getData().getWallet();
            if (wallet != null) {
                this.wallet = wallet;

                // Unlike the recharge screen, this uses the balance field; an empty balance shows
                // "0.0".
                if (!TextUtils.isEmpty(wallet.getBalance())) {
                    mCurBalanceTv.setText(getString(R.string.cur_balance, this.wallet.getBalance()));
                } else {
                    mCurBalanceTv.setText(getString(R.string.cur_balance, String.valueOf(0.00)));
                }

                // Other subscribers get the refreshed wallet as event 1008; this activity handles
                // only 1001, so it ignores its own post.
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
        mTitleTextView.setText(R.string.withdraw);
        mRecordTextView.setVisibility(View.VISIBLE);
        mRecordTextView.setText(R.string.withdraw_record);

        if (null != getIntent()) {
            // getParcelableExtra returns null when the extra is absent. All three fallback
            // branches show "0.0" and leave the wallet null, so onResume will load it.
            wallet = getIntent().getParcelableExtra("WalletBean");
            if (null != wallet) {
                if (!TextUtils.isEmpty(wallet.getBalance())) {
                    mCurBalanceTv.setText(getString(R.string.cur_balance, wallet.getBalance()));
                } else {
                    mCurBalanceTv.setText(getString(R.string.cur_balance, String.valueOf(0.00)));
                }
            } else {
                mCurBalanceTv.setText(getString(R.string.cur_balance, String.valueOf(0.00)));
            }
        } else {
            mCurBalanceTv.setText(getString(R.string.cur_balance, String.valueOf(0.00)));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnythingEvent(EventMessage message) {
        switch (message.getCode()) {
            case 1001:
                // The event's data must be a ListBean, or the cast throws. Only the bank name is
                // shown; the card number field is not filled from the card.
                this.selectedBankCard = (BankCardListBean.ListBean) message.getData();
                mDebitCardTv.setText(selectedBankCard.getBankName());
                break;
        }
    }

    @Override
    protected void onResume() {
        // The wallet load is started before super.onResume, and only while no wallet is cached.
        if (null == wallet) {
            presenter.loadWallet();
        }
        super.onResume();
    }
}
