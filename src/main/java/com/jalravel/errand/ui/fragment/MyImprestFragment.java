/*
 * Shows a paged list of imprest records for one MoneyRecordType inside a SmartRefreshLayout and
 * RecyclerView. The two type arguments come in through newInstance and are read back in onCreate,
 * which also injects the presenter. onCreateView binds the views, builds the list in initView, and
 * then registers listeners. Pull gestures ask the presenter for the list, with a boolean that
 * separates a full reload from a next page. showImprestList either replaces or appends rows, and
 * the error callbacks clear the rows and show an empty view.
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
import com.jalravel.errand.common.type.MoneyRecordType;
import com.jalravel.errand.common.type.OrderScope;
import com.jalravel.errand.common.base.CommonFragment;
import com.jalravel.errand.common.bean.ErrandImprestListBean;
import com.jalravel.errand.common.bean.ImprestListBean;
import com.jalravel.errand.di.module.ImprestModule;
import com.jalravel.errand.presenter.ImprestPresenter;
import com.jalravel.errand.mvp.view.ImprestListView;
import com.jalravel.errand.ui.adapter.MyImprestAdapter;

import lib.log.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import org.jetbrains.annotations.NotNull;

public class MyImprestFragment extends CommonFragment implements ImprestListView {
    /**
     * Set by the injection in onCreate, so it is null before onCreate runs; the refresh callbacks
     * and onDestroy both call it.
     */
    @Inject
    ImprestPresenter presenter;

    @BindView(R.id.my_imprest_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.my_imprest_recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Built in setupRecycler. setListener and every list callback call it directly, so they can
     * only run after onCreateView has called initView.
     */
    private MyImprestAdapter imprestAdapter;
    private OrderScope orderType;

    /**
     * Read from the "imprestType" argument in onCreate and sent unchanged with every
     * loadImprests request.
     */
    private MoneyRecordType imprestType;
    /**
     * Rows currently shown. The same list object is passed to the adapter constructor and to setList; a
     * refresh clears and refills it, and a disconnection or failed refresh only clears it.
     */
    private List<ImprestListBean.ListBean> imprests = new ArrayList<>();

    /**
     * Inflates a new view on every call, with mRecyclerView used only for layout parameters
     * because attachToRoot is false, so each setEmptyView call gets its own view that has no parent.
     */
    private View emptyView() {
        return getLayoutInflater().inflate(R.layout.empty_view, mRecyclerView, false);
    }

    /**
     * Reads both bound views, so it must run after ButterKnife.bind; it also creates
     * imprestAdapter, which setListener needs.
     */
    private void setupRecycler() {
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        imprestAdapter = new MyImprestAdapter(imprests);
        imprestAdapter.setEmptyView(R.layout.empty_view);
        mRecyclerView.setAdapter(imprestAdapter);
        // getDimension returns pixels as a float and the cast truncates it, e.g. 27.5 becomes 27;
        // that gap goes above every row, the first row included.
        mRecyclerView.addItemDecoration(new ImprestTopOffsetDecoration((int) getResources().getDimension(R.dimen.dp_10)));
    }

    /**
     * Both enums are stored as Serializable arguments under the keys "imprestType" and
     * "orderType", which onCreate reads back with the same keys; the arguments Bundle is kept when
     * the fragment is recreated.
     */
    public static MyImprestFragment newInstance(MoneyRecordType imprestType, OrderScope orderType) {
        MyImprestFragment fragment = new MyImprestFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("imprestType", imprestType);
        bundle.putSerializable("orderType", orderType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * setupRecycler runs first so the layout manager and adapter are attached before autoRefresh is called
     * on the refresh layout.
     */
    @Override
    protected void initView() {
        //加载RecyclerView
        setupRecycler();
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void netDisconnection(Boolean refresh) {
        // refresh is a Boolean that the if unboxes, so it must not be null. When it is true the
        // rows are dropped, the adapter is notified and given a new empty view; otherwise only
        // finishLoadMore(false) is called and the shown rows stay.
        if (refresh) {
            imprests.clear();
            imprestAdapter.notifyDataSetChanged();
            imprestAdapter.setEmptyView(emptyView());
            mSmartRefreshLayout.finishRefresh(false);
        } else {
            mSmartRefreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before the arguments are read and before onCreateView, so presenter is
        // set by the time any listener can fire.
        getAppComponent()
                .plus(new ImprestModule(this))
                .inject(this);
        // If the fragment was created without newInstance, both types stay null, and
        // loadImprests then receives null.
        if (getArguments() != null) {
            imprestType = (MoneyRecordType) getArguments().getSerializable("imprestType");
            orderType = (OrderScope) getArguments().getSerializable("orderType");
            LogUtil.log("-----onCreate----------------mImprestType=" + imprestType);
            LogUtil.log("-----onCreate----------------mOrderType=" + orderType);
        }
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_imprest, container, false);
        // bind must come before initView, because the binding assigns mSmartRefreshLayout and
        // mRecyclerView, which are null until then.
        ButterKnife.bind(this, view);
        initView();
        // Comes after initView because it registers a click callback on imprestAdapter, which
        // setupRecycler creates.
        setListener();
        return view;
    }

    @Override
    public void onDestroy() {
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
        // Follows the same rule as netDisconnection(Boolean): a network failure clears the rows
        // and shows the empty view, and any other error only calls finishLoadMore(false). path and message are
        // not read.
        if (refresh) {
            imprests.clear();
            imprestAdapter.notifyDataSetChanged();
            imprestAdapter.setEmptyView(emptyView());
            mSmartRefreshLayout.finishRefresh(false);
        } else {
            mSmartRefreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void showImprestList(BaseBean<ImprestListBean> response, boolean refresh) {
        // The NOT_LOGIN code is checked first: the saved login flag is set to false, logout runs,
        // and the list is left untouched. A null response passes this check and reaches the
        // failure branches below.
        if (response != null && response.getCode() == BaseConstant.NOT_LOGIN.intValue()) {
            saveLogin(false);
            logout();
            return;
        }
        if (refresh) {
            if (response != null && response.getData() != null && response.getData().getList() != null) {
                if (response.getData().getList().size() > 0) {
                    // A page with at least pageSize rows takes finishRefresh() and a shorter page
                    // takes finishRefreshWithNoMoreData(); with a page size of 10, 10 rows lead to the
                    // first and 7 rows to the second.
                    int pageSize = response.getData().getPageSize();
                    if (response.getData().getList().size() >= pageSize) {
                        mSmartRefreshLayout.finishRefresh();

                    } else {
                        mSmartRefreshLayout.finishRefreshWithNoMoreData();
                    }
                    // A refresh replaces the rows instead of appending to them: clear, addAll,
                    // then hand the list to setList.
                    imprests.clear();
                    imprests.addAll(response.getData().getList());
                    imprestAdapter.setList(imprests);
                } else {
                    imprests.clear();
                    imprestAdapter.notifyDataSetChanged();
                    imprestAdapter.setEmptyView(emptyView());
                    mSmartRefreshLayout.finishRefreshWithNoMoreData();
                }
            } else {
                //刷新失败
                mSmartRefreshLayout.finishRefresh(false);
                imprests.clear();
                imprestAdapter.notifyDataSetChanged();
                imprestAdapter.setEmptyView(emptyView());
            }
        } else {
            if (response != null && response.getData() != null && response.getData().getList() != null) {
                if (response.getData().getList().size() > 0) {
                    // Taken before anything is added, so it is the index just after the last shown
                    // row; with 20 rows shown and 10 received, addData is called with 20. imprests
                    // itself is not changed here.
                    int positionStart = imprests.size();
                    imprestAdapter.addData(positionStart, response.getData().getList());
                    int pageSize = response.getData().getPageSize();
                    if (response.getData().getList().size() >= pageSize) {
                        mSmartRefreshLayout.finishLoadMore();
                    } else {
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // An empty next page takes the same finishLoadMoreWithNoMoreData call as a short page.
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
                presenter.loadImprests(imprestType, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadImprests(imprestType, true);
            }
        });

        imprestAdapter.setOnItemClickListener((adapter, view, position) -> {
        });
    }

    @Override
    public void netDisconnection(String path) {
        // The path is ignored and a fixed string resource is shown instead.
        showToast(getString(R.string.common_network_unavailable));
    }

    @Override
    public void showErrandImprestList(BaseBean<ErrandImprestListBean> response, boolean refresh) {

    }

    @Override
    public void onError(String path, Throwable t) {

    }

    @Override
    public void onError(String path, String message) {

    }

    /**
     * A static nested class, so it keeps no reference to the fragment; it sets only the top inset
     * of each item, to the value given at construction.
     */
    private static class ImprestTopOffsetDecoration extends RecyclerView.ItemDecoration {
        private int topOffset;

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            outRect.top = topOffset;
        }

        private ImprestTopOffsetDecoration(int topOffset) {
            this.topOffset = topOffset;
        }
    }
}
