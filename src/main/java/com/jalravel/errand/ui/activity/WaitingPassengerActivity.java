/*
 * Shows an accepted errand order on a map screen, filling the header views from the order passed
 * in the launching Intent and following the device location on a Baidu map. Location fixes arrive
 * in LocationReceiver, which writes currentLatLng on the activity; the first fix centres the map,
 * draws the start and end markers and starts a repeating timer whose callback reads currentLatLng
 * and redraws a dotted straight line to the end point. Pressing the received-passenger button
 * sends status 5 through the presenter and, on success, hands the updated order to
 * CarryPassengerActivity and closes this screen. onDestroy tears down the timer, icons, line, map
 * and listener, and nulls mMapView, which the listener checks before touching the map.
 */
package com.jalravel.errand.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ZoomControls;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.hjq.permissions.XXPermissions;
import com.jakewharton.rxbinding4.view.RxView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.jalravel.common.event.EventMessage;
import com.jalravel.common.base.BaseConstant;
import com.jalravel.errand.R;
import com.jalravel.errand.location.LocationHelper;
import com.jalravel.errand.core.util.NetworkUtils;
import com.jalravel.errand.common.base.CommonBackActivity;
import com.jalravel.errand.common.bean.OrderListBean;
import com.jalravel.errand.common.widget.OrderDetailPopup;
import com.jalravel.errand.di.module.TripModule;
import com.jalravel.errand.presenter.ErrandOrderPresenter;
import com.jalravel.errand.mvp.view.PlainView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.rxjava3.core.Flowable;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;

/**
 * 跑腿 - 接单后的路由页面
 */
public class WaitingPassengerActivity extends CommonBackActivity implements PlainView {

    @BindView(R.id.title_bar_back_image_view)
    AppCompatImageView mBackImageView;
    @BindView(R.id.title_bar_title_text_view)
    AppCompatTextView mTitleTextView;
    @BindView(R.id.waiting_passenger_map_view)
    MapView mMapView;
    @BindView(R.id.waiting_passenger_avatar_image_view)
    CircleImageView mAvatarIV;
    @BindView(R.id.waiting_passenger_phone_text_view)
    AppCompatTextView mPhoneTV;
    @BindView(R.id.waiting_passenger_start_text_view)
    AppCompatTextView mStartTV;
    @BindView(R.id.waiting_passenger_end_text_view)
    AppCompatTextView mEndTV;
    @BindView(R.id.waiting_passenger_order_detail_text_view)
    AppCompatTextView mOrderDetailTV;
    @BindView(R.id.waiting_passenger_call_iv)
    AppCompatImageView mCallIV;
    @BindView(R.id.waiting_passenger_received_passenger_btn)
    AppCompatButton mReceivedPassengerBtn;
    /**
     * Injected in onCreate before any listener is set; receivePassenger uses it for the status
     * update and onDestroy calls its onDestroy.
     */
    @Inject
    ErrandOrderPresenter presenter;

    /**
     * The three icons are created when the activity object is built and recycled in onDestroy, so
     * nothing may draw with them after that.
     */
    private BitmapDescriptor startIcon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_start_address_point);
    private BitmapDescriptor locationIcon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_custom_location3);
    private BitmapDescriptor carIcon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_custom_car);
    private BaiduMap baiduMap;
    private LocationHelper locationHelper;
    /**
     * Kept in a field so that the same instance registered in initLocation can be unregistered in
     * onDestroy.
     */
    private LocationReceiver locationListener = new LocationReceiver();
    /**
     * Stays true until the first fix that arrives while the map is alive; it gates the one-time
     * centring, marker drawing and timer start.
     */
    private boolean isFirstLocate = true;
    /**
     * currentLatLng is replaced on every fix, while the start and end points come from the order;
     * endLatLng stays null when the order has no end address, which suppresses both the end marker
     * and the route line.
     */
    private LatLng currentLatLng, startLatLng, endLatLng;
    // 当前位置文字描述
    private String currentAddress;
    /**
     * Null when the Intent carries no "OrderBean" extra, in which case receivePassenger returns
     * without doing anything.
     */
    OrderListBean.ListBean orderBean;
    /**
     * Holds the single line currently on the map, so each redraw can remove the previous one
     * before adding a new one.
     */
    private Polyline routeLine;
    private Disposable timerDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waiting_passenger);
        ButterKnife.bind(this);
        // Injection happens before initView and setListener, so the presenter exists before any
        // click can reach receivePassenger.
        getAppComponent().plus(new TripModule(this)).inject(this);
        EventBus.getDefault().register(this);
        initView();
        // Must follow initView, because it sets a click listener on baiduMap, which only initMap
        // assigns; swapping the two calls would dereference a null map.
        setListener();
    }

    @Override
    protected void initView() {
        this.mTitleTextView.setText(R.string.waiting_passenger);
        // Runs before the location starts, so startLatLng and endLatLng are set before the first
        // fix reads them in addMarkers; its finish() calls do not stop the remaining steps of
        // initView.
        this.parseOrderIntent();
        this.initMap();
        this.initLocation();
        this.requestIgnoreBatteryOptimization();
    }

    @Override
    protected void setListener() {
        RxView.clicks(this.mBackImageView).subscribe(ignore -> finish()).isDisposed();
        this.baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng point) {
                baiduMap.hideInfoWindow();
            }

            @Override
            public void onMapPoiClick(MapPoi poi) {
            }
        });
        // throttleFirst lets through only the first tap in each 500 ms window, so a quick double
        // tap opens a single detail popup built from the current orderBean.
        RxView.clicks(this.mOrderDetailTV).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(ignore -> new XPopup.Builder(this.context).isDestroyOnDismiss(true)
                        .dismissOnTouchOutside(false).dismissOnBackPressed(true).popupAnimation(PopupAnimation.ScrollAlphaFromBottom)
                        .asCustom(new OrderDetailPopup(this.context, false, this.orderBean)).show())
                .isDisposed();
        // Tapping the phone icon asks for CALL_PHONE and passes a
        // WaitingPassengerPermissionListener built around this activity.
        RxView.clicks(this.mCallIV).subscribe(ignore -> {
            XXPermissions.with(this).permission(Manifest.permission.CALL_PHONE).request(new WaitingPassengerPermissionListener(this));
        }).isDisposed();
        // Throttled the same way, so a double tap does not send two status updates.
        RxView.clicks(this.mReceivedPassengerBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(ignore -> receivePassenger()).isDisposed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnythingEvent(final EventMessage eventMessage) {
        eventMessage.getCode();
    }

    /**
     * 接到乘客
     */
    private void receivePassenger() {
        if (null == this.orderBean) {
            return;
        }
        // Checked before showLoading, so when offline only a toast appears and no loading
        // indicator is left on screen.
        if (!NetworkUtils.isNetworkAvailable(this.context)) {
            this.netDisconnection("v3/order-write/tracking");
            return;
        }
        showLoading("");
        // The order id must be an integer string or parseInt throws before any request starts; 5
        // is the status sent here and also the value written locally on success.
        this.compositeDisposable.add(this.presenter.setOrderStatus(Integer.parseInt(this.orderBean.getOrderId()), 5)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(respData -> {
                    if (respData.getCode() == BaseConstant.SUCCESS.intValue()) {
                        // 修改订单状态，并传递给运送乘客界面
                        this.orderBean.setOrderStatus(String.valueOf(5));
                        // 打开运送乘客 Activity
                        Intent intent = new Intent(this.context, CarryPassengerActivity.class);
                        // The status is set to "5" before the bean goes into the Intent, so the
                        // next screen receives the updated order.
                        intent.putExtra("OrderBean", this.orderBean);
                        this.startActivity(intent);
                        // 发送订单状态变更的消息
                        EventMessage eventMessage = new EventMessage(1009);
                        eventMessage.setData(this.orderBean);
                        // Code 1009 carries the same updated bean to subscribers.
                        EventBus.getDefault().post(eventMessage);
                        // Closing here means Back from the next screen does not return to this
                        // one.
                        this.finish();
                    } else if (respData.getCode() == BaseConstant.NOT_LOGIN.intValue()) {
                        // A not-logged-in reply clears the saved login flag and then logs out.
                        this.saveLogin(false);
                        this.logout();
                    } else {
                        this.showToast(respData.getMessage());
                    }
                    // Runs for every response code, and the error branch below also hides it, so
                    // the loading indicator is never left open.
                    this.hideLoading();
                }, throwable -> {
                    this.hideLoading();
                    this.netDisconnection("v3/order-write/tracking");
                    throwable.printStackTrace();
                }));
    }

    /**
     * 解析从其他 Activity 传递过来的数据
     */
    private void parseOrderIntent() {
        if (null == this.getIntent()) {
            this.finish();
            return;
        }
        this.orderBean = this.getIntent().getParcelableExtra("OrderBean");
        if (null == this.orderBean) {
            this.finish();
            return;
        }
        // 界面显示数据
        this.mStartTV.setText(this.orderBean.getStartAddr());
        this.mEndTV.setText(this.orderBean.getEndAddr());
        Glide.with(this.context)
                .load(this.orderBean.getUserHeadimgurl())
                .placeholder(R.mipmap.icon_default_avatar)
                .error(R.mipmap.icon_default_avatar)
                .into(this.mAvatarIV);
        String phone = "";
        // A null or empty mobile number is shown as an empty string.
        if (!TextUtils.isEmpty(this.orderBean.getUserMobile())) {
            phone = this.orderBean.getUserMobile();
        }
        // Five or more characters show only the last four after a prefix string, e.g. "12345678"
        // becomes the prefix plus "5678"; anything shorter is shown in full.
        if (phone.length() >= 5) {
            this.mPhoneTV.setText(this.getString(R.string.end_mobile_number) + phone.substring(phone.length() - 4));
        } else {
            this.mPhoneTV.setText(phone);
        }
        // 保存经纬度
        this.startLatLng = new LatLng(
                Double.parseDouble(this.orderBean.getLatitude()),
                Double.parseDouble(this.orderBean.getLongitude())
        );
        // Start coordinates above are parsed unconditionally and must be numeric strings, whereas
        // the end point is parsed only when an end address is present.
        if (!TextUtils.isEmpty(this.orderBean.getEndAddr())) {
            this.endLatLng = new LatLng(
                    Double.parseDouble(this.orderBean.getEndLatitude()),
                    Double.parseDouble(this.orderBean.getEndLongitude())
            );
        }
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        // 获取地图控件引用
        this.baiduMap = this.mMapView.getMap();
        // 设置普通地图类型并开启定位图层
        this.baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // Must be on for setMyLocationData in LocationReceiver to show the position on the map.
        this.baiduMap.setMyLocationEnabled(true);
        // 隐藏不必要的控件
        this.mMapView.showZoomControls(false);
        this.mMapView.showScaleControl(false);
        // FOLLOWING mode with direction enabled draws carIcon at the device position, turned by
        // the direction value supplied with each fix.
        this.baiduMap.setMyLocationConfiguration(new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.FOLLOWING, true, this.carIcon));
        // 设置俯仰角
        MapStatus.Builder builder = new MapStatus.Builder();
        // An overlook of 0 keeps the map flat, with no tilt.
        builder.overlook(0);
        this.baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        // 隐藏百度地图logo
        View child = this.mMapView.getChildAt(1);
        // Only a view of one of these two types at child index 1 is hidden; any other layout
        // leaves every child visible.
        if (null != child && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 初始化并开启定位
     */
    private void initLocation() {
        this.locationHelper = new LocationHelper(this.getApplicationContext());
        // The listener is registered before start is called.
        this.locationHelper.registerListener(this.locationListener);
        this.locationHelper.start();
    }

    /**
     * 添加标记
     */
    private void addMarkers() {
        // clear removes every overlay, including any route line; it runs only once, from the first
        // location fix.
        this.baiduMap.clear();
        // 添加起点标记
        OverlayOptions option = new MarkerOptions()
                .position(this.startLatLng)
                .icon(this.startIcon)
                .zIndex(9)
                .draggable(false);
        // Start zIndex 9 is above end zIndex 5, so the start marker is drawn on top when the two
        // overlap.
        this.baiduMap.addOverlay(option);
        // 添加终点标记
        if (null != this.endLatLng) {
            option = new MarkerOptions()
                    .position(this.endLatLng)
                    .icon(this.locationIcon)
                    .zIndex(5)
                    .draggable(false);
            this.baiduMap.addOverlay(option);
        }
    }

    /**
     * 开启轮询画线
     */
    private void startRouteRefresh() {
        // Any earlier subscription is cancelled first, so at most one timer ever redraws the line.
        this.cancelRouteRefresh();
        this.timerDisposable = Flowable.interval(1L, 10L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // Nothing is drawn until a fix has set currentLatLng, and never for orders
                    // without an end point.
                    if (null != currentLatLng && null != endLatLng) {
                        this.drawRoute(currentLatLng, endLatLng);
                    }
                });
    }

    /**
     * 取消路线的轮询
     */
    private void cancelRouteRefresh() {
        // Safe to call repeatedly or before any timer was started.
        if (null != this.timerDisposable && !this.timerDisposable.isDisposed()) {
            this.timerDisposable.dispose();
        }
    }

    /**
     * 画出路线
     *
     * @param startLatLng 起点坐标
     * @param endLatLng   终点坐标
     */
    private void drawRoute(LatLng startLatLng, LatLng endLatLng) {
        // 每次清除先前的路线
        if (null != this.routeLine) {
            // Removing the old line first keeps exactly one route line on the map.
            this.routeLine.remove();
        }
        List<LatLng> points = new ArrayList<>();
        points.add(startLatLng);
        points.add(endLatLng);
        // 直线
        OverlayOptions ooPolyline = new PolylineOptions()
                .width(5)
                .dottedLine(true)
                .color(Color.parseColor("#34B275"))
                .points(points);
        // The returned overlay is kept so the next call, or onDestroy, can remove it.
        this.routeLine = (Polyline) this.baiduMap.addOverlay(ooPolyline);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 在activity执行onResume时必须调用mMapView. onResume ()
        this.mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 在activity执行onPause时必须调用mMapView. onPause ()
        this.mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled before the map is cleared and destroyed, so its callback cannot
        // add a line to a destroyed map.
        this.presenter.onDestroy();
        // 销毁路线刷新
        this.cancelRouteRefresh();
        // 回收 BitmapDescriptor
        if (null != this.startIcon) {
            this.startIcon.recycle();
        }
        if (null != this.locationIcon) {
            this.locationIcon.recycle();
        }
        if (null != this.carIcon) {
            this.carIcon.recycle();
        }
        if (null != this.routeLine && !this.routeLine.isRemoved()) {
            this.routeLine.remove();
        }
        this.baiduMap.setMyLocationEnabled(false);
        this.baiduMap.clear();
        // 在activity执行onDestroy时必须调用mMapView.onDestroy()
        this.mMapView.onDestroy();
        // LocationReceiver checks this null and ignores any fix that arrives after destruction.
        this.mMapView = null;
        // 取消定位
        this.locationHelper.unregisterListener(this.locationListener);
        // 取消订阅
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public class LocationReceiver extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // mapView 销毁后不在处理新接收的位置
            if (null != location && null != mMapView) {
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                        .direction(location.getDirection())
                        .latitude(location.getLatitude())
                        .longitude(location.getLongitude())
                        .build();
                // 当前的位置点
                currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                // 设置定位数据
                baiduMap.setMyLocationData(locData);
                // 如果是第一次定位的话，缩放到定位所在位置
                if (isFirstLocate) {
                    // Cleared first so that later fixes skip the one-time setup below.
                    isFirstLocate = false;
                    // 设置当前位置文字描述
                    currentAddress = location.getAddrStr();
                    // 设置地图中心点以及缩放级别
                    MapStatus.Builder builder = new MapStatus.Builder();
                    // Centres on the first fix at zoom level 16.
                    builder.target(currentLatLng).zoom(16f);
                    baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                    // 添加起点和终点标记
                    addMarkers();
                    // 开启路线刷新
                    startRouteRefresh();
                }
            }
        }
    }

    @Override
    public void onError(String path, String msg) {

    }

    @Override
    public void onError(String path, Throwable e) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onError(String path, String msg, Boolean refresh) {

    }

    /**
     * 权限被拒绝，弹出对话框请求手动授权
     */
    protected void showPermissionDialog(String message, List<String> permissions) {
        // The dialog cannot be dismissed by tapping outside it; confirming retries the permission
        // request for the given permissions.
        new XPopup.Builder(this.context).isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false).autoDismiss(true).dismissOnBackPressed(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onCreated(BasePopupView popupView) {
                        ((ConfirmPopupView) popupView).getConfirmTextView().setTextColor(Color.parseColor("#FF7D00"));
                    }
                })
                .asConfirm(this.getString(R.string.prompt_message), message, this.getString(R.string.navigation_cancel),
                        this.getString(R.string.confirm), () -> {
                            try {
                                // If this call throws, the fallback opens the system's application
                                // management settings screen.
                                XXPermissions.startPermissionActivity(this, permissions);
                            } catch (Exception e) {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                                this.startActivity(intent);
                                e.printStackTrace();
                            }
                        }, null, true).show();
    }

    @Override
    public void netDisconnection(Boolean refresh) {
    }

    @Override
    public void netDisconnection(String path) {
        // The path argument is not used; every caller gets the same network-unavailable
        // toast.
        this.showToast(this.getString(R.string.common_network_unavailable));
    }
}
