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
import com.scwang.smartrefresh.layout.b.j_2;
import com.scwang.smartrefresh.layout.d.e_2;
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

import m.b.a.d_2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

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
        mSmartRefreshLayout.y();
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
        EventBus.f().v(this);
        //依赖注入及presenter绑定V层
        getAppState()
                .plus(new ErrandMapModule(this))
                .inject(this);
    }

    @Override
    public View onCreateView(@d_2 LayoutInflater inflater, ViewGroup container,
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
        EventBus.f().A(this);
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
        adapter.h((adapter, view, position) -> {
            Intent intent = new Intent(mContext, ErrandOrderDetailActivity.class);
            ErrandOrderListBean.ListBean bean = new ErrandOrderListBean.ListBean();
            bean.setOrderId(orderList.get(position).getOrderId());
            intent.putExtra("OrderBean", bean);

            startActivity(intent);
        });

        // Child clicks are routed by view id: the map link passes the whole wait-list bean as
        // "errandOrderBean", and the grab button passes its order id to grabOrder; other ids do
        // nothing.
        adapter.d((adapter, view, position) -> {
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

        // Of the two callbacks given here only m acts, reloading the whole list; g is empty.
        mSmartRefreshLayout.D(new e_2() {
            @Override
            public void g(@NonNull j_2 refreshLayout) {

            }

            @Override
            public void m(@NonNull j_2 refreshLayout) {
                loadWaitOrderList();
            }
        });
    }

    @Override
    public void showErrandOrderList(BaseBean<ErrandOrderListBean> resultBean, boolean isMoreData) {

    }

    @Override
    public void netDisconnection(Boolean isReason) {
    }

    @Override
    public void onError(String errorCode, String apiPath) {
    }

    @Override
    public void onError(String errorCode, String errorMessage, Boolean isShowInfo) {

    }

    @Override
    public void onError(String errorCode, Throwable e) {

    }

    /**
     * Calls i(true) and f0(false) on the refresh layout, then sets up a vertical linear list over
     * orderList, with R.layout.empty_view passed to f1 and a top gap before every item.
     */
    private void setupRecyclerView() {
        mSmartRefreshLayout.i(true);
        mSmartRefreshLayout.f0(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter is given orderList itself, which the later clear-and-refill steps mutate.
        adapter = new ErrandListenAdapter(orderList);
        adapter.f1(R.layout.empty_view);
        mRecyclerView.setAdapter(adapter);
        // getDimension returns pixels as a float and the cast truncates it, so 27.5 becomes 27.
        mRecyclerView.addItemDecoration(new SpacingItemDecoration((int) getResources().getDimension(R.dimen.dp_10)));
    }

    /**
     * Inflates a new view on every call, using mRecyclerView only for layout params since
     * attachToRoot is false, and sets the empty-order hint text; each empty or failed load passes
     * a fresh one to g1.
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
            mCompositeDisposable.b(presenter.deleteOrder(orderId)
                    .subscribeOn(g.a.a.n.b.e())
                    .observeOn(g.a.a.a.e.b.d())
                    .subscribe(resultBaseBean -> {
                                // Success shows the success popup, posts EventMessage 1025 and
                                // reloads the list; NOT_LOGIN clears the saved login and logs out;
                                // code 2 shows the hint popup; any other code toasts the server
                                // message. hideLoading runs after every one of these branches.
                                final int resultCode = resultBaseBean.getCode();
                                if (resultCode == BaseConstant.SUCCESS) {
                                    showOrderSucceedPopup();
                                    EventBus
                                            .f()
                                            .q(new EventMessage(1025));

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

                                throwable.printStackTrace();
                            })
            );
        } else {
            netDisconnection("ptv1/order-write/receiving");
        }
    }

    /**
     * Replaces orderList wholesale and never appends. Example: a success with 3 items clears the
     * list, adds those 3, passes it to u1 and calls H(). A success with an empty list shows the
     * empty view and calls G(). Null data, other codes, thrown errors and no network all clear the
     * list, show the empty view and call k(false). NOT_LOGIN leaves the list untouched and logs
     * out.
     */
    private void loadWaitOrderList() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            mCompositeDisposable.b(presenter.getWaitList()
                    .subscribeOn(g.a.a.n.b.e())
                    .observeOn(g.a.a.a.e.b.d())
                    .subscribe(resultBaseBean -> {
                                final int resultCode = resultBaseBean.getCode();
                                if (resultCode == BaseConstant.SUCCESS) {
                                    ErrandWaitListBean listBeans = resultBaseBean.getData();
                                    if (listBeans != null && listBeans.getList() != null) {
                                        if (!listBeans.getList().isEmpty()) {
                                            orderList.clear();
                                            orderList.addAll(listBeans.getList());
                                            adapter.u1(orderList);
                                            mSmartRefreshLayout.H();
                                        } else {
                                            orderList.clear();
                                            // The list was cleared outside the adapter's own
                                            // setters, so the adapter has to be told before the
                                            // empty view is set.
                                            adapter.notifyDataSetChanged();
                                            adapter.g1(createEmptyView());
                                            mSmartRefreshLayout.G();
                                        }
                                    } else {
                                        orderList.clear();
                                        adapter.notifyDataSetChanged();
                                        adapter.g1(createEmptyView());
                                        mSmartRefreshLayout.k(false);
                                    }
                                } else if (resultCode == BaseConstant.NOT_LOGIN) {
                                    saveLogin(false);
                                    logout();
                                } else {
                                    orderList.clear();
                                    adapter.notifyDataSetChanged();
                                    adapter.g1(createEmptyView());
                                    // Only a server-side error code toasts its message; a thrown
                                    // error clears the list silently.
                                    showToast(resultBaseBean.getMessage());
                                    mSmartRefreshLayout.k(false);
                                }
                            },
                            throwable -> {
                                orderList.clear();
                                adapter.notifyDataSetChanged();
                                adapter.g1(createEmptyView());
                                mSmartRefreshLayout.k(false);
                            }));
        } else {
            // Offline, the list is emptied before the toast, so orders from an earlier load do not
            // stay visible.
            orderList.clear();
            adapter.notifyDataSetChanged();
            adapter.g1(createEmptyView());
            mSmartRefreshLayout.k(false);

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
            mCompositeDisposable.b(presenter.getOrderInfo(orderId)
                    .subscribeOn(g.a.a.n.b.e())
                    .observeOn(g.a.a.a.e.b.d())
                    .subscribe(resultBaseBean -> {
                                final int resultCode = resultBaseBean.getCode();
                                // Success posts EventMessage 1020 carrying the fetched info bean
                                // as data; NOT_LOGIN and other codes are handled as in grabOrder.
                                if (resultCode == BaseConstant.SUCCESS) {
                                    ErrandOrderInfoBean.InfoBean orderBean = resultBaseBean.getData().getInfo();
                                    EventMessage eventMessage = new EventMessage(1020);
                                    eventMessage.setData(orderBean);
                                    EventBus.f().q(eventMessage);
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
        new com.lxj.xpopup.b.b_2(requireContext())
                .X(true)
                .t(new PromptPopup(
                        requireContext(),
                        getString(R.string.i_see),
                        getString(R.string.errand_order_hint2),
                        false,
                        b -> {
                            d.i.b.a.e("---------ddddd---=" + b);
                        }))
                .J();
    }

    /**
     * Shows a prompt with an empty first text and the errand_order_hint message; its callback logs
     * and then posts EventMessage 1020 with no data, unlike loadOrderInfo, which attaches the
     * order info.
     */
    private void showContinueOrderPrompt() {
        new com.lxj.xpopup.b.b_2(requireContext())
                .X(true)
                .t(new PromptPopup(
                        requireContext(),
                        "",
                        getString(R.string.errand_order_hint),
                        true,
                        b -> {
                            d.i.b.a.e("---------ddddd---=" + b);
                            EventBus.f().q(new EventMessage(1020));
                        }))
                .J();
    }

    /**
     * The toast-style popup is built only once with the order-succeed text; later calls reuse it,
     * calling J() and resetting its text with T.
     */
    private void showOrderSucceedPopup() {
        if (loadingPopup == null) {
            loadingPopup = (LoadingPopupView) new com.lxj.xpopup.b.b_2(getContext())
                    .L(false)
                    .R(false)
                    .E(getString(R.string.order_succeed), R.layout.xpopup_toast)
                    .J();
        } else {
            loadingPopup.J();
            loadingPopup.T(getString(R.string.order_succeed));
        }
        // Both paths then pass 500 and a callback that opens the continue-order prompt to m.
        loadingPopup.m(500, () -> showContinueOrderPrompt());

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
