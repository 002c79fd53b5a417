/*
 * Shows one order stage's list of errand orders in a pull-to-refresh list and lets the courier act
 * on each row. The OrderStage given to newInstance decides which orders the presenter loads. The
 * presenter answers through showErrandOrderList, onError or netDisconnection, which replace or
 * extend the shared orders list that the adapter displays. Button taps on a row open popups whose
 * confirmation calls updateOrderStatus, which saves a tracking step and then edits the row,
 * reloads, or opens the detail screen. EventBus messages link this fragment to other subscribers:
 * it posts counts and status changes, and it reloads when certain codes arrive.
 */
package com.jalravel.errand.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.jalravel.common.base.BaseBean;
import com.jalravel.common.base.BaseConstant;
import com.jalravel.common.event.EventMessage;
import com.jalravel.errand.R;
import com.jalravel.errand.common.base.CommonFragment;
import com.jalravel.errand.common.bean.ErrandOrderListBean;
import com.jalravel.errand.common.widget.CommonPopup;
import com.jalravel.errand.common.widget.ContactPopup;
import com.jalravel.errand.common.widget.PickCodePopup;
import com.jalravel.errand.common.widget.TurnSinglePopup;
import com.jalravel.errand.bean.PlaceMarker;
import com.jalravel.errand.common.type.OrderStage;
import com.jalravel.errand.core.util.NetworkUtils;
import com.jalravel.errand.di.module.ErrandMapModule;
import com.jalravel.errand.presenter.OrderListPresenter;
import com.jalravel.errand.mvp.view.ErrandOrderListView;
import com.jalravel.errand.ui.activity.ErrandOrderDetailActivity;
import com.jalravel.errand.ui.adapter.ErrandAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import lib.log.util.LogUtil;

public class ErrandSubFragment extends CommonFragment implements ErrandOrderListView {

    /**
     * Injected in onCreate, so nothing may call the presenter before onCreate has run.
     */
    @Inject
    OrderListPresenter presenter;
    @BindView(R.id.errand_sub_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.errand_sub_recycler_view)
    RecyclerView mRecyclerView;
    private ErrandAdapter adapter;
    /**
     * Read from the arguments in onCreate and null if there were none. It selects which orders are
     * loaded and which event codes trigger a reload.
     */
    private OrderStage errandType;
    /**
     * The same list instance is handed to the adapter, and the click handlers index it by adapter
     * position, so it must always match what the adapter shows.
     */
    List<ErrandOrderListBean.ListBean> orders = new ArrayList<>();
    /**
     * Holds the PlaceMarker from the most recent event 1023 and stays null until one arrives.
     */
    PlaceMarker eventPayload = null;

    /**
     * Converts a latitude/longitude pair from the COMMON coordinate type into the coordinate
     * system of the Baidu map SDK. It builds a new converter on every call.
     */
    final LatLng convertCoordinate(double latitude, double longitude) {
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.COMMON);
        converter.coord(new LatLng(latitude, longitude));
        return converter.convert();
    }

    /**
     * attachToRoot is false, so the recycler view only supplies layout parameters. A new view is
     * inflated on each call because one view cannot be attached to two parents.
     */
    private View createEmptyView() {
        return getLayoutInflater().inflate(R.layout.empty_view, mRecyclerView, false);
    }

    /**
     * Must run after ButterKnife binding, because it uses both bound views. It must also run
     * before setListener, which registers listeners on the adapter created here.
     */
    private void initRecyclerView() {
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter receives the shared orders list and the stage, so it sees every later change
        // to the list.
        adapter = new ErrandAdapter(orders, errandType);
        adapter.setEmptyView(R.layout.empty_view);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new SpacingDecoration((int) getResources().getDimension(R.dimen.dp_10)));
    }

    public static ErrandSubFragment newInstance(OrderStage orderStage) {
        ErrandSubFragment fragment = new ErrandSubFragment();
        Bundle bundle = new Bundle();
        // The key must match the one onCreate reads, and OrderStage must be Serializable for
        // putSerializable to accept it.
        bundle.putSerializable("errandType", orderStage);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onError(String path, String message) {
    }

    @Override
    public void onError(String path, Throwable throwable) {

    }

    /**
     * Passes the single-contact flag and both phones unchanged to a ContactPopup.
     */
    final void showContactPopup(boolean single, String firstPhone, String secondPhone) {
        new XPopup.Builder(requireContext())
                .enableDrag(false)
                .isDestroyOnDismiss(true)
                .asCustom(new ContactPopup(requireContext(), single, firstPhone, secondPhone))
                .show();
    }

    /**
     * Asks for confirmation of the step named by the tapped button's label, then maps that label
     * to a tracking type for updateOrderStatus.
     */
    private void showStatusPopup(ErrandOrderListBean.ListBean orderBean, String status) {
        new XPopup.Builder(requireContext())
                .isDestroyOnDismiss(true)
                .asCustom(new CommonPopup(requireContext(), status, s2 -> {
                    // The switch uses the label captured when the popup opened and ignores the
                    // callback argument s2. Two labels share each of tracking types 5 and 6, and a
                    // label not listed here does nothing after confirmation.
                    switch (status) {
                        case "已到店":
                            updateOrderStatus(orderBean, 4, "");
                            break;
                        case "已排号":
                        case "已取货":
                            updateOrderStatus(orderBean, 5, "");
                            break;
                        case "已取号":
                        case "运送中":
                            updateOrderStatus(orderBean, 6, "");
                            break;
                        case "已给客户":
                        case "已送达":
                            // When the flag equals "1", the step needs a pick code, so type 7 is
                            // sent only after PickCodePopup returns one. The flag must not be
                            // null, because equals is called on it.
                            if (orderBean.getPickCodeFlag().equals("1")) {
                                showPickCodePopup(orderBean, 7);
                            } else {
                                updateOrderStatus(orderBean, 7, "");
                            }
                            break;
                    }
                }))
                .show();
    }

    private void showPickCodePopup(ErrandOrderListBean.ListBean orderBean, int trackingType) {
        new XPopup.Builder(requireContext())
                .autoOpenSoftInput(Boolean.TRUE)
                .isDestroyOnDismiss(true)
                .asCustom(new PickCodePopup(requireContext(), pickCode -> {
                    // The text entered in the popup becomes the pickCode sent along with the given
                    // tracking type.
                    updateOrderStatus(orderBean, trackingType, pickCode);
                }))
                .show();
    }

    private void showTurnSinglePopup(ErrandOrderListBean.ListBean orderBean) {
        new XPopup.Builder(requireContext())
                .autoOpenSoftInput(Boolean.TRUE)
                .isDestroyOnDismiss(true)
                .asCustom(new TurnSinglePopup(requireContext(), s -> updateOrderStatus(orderBean, 3, "")))
                .show();
    }

    /**
     * Saves one tracking step for the order and then reacts by type. For example, type 4 only sets
     * the row's status to "4" in place, while types 5 and 7 reload the list from the server.
     */
    private void updateOrderStatus(ErrandOrderListBean.ListBean orderBean, int trackingType, String pickCode) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            showLoading("");
            // The order id must be a decimal integer string; otherwise parseInt throws before any
            // request is made.
            mCompositeDisposable.add(
                    presenter.updateOrderStatus(Integer.parseInt(orderBean.getOrderId()), trackingType, pickCode)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {
                                if (response.getCode() == BaseConstant.SUCCESS.intValue()) {
                                    // For these types the row is edited in place, and orderStatus
                                    // becomes the tracking type as text, for example "6".
                                    if (trackingType == 3 || trackingType == 4 || trackingType == 6) {
                                        orderBean.setOrderStatus(String.valueOf(trackingType));
                                        adapter.notifyDataSetChanged();
                                    }
                                    // Posting 1021 also reaches this fragment's own subscriber,
                                    // which reloads again when this is the distribution list.
                                    if (trackingType == 5) {
                                        EventMessage eventMessage = new EventMessage(1021);
                                        EventBus.getDefault().post(eventMessage);
                                        presenter.loadOrderList(errandType, true);
                                    }
                                    // The list is reloaded, then the detail screen opens with the
                                    // same order object.
                                    if (trackingType == 7) {
                                        presenter.loadOrderList(errandType, true);
                                        EventMessage eventMessage = new EventMessage(1024);
                                        EventBus.getDefault().post(eventMessage);
                                        Intent intent = new Intent(mContext, ErrandOrderDetailActivity.class);
                                        intent.putExtra("OrderBean", orderBean);
                                        startActivity(intent);
                                    }
                                } else if (response.getCode() == BaseConstant.NOT_LOGIN.intValue()) {
                                    saveLogin(false);
                                    logout();
                                } else {
                                    showToast(response.getMessage());
                                }
                                // Loading is hidden on every server reply and also in the error
                                // handler, which prints the trace and shows a toast.
                                hideLoading();
                            }, throwable -> {
                                hideLoading();
                                throwable.printStackTrace();
                                showToast(getString(R.string.common_network_unavailable));
                            })
            );
        } else {
            // netDisconnection(String) ignores this path and shows the generic network message.
            netDisconnection("ptv1/order-write/tracking");
        }
    }

    private void checkOrderInList(ErrandOrderListBean.ListBean eventOrder) {
        if (eventOrder != null && orders != null && !orders.isEmpty()) {
            for (ErrandOrderListBean.ListBean listBean : orders) {
                listBean.getOrderId().equals(eventOrder.getOrderId());
            }
        }
    }

    /**
     * Joins the hint strings of the recognized denied permissions with "、". For example,
     * RECORD_AUDIO and ACCESS_FINE_LOCATION give the audio hint, "、" and the location hint. Other
     * permissions add nothing, so an empty or null list yields "".
     */
    protected String buildPermissionHint(List<String> deniedPermissions) {
        StringBuilder permissionHint = new StringBuilder();
        if (deniedPermissions != null && !deniedPermissions.isEmpty()) {
            for (String deniedPermission : deniedPermissions) {
                if (deniedPermission.equals("android.permission.MANAGE_EXTERNAL_STORAGE")) {
                    permissionHint.append(getString(R.string.storage_permissions_hint));
                    permissionHint.append("、");
                } else if (deniedPermission.equals("android.permission.RECORD_AUDIO")) {
                    permissionHint.append(getString(R.string.record_audio_permissions_hint));
                    permissionHint.append("、");
                } else if (deniedPermission.equals("android.permission.ACCESS_FINE_LOCATION")) {
                    permissionHint.append(getString(R.string.location_permissions_hint));
                    permissionHint.append("、");
                } else {
                    permissionHint.append("");
                }
            }
        }
        // Drops the one trailing separator left by the last appended hint.
        if (!TextUtils.isEmpty(permissionHint.toString()) && permissionHint.toString().endsWith("、")) {
            return permissionHint.substring(0, permissionHint.length() - 1);
        } else {
            return permissionHint.toString();
        }
    }

    /**
     * The true branch replaces the whole list and posts the count; the false branch appends a
     * page. setListener passes true for refresh and false for load-more.
     */
    @Override
    public void showErrandOrderList(BaseBean<ErrandOrderListBean> bean, boolean enabledLoadMore) {
        // The login check comes first and returns early, so a logged-out reply never changes the
        // list.
        if (bean != null && bean.getCode() == BaseConstant.NOT_LOGIN.intValue()) {
            saveLogin(false);
            logout();
            return;
        }
        if (enabledLoadMore) {
            if (bean != null && bean.getData() != null && bean.getData().getList() != null) {
                if (bean.getData().getList().size() > 0) {
                    // pageSize arrives as text. With pageSize "10", a reply of 10 rows calls finishRefresh(),
                    // while 7 rows calls finishRefreshWithNoMoreData().
                    if (bean.getData().getList().size() >= Integer.parseInt(bean.getData().getPageSize())) {
                        mSmartRefreshLayout.finishRefresh();
                    } else {
                        mSmartRefreshLayout.finishRefreshWithNoMoreData();
                    }
                    orders.clear();
                    orders.addAll(bean.getData().getList());
                    adapter.setList(orders);
                } else {
                    orders.clear();
                    adapter.notifyDataSetChanged();
                    adapter.setEmptyView(createEmptyView());
                    mSmartRefreshLayout.finishRefreshWithNoMoreData();
                }
                // Posts event 1022 with this stage and the server's count.
                EventMessage eventMessage = new EventMessage(1022);
                eventMessage.setData(errandType);
                eventMessage.setExtra(bean.getData().getCount());
                EventBus.getDefault().post(eventMessage);
            } else {
                // A reply without data empties the list, shows the empty view and reports a count
                // of "0".
                mSmartRefreshLayout.finishRefresh(false);
                orders.clear();
                adapter.notifyDataSetChanged();
                adapter.setEmptyView(createEmptyView());
                EventMessage eventMessage = new EventMessage(1022);
                eventMessage.setData(errandType);
                eventMessage.setExtra("0");
                EventBus.getDefault().post(eventMessage);
            }
        } else {
            if (bean != null && bean.getData() != null && bean.getData().getList() != null) {
                if (bean.getData().getList().size() > 0) {
                    // New rows are inserted after the existing ones; with 20 rows already loaded,
                    // they start at index 20.
                    int startPosition = orders.size();
                    adapter.addData(startPosition, bean.getData().getList());
                    if (bean.getData().getList().size() >= Integer.parseInt(bean.getData().getPageSize())) {
                        mSmartRefreshLayout.finishLoadMore();
                    } else {
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                // A failed page leaves the loaded rows untouched.
                mSmartRefreshLayout.finishLoadMore(false);
            }
        }
    }

    /**
     * Handles a failed load the same way as a reply without data, but posts no count event.
     */
    @Override
    public void onError(String path, String message, Boolean refresh) {
        if (refresh) {
            orders.clear();
            adapter.notifyDataSetChanged();
            adapter.setEmptyView(createEmptyView());
            mSmartRefreshLayout.finishRefresh(false);
        } else {
            mSmartRefreshLayout.finishLoadMore(false);
        }
    }

    /**
     * Shows a confirm dialog whose confirm button text is tinted #FF7D00. Confirming opens the
     * permission settings for the given permissions.
     */
    protected void showPermissionDialog(String message, List<String> permissions) {
        new XPopup.Builder(mContext)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(Boolean.FALSE)
                .autoDismiss(Boolean.TRUE)
                .dismissOnBackPressed(Boolean.TRUE)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onCreated(BasePopupView basePopupView) {
                        ((ConfirmPopupView) basePopupView).getConfirmTextView().setTextColor(Color.parseColor("#FF7D00"));
                    }
                })
                .asConfirm(getString(R.string.prompt_message),
                        message,
                        getString(R.string.navigation_cancel),
                        getString(R.string.confirm),
                        () -> {
                            try {
                                XXPermissions.startPermissionActivity(getContext(), permissions);
                            } catch (Exception e) {
                                // If that screen cannot be opened, the general
                                // application-management settings screen opens instead.
                                startActivity(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
                                e.printStackTrace();
                            }
                        }, null, true)
                .show();
    }

    @Override
    protected void initView() {
        initRecyclerView();
    }

    @Override
    public void netDisconnection(String path) {
        // The path argument is ignored, and the user always sees the same text.
        showToast(getString(R.string.common_network_unavailable));
    }

    /**
     * Mirrors onError(String, String, Boolean): a refresh empties the list, while a failed page
     * keeps the rows.
     */
    @Override
    public void netDisconnection(Boolean refresh) {
        if (refresh) {
            orders.clear();
            adapter.notifyDataSetChanged();
            adapter.setEmptyView(createEmptyView());
            mSmartRefreshLayout.finishRefresh(false);
        } else {
            mSmartRefreshLayout.finishLoadMore(false);
        }
    }

    /**
     * MAIN thread mode lets the reloads and field writes below run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnythingEvent(EventMessage eventMessage) {
        // Codes 1020, 1025, 1028 and 1029 reload only the pickup list, and 1021 reloads only the
        // distribution list; other codes are ignored.
        switch (eventMessage.getCode()) {
            case 1020:
            case 1025:
            case 1028:
            case 1029:
                if (errandType == OrderStage.ORDER_PICKUP) {
                    // 待取货订单, 刷新列表
                    presenter.loadOrderList(errandType, true);
                }
                break;
            case 1021:
                if (errandType == OrderStage.ORDER_DISTRIBUTION) {
                    presenter.loadOrderList(errandType, true);
                }
                break;
            case 1023:
                // The cast throws if the event data is not a PlaceMarker.
                eventPayload = (PlaceMarker) eventMessage.getData();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregistration in onDestroy, not in onDestroyView.
        EventBus.getDefault().register(this); // 注册eventBus
        // Injection must come before any use of presenter.
        getAppComponent().plus(new ErrandMapModule(this)).inject(this);
        if (getArguments() != null) {
            errandType = (OrderStage) getArguments().getSerializable("errandType");
            LogUtil.log("-----onCreate----------------ErrandType=" + errandType);
        }
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_errand_sub, container, false);
        // Views must be bound before initView, and initView must run before setListener, which
        // needs the adapter it creates.
        ButterKnife.bind(this, rootView);
        initView();
        setListener();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // The presenter is released before events stop, while the fragment is still registered.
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
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first one.
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void setListener() {
        // 刷新
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 加载更多
                presenter.loadOrderList(errandType, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 刷新
                presenter.loadOrderList(errandType, true);
            }
        });
        // 详情
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            // Opens the detail screen with the order at the tapped position, taken from the shared
            // list.
            Intent intent = new Intent(mContext, ErrandOrderDetailActivity.class);
            intent.putExtra("OrderBean", orders.get(position));
            startActivity(intent);
        });
        adapter.setOnItemChildClickListener((baseAdapter, view, position) -> {
            switch (view.getId()) {
                case R.id.errand_list_item_call_image_view:
                    // The callback receives this fragment and the row position to act on once
                    // permission is decided.
                    XXPermissions.with(this)
                            .permission("android.permission.CALL_PHONE")
                            .request(new ErrandSubCallPermissionCallback(this, position));
                    break;
                case R.id.errand_list_item_bottom_navigation_tv:
                    // All four permissions are requested in one call, with a single callback for
                    // the row.
                    XXPermissions.with(this)
                            .permission("android.permission.RECORD_AUDIO")
                            .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                            .permission("android.permission.ACCESS_FINE_LOCATION")
                            .permission("android.permission.ACCESS_COARSE_LOCATION")
                            .request(new ErrandSubNavigationPermissionCallback(this, position));
                    break;
                case R.id.errand_list_item_bottom_turn_single_tv:
                    // The popup opens only when the button shows exactly this label; any other
                    // text shows a toast instead.
                    if (((AppCompatTextView) view).getText().toString().equals("转单")) {
                        showTurnSinglePopup(orders.get(position));
                    } else {
                        showToast("正在转单中...");
                    }
                    break;
                case R.id.errand_list_item_bottom_order_status_type_tv:
                    // The button's current text is the label that showStatusPopup maps to a
                    // tracking type.
                    if (view instanceof AppCompatTextView) {
                        // 【底部按钮】
                        String status = ((AppCompatTextView) view).getText().toString();
                        showStatusPopup(orders.get(position), status);
                    }
                    break;
                default:
                    break;
            }
        });
    }


    /**
     * Adds the given spacing above every row, the first row included, and no offset on other
     * sides.
     */
    private static class SpacingDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        private SpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            outRect.top = spacing;
        }
    }

}
