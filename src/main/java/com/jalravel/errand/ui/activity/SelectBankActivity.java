/*
 * Shows a list of bank cards and hands the one the user taps to any EventBus subscriber for code
 * 1001, then closes. The orderType extra picks the source. ORDER_DRIVING calls loadBankCards,
 * ORDER_ERRAND calls loadUserBankCards, and any other value loads nothing and leaves the empty
 * view. Results come back through showBankCardList, which appends to bankCards and refreshes the
 * adapter. initView must run before setListener, because the adapter is created in
 * initRecyclerView.
 */
package com.jalravel.errand.ui.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalravel.common.event.EventMessage;
import com.jalravel.common.base.BaseBean;
import com.jalravel.common.base.BaseConstant;
import com.jalravel.errand.R;
import com.jalravel.errand.common.type.OrderScope;
import com.jalravel.errand.common.base.CommonBackActivity;
import com.jalravel.errand.common.bean.BankCardListBean;
import com.jalravel.errand.common.bean.ErrandWallet;
import com.jalravel.errand.common.bean.MyWalletBean;
import com.jalravel.errand.di.module.WithdrawModule;
import com.jalravel.errand.presenter.BankCardPresenter;
import com.jalravel.errand.mvp.view.BankCardView;
import com.jalravel.errand.ui.adapter.SelectBankAdapter;

import com.jakewharton.rxbinding4.view.RxView;
import lib.log.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择银行
 */

public class SelectBankActivity extends CommonBackActivity implements BankCardView {

    @BindView(R.id.title_bar_back_image_view)
    AppCompatImageView mBackImageView;
    @BindView(R.id.title_bar_title_text_view)
    AppCompatTextView mTitleTextView;
    @BindView(R.id.select_bank_recycler_view)
    RecyclerView mRecyclerView;

    private SelectBankAdapter adapter;

    /**
     * This list is passed to the adapter when it is built, and showBankCardList appends to it.
     */
    private List<BankCardListBean.ListBean> bankCards = new ArrayList<>();

    @Inject
    BankCardPresenter presenter;

    private OrderScope orderType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_bank);
        ButterKnife.bind(this);
        // WithdrawModule supplies the presenter. Injection must come before initView, which calls
        // the presenter's load methods.
        getAppComponent().plus(new WithdrawModule(this)).inject(this);
        initView();
        setListener();
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void setListener() {
        RxView.clicks(mBackImageView).subscribe(v -> finish()).isDisposed();
        // The item at position i is posted as code 1001. A plain post reaches only subscribers
        // registered at that moment, and this activity does not register itself.
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            EventMessage eventMessage = new EventMessage(1001);
            eventMessage.setData(baseQuickAdapter.getData().get(i));
            EventBus.getDefault().post(eventMessage);
            finish();
        });
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            // A missing extra gives null, which matches neither load branch below.
            orderType = (OrderScope) getIntent().getSerializableExtra("orderType");
            LogUtil.log("----mOrderType--=" + orderType);
        } else {
            finish();
        }

        mTitleTextView.setText(R.string.select_bank);
        initRecyclerView();
        if (orderType == OrderScope.ORDER_DRIVING) {
            presenter.loadBankCards();
        } else if (orderType == OrderScope.ORDER_ERRAND) {
            presenter.loadUserBankCards();
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        // getDimension returns pixels as a float, and the cast truncates it; for example, 27.5
        // becomes 27.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(R.dimen.dp_10)));

        adapter = new SelectBankAdapter(bankCards);
        // The empty view shows while bankCards has no items, including before the first response
        // arrives.
        adapter.setEmptyView(R.layout.empty_view);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showWallet(BaseBean<MyWalletBean> bean) {
    }

    @Override
    public void showBankCardList(BaseBean<BankCardListBean> bean) {
        if (bean.getCode() == BaseConstant.SUCCESS) {
            BankCardListBean listBean = bean.getData();
            if (listBean.getList() != null) {
                // Cards are added after any already held rather than replacing them. A null list
                // leaves the screen unchanged.
                bankCards.addAll(listBean.getList());
                adapter.setList(bankCards);
            }
        } else if (bean.getCode() == BaseConstant.NOT_LOGIN) {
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
    public void netDisconnection(Boolean refresh) {

    }

    @Override
    public void onError(String path, String message) {

    }

    @Override
    public void onError(String path, String message, Boolean refresh) {

    }

    @Override
    public void onError(String path, Throwable e) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void netDisconnection(String path) {
        showToast(getString(R.string.common_network_unavailable));
    }

    private View createEmptyView() {
        return getLayoutInflater().inflate(R.layout.empty_view, mRecyclerView, false);
    }

    private static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        private SpaceItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Every item, the first included, gets the spacing above it; the other sides stay
            // zero.
            outRect.top = spacing;
        }
    }
}
