/*
 * Shows a refreshable list of waiting errand orders and lets the user open an order, view it on a
 * map or grab it. onCreate injects the presenter, and onCreateView then binds the views, builds
 * the RecyclerView with its adapter and attaches the listeners, so the adapter exists before
 * setListener uses it. loadWaitOrderList is the only path that refills orderList from
 * presenter.getWaitList. It runs from the listener given to mSmartRefreshLayout, when the fragment
 * is shown again, on EventBus codes 1018 and 1019, and after each grab attempt. The click handlers
 * read orderList by adapter position, so it must match the rows on screen.
 */
package com.jalravel.errand.ui.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lxj.xpopup.impl.LoadingPopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.jalravel.common.base.BaseBean;
import com.jalravel.common.base.BaseConstant;
import com.jalravel.common.event.EventMessage;
import com.jalravel.errand.R;
import com.jalravel.errand.core.util.NetworkUtils;
import com.jalravel.errand.common.base.CommonFragment;
import com.jalravel.errand.common.bean.ErrandOrderInfoBean;
import com.jalravel.errand.common.bean.ErrandOrderListBean;
import com.jalravel.errand.common.bean.ErrandWaitListBean;
import com.jalravel.errand.common.widget.PromptPopup;
import com.jalravel.errand.di.module.ErrandMapModule;
import com.jalravel.errand.mvp.view.ErrandOrderListView;
import com.jalravel.errand.presenter.OrderListPresenter;
import com.jalravel.errand.ui.activity.ErrandMapDetailActivity;
import com.jalravel.errand.ui.activity.ErrandOrderDetailActivity;
import com.jalravel.errand.ui.adapter.ErrandListenAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import com.lxj.xpopup.XPopup;
import lib.log.util.LogUtil;

/**
 * @ClassName :   ErrandListenFragment.java
 * @Description :  竞听
 */
public class ErrandListenFragment extends CommonFragment implements ErrandOrderListView {
    @BindView(R.id.errand_listen_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.errand_listen_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Filled by the injection in onCreate, so it is null before then; every network call and
     * onDestroy go through it.
     */
    @Inject
    OrderListPresenter presenter;

    /**
     * Created in setupRecyclerView; setListener dereferences it, which is why onCreateView calls
     * initView before setListener.
     */
    private ErrandListenAdapter adapter;
    /**
     * The same list instance is handed to the adapter constructor; loads clear and refill it in
     * place rather than replacing it, and click handlers index it by position.
     */
    private List<ErrandWaitListBean.ListBean> orderList = new ArrayList<>();
    /**
     * Created on the first successful grab and reused by later ones.
     */
    private LoadingPopupView loadingPopup;

    @Override
    protected void initView() {
        setupRecyclerView();
        mSmartRefreshLayout.autoRefresh();
    }

    /**
     * Shows the same network-unavailable toast whatever path is passed.
     */
    @Override
    public void netDisconnection(String path) {
        showToast(getString(R.string.common_network_unavailable));
    }

    /**
     * Runs on the main thread, so it can touch the adapter directly; only codes 1018 and 1019
     * trigger a reload, and all others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnythingEvent(EventMessage eventBean) {
        switch (eventBean.getCode()) {
            case 1018:
            case 1019:
                loadWaitOrderList();
                break;

            default:
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection happens here so the presenter is ready before onCreateView builds the list and
        // any reload calls into it.
        super.onCreate(savedInstanceState);
        //绑定订阅者
        EventBus.getDefault().register(this);
        //依赖注入及presenter绑定V层
        getAppComponent()
                .plus(new ErrandMapModule(this))
                .inject(this);
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_errand_listen, container, false);
        // Binding must come before initView, which uses mRecyclerView and mSmartRefreshLayout.
        ButterKnife.bind(this, view);
        initView();
        setListener();
        return view;
    }

    /**
     * Undoes the EventBus step taken in onCreate and releases the presenter, pairing with onCreate
     * rather than with the view callbacks.
     */
    @Override
    public void onDestroy() {
        //解注册
        EventBus.getDefault().unregister(this);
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
    public void onHiddenChanged(boolean hidden) {
        // Reloads each time the fragment goes from hidden to shown, so returning to it fetches the
        // current orders.
        if (!hidden) loadWaitOrderList();

        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void setListener() {

        // A row tap opens the detail screen under the key "OrderBean", with a new
        // ErrandOrderListBean.ListBean that carries only the order id taken from orderList at that
        // position.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mContext, ErrandOrderDetailActivity.class);
            ErrandOrderListBean.ListBean bean = new ErrandOrderListBean.ListBean();
            bean.setOrderId(orderList.get(position).getOrderId());
            intent.putExtra("OrderBean", bean);

            startActivity(intent);
        });

        // Child clicks are routed by view id: the map link passes the whole wait-list bean as
        // "errandOrderBean", and the grab button passes its order id to grabOrder; other ids do
        // nothing.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.errand_list_item_map_detail_tv://地图详情
                    Intent intent = new Intent(mContext, ErrandMapDetailActivity.class);
                    intent.putExtra("errandOrderBean", orderList.get(position));
                    startActivity(intent);
                    break;
                case R.id.errand_list_item_grab_order_text_view://抢单
                    grabOrder(orderList.get(position).getOrderId());
                    break;

                default:
            }
        });

        // Of the two callbacks given here only onRefresh acts, reloading the whole list; onLoadMore is empty.
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadWaitOrderList();
            }
        });
    }

    @Override
    public void showErrandOrderList(BaseBean<ErrandOrderListBean> resultBean, boolean isMoreData) {

    }

    @Override
    public void netDisconnection(Boolean refresh) {
    }

    @Override
    public void onError(String path, String message) {
    }

    @Override
    public void onError(String path, String errorMessage, Boolean refresh) {

    }

    @Override
    public void onError(String path, Throwable e) {

    }

    /**
     * Calls setEnableRefresh(true) and setEnableLoadMore(false) on the refresh layout, then sets up a vertical linear list over
     * orderList, with R.layout.empty_view passed to setEmptyView and a top gap before every item.
     */
    private void setupRecyclerView() {
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadMore(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter is given orderList itself, which the later clear-and-refill steps mutate.
        adapter = new ErrandListenAdapter(orderList);
        adapter.setEmptyView(R.layout.empty_view);
        mRecyclerView.setAdapter(adapter);
        // getDimension returns pixels as a float and the cast truncates it, so 27.5 becomes 27.
        mRecyclerView.addItemDecoration(new SpacingItemDecoration((int) getResources().getDimension(R.dimen.dp_10)));
    }

    /**
     * Inflates a new view on every call, using mRecyclerView only for layout params since
     * attachToRoot is false, and sets the empty-order hint text; each empty or failed load passes
     * a fresh one to setEmptyView.
     */
    private View createEmptyView() {
        View emptyView = getLayoutInflater()
                .inflate(R.layout.empty_view, mRecyclerView, false);
        ((AppCompatTextView) emptyView.findViewById(R.id.empty_text)).setText(R.string.empty_order_hint);
        return emptyView;
    }

    /**
     * 抢单
     */
    private void grabOrder(String orderId) {
        // With no network, nothing is sent and only the toast appears.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            showLoading("");
            // The request is kept in mCompositeDisposable alongside the list loads.
            mCompositeDisposable.add(presenter.acceptOrder(orderId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(resultBaseBean -> {
                                // Success shows the success popup, posts EventMessage 1025 and
                                // reloads the list; NOT_LOGIN clears the saved login and logs out;
                                // code 2 shows the hint popup; any other code toasts the server
                                // message. hideLoading runs after every one of these branches.
                                final int resultCode = resultBaseBean.getCode();
                                if (resultCode == BaseConstant.SUCCESS) {
                                    showOrderSucceedPopup();
                                    EventBus
                                            .getDefault()
                                            .post(new EventMessage(1025));

                                    loadWaitOrderList();
                                } else if (resultCode == BaseConstant.NOT_LOGIN) {
                                    saveLogin(false);
                                    logout();
                                } else if (resultCode == 2) {
                                    showOrderHintPopup();
                                } else {
                                    showToast(resultBaseBean.getMessage());
                                }
                                hideLoading();
                            },
                            throwable -> {
                                // A thrown error also reloads the list, so the rows are fetched
                                // again even when the grab outcome is unknown.
                                hideLoading();
                                loadWaitOrderList();
                                showToast(getString(R.string.common_network_unavailable));
                                throwable.printStackTrace();
                            })
            );
        } else {
            netDisconnection("ptv1/order-write/receiving");
        }
    }

    /**
     * Replaces orderList wholesale and never appends. Example: a success with 3 items clears the
     * list, adds those 3, passes it to setList and calls finishRefresh(). A success with an empty list shows the
     * empty view and calls finishRefreshWithNoMoreData(). Null data, other codes, thrown errors and no network all clear the
     * list, show the empty view and call finishRefresh(false). NOT_LOGIN leaves the list untouched and logs
     * out.
     */
    private void loadWaitOrderList() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            mCompositeDisposable.add(presenter.getWaitList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(resultBaseBean -> {
                                final int resultCode = resultBaseBean.getCode();
                                if (resultCode == BaseConstant.SUCCESS) {
                                    ErrandWaitListBean waitList = resultBaseBean.getData();
                                    if (waitList != null && waitList.getList() != null) {
                                        if (!waitList.getList().isEmpty()) {
                                            orderList.clear();
                                            orderList.addAll(waitList.getList());
                                            adapter.setList(orderList);
                                            mSmartRefreshLayout.finishRefresh();
                                        } else {
                                            orderList.clear();
                                            // The list was cleared outside the adapter's own
                                            // setters, so the adapter has to be told before the
                                            // empty view is set.
                                            adapter.notifyDataSetChanged();
                                            adapter.setEmptyView(createEmptyView());
                                            mSmartRefreshLayout.finishRefreshWithNoMoreData();
                                        }
                                    } else {
                                        orderList.clear();
                                        adapter.notifyDataSetChanged();
                                        adapter.setEmptyView(createEmptyView());
                                        mSmartRefreshLayout.finishRefresh(false);
                                    }
                                } else if (resultCode == BaseConstant.NOT_LOGIN) {
                                    saveLogin(false);
                                    logout();
                                } else {
                                    orderList.clear();
                                    adapter.notifyDataSetChanged();
                                    adapter.setEmptyView(createEmptyView());
                                    // Only a server-side error code toasts its message; a thrown
                                    // error clears the list silently.
                                    showToast(resultBaseBean.getMessage());
                                    mSmartRefreshLayout.finishRefresh(false);
                                }
                            },
                            throwable -> {
                                orderList.clear();
                                adapter.notifyDataSetChanged();
                                adapter.setEmptyView(createEmptyView());
                                mSmartRefreshLayout.finishRefresh(false);
                            }));
        } else {
            // Offline, the list is emptied before the toast, so orders from an earlier load do not
            // stay visible.
            orderList.clear();
            adapter.notifyDataSetChanged();
            adapter.setEmptyView(createEmptyView());
            mSmartRefreshLayout.finishRefresh(false);

            netDisconnection("ptv1/order-read/wait-order-list");
        }
    }

    /**
     * 加载订单详情
     *
     * @param orderId 订单Id
     */
    private void loadOrderInfo(final int orderId) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            showLoading("");
            mCompositeDisposable.add(presenter.getOrderInfo(orderId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(resultBaseBean -> {
                                final int resultCode = resultBaseBean.getCode();
                                // Success posts EventMessage 1020 carrying the fetched info bean
                                // as data; NOT_LOGIN and other codes are handled as in grabOrder.
                                if (resultCode == BaseConstant.SUCCESS) {
                                    ErrandOrderInfoBean.InfoBean orderBean = resultBaseBean.getData().getInfo();
                                    EventMessage eventMessage = new EventMessage(1020);
                                    eventMessage.setData(orderBean);
                                    EventBus.getDefault().post(eventMessage);
                                } else if (resultCode == BaseConstant.NOT_LOGIN) {
                                    saveLogin(false);
                                    logout();
                                } else {
                                    showToast(resultBaseBean.getMessage());
                                }
                                hideLoading();
                            },
                            throwable -> {
                                hideLoading();
                                throwable.printStackTrace();
                            }));
        } else {
            netDisconnection("ptv1/order-read/order-info");
        }
    }

    private void showOrderHintPopup() {
        new XPopup.Builder(requireContext())
                .isDestroyOnDismiss(true)
                .asCustom(new PromptPopup(
                        requireContext(),
                        getString(R.string.i_see),
                        getString(R.string.errand_order_hint2),
                        false,
                        b -> {
                            LogUtil.log("---------ddddd---=" + b);
                        }))
                .show();
    }

    /**
     * Shows a prompt with an empty first text and the errand_order_hint message; its callback logs
     * and then posts EventMessage 1020 with no data, unlike loadOrderInfo, which attaches the
     * order info.
     */
    private void showContinueOrderPrompt() {
        new XPopup.Builder(requireContext())
                .isDestroyOnDismiss(true)
                .asCustom(new PromptPopup(
                        requireContext(),
                        "",
                        getString(R.string.errand_order_hint),
                        true,
                        b -> {
                            LogUtil.log("---------ddddd---=" + b);
                            EventBus.getDefault().post(new EventMessage(1020));
                        }))
                .show();
    }

    /**
     * The toast-style popup is built only once with the order-succeed text; later calls reuse it,
     * calling show() and resetting its text with setTitle.
     */
    private void showOrderSucceedPopup() {
        if (loadingPopup == null) {
            loadingPopup = (LoadingPopupView) new XPopup.Builder(getContext())
                    .dismissOnBackPressed(false)
                    .hasShadowBg(false)
                    .asLoading(getString(R.string.order_succeed), R.layout.xpopup_toast)
                    .show();
        } else {
            loadingPopup.show();
            loadingPopup.setTitle(getString(R.string.order_succeed));
        }
        // Both paths then pass 500 and a callback that opens the continue-order prompt to delayDismissWith.
        loadingPopup.delayDismissWith(500, () -> showContinueOrderPrompt());

    }

    /**
     * Adds spacing pixels above every item, the first one included, and nothing on the other
     * sides.
     */
    private static class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        private SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            outRect.top = this.spacing;
        }
    }
}
