/*
 * Shows a paged, pull-to-refresh list of either errand income records or withdrawal records,
 * chosen by the CashFlowType argument. newInstance stores the type and onCreate reads it back. It
 * decides which adapter initRecyclerView attaches and which presenter load the refresh callbacks
 * call: loadErrandIncomes for INCOME, loadErrandWithdraws for any other value. The presenter
 * answers through showErrandIncomeList or showErrandWithdrawList, which replace or extend the
 * matching backing list, and through netDisconnection and onError, which empty it. The adapter for
 * the type not chosen stays null.
 */
package com.jalravel.errand.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.jalravel.common.base.BaseBean;
import com.jalravel.common.base.BaseConstant;
import com.jalravel.errand.R;
import com.jalravel.errand.common.type.CashFlowType;
import com.jalravel.errand.common.base.CommonFragment;
import com.jalravel.errand.common.bean.ErrandIncomeListBean;
import com.jalravel.errand.common.bean.ErrandWithdrawListBean;
import com.jalravel.errand.common.bean.IncomeListBean;
import com.jalravel.errand.common.bean.WithdrawListBean;
import com.jalravel.errand.di.module.IncomeModule;
import com.jalravel.errand.presenter.IncomePresenter;
import com.jalravel.errand.mvp.view.IncomeWithdrawView;
import com.jalravel.errand.ui.adapter.ErrandIncomeAdapter;
import com.jalravel.errand.ui.adapter.ErrandWithdrawAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class ErrandIncomeFragment extends CommonFragment implements IncomeWithdrawView {
    /**
     * Set in onCreate from the "incomeType" argument. initRecyclerView, both refresh callbacks and
     * the disconnection handlers all branch on it.
     */
    private CashFlowType incomeType;

    @BindView(R.id.my_income_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.my_income_recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Backing list for the INCOME adapter; it is cleared on refresh or disconnection and refilled
     * from each refreshed page.
     */
    private List<ErrandIncomeListBean.ListBean> incomeList = new ArrayList<>();
    private ErrandIncomeAdapter incomeAdapter;

    /**
     * Backing list for the WITHDRAW adapter; it is handled the same way, but only the non-INCOME
     * branches touch it.
     */
    private List<ErrandWithdrawListBean.ListBean> withdrawList = new ArrayList<>();
    private ErrandWithdrawAdapter withdrawAdapter;

    @Inject
    IncomePresenter presenter;

    private View createEmptyView() {
        return getLayoutInflater().inflate(R.layout.empty_view, mRecyclerView, false);
    }

    /**
     * The spacing decoration is added for every type, but an adapter is created and attached only
     * for INCOME or WITHDRAW. Any other value, null included, leaves both adapters null and the
     * RecyclerView without an adapter.
     */
    private void initRecyclerView() {

        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The gap is the dp_10 dimension cast to int, so a fractional size such as 27.5 px becomes
        // 27.
        mRecyclerView.addItemDecoration(new ErrandIncomeFragment.IncomeSpaceDecoration((int)getResources().getDimension(R.dimen.dp_10)));

        if (incomeType == CashFlowType.INCOME) {
            incomeAdapter = new ErrandIncomeAdapter(incomeList);
            incomeAdapter.setEmptyView(R.layout.empty_view);
            mRecyclerView.setAdapter(incomeAdapter);
        } else if(incomeType == CashFlowType.WITHDRAW){
            withdrawAdapter = new ErrandWithdrawAdapter(withdrawList);
            withdrawAdapter.setEmptyView(R.layout.empty_view);
            mRecyclerView.setAdapter(withdrawAdapter);
        }
    }

    /**
     * Gives every item, including the first, the same gap above it and no offset on the other
     * sides.
     */
    private static class IncomeSpaceDecoration extends RecyclerView.ItemDecoration {
        private int space;

        private IncomeSpaceDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            outRect.top = space;
        }
    }

    /**
     * Stores the type under "incomeType", the key onCreate reads. The arguments are restored when
     * the system re-creates the fragment.
     */
    public static ErrandIncomeFragment newInstance(CashFlowType type) {
        ErrandIncomeFragment incomeFragment = new ErrandIncomeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("incomeType", type);
        incomeFragment.setArguments(bundle);
        return incomeFragment;
    }

    /**
     * Binds the views before initView and setListener because both use the bound fields. initView
     * also creates the adapter that setListener then checks for null.
     */
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_income, container, false);
        ButterKnife.bind(this, view);

        initView();
        setListener();
        return view;
    }

    /**
     * Injects the presenter and reads incomeType before onCreateView, which needs the type to
     * choose an adapter. A missing arguments bundle leaves incomeType null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().plus(new IncomeModule(this)).inject(this);
        if (getArguments() != null) {
            incomeType = (CashFlowType) getArguments().getSerializable("incomeType");
        }
    }

    @Override
    protected void initView() {
        initRecyclerView();
        //相当于自动刷新一次
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    protected void setListener() {
        // Both callbacks route on incomeType: INCOME calls loadErrandIncomes with the type, and
        // any other value calls loadErrandWithdraws. onLoadMore passes false and onRefresh passes true.
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                if (incomeType == CashFlowType.INCOME) {
                    presenter.loadErrandIncomes(incomeType, false);
                } else{
                    presenter.loadErrandWithdraws(false);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                if (incomeType == CashFlowType.INCOME) {
                    presenter.loadErrandIncomes(incomeType, true);
                } else{
                    presenter.loadErrandWithdraws(true);
                }
            }
        });
        // The null checks are needed because initRecyclerView creates at most one of the two
        // adapters.
        if (incomeAdapter != null) {
            incomeAdapter.setOnItemClickListener((adapter, view, position) -> {

            });
        }
        if (withdrawAdapter != null) {
            withdrawAdapter.setOnItemClickListener((adapter, view, position) -> {

            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void showIncomeList(BaseBean<IncomeListBean> resultEntityBean, boolean isRefresh) {

    }

    /**
     * Follows the same flow as the withdrawal handler below, but on incomeList and incomeAdapter:
     * NOT_LOGIN logs out first, isRefresh true replaces the list or shows the empty view, and
     * isRefresh false passes new items to addData. It dereferences incomeAdapter, so it relies on
     * incomeType being INCOME.
     */
    @Override
    public void showErrandIncomeList(BaseBean<ErrandIncomeListBean> resultEntityBean, boolean isRefresh) {
        if (resultEntityBean != null && resultEntityBean.getCode() == BaseConstant.NOT_LOGIN) {
            saveLogin(false);
            logout();
            return;
        }
        if (isRefresh) {
            if (resultEntityBean != null && resultEntityBean.getData() != null && resultEntityBean.getData().getList() != null) {
                if (resultEntityBean.getData().getList().size() > 0) {
                    // Here getPageSize is compared directly without parsing, unlike the withdrawal
                    // handler. A page of 10 with pageSize 10 calls finishRefresh(); a page of 7 calls finishRefreshWithNoMoreData().
                    if (resultEntityBean.getData().getList().size() >= resultEntityBean.getData().getPageSize()) {
                        mSmartRefreshLayout.finishRefresh();
                    } else {
                        mSmartRefreshLayout.finishRefreshWithNoMoreData();
                    }
                    incomeList.clear();
                    incomeList.addAll(resultEntityBean.getData().getList());
                    incomeAdapter.setList(incomeList);
                } else {
                    incomeList.clear();
                    incomeAdapter.notifyDataSetChanged();
                    incomeAdapter.setEmptyView(createEmptyView());
                    mSmartRefreshLayout.finishRefreshWithNoMoreData();
                }
            } else {
                // A null result, data or list on refresh calls finishRefresh(false), then empties incomeList
                // and shows a new empty view.
                mSmartRefreshLayout.finishRefresh(false);
                incomeList.clear();
                incomeAdapter.notifyDataSetChanged();
                incomeAdapter.setEmptyView(createEmptyView());
            }
        } else {
            if (resultEntityBean != null && resultEntityBean.getData() != null && resultEntityBean.getData().getList() != null) {
                if (resultEntityBean.getData().getList().size() > 0) {
                    // Read before addData receives the new items, so it counts the rows already shown,
                    // for example 20 after two full pages of 10.
                    int size = incomeList.size();
                    incomeAdapter.addData(size, resultEntityBean.getData().getList());
                    if (resultEntityBean.getData().getList().size() >= resultEntityBean.getData().getPageSize()) {
                        mSmartRefreshLayout.finishLoadMore();
                    } else {
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                mSmartRefreshLayout.finishLoadMore(false);
            }
        }
    }

    @Override
    public void showWithdrawList(BaseBean<WithdrawListBean> resultEntityBean, boolean isRefresh) {

    }

    /**
     * Handles withdrawal pages on withdrawList and withdrawAdapter. It relies on withdrawAdapter
     * existing, which initRecyclerView guarantees only for WITHDRAW.
     */
    @Override
    public void showErrandWithdrawList(BaseBean<ErrandWithdrawListBean> resultEntityBean, boolean isRefresh) {
        if (resultEntityBean != null && resultEntityBean.getCode() == BaseConstant.NOT_LOGIN) {
            saveLogin(false);
            logout();
            return;
        }
        if (isRefresh) {
            if (resultEntityBean != null && resultEntityBean.getData() != null && resultEntityBean.getData().getList() != null) {
                if (resultEntityBean.getData().getList().size() > 0) {
                    // pageSize is parsed from a string, so a non-numeric or null value makes
                    // Integer.parseInt throw NumberFormatException. A full page calls finishRefresh() (10 items
                    // with pageSize "10"); a short page calls finishRefreshWithNoMoreData() (7 items).
                    if (resultEntityBean.getData().getList().size() >= Integer.parseInt(resultEntityBean.getData().getPageSize())) {
                        mSmartRefreshLayout.finishRefresh();
                    } else {
                        mSmartRefreshLayout.finishRefreshWithNoMoreData();
                    }
                    withdrawList.clear();
                    withdrawList.addAll(resultEntityBean.getData().getList());
                    withdrawAdapter.setList(withdrawList);
                } else {
                    withdrawList.clear();
                    // notifyDataSetChanged follows clear so the adapter redraws empty before setEmptyView
                    // gives it the new empty view.
                    withdrawAdapter.notifyDataSetChanged();
                    withdrawAdapter.setEmptyView(createEmptyView());
                    mSmartRefreshLayout.finishRefreshWithNoMoreData();
                }
            } else {
                // A null result, data or list on refresh calls finishRefresh(false), then empties withdrawList
                // and shows the empty view.
                mSmartRefreshLayout.finishRefresh(false);
                withdrawList.clear();
                withdrawAdapter.notifyDataSetChanged();
                withdrawAdapter.setEmptyView(createEmptyView());
            }
        } else {
            if (resultEntityBean != null && resultEntityBean.getData() != null && resultEntityBean.getData().getList() != null) {
                if (resultEntityBean.getData().getList().size() > 0) {
                    // Counts the rows shown before this page, for example 30 after three pages of
                    // 10, and is passed to addData with the new items.
                    int size = withdrawList.size();
                    withdrawAdapter.addData(size, resultEntityBean.getData().getList());
                    // A full page calls finishLoadMore(); a short page, or an empty one below, calls finishLoadMoreWithNoMoreData().
                    if (resultEntityBean.getData().getList().size() >= Integer.parseInt(resultEntityBean.getData().getPageSize())) {
                        mSmartRefreshLayout.finishLoadMore();
                    } else {
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                // A null chain on a non-refresh load calls finishLoadMore(false) and leaves withdrawList as it
                // is.
                mSmartRefreshLayout.finishLoadMore(false);
            }
        }
    }

    /**
     * On a lost connection incomeList is cleared for every type, while the adapter work follows
     * incomeType: the else branch clears withdrawList and uses withdrawAdapter. A true flag ends
     * with finishRefresh(false); false only calls finishLoadMore(false). A null Boolean throws NullPointerException when
     * unboxed.
     */
    @Override
    public void netDisconnection(Boolean refresh) {

        if (refresh) {
            incomeList.clear();
            if (incomeType == CashFlowType.INCOME) {
                incomeAdapter.notifyDataSetChanged();
                incomeAdapter.setEmptyView(createEmptyView());
            } else{
                withdrawList.clear();
                withdrawAdapter.notifyDataSetChanged();
                withdrawAdapter.setEmptyView(createEmptyView());
            }
            mSmartRefreshLayout.finishRefresh(false);
        } else {
            mSmartRefreshLayout.finishLoadMore(false);
        }
    }

    /**
     * Handled the same way as netDisconnection(Boolean); the path and message strings are
     * not read.
     */
    @Override
    public void onError(String path, String message, Boolean refresh) {

        if (refresh) {
            incomeList.clear();
            if (incomeType == CashFlowType.INCOME) {
                incomeAdapter.notifyDataSetChanged();
                incomeAdapter.setEmptyView(createEmptyView());
            } else{
                withdrawList.clear();
                withdrawAdapter.notifyDataSetChanged();
                withdrawAdapter.setEmptyView(createEmptyView());
            }
            mSmartRefreshLayout.finishRefresh(false);
        } else {
            mSmartRefreshLayout.finishLoadMore(false);
        }
    }

    /**
     * Ignores path and always shows the fixed common_network_unavailable string.
     */
    @Override
    public void netDisconnection(String path) {
        showToast(getString(R.string.common_network_unavailable));
    }

    @Override
    public void onError(String path, String msg) {

    }

    @Override
    public void onError(String path, Throwable throwable) {

    }
}
