/*
 * Shows a paged, pull-to-refresh list of errand imprest records for the MoneyRecordType passed in
 * as an argument. The factory stores the type in the fragment arguments, and onCreate injects the
 * presenter and reads the type back. onCreateView then builds the list, calls autoRefresh on the refresh
 * layout, and connects its onLoadMore and onRefresh callbacks to presenter.loadErrandImprests. The presenter
 * answers through showErrandImprestList, which replaces or extends imprestList. It also calls
 * netDisconnection and onError, which empty the list when the connection is lost.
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
import com.jalravel.errand.common.base.CommonFragment;
import com.jalravel.errand.common.bean.ErrandImprestListBean;
import com.jalravel.errand.common.bean.ImprestListBean;
import com.jalravel.errand.common.type.MoneyRecordType;
import com.jalravel.errand.common.type.OrderScope;
import com.jalravel.errand.di.module.ImprestModule;
import com.jalravel.errand.presenter.ImprestPresenter;
import com.jalravel.errand.mvp.view.ImprestListView;
import com.jalravel.errand.ui.adapter.ErrandImprestAdapter;

import lib.log.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class ErrandImprestFragment extends CommonFragment implements ImprestListView {
    /**
     * Read from the arguments in onCreate and passed unchanged to every presenter load, so it is
     * already set when the refresh callbacks are installed.
     */
    private MoneyRecordType imprestType;
    private OrderScope orderType;

    @BindView(R.id.my_imprest_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.my_imprest_recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Backing list handed to the adapter when the adapter is built. The refresh path clears and
     * refills it, and its size before a non-refresh load becomes the first argument to addData.
     */
    private List<ErrandImprestListBean.ListBean> imprestList = new ArrayList<>();
    private ErrandImprestAdapter imprestAdapter;

    @Inject
    ImprestPresenter presenter;

    /**
     * Inflated against mRecyclerView with attachToRoot false, so it gets the RecyclerView's layout
     * params without being added to it. A fresh view is built on every call.
     */
    private View createEmptyView() {
        return getLayoutInflater().inflate(R.layout.empty_view, mRecyclerView, false);
    }

    /**
     * Runs from initView, after ButterKnife.bind has filled mSmartRefreshLayout and mRecyclerView.
     * It creates imprestAdapter, which setListener needs to be non-null.
     */
    private void initRecyclerView() {

        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        imprestAdapter = new ErrandImprestAdapter(imprestList);
        imprestAdapter.setEmptyView(R.layout.empty_view);
        mRecyclerView.setAdapter(imprestAdapter);
        // The gap comes from the dp_10 dimension cast to int, which drops the fraction: 27.5 px,
        // for example, becomes 27.
        mRecyclerView.addItemDecoration(new ErrandImprestFragment.ImprestSpaceDecoration((int) getResources().getDimension(R.dimen.dp_10)));
    }

    /**
     * Puts the same gap above every item, the first one included; the other three sides stay at
     * zero.
     */
    private static class ImprestSpaceDecoration extends RecyclerView.ItemDecoration {
        private int space;

        private ImprestSpaceDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            outRect.top = space;
        }
    }

    /**
     * Stores both enums as Serializable under "imprestType" and "orderType", the keys onCreate
     * reads back. Arguments are restored when the system re-creates the fragment, which
     * constructor parameters would not be.
     */
    public static ErrandImprestFragment newInstanceWithImprestType(MoneyRecordType imprestType, OrderScope orderType) {
        ErrandImprestFragment imprestFragment = new ErrandImprestFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("imprestType", imprestType);
        bundle.putSerializable("orderType", orderType);
        imprestFragment.setArguments(bundle);
        return imprestFragment;
    }

    /**
     * Binds the views first because initView and setListener both use the bound fields. initView
     * must run before setListener because it creates the adapter that receives the item click listener.
     */
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_imprest, container, false);
        ButterKnife.bind(this, view);

        initView();
        setListener();
        return view;
    }

    /**
     * Runs before onCreateView, so the presenter and imprestType are set by the time the list is
     * built and loads are requested. A missing arguments bundle leaves both types null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().plus(new ImprestModule(this)).inject(this);
        if (getArguments() != null) {
            imprestType = (MoneyRecordType) getArguments().getSerializable("imprestType");
            orderType = (OrderScope) getArguments().getSerializable("orderType");
            LogUtil.log("-----onCreate----------------mImprestType=" + imprestType);
            LogUtil.log("-----onCreate----------------mOrderType=" + orderType);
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
        // onLoadMore and onRefresh differ only in the boolean passed with imprestType to loadErrandImprests:
        // onLoadMore passes false, onRefresh passes true.
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                presenter.loadErrandImprests(imprestType, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                presenter.loadErrandImprests(imprestType, true);
            }
        });
        imprestAdapter.setOnItemClickListener((adapter, view, position) -> {

        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Notifies the presenter before the fragment's own teardown in super.onDestroy.
     */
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
    public void showImprestList(BaseBean<ImprestListBean> resultEntityBean, boolean isRefresh) {

    }

    /**
     * A NOT_LOGIN code clears the saved login and logs out before any list work is done. When
     * isRefresh is true, a non-empty page replaces imprestList and goes to setList, and an empty page
     * clears the list and sets a new empty view. When isRefresh is false, new items go to addData
     * instead.
     */
    @Override
    public void showErrandImprestList(BaseBean<ErrandImprestListBean> resultEntityBean, boolean isRefresh) {
        if (resultEntityBean != null && resultEntityBean.getCode() == BaseConstant.NOT_LOGIN) {
            saveLogin(false);
            logout();
            return;
        }
        if (isRefresh) {
            if (resultEntityBean != null && resultEntityBean.getData() != null && resultEntityBean.getData().getList() != null) {
                if (resultEntityBean.getData().getList().size() > 0) {
                    // pageSize arrives as a string, so a non-numeric or null value makes
                    // Integer.parseInt throw NumberFormatException. A full page calls finishRefresh() (10 items
                    // with pageSize "10"); a short one calls finishRefreshWithNoMoreData() (7 items).
                    if (resultEntityBean.getData().getList().size() >= Integer.parseInt(resultEntityBean.getData().getPageSize())) {
                        mSmartRefreshLayout.finishRefresh();
                    } else {
                        mSmartRefreshLayout.finishRefreshWithNoMoreData();
                    }
                    imprestList.clear();
                    imprestList.addAll(resultEntityBean.getData().getList());
                    imprestAdapter.setList(imprestList);
                } else {
                    imprestList.clear();
                    // notifyDataSetChanged runs after clear so the adapter redraws with the
                    // emptied list before setEmptyView gives it a new empty view.
                    imprestAdapter.notifyDataSetChanged();
                    imprestAdapter.setEmptyView(createEmptyView());
                    mSmartRefreshLayout.finishRefreshWithNoMoreData();
                }
            } else {
                // A null result, data or list on refresh calls finishRefresh(false), then empties the list and
                // shows the empty view.
                mSmartRefreshLayout.finishRefresh(false);
                imprestList.clear();
                imprestAdapter.notifyDataSetChanged();
                imprestAdapter.setEmptyView(createEmptyView());
            }
        } else {
            if (resultEntityBean != null && resultEntityBean.getData() != null && resultEntityBean.getData().getList() != null) {
                if (resultEntityBean.getData().getList().size() > 0) {
                    // Read before addData receives the new items, so it counts the rows already shown,
                    // for example 20 after two full pages of 10.
                    int size = imprestList.size();
                    imprestAdapter.addData(size, resultEntityBean.getData().getList());
                    // Uses the same full-page test as the refresh path: a full page calls finishLoadMore(), while
                    // a short page, or an empty one below, calls finishLoadMoreWithNoMoreData().
                    if (resultEntityBean.getData().getList().size() >= Integer.parseInt(resultEntityBean.getData().getPageSize())) {
                        mSmartRefreshLayout.finishLoadMore();
                    } else {
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                // A null chain on a non-refresh load calls finishLoadMore(false) and leaves imprestList
                // untouched.
                mSmartRefreshLayout.finishLoadMore(false);
            }
        }
    }

    /**
     * A true flag empties the list and shows the empty view, then calls finishRefresh(false), the same as a
     * failed refresh; false only calls finishLoadMore(false). A null Boolean throws NullPointerException when
     * unboxed.
     */
    @Override
    public void netDisconnection(Boolean refresh) {

        if (refresh) {
            imprestList.clear();
            imprestAdapter.notifyDataSetChanged();
            imprestAdapter.setEmptyView(createEmptyView());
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
            imprestList.clear();
            imprestAdapter.notifyDataSetChanged();
            imprestAdapter.setEmptyView(createEmptyView());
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
