/*
 * Shows a paged list of either income or withdraw records in one SmartRefreshLayout and
 * RecyclerView, chosen by the CashFlowType argument. For INCOME it uses the incomes list with a
 * MyIncomeAdapter and requests loadIncomes; for WITHDRAW it uses the withdraws list with a
 * MyWithdrawAdapter and requests loadWithdraws. Only the adapter for the chosen type is created,
 * so every path that touches an adapter branches on incomeType in the same way. The lifecycle
 * order matches the imprest list: inject and read the argument in onCreate, then bind, build the
 * list and register listeners in onCreateView.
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
import com.jalravel.errand.ui.adapter.MyIncomeAdapter;
import com.jalravel.errand.ui.adapter.MyWithdrawAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class MyIncomeFragment extends CommonFragment implements IncomeWithdrawView {
    /**
     * Set by the injection in onCreate; the refresh callbacks and onDestroy use it, so it is null
     * before onCreate runs.
     */
    @Inject
    IncomePresenter presenter;

    @BindView(R.id.my_income_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.my_income_recycler_view)
    RecyclerView mRecyclerView;
    /**
     * setupRecycler creates exactly one of these two adapters, depending on incomeType, and the
     * other stays null.
     */
    private MyIncomeAdapter incomeAdapter;
    private MyWithdrawAdapter withdrawAdapter;
    /**
     * Must be INCOME or WITHDRAW. The else branches in the error handlers and in the refresh
     * listener treat any other value as WITHDRAW, while withdrawAdapter only exists for WITHDRAW.
     */
    private CashFlowType incomeType;
    /**
     * Rows shown for INCOME. They are refilled on refresh and cleared on a disconnection or failed
     * refresh; withdraws below plays the same role for WITHDRAW.
     */
    private List<IncomeListBean.ListBean> incomes = new ArrayList<>();
    private List<WithdrawListBean.ListBean> withdraws = new ArrayList<>();

    /**
     * Inflates a new, parentless view on each call; mRecyclerView only supplies layout parameters
     * because attachToRoot is false.
     */
    private View emptyView() {
        return getLayoutInflater().inflate(R.layout.empty_view, mRecyclerView, false);
    }

    /**
     * Needs the bound views, so it runs after ButterKnife.bind and before setListener, whose null
     * checks depend on which adapter this creates.
     */
    private void setupRecycler() {
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Added before the adapter is chosen, so both list kinds get the same top gap; the float
        // pixel size is truncated, e.g. 27.5 becomes 27.
        mRecyclerView.addItemDecoration(new IncomeTopOffsetDecoration((int) getResources().getDimension(R.dimen.dp_10)));
        // If incomeType is null or another value, no adapter is attached and both adapter fields
        // stay null.
        if(incomeType == CashFlowType.INCOME) {
            incomeAdapter = new MyIncomeAdapter(incomes);
            incomeAdapter.setEmptyView(R.layout.empty_view);
            mRecyclerView.setAdapter(incomeAdapter);
        } else if(incomeType == CashFlowType.WITHDRAW) {
            withdrawAdapter = new MyWithdrawAdapter(withdraws);
            withdrawAdapter.setEmptyView(R.layout.empty_view);
            mRecyclerView.setAdapter(withdrawAdapter);
        }
    }

    /**
     * The type is stored under the key "incomeType", which onCreate reads back; the arguments
     * Bundle is kept when the fragment is recreated.
     */
    public static MyIncomeFragment newInstance(CashFlowType incomeType) {
        MyIncomeFragment fragment = new MyIncomeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("incomeType", incomeType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The layout manager and adapter are attached first, then autoRefresh is called on the refresh layout.
     */
    @Override
    protected void initView() {
        //加载RecyclerView
        setupRecycler();
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void netDisconnection(Boolean refresh) {
        // refresh is unboxed, so it must not be null. When it is true, the rows of the active type
        // are cleared and its adapter gets a new empty view; otherwise only finishLoadMore(false) is called.
        if (refresh) {
            if(incomeType == CashFlowType.INCOME) {
                incomes.clear();
                incomeAdapter.notifyDataSetChanged();
                incomeAdapter.setEmptyView(emptyView());
            } else {
                withdraws.clear();
                withdrawAdapter.notifyDataSetChanged();
                withdrawAdapter.setEmptyView(emptyView());
            }

            mSmartRefreshLayout.finishRefresh(false);
        } else {
            mSmartRefreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes before onCreateView, so presenter exists once the listener is
        // registered.
        getAppComponent()
                .plus(new IncomeModule(this))
                .inject(this);
        // Without arguments incomeType stays null and setupRecycler attaches no adapter.
        if (getArguments() != null) {
            incomeType = (CashFlowType) getArguments().getSerializable("incomeType");
        }
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_income, container, false);
        // bind must come before initView, because setupRecycler reads both bound fields.
        ButterKnife.bind(this, view);
        initView();
        // Runs after initView: its null checks decide which adapter gets a click callback, and
        // before setupRecycler both adapters would be null.
        setListener();
        return view;
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the base fragment is destroyed.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onError(String path, String message, Boolean refresh) {
        // A network failure clears the rows of the active type and shows its empty view; any other
        // error only calls finishLoadMore(false). path and message are not read.
        if (refresh) {
            if(incomeType == CashFlowType.INCOME) {
                incomes.clear();
                incomeAdapter.notifyDataSetChanged();
                incomeAdapter.setEmptyView(emptyView());
            } else {
                withdraws.clear();
                withdrawAdapter.notifyDataSetChanged();
                withdrawAdapter.setEmptyView(emptyView());
            }

            mSmartRefreshLayout.finishRefresh(false);
        } else {
            mSmartRefreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void showIncomeList(BaseBean<IncomeListBean> response, boolean refresh) {
        // Works only on incomes and incomeAdapter, so it applies only to an INCOME fragment. A
        // NOT_LOGIN code clears the saved login and logs out before any row changes; a null
        // response falls through to the failure branches.
        if (response != null && response.getCode() == BaseConstant.NOT_LOGIN.intValue()) {
            saveLogin(false);
            logout();
            return;
        }
        if (refresh) {
            if (response != null && response.getData() != null && response.getData().getList() != null) {
                if (response.getData().getList().size() > 0) {
                    // With a page size of 20, a 20-row page takes finishRefresh()
                    // and a 12-row page takes finishRefreshWithNoMoreData().
                    int pageSize = response.getData().getPageSize();
                    if (response.getData().getList().size() >= pageSize) {
                        mSmartRefreshLayout.finishRefresh();

                    } else {
                        mSmartRefreshLayout.finishRefreshWithNoMoreData();
                    }
                    // A refresh replaces the shown rows rather than appending to them.
                    incomes.clear();
                    incomes.addAll(response.getData().getList());
                    incomeAdapter.setList(incomes);
                } else {
                    incomes.clear();
                    incomeAdapter.notifyDataSetChanged();
                    incomeAdapter.setEmptyView(emptyView());
                    mSmartRefreshLayout.finishRefreshWithNoMoreData();
                }
            } else {
                //刷新失败
                mSmartRefreshLayout.finishRefresh(false);
                incomes.clear();
                incomeAdapter.notifyDataSetChanged();
                incomeAdapter.setEmptyView(emptyView());
            }
        } else {
            if (response != null && response.getData() != null && response.getData().getList() != null) {
                if (response.getData().getList().size() > 0) {
                    // Read before the new rows are added, so with 40 income rows shown and 20
                    // received, addData is called with 40; incomes itself is not changed here.
                    int positionStart = incomes.size();
                    incomeAdapter.addData(positionStart, response.getData().getList());
                    int pageSize = response.getData().getPageSize();
                    if (response.getData().getList().size() >= pageSize) {
                        mSmartRefreshLayout.finishLoadMore();
                    } else {
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // An empty next page ends in finishLoadMoreWithNoMoreData, the same as a short page.
                    mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                //显示失败
                mSmartRefreshLayout.finishLoadMore(false);
            }
        }
    }

    @Override
    public void showWithdrawList(BaseBean<WithdrawListBean> response, boolean refresh) {
        if (response != null && response.getCode() == BaseConstant.NOT_LOGIN.intValue()) {
            saveLogin(false);
            logout();
            return;
        }
        if (refresh) {
            if (response != null && response.getData() != null && response.getData().getList() != null) {
                if (response.getData().getList().size() > 0) {
                    int pageSize = response.getData().getPageSize();
                    // With a page size of 15, 15 rows lead to finishRefresh() and 9 rows to finishRefreshWithNoMoreData().
                    if (response.getData().getList().size() >= pageSize) {
                        mSmartRefreshLayout.finishRefresh();

                    } else {
                        mSmartRefreshLayout.finishRefreshWithNoMoreData();
                    }
                    // A refresh replaces the shown withdraw rows with the received page.
                    withdraws.clear();
                    withdraws.addAll(response.getData().getList());
                    withdrawAdapter.setList(withdraws);
                } else {
                    withdraws.clear();
                    withdrawAdapter.notifyDataSetChanged();
                    withdrawAdapter.setEmptyView(emptyView());
                    mSmartRefreshLayout.finishRefreshWithNoMoreData();
                }
            } else {
                //刷新失败
                mSmartRefreshLayout.finishRefresh(false);
                withdraws.clear();
                withdrawAdapter.notifyDataSetChanged();
                withdrawAdapter.setEmptyView(emptyView());
            }
        } else {
            if (response != null && response.getData() != null && response.getData().getList() != null) {
                if (response.getData().getList().size() > 0) {
                    // The index after the last shown withdraw row; with 30 shown and 15 received,
                    // addData gets 30.
                    int positionStart = withdraws.size();
                    withdrawAdapter.addData(positionStart, response.getData().getList());
                    int pageSize = response.getData().getPageSize();
                    if (response.getData().getList().size() >= pageSize) {
                        mSmartRefreshLayout.finishLoadMore();
                    } else {
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // An empty next page ends in finishLoadMoreWithNoMoreData, the same as a short page.
                    mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                //显示失败
                mSmartRefreshLayout.finishLoadMore(false);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void setListener() {
        // onLoadMore loads the next page, onRefresh reloads the list from the start
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if(incomeType == CashFlowType.INCOME) {
                    presenter.loadIncomes(incomeType, false);
                } else {
                    presenter.loadWithdraws(false);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if(incomeType == CashFlowType.INCOME) {
                    presenter.loadIncomes(incomeType, true);
                } else {
                    presenter.loadWithdraws(true);
                }
            }
        });

        // Only the adapter that setupRecycler created is non-null, so only that one gets the click
        // callback.
        if(incomeAdapter != null)
            incomeAdapter.setOnItemClickListener((adapter, view, position) -> {

        });
        if(withdrawAdapter != null)
            withdrawAdapter.setOnItemClickListener((adapter, view, position) -> {

        });
    }

    @Override
    public void netDisconnection(String path) {
        // The path is ignored and a fixed string resource is shown.
        showToast(getString(R.string.common_network_unavailable));
    }

    @Override
    public void showErrandIncomeList(BaseBean<ErrandIncomeListBean> response, boolean refresh) {

    }

    @Override
    public void showErrandWithdrawList(BaseBean<ErrandWithdrawListBean> response, boolean refresh) {

    }

    @Override
    public void onError(String path, Throwable t) {

    }

    @Override
    public void onError(String path, String message) {

    }

    /**
     * A static nested class, so it holds no fragment reference; it sets only the top inset of each
     * item.
     */
    private static class IncomeTopOffsetDecoration extends RecyclerView.ItemDecoration {
        private int topOffset;

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            outRect.top = topOffset;
        }

        private IncomeTopOffsetDecoration(int topOffset) {
            this.topOffset = topOffset;
        }
    }
}
