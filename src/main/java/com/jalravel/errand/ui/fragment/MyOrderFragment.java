/*
 * Shows a driver's orders for one date range as a sectioned list with pull-to-refresh and
 * load-more, and opens a screen chosen by status when an order is tapped. onCreate reads the range
 * and injects the presenter, and onCreateView builds the list and starts the first refresh. Each
 * refresh or load-more asks the presenter for a page, and the page is handled in showOrderList. A
 * refresh rebuilds the rows under a history header, posts the total count as event 1027, then
 * fetches in-progress orders and puts them on top under their own header. Event 1009 reloads the
 * first page when a listed order changes.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.jalravel.common.event.EventMessage;
import com.jalravel.common.base.BaseBean;
import com.jalravel.common.base.BaseConstant;
import com.jalravel.errand.R;
import com.jalravel.errand.common.type.DateRangeType;
import com.jalravel.errand.core.util.NetworkUtils;
import com.jalravel.errand.common.base.CommonFragment;
import com.jalravel.errand.common.bean.DriverOrderSection;
import com.jalravel.errand.common.bean.ErrandOrderListBean;
import com.jalravel.errand.common.bean.OrderListBean;
import com.jalravel.errand.di.module.OrderModule;
import com.jalravel.errand.presenter.OrderPresenter;
import com.jalravel.errand.mvp.view.OrderListView;
import com.jalravel.errand.ui.activity.CarryPassengerActivity;
import com.jalravel.errand.ui.activity.FinishOrderActivity;
import com.jalravel.errand.ui.activity.PayActivity;
import com.jalravel.errand.ui.activity.PickPassengerActivity;
import com.jalravel.errand.ui.activity.WaitingPassengerActivity;
import com.jalravel.errand.ui.adapter.MyOrderAdapter;

import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import org.jetbrains.annotations.NotNull;
import lib.log.util.LogUtil;

public class MyOrderFragment extends CommonFragment implements OrderListView  {
    private MyOrderAdapter adapter;
    @Inject
    OrderPresenter presenter;
    @BindView(R.id.my_order_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.my_order_recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Rows in display order are header sections, which hold a title string, and order sections,
     * which hold an OrderListBean.ListBean. Click handling and refreshOrderIfListed cast every
     * non-header entry to ListBean.
     */
    private List<DriverOrderSection> orders = new ArrayList<>();
    /**
     * Read from the "orderType" argument in onCreate and stays null without arguments. It is
     * passed as is to every loadOrders call and to event 1027.
     */
    private DateRangeType orderType;

    private View createEmptyView() {
        return getLayoutInflater().inflate(R.layout.empty_view, mRecyclerView, false);
    }

    /**
     * 查找当前订单
     */
    private void loadUnderWayOrders() {
        // While offline it only shows the network toast through netDisconnection(String), and the
        // rows from the last refresh stay.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
           // The request runs on the IO scheduler and is handled on the main thread, because the
           // handler edits orders and the adapter.
           mCompositeDisposable.add(presenter.ordersObservable().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bean -> {
                        if (bean.getCode() == BaseConstant.SUCCESS.intValue()) {
                            if (bean.getData().getList() != null && !bean.getData().getList().isEmpty()) {
                                // Current orders go above the history section: the header is
                                // inserted at index 0 and the rows at 1. For example, history [H,
                                // a, b] plus in-progress [x, y] becomes [current header, x, y, H,
                                // a, b].
                                orders.add(0, new DriverOrderSection(true, getString(R.string.cur_order)));
                                // This Flowable has no scheduler, so toList and addAll finish
                                // synchronously before setList below runs.
                                Flowable.fromIterable(bean.getData().getList()).map(listBean -> new DriverOrderSection(false, listBean)).toList().subscribe(sections -> orders.addAll(1, sections)).isDisposed();
                            }
                            adapter.setList(orders);
                        } else if (bean.getCode() == BaseConstant.NOT_LOGIN.intValue()) {
                            saveLogin(false);
                            logout();
                        } else {
                            showToast(bean.getMessage());
                        }
                    }, Throwable::printStackTrace));
        } else {
            netDisconnection("v3/order-read/under-way-order");
        }
    }

    private void setupRecyclerView() {
        // Load-more starts only on an explicit pull-up, even when the rows don't fill the screen,
        // so a short page can still request the next.
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MyOrderAdapter(R.layout.my_order_list_item,
                R.layout.errand_order_section_head_list_item, orders);
        adapter.setEmptyView(R.layout.empty_view);
        mRecyclerView.setAdapter(adapter);
        // Every row gets a top gap of the dp_10 dimension, including headers and the first row.
        // The int cast truncates it to whole pixels.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(R.dimen.dp_10)));
    }

    private static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int topSpace;

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            outRect.top = topSpace;
        }

        private SpaceItemDecoration(int topSpace) {
            this.topSpace = topSpace;
        }
    }

    /**
     * Stores the range under "orderType", which onCreate reads back. Arguments are kept when the
     * system recreates the fragment, unlike constructor values.
     */
    public static MyOrderFragment newInstance(DateRangeType orderType) {
        MyOrderFragment myOrderFragment = new MyOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderType", orderType);
        myOrderFragment.setArguments(bundle);
        return myOrderFragment;
    }

    /**
     * Reloads the first page when the changed order matches a listed row by order id. Headers are
     * skipped, and a null order or an empty list returns early. The loop doesn't stop at a match,
     * so an id listed twice triggers two reloads.
     */
    private void refreshOrderIfListed(OrderListBean.ListBean order) {
        if (order == null || orders == null || orders.isEmpty()) {
            return;
        }
        for (DriverOrderSection item : orders) {
            if (!item.isHeader()) {
                if (((OrderListBean.ListBean) item.getObject()).getOrderId().equals(order.getOrderId())) {
                    presenter.loadOrders(orderType, true);
                }
            }
        }
    }

    /**
     * 初始化界面控件
     */
    @Override
    protected void initView() {
        setupRecyclerView();
        // Starts the first refresh right after the list exists. The refresh callback that loads
        // data is the one installed in setListener.
        mSmartRefreshLayout.autoRefresh();
    }

    /**
     * The not-logged-in check runs first in both modes and returns before any list change. Other
     * non-success codes fall through to the data checks. On refresh, missing data or a missing
     * list marks the refresh failed, empties the rows and posts a count of "0"; otherwise the page
     * replaces all rows. loadUnderWayOrders runs afterwards either way, so in-progress orders
     * still show above an empty or failed history.
     */
    @Override
    public void showOrderList(BaseBean<OrderListBean> bean, boolean isRefresh) {
        if (bean != null) {
            if (bean.getCode() == BaseConstant.NOT_LOGIN.intValue()) {
                saveLogin(false);
                logout();
                return;
            }
        }
        if (isRefresh) {
            if (bean == null || bean.getData() == null || bean.getData().getList() == null) {
                mSmartRefreshLayout.finishRefresh(false);
                orders.clear();
                adapter.notifyDataSetChanged();
                adapter.setEmptyView(createEmptyView());//显示空数据页面
                EventMessage message = new EventMessage(1027);
                message.setData(orderType);
                message.setExtra("0");
                EventBus.getDefault().post(message);//更新订单数量
            } else {
                if (bean.getData().getList().size() > 0) {
                    // A full page means more may follow. With a page size of 10, 10 rows keep
                    // load-more on, while 7 rows end it with no more data.
                    if (bean.getData().getList().size() >= bean.getData().getPageSize()) {
                        mSmartRefreshLayout.finishRefresh();
                    } else {
                        mSmartRefreshLayout.finishRefreshWithNoMoreData();
                    }
                    orders.clear();
                    orders.add(new DriverOrderSection(true, getString(R.string.history_order)));//添加标题
                    Flowable.fromIterable(bean.getData().getList()).subscribe(listBean -> orders.add(new DriverOrderSection(false, listBean))).isDisposed();
                    adapter.setList(orders);
                } else {
                    orders.clear();
                    adapter.notifyDataSetChanged();
                    adapter.setEmptyView(createEmptyView());//显示空数据页面
                    mSmartRefreshLayout.finishRefreshWithNoMoreData();
                }
                // Event 1027 carries this fragment's range as data and the server's count as
                // extra. It is posted for both a filled page and an empty one.
                EventMessage message = new EventMessage(1027);
                message.setData(orderType);
                message.setExtra(bean.getData().getCount());
                EventBus.getDefault().post(message);//更新订单数量
            }
            loadUnderWayOrders();
        } else {
            if (bean == null || bean.getData() == null || bean.getData().getList() == null) {
                // A failed load-more keeps the existing rows and only marks the footer as failed.
                mSmartRefreshLayout.finishLoadMore(false);
            } else {
                if (bean.getData().getList().size() > 0) {
                    // The page is appended after every entry already shown. For example, with 12
                    // entries it is added from position 12.
                    int positionStart = orders.size();
                    Flowable.fromIterable(bean.getData().getList()).map(listBean -> new DriverOrderSection(false, listBean)).toList().subscribe(sections -> adapter.addData(positionStart, sections)).isDisposed();
                    if (bean.getData().getList().size() >= bean.getData().getPageSize()) {
                        mSmartRefreshLayout.finishLoadMore();
                    } else {
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        }
    }

    @Override
    public void showErrandOrderList(BaseBean<ErrandOrderListBean> bean, boolean isRefresh) {

    }

    @Override
    public void netDisconnection(String url) {
        showToast(getString(R.string.common_network_unavailable));
    }

    /**
     * A refresh empties the rows and shows the empty view, while a load-more keeps them. The
     * Boolean is unboxed, so it must not be null.
     */
    @Override
    public void netDisconnection(Boolean refresh) {
        if (refresh) {
            orders.clear();
            adapter.notifyDataSetChanged();
            adapter.setEmptyView(createEmptyView());//显示空数据页面
            mSmartRefreshLayout.finishRefresh(false);
        } else {
            mSmartRefreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void onError(String path, String message) {

    }

    @Override
    public void onError(String path, Throwable e) {

    }

    /**
     * Same handling as the offline case; path and message are not used.
     */
    @Override
    public void onError(String path, String message, Boolean refresh) {
        if (refresh) {
            orders.clear();
            adapter.notifyDataSetChanged();
            adapter.setEmptyView(createEmptyView());//显示空数据页面
            mSmartRefreshLayout.finishRefresh(false);
        } else {
            mSmartRefreshLayout.finishLoadMore(false);
        }
    }

    /**
     * Only code 1009 is acted on, and its data must be an OrderListBean.ListBean or the cast
     * fails. Other codes are ignored, including the 1027 this fragment posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnythingEvent(EventMessage message) {
        int code = message.getCode();
        switch (code) {
            case 1009: {
                OrderListBean.ListBean data = (OrderListBean.ListBean) message.getData();
                refreshOrderIfListed(data);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Must happen before onCreateView, because initView and the listeners call presenter.
        getAppComponent().plus(new OrderModule(this)).inject(this);
        if (getArguments() != null) {
            orderType = (DateRangeType) getArguments().getSerializable("orderType");
            LogUtil.log("-----onCreate----------------mOrderType=" + orderType);
        }
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // 加载布局
        View view = inflater.inflate(R.layout.fragment_my_order, container, false);
        // 初始化ButterKnife
        ButterKnife.bind(this, view);
        // Order matters: initView creates the adapter, and setListener then attaches the click
        // listener to it.
        initView();
        setListener();
        return view;
    }

    @Override
    public void onDestroy() {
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


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void setListener() {
        // 上拉加载  下拉刷新
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 上拉加载更多
                presenter.loadOrders(orderType, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 下拉刷新
                presenter.loadOrders(orderType, true);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter position is used directly as an index into orders, so rows must
                // match that list one-to-one.
                if (orders == null || orders.isEmpty()) {
                    return;
                }
                if (orders.get(position).isHeader()) {//说明点击的是头部，不处理
                    return;
                }
                Intent intent = null;
                OrderListBean.ListBean order = (OrderListBean.ListBean) orders.get(position).getObject();
                // 按订单状态打开对应页面
                switch (order.getOrderStatus()) {
                    case "2":
                    case "3":
                        intent = new Intent(mContext, PickPassengerActivity.class);
                        break;
                    case "4":
                        intent = new Intent(mContext, WaitingPassengerActivity.class);
                        break;
                    case "5":
                        intent = new Intent(mContext, CarryPassengerActivity.class);
                        break;
                    case "6":
                        intent = new Intent(mContext, PayActivity.class);
                        break;
                    case "7":
                    case "8":
                        intent = new Intent(mContext, FinishOrderActivity.class);
                        break;
                    default:
                        break;
                }
                if (intent != null) {
                    intent.putExtra("OrderBean", order);
                    startActivity(intent);
                }
            }
        });
    }
}
