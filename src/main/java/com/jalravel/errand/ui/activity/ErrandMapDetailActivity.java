/*
 * Shows one waiting errand order on a Baidu map and lets the user grab it. initView reads the
 * order parcel from the intent and fills the labels. It converts the start and end coordinates,
 * then sets up the map and starts location updates. The first location fix starts a biking route
 * search between the two points, and the route listener draws the first route line returned. If an
 * endpoint is missing, it places a single marker instead. Grabbing goes through the presenter with
 * RxJava and reacts to the response code with popups and EventBus messages, and onDestroy tears
 * down the search, bitmaps, location listener and map view.
 */
package com.jalravel.errand.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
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
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.BikingRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRoutePlanOption;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.jalravel.common.base.BaseBean;
import com.jalravel.common.base.BaseConstant;
import com.jalravel.common.event.EventMessage;
import com.jalravel.errand.R;
import com.jalravel.errand.core.util.NetworkUtils;
import com.jalravel.errand.common.base.CommonActivity;
import com.jalravel.errand.common.bean.ErrandOrderListBean;
import com.jalravel.errand.common.bean.ErrandWaitListBean;
import com.jalravel.errand.common.widget.PromptPopup;
import com.jalravel.errand.di.module.ErrandMapModule;
import com.jalravel.errand.location.LocationHelper;
import com.jalravel.errand.mvp.view.ErrandOrderListView;
import com.jalravel.errand.presenter.OrderListPresenter;

import com.jakewharton.rxbinding4.view.RxView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import lib.log.util.LogUtil;

/**
 * Of the ErrandOrderListView callbacks, only netDisconnection(String) does anything here. Request
 * results are handled inside the subscriptions in grabOrder and loadOrderInfo.
 */
public class ErrandMapDetailActivity extends CommonActivity
                implements ErrandOrderListView {
    @BindView(R.id.errand_map_detail_order_type_tv)
    AppCompatTextView mOrderTypeTv;
    @BindView(R.id.errand_map_detail_category_type_name_tv)
    AppCompatTextView mCategoryTypeNameTv;
    @BindView(R.id.errand_map_detail_money_tv)
    AppCompatTextView mMoneyTv;
    @BindView(R.id.errand_map_detail_map_view)
    MapView mMapView;
    @BindView(R.id.errand_map_detail_goods_errand_type_tv)
    AppCompatTextView mGoodsErrandTypeTv;
    @BindView(R.id.errand_map_detail_order_from_type_tv)
    AppCompatTextView mOrderFromTypeTv;
    @BindView(R.id.errand_map_detail_grab_single_btn)
    AppCompatButton mGrabSingleBtn;
    @BindView(R.id.errand_map_detail_close_iv)
    AppCompatImageView errandMapDetailCloseIv;

    /**
     * Read from the "errandOrderBean" extra. If the extra is absent it stays null: the labels are
     * left unset and the grab button sends nothing.
     */
    private ErrandWaitListBean.ListBean orderBean;
    /**
     * Created in initRoutePlan, which initView calls before setListener attaches the result
     * listener. Reversing that order would dereference null.
     */
    private RoutePlanSearch routeSearch = null;
    private BaiduMap baiduMap;
    private LoadingPopupView loadingPopup;
    private LatLng mStartLatLng;
    private LatLng mEndLatLng;
    /**
     * The plan nodes are set only when both start and end addresses exist. Otherwise
     * searchBikingRoute skips the search.
     */
    private PlanNode stNode;
    private PlanNode enNode;
    /**
     * One option object is reused, and each search sets its from, to and riding type again.
     */
    private BikingRoutePlanOption routeOptions;
    /**
     * Rebuilt on every location fix, but only the first fix is pushed to the map's location layer.
     */
    private MyLocationData locData;
    private LocationHelper mLocationClient;
    private LatLng mLatLng;
    /**
     * Limits the map update, route search and marker drawing to the first location callback.
     */
    private boolean isFirstLocate = true;

    /**
     * These descriptors are created with the activity and recycled in onDestroy.
     * ErrandRouteOverlay builds its own copies rather than using these.
     */
    private BitmapDescriptor startMarker = BitmapDescriptorFactory.fromResource(R.mipmap.icon_start_address_point);
    private BitmapDescriptor endMarker = BitmapDescriptorFactory.fromResource(R.mipmap.icon_end_address_point);
    private BitmapDescriptor ridingMarker = BitmapDescriptorFactory.fromResource(R.mipmap.icon_custom_riding);

    /**
     * Created with the activity so the same instance can be registered in initLocation and
     * unregistered in onDestroy.
     */
    private LocationReceiver mLocationReceiver = new LocationReceiver();
    @Inject
    OrderListPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_errand_map_detail);
        ButterKnife.bind(this);
        // Injection runs after ButterKnife.bind and before initView and setListener. That way both
        // the views and the presenter exist before any click reaches grabOrder.
        getAppComponent().plus(new ErrandMapModule(this)).inject(this);
        initView();
        setListener();
    }

    /**
     * These view callbacks are empty. Network loss shows up through netDisconnection(String), and
     * request errors only through the throwable handlers below.
     */
    @Override
    public void onError(String path, String message) {

    }

    @Override
    public void onError(String path, String message, Boolean refresh) {

    }

    @Override
    public void netDisconnection(Boolean refresh) {

    }

    @Override
    public void showErrandOrderList(BaseBean<ErrandOrderListBean> baseBean, boolean isShowProcess) {

    }

    @Override
    public void netDisconnection(String url) {
        // The url argument is not used, so every caller gets the same network-unavailable toast.
        showToast(getString(R.string.common_network_unavailable));
    }

    @Override
    protected void initView() {
        // Must come first, because setListener later registers the route listener on the search
        // object created here.
        initRoutePlan();
        //获取intent的数据
        if (getIntent() != null){
            // A missing or mismatched extra yields null. That skips all label setup, but the code
            // still falls through to initMap and initLocation.
            orderBean = getIntent().getParcelableExtra("errandOrderBean");
            if (orderBean != null){
                // Service type codes "1" to "4" each pick one label string, and any other value
                // leaves the label as laid out. A switch on a null String throws
                // NullPointerException, so the bean must supply a type.
                switch (orderBean.getServiceType()) {
                    case "1":
                        mOrderTypeTv.setText(R.string.help_send);
                        break;
                    case "2":
                        mOrderTypeTv.setText(R.string.help_take);
                        break;
                    case "3":
                        mOrderTypeTv.setText(R.string.help_buy);
                        break;
                    case "4":
                        mOrderTypeTv.setText(R.string.help_line_up);
                        break;
                    default:
                        break;
                }

                //设置订单类型名称
                mCategoryTypeNameTv.setText(orderBean.getCategoryTypeName());
                //设置酬劳
                mMoneyTv.setText(orderBean.getPaymentAmount());
                //根据箱子状态显示或隐藏标识
                if (orderBean.getBoxStatus().equals("1")) {
                    // equals is called on the returned box status, so it must not be null. Only
                    // "1" shows this tag.
                    mGoodsErrandTypeTv.setVisibility(View.VISIBLE);
                } else {
                    mGoodsErrandTypeTv.setVisibility(View.GONE);
                }
                // Sources "1" and "2" get their own background and text color. Any other source
                // keeps the layout's styling but still shows its name below.
                if (orderBean.getOrderSource().equals("1")) {
                    mOrderFromTypeTv.setBackgroundResource(R.drawable.bg_1dp_radius_ffdeaa);
                    mOrderFromTypeTv.setTextColor(Color.parseColor("#FF7D00"));
                } else if (orderBean.getOrderSource().equals("2")) {
                    mOrderFromTypeTv.setBackgroundResource(R.drawable.bg_1dp_radius_f2f5fb);
                    mOrderFromTypeTv.setTextColor(Color.parseColor("#5283EA"));
                }
                mOrderFromTypeTv.setText(orderBean.getOrderSourceName());
                //获取该订单的经纬度
                if (orderBean.getStartAddress() != null && orderBean.getEndAddress() != null) {
                    // Latitude and longitude arrive as strings, and Double.parseDouble throws on
                    // null or non-numeric text. Both points go through convertCoordinate, so
                    // markers and route nodes use the converted values.
                    mStartLatLng = convertCoordinate(Double.parseDouble(orderBean.getStartAddress().getLatitude()),
                            Double.parseDouble(orderBean.getStartAddress().getLongitude()));
                    mEndLatLng = convertCoordinate(Double.parseDouble(orderBean.getEndAddress().getLatitude()),
                            Double.parseDouble(orderBean.getEndAddress().getLongitude()));
                    //规划路线需要起始目标 终点目标，根据经纬度算出地址对象
                    stNode = PlanNode.withLocation(mStartLatLng);
                    enNode = PlanNode.withLocation(mEndLatLng);
                } else {
                    // With only one address present, that point is converted for its marker, but
                    // no plan nodes are built, so no route search will run.
                    if (orderBean.getStartAddress() != null){
                        mStartLatLng = convertCoordinate(Double.parseDouble(orderBean.getStartAddress().getLatitude()),
                                Double.parseDouble(orderBean.getStartAddress().getLongitude()));
                    }
                    if (orderBean.getEndAddress() != null){
                        mEndLatLng = convertCoordinate(Double.parseDouble(orderBean.getEndAddress().getLatitude()),
                                Double.parseDouble(orderBean.getEndAddress().getLongitude()));
                    }
                }
            }
        } else {
            // finish() does not return from this method, so initMap and initLocation below still
            // run.
            finish();
        }
        // Map setup comes before location start, so baiduMap is assigned before any location
        // callback touches it.
        initMap();
        initLocation();
    }

    @Override
    protected void setListener() {
        RxView.clicks(errandMapDetailCloseIv).subscribe(o -> finish()).isDisposed();
        // throttleFirst lets only the first emission in each 500 ms window through, so rapid
        // repeated taps send at most one grab request per window. With no order loaded, nothing is
        // sent.
        RxView.clicks(mGrabSingleBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
            //抢单
            if (orderBean != null) {
                grabOrder(orderBean.getOrderId());
            }
        }).isDisposed();
        // Only the biking callback has a body, matching the bikingSearch call in
        // searchBikingRoute. The other route types are never requested by this activity.
        routeSearch.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult result) {
                // An ambiguous address and a missing or not-found result all end with the same
                // toast and draw nothing.
                if (result != null && result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                    showToast(R.string.failed_find_suitable_errand_route);
                    return;
                }
                if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                    showToast(R.string.failed_find_suitable_errand_route);
                    return;
                }

                // On success only the first route line is drawn. The overlay adds its start and
                // end icons, and zoomToSpan fits the map to the whole route.
                if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                    ErrandRouteOverlay overlay = new ErrandRouteOverlay(baiduMap);
                    if (result.getRouteLines().size() > 0) {
                        overlay.setData(result.getRouteLines().get(0));//设置路线数据
                        overlay.addToMap();//将所有 overlay 添加到地图上
                        overlay.zoomToSpan();
                    }
                } else {
                    // Any other error code gets the same failure toast.
                    showToast(R.string.failed_find_suitable_errand_route);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The order is presenter, route search, marker bitmaps, location listener, and the map
        // view last.
        mPresenter.onDestroy();
        if (routeSearch != null) {
            routeSearch.destroy();
        }
        if (startMarker != null) {
            startMarker.recycle();
        }
        if (endMarker != null) {
            endMarker.recycle();
        }
        if (ridingMarker != null) {
            ridingMarker.recycle();
        }
        // Unregistering the same LocationReceiver instance stops its callbacks. mMapView is nulled
        // after destruction, which makes onReceiveLocation return early if it still runs.
        mLocationClient.unregisterListener(mLocationReceiver);
        baiduMap.setMyLocationEnabled(false);
        baiduMap.clear();
        mMapView.onDestroy();
        mMapView = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The Baidu MapView expects its own pause and resume calls to follow the activity's
        // lifecycle.
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    private void initRoutePlan() {
        // A new RoutePlanSearch is made per activity and destroyed in onDestroy.
        routeSearch = RoutePlanSearch.newInstance();
        routeOptions = new BikingRoutePlanOption();
    }

    /**
     * Overrides only the start and terminal icons of the biking overlay. Each getter builds a new
     * descriptor from resources on every call.
     */
    private static class ErrandRouteOverlay extends BikingRouteOverlay {
        private ErrandRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.mipmap.icon_start_address_point);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.mipmap.icon_end_address_point);
        }
    }

    /**
     * Clearing first removes any earlier route or markers. With no plan nodes the map stays
     * cleared and no request is sent. The result arrives later in the listener registered in
     * setListener.
     */
    private void searchBikingRoute() {
        baiduMap.clear();
        if (stNode != null && enNode != null) {
            routeSearch.bikingSearch(routeOptions.from(stNode).to(enNode).ridingType(1));
        }
    }
    /**
     * Opened from grabOrder for response code 2. The popup's result callback is empty, so
     * dismissing it changes nothing on this screen.
     */
    private void showHintPopup() {
        new XPopup.Builder(this).isDestroyOnDismiss(true).asCustom(new PromptPopup(this,
                getString(R.string.i_see),
                getString(R.string.errand_order_hint2), false, (result) -> {

        })).show();
    }
    private void showConfirmPopup() {
        // Opened after a successful grab. When the popup returns a result, it hands an
        // EventMessage with code 1020 to EventBus.getDefault() and finishes this activity.
        new XPopup.Builder(this).isDestroyOnDismiss(true).asCustom(new PromptPopup(this, "",
                getString(R.string.errand_order_hint),
                true, (result) -> {
            //回调
            EventMessage event = new EventMessage(1020);
            EventBus.getDefault().post(event);
            this.finish();
        })).show();
    }

    private void showOrderSucceed() {
        // If loadingPopup is null, a new popup is built and stored. Otherwise the stored one is
        // reused with the success text, so repeated successes never build a second instance.
        if (loadingPopup == null) {
            loadingPopup = (LoadingPopupView) new XPopup.Builder(this)
                    .dismissOnBackPressed(false)
                    .hasShadowBg(false)
                    .asLoading(getString(R.string.order_succeed), R.layout.xpopup_toast)
                    .show();
        } else {
            loadingPopup.show();
            loadingPopup.setTitle(getString(R.string.order_succeed));
        }
        // The lambda passed with 500 is the only path from the success popup to showConfirmPopup.
        loadingPopup.delayDismissWith(500, () -> {
            showConfirmPopup();
        });
    }


    /**
     * Wraps the pair in a LatLng and runs it through CoordinateConverter from the COMMON
     * coordinate type. It returns the converted point that the markers and plan nodes use.
     */
    private LatLng convertCoordinate(double inputLatitude, double inputLongitude) {
        CoordinateConverter converter= new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.COMMON);
        // sourceLatLng待转换坐标
        LatLng sourceLatLng = new LatLng(inputLatitude, inputLongitude);
        converter.coord(sourceLatLng);
        return converter.convert();
    }

    /**
     * 抢单
     * @param orderId 订单id
     */
    private void grabOrder(String orderId) {
        // Offline, no request is made, and netDisconnection shows the network toast instead.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            showLoading("");
            // The subscription is added to mCompositeDisposable, so it is tracked with the
            // activity's other subscriptions.
            mCompositeDisposable.add(
                    mPresenter.acceptOrder(orderId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(baseBean -> {
                                // Branches by response code. Success shows the success popup and
                                // hands code 1025 to EventBus. NOT_LOGIN clears the login flag and
                                // logs out. 2 shows the hint popup, and anything else toasts the
                                // server message.
                                if (baseBean.getCode() == BaseConstant.SUCCESS) {
                                    //抢单显示弹窗
                                    showOrderSucceed();
                                    EventMessage event = new EventMessage(1025);
                                    EventBus.getDefault().post(event);
                                } else if (baseBean.getCode() ==  BaseConstant.NOT_LOGIN) {
                                    setLogin(false);
                                    logout();
                                } else if (baseBean.getCode() == 2) {
                                    //当前不能接单，显示提示
                                    showHintPopup();
                                } else {
                                    showToast(baseBean.getMessage());
                                }
                                // This runs after every branch, so the loading view always closes
                                // and the 1018 message is sent whatever the code was.
                                hideLoading();
                                //接取订单之后刷新待接订单列表
                                EventMessage event = new EventMessage(1018);
                                EventBus.getDefault().post(event);

                                // A non-empty message equal to one fixed server text also closes
                                // the screen, even if a branch above already opened a popup.
                                if (!TextUtils.isEmpty(baseBean.getMessage())) {
                                    if (baseBean.getMessage().equals("该单已经接单")) {
                                        finish();
                                    }
                                }
                            }, throwable -> {
                                // A failed request hides the loading view, shows the network
                                // toast and prints the stack trace.
                                hideLoading();
                                showToast(getString(R.string.common_network_unavailable));
                                throwable.printStackTrace();
                            })
            );
        } else {
            netDisconnection("ptv1/order-write/receiving");
        }
    }

    /**
     * 获取订单信息
     *
     * @param orderId 订单id
     */
    private void loadOrderInfo(int orderId) {
        // Follows the same pattern as grabOrder. On success it hands code 1020 to EventBus and
        // finishes, NOT_LOGIN logs out, and other codes toast the message.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            showLoading("");
            mCompositeDisposable.add(
                    mPresenter.getOrderInfo(orderId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(baseBean -> {
                                if (baseBean.getCode() == BaseConstant.SUCCESS) {
                                    baseBean.getData().getInfo();
                                    //跳转到接单后的首页
                                    EventMessage event = new EventMessage(1020);
                                    EventBus.getDefault().post(event);
                                    this.finish();
                                } else if (baseBean.getCode() ==  BaseConstant.NOT_LOGIN) {
                                    setLogin(false);
                                    logout();
                                } else {
                                    showToast(baseBean.getMessage());
                                }
                                hideLoading();
                            }, throwable -> {
                                hideLoading();
                                throwable.printStackTrace();
                            })
            );
        } else {
            netDisconnection("ptv1/order-read/order-info");
        }
    }

    //画两个标记
    private void drawMarkers() {
        // Markers are added here only when at least one endpoint is missing. When both exist, the
        // route overlay draws its own start and terminal icons.
        if (mStartLatLng == null || mEndLatLng == null) {
            baiduMap.clear();
            LogUtil.log("-drawPoint-mStartLatLng--" + mStartLatLng);
            LogUtil.log("-drawPoint-mEndLatLng--" + mEndLatLng);
            if (mStartLatLng != null) {
                // zIndex 9 keeps the start marker above the end marker's 5 if the two overlap.
                MarkerOptions startMarkerOptions = new MarkerOptions()
                        .position(mStartLatLng)
                        .icon(startMarker)
                        .zIndex(9)
                        .draggable(false);
                baiduMap.addOverlay(startMarkerOptions);
            }

            if (mEndLatLng != null) {
                MarkerOptions endMarkerOptions = new MarkerOptions()
                        .position(mEndLatLng)
                        .icon(endMarker)
                        .zIndex(5)
                        .draggable(false);
                baiduMap.addOverlay(endMarkerOptions);
            }
        }
    }

    private void initLocation() {
        //启动定位并监听位置变化
        mLocationClient = new LocationHelper(getApplicationContext());
        mLocationClient.registerListener(mLocationReceiver);
        // The receiver is registered before start(), so it is in place before updates begin.
        mLocationClient.start();
    }

    private void initMap() {
        baiduMap = mMapView.getMap();
        //设置地图类型
        baiduMap.setMapType(1);
        //开启定位图层
        baiduMap.setMyLocationEnabled(true);
        // The zoom and scale controls are turned off here, and the location layer below follows
        // the user with ridingMarker.
        mMapView.showZoomControls(false);
        //取消显示比例尺
        mMapView.showScaleControl(false);
        //配置定位图层显示方式
        baiduMap.setMyLocationConfiguration(new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.FOLLOWING,
                true,
                ridingMarker));
        //改变地图的状态
        MapStatus.Builder builder = new MapStatus.Builder();
        // An overlook of 0 gives an untilted view. Nothing else is set on the builder, so zoom and
        // center are not changed by this update.
        builder.overlook(0f);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        // The child at index 1 of the MapView is hidden only when it is an ImageView or
        // ZoomControls. Any other type there is left visible.
        View child = mMapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * An inner class, because each callback writes the activity's map and location fields.
     */
    public class LocationReceiver extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // The map view check stops all work once onDestroy has released the map.
            if (location == null || mMapView == null) {
                return;
            }
            locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(location.getDirection())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();
            // Keeps the raw, unconverted position of the latest fix.
            mLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            // Later fixes still refresh locData and mLatLng, but they never redraw the route or
            // re-center the layer here.
            if (isFirstLocate) {
                isFirstLocate = false;
                baiduMap.setMyLocationData(locData);
                MapStatus.Builder builder = new MapStatus.Builder();

                // The builder has no values set before it is applied.
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                // The search comes before drawMarkers because searchBikingRoute clears the map.
                // Reversing them would wipe the single markers just drawn.
                searchBikingRoute();
                drawMarkers();
            }
        }
    }
}
