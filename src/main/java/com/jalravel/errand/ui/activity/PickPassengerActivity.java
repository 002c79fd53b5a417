/*
 * Drives the screen a driver sees on the way to a passenger's pickup point, and lets the driver
 * report arrival. onCreate binds views, injects the presenter and runs initView, which loads the
 * order, prepares the map, location and route search, and quietly reports status 3. setListener
 * then wires the clicks and the route-result callback. The first location fix sets the route
 * origin and starts a driving search toward the order's coordinates, which draws the route and a
 * distance and time label, then starts a periodic location refresh. The arrival button reports
 * status 4 and, on success, hands the order on to WaitingPassengerActivity.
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
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.bumptech.glide.Glide;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.jalravel.common.event.EventMessage;
import com.jalravel.common.base.BaseBean;
import com.jalravel.common.base.BaseConstant;
import com.jalravel.errand.R;
import com.jalravel.errand.core.util.NetworkUtils;
import com.jalravel.errand.core.util.TimeFormatUtils;
import com.jalravel.errand.common.base.CommonBackActivity;
import com.jalravel.errand.common.bean.OrderListBean;
import com.jalravel.errand.common.widget.OrderDetailPopup;
import com.jalravel.errand.di.module.TripModule;
import com.jalravel.errand.location.LocationHelper;
import com.jalravel.errand.mvp.view.PlainView;
import com.jalravel.errand.presenter.ErrandOrderPresenter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import com.jakewharton.rxbinding4.view.RxView;
import io.reactivex.rxjava3.core.Flowable;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.enums.PopupAnimation;
import lib.log.util.LogUtil;

/**
 * 接乘客
 */
public class PickPassengerActivity extends CommonBackActivity implements PlainView {

    /**
     * Filled in onCreate by the getAppComponent().plus(new TripModule(this)).inject(this) call, which
     * runs before initView, so updateOrderStatus(3, false) inside initView already has a
     * presenter.
     */
    @Inject
    ErrandOrderPresenter presenter;

    @BindView(R.id.title_bar_back_image_view)
    AppCompatImageView mBackImageView;
    @BindView(R.id.title_bar_title_text_view)
    AppCompatTextView mTitleTextView;
    @BindView(R.id.pick_passenger_map_view)
    MapView mMapView;
    @BindView(R.id.pick_passenger_avatar_image_view)
    CircleImageView mAvatarIV;
    @BindView(R.id.pick_passenger_phone_text_view)
    AppCompatTextView mPhoneTV;
    @BindView(R.id.pick_passenger_start_text_view)
    AppCompatTextView mStartTV;
    @BindView(R.id.pick_passenger_end_text_view)
    AppCompatTextView mEndTV;
    @BindView(R.id.pick_passenger_order_detail_text_view)
    AppCompatTextView mOrderDetailTV;
    @BindView(R.id.pick_passenger_call_iv)
    AppCompatImageView mCallIV;
    @BindView(R.id.pick_passenger_navigation_iv)
    AppCompatImageView mNavigationIV;
    @BindView(R.id.pick_passenger_arrive_passenger_point_btn)
    AppCompatButton mArrivePassengerPointBtn;
    @BindView(R.id.pick_passenger_mileage_time_tv)
    AppCompatTextView mMileageTimeTV;

    private LocationHelper locationHelper;
    /**
     * Built from the order's latitude and longitude strings in initOrderData, and used as the
     * destination of the driving route.
     */
    LatLng passengerLatLng;
    /**
     * Overwritten on every location fix, but only the first fix turns it into the route origin.
     */
    LatLng currentLatLng;
    /**
     * Set once, from the address of the first location fix.
     */
    String currentAddress;
    private BaiduMap baiduMap;
    /**
     * Read from the "OrderBean" intent extra. When it is null, updateOrderStatus does nothing.
     */
    OrderListBean.ListBean orderBean;
    /**
     * The three icons are recycled in onDestroy. carIcon is the marker of the driver's own
     * position in the FOLLOWING configuration set in initMap.
     */
    private BitmapDescriptor startIcon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_start_address_point);
    private BitmapDescriptor endIcon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_end_address_point);
    private BitmapDescriptor carIcon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_custom_car);
    /**
     * Created in initRoutePlan and reused for each search, with its from and to nodes set just
     * before the search.
     */
    private DrivingRoutePlanOption drivingRouteOption;
    private LocationListener locationListener = new LocationListener();
    /**
     * Latest fix, rebuilt by LocationListener and re-applied to the map by the refresh
     * subscription.
     */
    private MyLocationData myLocationData;
    /**
     * Ensures that centering the map, setting startNode, the route search and the refresh start
     * happen once per activity.
     */
    private boolean firstLocation = true;
    private RoutePlanSearch routePlanSearch = null;
    /**
     * Set on the first location fix. endNode is set from the order. searchDrivingRoute only
     * searches once both exist.
     */
    private PlanNode startNode;
    private PlanNode endNode;
    /**
     * Holds the refresh subscription so stopLocationRefresh can cancel it before a restart and in
     * onDestroy.
     */
    private Disposable locationTimerDisposable;

    /**
     * Called on the first fix. The result arrives later, asynchronously, in
     * onGetDrivingRouteResult, which draws the overlay.
     */
    private void searchDrivingRoute() {
        // Runs even when a node is missing, so every overlay is removed before any new route is
        // drawn.
        baiduMap.clear();
        if (endNode != null && startNode != null) {
            routePlanSearch.drivingSearch(drivingRouteOption.from(startNode).to(endNode));
        }
    }

    /**
     * Calls stopLocationRefresh first, so only one subscription is ever held in
     * locationTimerDisposable.
     */
    private void startLocationRefresh() {
        stopLocationRefresh();
        locationTimerDisposable = Flowable.interval(1L, 10L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Long n) -> {
                    // Skips the tick until a fix has been received and the map exists.
                    if (myLocationData != null && baiduMap != null) {
                        baiduMap.setMyLocationData(myLocationData);
                    }
                });
    }

    /**
     * Safe to call when no refresh has started yet or the refresh is already disposed.
     */
    private void stopLocationRefresh() {
        if (locationTimerDisposable != null && !locationTimerDisposable.isDisposed()) {
            locationTimerDisposable.dispose();
        }
    }

    /**
     * Sends orderStatus to the server for this order. Nothing is sent if there is no order or the
     * order already has that status, because the comparison is made as strings: for example,
     * status "3" against 3 returns at once. Without a network it only shows the netDisconnection
     * toast. When isDialog is true, the loading indicator is shown and is hidden on success, on
     * error and on failure alike.
     */
    private void updateOrderStatus(int orderStatus, boolean isDialog) {
        if (orderBean != null) {
            if (orderBean.getOrderStatus().equals(String.valueOf(orderStatus))) {
                return;
            }
            if (NetworkUtils.isNetworkAvailable(context)) {
                if (isDialog) {
                    showLoading("");
                }
                // Integer.parseInt throws NumberFormatException if the order id is not numeric.
                // The subscription is added to compositeDisposable.
                compositeDisposable.add(presenter.setOrderStatus(Integer.parseInt(orderBean.getOrderId()), orderStatus)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((BaseBean response) -> {
                                    if (response.getCode() == BaseConstant.SUCCESS) {
                                        if (orderStatus == 4) {//到达乘客起点
                                            // The new status is stored before the order is passed
                                            // on, so WaitingPassengerActivity receives status 4. A
                                            // successful status 3 is not stored locally.
                                            orderBean.setOrderStatus(String.valueOf(orderStatus));
                                            Intent intent = new Intent(context, WaitingPassengerActivity.class);
                                            intent.putExtra("OrderBean", orderBean);
                                            startActivity(intent);
                                            finish();
                                        }
                                        // Posted with code 1009 after every successful update,
                                        // status 3 included, carrying the current order.
                                        EventMessage message = new EventMessage(1009);
                                        message.setData(orderBean);
                                        EventBus.getDefault().post(message);
                                    } else if (response.getCode() == BaseConstant.NOT_LOGIN) {
                                        // Marks the user as logged out before calling logout.
                                        saveLogin(false);
                                        logout();
                                    } else {
                                        showToast(response.getMessage());
                                    }

                                    if (isDialog) {
                                        hideLoading();
                                    }
                                }, (Throwable e) -> {
                                    if (isDialog) {
                                        hideLoading();
                                    }
                                    e.printStackTrace();
                                    showToast(R.string.common_network_unavailable);
                                }
                        ));

            } else {
                netDisconnection("v3/order-write/tracking");
            }
        }
    }

    /**
     * Creates a new GeoCoder for each POI click. The callback only logs the latitude and longitude
     * of the result, and the forward geocode callback is left empty.
     */
    private void reverseGeocode(LatLng latLng) {
        GeoCoder mCoder = GeoCoder.newInstance();
        mCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                mCoder.destroy();
                LogUtil.log("aaa=", reverseGeoCodeResult.getLocation().latitude + "");
                LogUtil.log("bbb=", reverseGeoCodeResult.getLocation().longitude + "");
            }
        });
        mCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    /**
     * Fills the passenger card from the order and sets endNode. finish() does not return early, so
     * initView still runs initMap, initLocation and initRoutePlan afterward, and updateOrderStatus
     * then skips because orderBean is null.
     */
    private void initOrderData() {
        if (getIntent() != null) {
            orderBean = getIntent().getParcelableExtra("OrderBean");
            if (orderBean == null) {
                finish();
            } else {
                mStartTV.setText(orderBean.getStartAddr());
                mEndTV.setText(orderBean.getEndAddr());
                Glide.with(context)
                        .load(orderBean.getUserHeadimgurl())
                        .placeholder(R.mipmap.icon_default_avatar)
                        .error(R.mipmap.icon_default_avatar)
                        .into(mAvatarIV);

                // Only the last four digits are shown, after the end_mobile_number text:
                // "12345678901" shows "8901". A number shorter than five characters, such as
                // "1234", is shown whole, and a missing number shows nothing.
                String mobile = TextUtils.isEmpty(orderBean.getUserMobile()) ? "" : orderBean.getUserMobile();
                if (mobile.length() >= 5) {
                    String shortMobile = mobile.substring(mobile.length() - 4);
                    mPhoneTV.setText(getString(R.string.end_mobile_number) + shortMobile);
                } else {
                    mPhoneTV.setText(mobile);
                }
                LogUtil.log("---mOrderBean.getLatitude()--=" + orderBean.getLatitude());
                LogUtil.log("---mOrderBean.getLongitude()--=" + orderBean.getLongitude());
                // Double.parseDouble throws if either coordinate string is null or not numeric,
                // and the exception propagates out of initView.
                passengerLatLng = new LatLng(Double.parseDouble(orderBean.getLatitude()), Double.parseDouble(orderBean.getLongitude()));
                endNode = PlanNode.withLocation(passengerLatLng);
            }
        } else {
            finish();
        }
    }

    /**
     * Uses the application context. The registered listener drives the first-fix route search and
     * the refresh, and onDestroy unregisters it.
     */
    private void initLocation() {
        locationHelper = new LocationHelper(getApplicationContext());
        locationHelper.registerListener(locationListener);
        locationHelper.start();
    }

    /**
     * Must run before the first location fix, because LocationListener and searchDrivingRoute use
     * baiduMap without a null check.
     */
    private void initMap() {
        baiduMap = mMapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        baiduMap.setMyLocationEnabled(true);
        mMapView.showZoomControls(false);
        mMapView.showScaleControl(false);
        // Follows the driver, with direction shown (true) and carIcon as the marker.
        MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING,
                true, carIcon);
        baiduMap.setMyLocationConfiguration(config);
        MapStatus.Builder builder = new MapStatus.Builder();
        // An overlook of 0 keeps the map flat and not tilted.
        builder.overlook(0f);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        // 隐藏地图logo
        View child = mMapView.getChildAt(1);
        // Child index 1 is hidden only if it is an ImageView or ZoomControls, so a different
        // layout leaves it alone.
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Must run before setListener, which attaches the result listener to routePlanSearch and would
     * otherwise hit a null.
     */
    private void initRoutePlan() {
        routePlanSearch = RoutePlanSearch.newInstance();
        drivingRouteOption = new DrivingRoutePlanOption();
    }

    /**
     * 显示前往权限设置的提示dialog
     */
    protected void showNavigationDialog(final String msg, List<String> permissions) {
        // Builds a confirm dialog with msg. Confirming opens the permission settings for the given
        // permissions.
        new XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .autoDismiss(true)
                .dismissOnBackPressed(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onCreated(BasePopupView popupView) {
                        ((ConfirmPopupView) popupView).getConfirmTextView().setTextColor(Color.parseColor("#FF7D00"));
                    }
                })
                .asConfirm(getString(R.string.prompt_message), msg,
                        getString(R.string.navigation_cancel),
                        getString(R.string.confirm),
                        () -> {
                            try {
                                // If the permission settings page cannot be started, the fallback
                                // is the system's application management settings.
                                XXPermissions.startPermissionActivity(this, permissions);
                            } catch (Exception e) {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                                startActivity(intent);
                                e.printStackTrace();
                            }
                        }, null, true)
                .show();
    }

    /**
     * Order matters: the order and map are prepared before location starts, because fixes use
     * baiduMap, startNode and endNode. The status 3 report runs without a loading dialog.
     */
    @Override
    protected void initView() {
        mTitleTextView.setText(R.string.pick_passenger);
        initOrderData();
        initMap();
        initLocation();
        initRoutePlan();
        updateOrderStatus(3, false);
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onError(String path, Throwable e) {

    }

    @Override
    public void onError(String path, String reason, Boolean refresh) {

    }

    @Override
    public void onError(String path, String reason) {

    }

    /**
     * Ignores path and shows the generic network-unavailable toast.
     */
    @Override
    public void netDisconnection(String path) {
        showToast(getString(R.string.common_network_unavailable));
    }

    @Override
    public void netDisconnection(Boolean refresh) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnythingEvent(EventMessage message) {
        message.getCode();
    }

    /**
     * Views are bound and the presenter is injected before initView. setListener comes last
     * because it needs baiduMap and routePlanSearch from initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_passenger);
        ButterKnife.bind(this);
        getAppComponent()
                .plus(new TripModule(this))
                .inject(this);
        EventBus.getDefault().register(this);
        initView();
        setListener();
    }

    /**
     * Tears down in dependency order. The timer and location listener stop before the map is
     * destroyed. mMapView is set to null last, so any late fix returns early in LocationListener.
     */
    @Override
    public void onDestroy() {
        presenter.onDestroy();
        locationHelper.unregisterListener(locationListener);
        stopLocationRefresh();
        if (startIcon != null) {
            startIcon.recycle();
        }
        if (endIcon != null) {
            endIcon.recycle();
        }
        if (carIcon != null) {
            carIcon.recycle();
        }
        if (routePlanSearch != null) {
            routePlanSearch.destroy();
        }
        baiduMap.setMyLocationEnabled(false);
        baiduMap.clear();
        mMapView.onDestroy();
        mMapView = null;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Forwards the pause to the MapView so map rendering follows the activity lifecycle.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    /**
     * Registers the UI handlers. throttleFirst(500 ms) drops repeat taps: two taps within 500 ms
     * on the arrival button send one status 4 request.
     */
    @Override
    protected void setListener() {
        RxView.clicks(mBackImageView)
                .subscribe(unit -> finish()).isDisposed();

        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                baiduMap.hideInfoWindow();
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {

            }
        });

        RxView.clicks(mOrderDetailTV)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    // The popup is given the current orderBean, so it shows whatever status was
                    // last stored locally.
                    BasePopupView orderDetailPopupView = new XPopup.Builder(context)
                            .isDestroyOnDismiss(true)
                            .dismissOnTouchOutside(false)
                            .dismissOnBackPressed(true)
                            .popupAnimation(PopupAnimation.ScrollAlphaFromBottom)
                            .asCustom(new OrderDetailPopup(context, false, orderBean));
                    orderDetailPopupView.show();
                }).isDisposed();

        RxView.clicks(mArrivePassengerPointBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> updateOrderStatus(4, true)).isDisposed();

        // Requests CALL_PHONE and leaves the outcome to PickPassengerPermissionCallback.
        RxView.clicks(mCallIV)
                .subscribe((Object unit) ->
                        XXPermissions.with(this)
                                .permission(Manifest.permission.CALL_PHONE)
                                .request(new PickPassengerPermissionCallback(this))).isDisposed();
        // Requests audio, storage and location permissions together, handled by
        // PickPassengerNavigationPermissionCallback.
        RxView.clicks(mNavigationIV)
                .subscribe((Object unit) ->
                        XXPermissions.with(this)
                                .permission(Manifest.permission.RECORD_AUDIO)
                                .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                                .request(new PickPassengerNavigationPermissionCallback(this))).isDisposed();

        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {

            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {
                reverseGeocode(mapPoi.getPosition());
            }
        });

        routePlanSearch.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

            }

            // Ambiguous addresses, a null result and no route found all show the same toast. Any
            // other error returns silently. On success, only the first route line is drawn, the
            // overlay handles marker clicks, and the camera zooms to fit the route.
            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult result) {
                if (result != null && result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                    showToast(R.string.failed_find_suitable_driving_route);
                    return;
                }
                if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                    showToast(R.string.failed_find_suitable_driving_route);
                    return;
                }
                if (result.error != SearchResult.ERRORNO.NO_ERROR) {
                    return;
                }
                if (result.getRouteLines().size() > 0) {
                    PassengerRouteOverlay overlay = new PassengerRouteOverlay(baiduMap);
                    baiduMap.setOnMarkerClickListener(overlay);
                    overlay.setData(result.getRouteLines().get(0));
                    overlay.addToMap();
                    overlay.zoomToSpan();
                    int distance = result.getRouteLines().get(0).getDistance();
                    int duration = result.getRouteLines().get(0).getDuration();
                    if (distance > 0 && duration > 0) {
                        mMileageTimeTV.setVisibility(View.VISIBLE);
                        String mileage;
                        String durationText;
                        // Under 1000 m the distance stays in metres: 850 gives "850" plus
                        // navigation_m. Otherwise it is kilometres with two decimals: 12500 gives
                        // "12.50" plus mileage1.
                        if (distance < 1000) {
                            mileage = distance + getString(R.string.navigation_m);
                        } else {
                            mileage = String.format(Locale.CHINESE, "%.2f", distance / 1000.0) + getString(R.string.mileage1);
                        }
                        // Seconds are converted to milliseconds: 45 s becomes 45000 with the flag
                        // true, and 300 s becomes 300000 with false.
                        if (duration < 60) {
                            durationText = TimeFormatUtils.formatDuration(duration * 1000, true);
                        } else {
                            durationText = TimeFormatUtils.formatDuration(duration * 1000, false);
                        }
                        String mileageTime = mileage + durationText;
                        mMileageTimeTV.setText(mileageTime);
                    } else {
                        // A distance or duration of zero hides the label rather than showing zero.
                        mMileageTimeTV.setVisibility(View.GONE);
                    }
                } else {
                    showToast(R.string.failed_find_suitable_driving_route);
                }
            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

            }
        });

    }

    /**
     * Each fix replaces myLocationData and currentLatLng. Only the first fix positions the map at
     * zoom 18, sets startNode, searches the route and starts the refresh, so the route origin
     * stays at the first position.
     */
    public class LocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation pBdLocation) {
            // mMapView is null after onDestroy, so fixes arriving after teardown are ignored.
            if (pBdLocation == null || mMapView == null) {
                return;
            }
            myLocationData = new MyLocationData.Builder()
                    .accuracy(pBdLocation.getRadius())
                    .direction(pBdLocation.getDirection())
                    .latitude(pBdLocation.getLatitude())
                    .longitude(pBdLocation.getLongitude())
                    .build();
            currentLatLng = new LatLng(pBdLocation.getLatitude(), pBdLocation.getLongitude());
            if (firstLocation) {
                firstLocation = false;
                baiduMap.setMyLocationData(myLocationData);
                currentAddress = pBdLocation.getAddrStr();
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(currentLatLng).zoom(18.0f);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                startNode = PlanNode.withLocation(currentLatLng);
                searchDrivingRoute();
                startLocationRefresh();
            }
        }
    }

    /**
     * Static, so it holds no reference to the activity. The start marker is the driver's origin,
     * and the terminal marker reuses the pickup icon for the passenger's point.
     */
    private static class PassengerRouteOverlay extends DrivingRouteOverlay {

        private PassengerRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            // A new descriptor is created on every call. These are not the icon fields recycled in
            // onDestroy.
            return BitmapDescriptorFactory.fromResource(R.mipmap.icon_custom_location2);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.mipmap.icon_start_address_point);
        }
    }
}
