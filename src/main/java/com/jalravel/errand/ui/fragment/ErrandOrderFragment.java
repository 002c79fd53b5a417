/*
 * Shows errand orders for one DateRangeType as a sectioned list with pull-to-refresh and paging.
 * newInstance stores the type in the fragment arguments, and onCreate reads it back and injects
 * the presenter. The presenter's list callback rebuilds or extends the flat sections list that the
 * adapter shares. In that list a header section comes before the current orders and before the
 * history orders. A refresh replaces sections while load-more appends to them, and both update the
 * refresh layout according to how full the page is. An event with code 1017 that carries an
 * already listed order triggers a reload, and tapping a non-header row opens that order's detail
 * screen.
 */
package com.jalravel.errand.ui.fragment;

import android.content.Intent;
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
import com.jalravel.common.event.EventMessage;
import com.jalravel.common.base.BaseBean;
import com.jalravel.common.base.BaseConstant;
import com.jalravel.errand.R;
import com.jalravel.errand.common.type.DateRangeType;
import com.jalravel.errand.common.base.CommonFragment;
import com.jalravel.errand.common.bean.ErrandOrderListBean;
import com.jalravel.errand.common.bean.ErrandOrderSection;
import com.jalravel.errand.common.bean.OrderListBean;
import com.jalravel.errand.di.module.OrderModule;
import com.jalravel.errand.presenter.OrderPresenter;
import com.jalravel.errand.mvp.view.OrderListView;
import com.jalravel.errand.ui.activity.ErrandOrderDetailActivity;
import com.jalravel.errand.ui.adapter.ErrandOrderAdapter;

import lib.log.util.LogUtil;

import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:订单管理- 跑腿列表
 */
public class ErrandOrderFragment extends CommonFragment implements OrderListView {

    @BindView(R.id.my_order_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.my_order_recycler_view)
    RecyclerView mRecyclerView;

    @Inject
    OrderPresenter presenter;

    private ErrandOrderAdapter adapter;

    /**
     * Flat list shared with the adapter, with header rows and order rows interleaved, so an
     * adapter position indexes straight into it. The fragment clears and refills it in place and
     * never reassigns it.
     */
    private List<ErrandOrderSection> sections = new ArrayList<>();

    /**
     * Set only from the arguments in onCreate, so it stays null when the fragment is created
     * without arguments. It is passed as-is to every load and to every posted event.
     */
    private DateRangeType orderType;


    private View createEmptyView() {
        // Passing the recycler as root with attachToRoot false gives the view its layout params
        // without adding it. A fresh view is inflated on each call.
        return getLayoutInflater().inflate(
                R.layout.empty_view, mRecyclerView, false);
    }

    private void setupRecyclerView() {
        //初始化状态
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter receives the sections list itself, which is why later code changes sections
        // first and then notifies the adapter.
        adapter = new ErrandOrderAdapter(R.layout.errand_order_list_item, R.layout.errand_order_section_head_list_item, sections);
        adapter.setEmptyView(R.layout.empty_view);
        mRecyclerView.setAdapter(adapter);
        // getDimension returns pixels as a float, and the cast truncates it, so 27.5 becomes 27.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(R.dimen.dp_10)));
    }

    /**
     * 注入数据
     *
     * @return Fragment
     */
    public static ErrandOrderFragment newInstance(DateRangeType orderType) {
        ErrandOrderFragment currentOrderFragment = new ErrandOrderFragment();
        Bundle args = new Bundle();
        // The key must match the one read in onCreate. DateRangeType goes in as a Serializable.
        args.putSerializable("orderType", orderType);
        currentOrderFragment.setArguments(args);
        return currentOrderFragment;
    }

    private void refreshOrderItem(ErrandOrderListBean.ListBean errandOrder) {
        if (errandOrder == null || sections == null || sections.isEmpty()) return;

        for (ErrandOrderSection section : sections) {
            // Only non-header rows are cast, because header sections are built from a title string
            // rather than an order. Rows are matched by order id.
            if (!section.isHeader() && ((ErrandOrderListBean.ListBean) section.getObject()).getOrderId().equals(errandOrder.getOrderId())) {
                // A match reloads the first page rather than patching the row. The loop keeps
                // going, so each matching row issues its own reload.
                presenter.loadErrandOrders(orderType, true);
            }
        }


    }

    @Override
    public void showErrandOrderList(BaseBean<ErrandOrderListBean> errandOrderListBean, boolean isRefresh) {

        // A not-logged-in response clears the saved login flag and logs out before any list or
        // refresh-layout state is touched.
        if (errandOrderListBean != null && errandOrderListBean.getCode() == BaseConstant.NOT_LOGIN){
            saveLogin(false);
            logout();
            return;
        }

        if (isRefresh) {
            if (errandOrderListBean != null && errandOrderListBean.getData() != null && (errandOrderListBean.getData().getList() != null || errandOrderListBean.getData().getCurrentList() != null)) {
                if (errandOrderListBean.getData().getList() != null && errandOrderListBean.getData().getList().size() > 0) {
                    // pageSize arrives as text and is parsed here, so a non-numeric value throws
                    // NumberFormatException. A full page, such as 10 items with pageSize "10",
                    // takes the first branch, while 7 items take the other.
                    if (errandOrderListBean.getData().getList().size() >= Integer.parseInt(errandOrderListBean.getData().getPageSize())) {
                        mSmartRefreshLayout.finishRefresh();
                    } else {
                        mSmartRefreshLayout.finishRefreshWithNoMoreData();
                    }

                    // The list is cleared only after the history list is known to be non-empty, so
                    // the old rows stay visible until then.
                    sections.clear();

                    // Current orders get a header only when some are present, while history always
                    // gets one. For example, 2 current and 3 history orders give 7 sections:
                    // header, 2 rows, header, 3 rows.
                    if (errandOrderListBean.getData().getCurrentList() != null && !errandOrderListBean.getData().getCurrentList().isEmpty()) {
                        sections.add(new ErrandOrderSection(true, getString(R.string.cur_order)));
                        Flowable.fromIterable(errandOrderListBean.getData().getCurrentList()).subscribe(order -> {
                            sections.add(new ErrandOrderSection(false, order));
                        }).isDisposed();
                    }

                    sections.add(new ErrandOrderSection(true, getString(R.string.history_order)));
                    Flowable.fromIterable(errandOrderListBean.getData().getList()).subscribe(order -> {
                        sections.add(new ErrandOrderSection(false, order));
                    }).isDisposed();

                    adapter.setList(sections);
                } else {
                    // An empty history page keeps the current orders, under their header; the
                    // empty view shows only when there are none either.
                    sections.clear();
                    if (errandOrderListBean.getData().getCurrentList() != null && !errandOrderListBean.getData().getCurrentList().isEmpty()) {
                        sections.add(new ErrandOrderSection(true, getString(R.string.cur_order)));
                        Flowable.fromIterable(errandOrderListBean.getData().getCurrentList()).subscribe(order -> sections.add(new ErrandOrderSection(false, order))).isDisposed();
                    }
                    adapter.notifyDataSetChanged();
                    adapter.setEmptyView(createEmptyView());
                    mSmartRefreshLayout.finishRefreshWithNoMoreData();
                }
                //发送订单通知
                EventMessage eventMessage = new EventMessage(1026);
                eventMessage.setData(orderType);
                // The count is forwarded as the response gives it. The fallback branch sends "0",
                // so listeners receive a count after every refresh.
                eventMessage.setExtra(errandOrderListBean.getData().getCount());
                EventBus.getDefault().post(eventMessage);

            } else {
                // Without usable data the list is emptied, the empty view is shown and the event
                // is still posted, with a zero count.
                mSmartRefreshLayout.finishRefresh(false);
                sections.clear();
                adapter.notifyDataSetChanged();
                adapter.setEmptyView(createEmptyView());

                EventMessage eventMessage = new EventMessage(1026);
                eventMessage.setData(orderType);
                eventMessage.setExtra("0");
                EventBus.getDefault().post(eventMessage);
            }
        } else {
            if (errandOrderListBean != null && errandOrderListBean.getData() != null && errandOrderListBean.getData().getList() != null) {
                if (errandOrderListBean.getData().getList().size() > 0) {
                    // Captured before appending, so with 12 existing sections the new rows are
                    // handed over with 12. Load-more adds no header, so the appended orders fall
                    // under the last header shown.
                    int startNum = sections.size();
                    Flowable.fromIterable(errandOrderListBean.getData().getList()).map(order -> new ErrandOrderSection(false, order)).toList().subscribe(ordersSections -> adapter.addData(startNum, ordersSections)).isDisposed();
                    //完成刷新
                    if (errandOrderListBean.getData().getList().size() >= Integer.parseInt(errandOrderListBean.getData().getPageSize())) {
                        mSmartRefreshLayout.finishLoadMore();
                    } else {
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else
                    mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            } else
                mSmartRefreshLayout.finishLoadMore(false);

        }
    }

    /**
     * Lists of this type are not handled here, so this callback leaves the screen unchanged.
     */
    @Override
    public void showOrderList(BaseBean<OrderListBean> orderListBean, boolean isRefresh) {

    }


    @Override
    protected void initView() {
        setupRecyclerView();
        //列表自动刷新
        mSmartRefreshLayout.autoRefresh();
    }


    @Override
    public void netDisconnection(Boolean refresh) {
        //断网连接回调
        if (refresh) {
            // refresh is unboxed, so it must not be null. On disconnection the list is
            // emptied and the empty view shown. Otherwise only the refresh layout is touched and
            // the current rows stay.
            sections.clear();
            adapter.notifyDataSetChanged();
            adapter.setEmptyView(createEmptyView());
            mSmartRefreshLayout.finishRefresh(false);
        } else {
            mSmartRefreshLayout.finishLoadMore(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnythingEvent(EventMessage messageEvent) {
        switch (messageEvent.getCode()) {
            case 1017:
                //刷新订单详情之后，更新列表数据
                ErrandOrderListBean.ListBean errandOrder = (ErrandOrderListBean.ListBean) messageEvent.getData();
                refreshOrderItem(errandOrder);

                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the EventBus call in onDestroy, so the subscription spans the fragment's
        // whole life, not just the life of its view.
        EventBus.getDefault().register(this);
        // Injection fills presenter here, before any view exists, so the refresh and load-more
        // listeners can rely on it.
        getAppComponent().plus(new OrderModule(this)).inject(this);


        if (getArguments() != null) {
            orderType = (DateRangeType) getArguments().getSerializable("orderType");
            LogUtil.log("-----onCreate----------------mOrderType=" + orderType);

        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_my_order, container, false);
        // Binding comes first because setupRecyclerView uses the bound views.
        ButterKnife.bind(this, view);
        // initView must run before setListener, because setListener registers a click listener on
        // the adapter that setupRecyclerView creates.
        initView();
        setListener();
        return view;
    }

    @Override
    public void onDestroy() {
        // Releases the presenter injected in onCreate before the EventBus call and the superclass
        // teardown.
        presenter.onDestroy();
        EventBus.getDefault().unregister(this);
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


    /**
     * 错误回调
     *
     * @param path    请求路径
     * @param message 错误消息
     */
    @Override
    public void onError(String path, String message, Boolean refresh) {
        //断网连接回调
        if (refresh) {
            // Same handling as netDisconnection(Boolean). path and message are not used.
            sections.clear();
            adapter.notifyDataSetChanged();
            adapter.setEmptyView(createEmptyView());
            mSmartRefreshLayout.finishRefresh(false);
        } else {
            mSmartRefreshLayout.finishLoadMore(false);
        }
    }

    /**
     * These errors leave the list and the refresh layout unchanged.
     */
    @Override
    public void onError(String path, String message) {

    }

    @Override
    public void onError(String path, Throwable e) {

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Adds the same top gap above every row, including headers and the first row. The left, right
     * and bottom offsets stay zero.
     */
    private static class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int offset;

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            outRect.top = offset;
        }

        private SpaceItemDecoration(int offset) {
            this.offset = offset;
        }

    }


    @Override
    protected void setListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            /**
             * 加载更多
             *
             * @param refreshLayout 刷新布局
             */
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Uses the orderType read in onCreate and differs from the refresh callback only
                // in passing false.
                presenter.loadErrandOrders(orderType, false);
            }

            /**
             * 刷新回调
             *
             * @param refreshLayout 刷新布局
             */
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadErrandOrders(orderType, true);
            }
        });

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // position indexes sections directly, which holds because sections is the adapter's
            // own list. Taps on header rows do nothing.
            if (sections == null || sections.isEmpty()) return;
            if (!sections.get(position).isHeader()) {
                //GET details
                ErrandOrderListBean.ListBean bean = (ErrandOrderListBean.ListBean) sections
                        .get(position)
                        .getObject();

                // The whole order item is passed as the "OrderBean" extra, so ListBean must be
                // Serializable or Parcelable for this overload to apply.
                startActivity(new Intent(mContext, ErrandOrderDetailActivity.class)
                        .putExtra("OrderBean", bean));
            }
        });
    }




    @Override
    public void netDisconnection(String path) {
        // Only shows a toast. path is ignored and the list is left as it is.
        showToast(getString(R.string.common_network_unavailable));
    }

}
