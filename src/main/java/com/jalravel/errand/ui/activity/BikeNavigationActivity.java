/*
 * Shows a bike route between two points from the launching Intent and lets the user start bike or
 * walk turn-by-turn navigation between them. onCreate inflates and binds the views, then calls
 * initView, which reads both LatLng extras, sets up the map and the route search, builds the plan
 * nodes and both navigation launch parameters, and starts location updates. setListener then wires
 * the buttons and the biking-result callback. The first location fix triggers searchBikingRoute,
 * and that callback draws the result as an overlay. A navigation button first initialises its
 * engine, plans a route only if that succeeds, and opens the guide activity only if planning
 * succeeds.
 */
package com.jalravel.errand.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ZoomControls;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.bikenavi.BikeNavigateHelper;
import com.baidu.mapapi.bikenavi.adapter.IBEngineInitListener;
import com.baidu.mapapi.bikenavi.adapter.IBRoutePlanListener;
import com.baidu.mapapi.bikenavi.model.BikeRoutePlanError;
import com.baidu.mapapi.bikenavi.params.BikeNaviLaunchParam;
import com.baidu.mapapi.bikenavi.params.BikeRouteNodeInfo;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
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
import com.baidu.mapapi.walknavi.WalkNavigateHelper;
import com.baidu.mapapi.walknavi.adapter.IWEngineInitListener;
import com.baidu.mapapi.walknavi.adapter.IWRoutePlanListener;
import com.baidu.mapapi.walknavi.model.WalkRoutePlanError;
import com.baidu.mapapi.walknavi.params.WalkNaviLaunchParam;
import com.baidu.mapapi.walknavi.params.WalkRouteNodeInfo;
import com.jalravel.errand.R;
import com.jalravel.errand.location.LocationHelper;
import com.jalravel.errand.common.base.CommonActivity;

import com.jakewharton.rxbinding4.view.RxView;
import lib.log.util.LogUtil;

import java.util.concurrent.TimeUnit;

/**
 * @Description: 导航界面
 */
public class BikeNavigationActivity extends CommonActivity {

    /**
     * Filled by ButterKnife.bind in onCreate through BikeNavigationActivity_ViewBinding, so these
     * four fields are null before that call.
     */
    @BindView(R.id.bike_navigation_back)
    AppCompatImageView mBack;

    /**
     * onDestroy sets this to null, and MyLocationListener checks for that to ignore fixes that
     * arrive after the activity is destroyed.
     */
    @BindView(R.id.bike_map_view)
    MapView mMapView;

    /**
     * A click on this button starts bike navigation; see setListener.
     */
    @BindView(R.id.bike_pedestrian_navi_btn)
    AppCompatButton mPedestrianNaviBtn;

    /**
     * A click on this button sets extraNaviMode(0) on walkNaviParam and then starts walk
     * navigation.
     */
    @BindView(R.id.bike_cycling_navi_btn)
    AppCompatButton mCyclingNaviBtn;

    /**
     * 百度坐标
     */
    private LatLng startLatLng, endLatLng;

    /**
     * 路线规划节点
     */
    private PlanNode startNode, endNode;

    /**
     * 骑行导航参数与步行导航参数
     */
    private BikeNaviLaunchParam bikeNaviParam;
    /**
     * Built once in initView and reused by every click of the cycling button, which changes its
     * extraNaviMode before each walk launch.
     */
    private WalkNaviLaunchParam walkNaviParam;

    /**
     * Taken from mMapView in initMap; every later use assumes initMap has already run.
     */
    private BaiduMap baiduMap;

    // 开始图标
    private BitmapDescriptor startIcon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_start_address_point);
    // 结束图标
    private BitmapDescriptor endIcon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_end_address_point);
    // 骑手图标
    private BitmapDescriptor riderIcon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_custom_riding);

    /**
     * One instance is mutated in place: each searchBikingRoute call overwrites its from, to and
     * riding type.
     */
    private BikingRoutePlanOption bikingPlanOption;

    /**
     * Stays null until initRoutePlanSearch runs inside initView; setListener registers its result
     * listener on it.
     */
    private RoutePlanSearch routePlanSearch = null;

    private LocationHelper locationHelper;
    /**
     * Lets only the first fix push location data, move the camera and start the route search.
     */
    private boolean isFirstLocate = true;
    private MyLocationListener locationListener = new MyLocationListener();
    /**
     * Rebuilt on every fix, but handed to the map only on the first one.
     */
    private MyLocationData myLocationData;
    // 当前位置坐标
    private LatLng currentLatLng;

    /**
     * Called only from engineInitSuccess, so the bike engine is already initialised when this
     * plans with bikeNaviParam. BNaviGuideActivity opens only from onRoutePlanSuccess. A failed
     * plan does nothing beyond the LogUtil.log call, and the user stays on this screen.
     */
    private void startBikeRoutePlan() {
        BikeNavigateHelper.getInstance().routePlanWithRouteNode(bikeNaviParam, new IBRoutePlanListener() {

            @Override
            public void onRoutePlanStart() {
                LogUtil.log("BikeNavi onRoutePlanStart");
            }

            // 算路成功
            // 跳转至导航页面
            @Override
            public void onRoutePlanSuccess() {
                LogUtil.log("BikeNavi onRoutePlanSuccess");
                Intent intent = new Intent();
                intent.setClass(mContext, BNaviGuideActivity.class);
                startActivity(intent);
            }

            @Override
            public void onRoutePlanFail(BikeRoutePlanError error) {
                LogUtil.log("BikeNavi onRoutePlanFail");
            }
        });
    }


    /**
     * Walk counterpart of startBikeRoutePlan, reached only from the walk engine's
     * engineInitSuccess. It plans with walkNaviParam, including any extraNaviMode set just before,
     * and opens WNaviGuideActivity on success.
     */
    private void startWalkRoutePlan() {
        WalkNavigateHelper.getInstance().routePlanWithRouteNode(walkNaviParam, new IWRoutePlanListener() {

            @Override
            public void onRoutePlanStart() {
                LogUtil.log("WalkNavi onRoutePlanStart");
            }

            // 算路成功
            // 跳转至导航页面
            @Override
            public void onRoutePlanSuccess() {
                LogUtil.log("onRoutePlanSuccess");
                Intent intent = new Intent();
                intent.setClass(mContext, WNaviGuideActivity.class);
                startActivity(intent);
            }

            @Override
            public void onRoutePlanFail(WalkRoutePlanError error) {
                LogUtil.log("WalkNavi onRoutePlanFail");
            }
        });
    }

    /**
     * 骑行路线规划
     */
    private void searchBikingRoute() {
        // The map is cleared before the null check, so a new route never stacks on an old one, and
        // the map is also left empty when a node is missing and no search runs.
        baiduMap.clear();

        if (startNode != null && endNode != null) {
            // The result arrives later in onGetBikingRouteResult, registered in setListener. The
            // value 1 is passed to ridingType as it stands.
            routePlanSearch.bikingSearch(bikingPlanOption.from(startNode).to(endNode).ridingType(1));
        }
    }

    /**
     * 启动骑行导航
     */
    private void startBikeNavi() {
        // An exception thrown while engine initialisation starts is caught and printed, and
        // nothing else changes. A failure reported later arrives in engineInitFail, which calls
        // unInitNaviEngine before returning.
        try {
            BikeNavigateHelper.getInstance().initNaviEngine(this, new IBEngineInitListener() {
                @Override
                public void engineInitSuccess() {
                    LogUtil.log("BikeNavi engineInitSuccess");
                    startBikeRoutePlan();
                }

                @Override
                public void engineInitFail() {
                    LogUtil.log("BikeNavi engineInitFail");
                    BikeNavigateHelper.getInstance().unInitNaviEngine();
                }
            });
        } catch (Exception e) {
            LogUtil.log("startBikeNavi Exception");
            e.printStackTrace();
        }
    }

    /**
     * 启用步行导航
     */
    private void startWalkNavi() {
        // Same flow as startBikeNavi, using the walk engine: route planning starts only from
        // engineInitSuccess, and engineInitFail uninitialises the walk engine.
        try {
            WalkNavigateHelper.getInstance().initNaviEngine(this, new IWEngineInitListener() {
                @Override
                public void engineInitSuccess() {
                    LogUtil.log("WalkNavi engineInitSuccess");
                    startWalkRoutePlan();
                }

                @Override
                public void engineInitFail() {
                    LogUtil.log("WalkNavi engineInitFail");
                    WalkNavigateHelper.getInstance().unInitNaviEngine();
                }
            });
        } catch (Exception e) {
            LogUtil.log("startBikeNavi Exception");
            e.printStackTrace();
        }
    }

    /**
     * The listener is registered before start so that it is in place when fixes begin; the helper
     * gets the application context, not this activity.
     */
    private void initLocation() {
        locationHelper = new LocationHelper(getApplicationContext());
        locationHelper.registerListener(locationListener);
        locationHelper.start();
    }

    /**
     * Must run before any fix or route result arrives, because both the first-fix handler and the
     * route overlay draw on baiduMap.
     */
    private void initMap() {
        baiduMap = mMapView.getMap();

        // 设置地图模式为普通地图模式
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // 设置地图不能定位
        baiduMap.setMyLocationEnabled(false);

        // 不显示地图缩放控件（按钮控制栏）
        mMapView.showZoomControls(false);
        // 不显示地图上比例尺
        mMapView.showScaleControl(false);
        // 设置自定义定位图标
        baiduMap.setMyLocationConfiguration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, true, riderIcon));

        // 设置俯视角，图为摄像机向下看到的界面效果
        MapStatus.Builder builder = new MapStatus.Builder();
        // An overlook of 0 keeps the camera looking straight down at the map.
        builder.overlook(0);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        // 隐藏百度logo:
        View child = mMapView.getChildAt(1);
        // Only the child at index 1 is changed, and only when it is an ImageView or ZoomControls;
        // INVISIBLE hides it but keeps its layout space.
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Everything after the bar hiding depends on the Intent. initMap must come before
     * initRoutePlanSearch and initLocation, and routePlanSearch must exist before onCreate calls
     * setListener. Without an Intent the activity finishes and those fields stay null.
     */
    @Override
    protected void initView() {
        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        // getInsetsController may return null, in which case the system bars stay visible.
        if (windowInsetsController != null) {
            // 隐藏系统栏
            windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
        }

        if (getIntent() != null) {
            getIntent().getStringExtra("startAddress");
            // A missing extra leaves the LatLng null, and that null then goes into every node
            // built below.
            startLatLng = getIntent().getParcelableExtra("startLatLng");
            getIntent().getStringExtra("endAddress");
            endLatLng = getIntent().getParcelableExtra("endLatLng");

            // Runs first so that baiduMap exists before anything can draw on it.
            initMap();
            initRoutePlanSearch();

            // 构建路线规划节点
            startNode = PlanNode.withLocation(startLatLng);
            // These PlanNodes are used only by searchBikingRoute; the navigation engines get the
            // same two points separately as BikeRouteNodeInfo and WalkRouteNodeInfo.
            endNode = PlanNode.withLocation(endLatLng);

            // 开始节点
            BikeRouteNodeInfo startBikeNode = new BikeRouteNodeInfo();
            startBikeNode.setLocation(startLatLng);

            // 结束节点
            BikeRouteNodeInfo endBikeNode = new BikeRouteNodeInfo();
            endBikeNode.setLocation(endLatLng);

            // Built once here and reused for every bike button click; the value 1 is passed to
            // vehicle as it stands.
            bikeNaviParam = new BikeNaviLaunchParam()
                    .startNodeInfo(startBikeNode).endNodeInfo(endBikeNode).vehicle(1);

            //初始化步行导航参数
            // 开始节点
            WalkRouteNodeInfo startWalkNode = new WalkRouteNodeInfo();
            startWalkNode.setLocation(startLatLng);
            // 结束节点
            WalkRouteNodeInfo endWalkNode = new WalkRouteNodeInfo();
            endWalkNode.setLocation(endLatLng);

            // extraNaviMode is not set here; the cycling button handler sets it just before each
            // walk launch.
            walkNaviParam = new WalkNaviLaunchParam().startNodeInfo(startWalkNode).endNodeInfo(endWalkNode);

            // Started last because the first fix calls searchBikingRoute, which needs baiduMap,
            // the nodes and routePlanSearch.
            initLocation();
        } else {
            // Leaves the map, nodes and launch parameters unset.
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // An exception from the default back handling is caught and printed instead of escaping
        // this method.
        try {
            super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, which looks up views in the window,
        // and initView must come before setListener, which uses routePlanSearch.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bike_navigation);

        ButterKnife.bind(this);

        initView();

        setListener();
    }

    @Override
    public void onDestroy() {
        // These three icon fields are released here; CustomBikingRouteOverlay builds its own
        // marker descriptors, so it never draws with them.
        super.onDestroy();

        if (null != startIcon) {
            startIcon.recycle();
        }

        if (null != endIcon) {
            endIcon.recycle();
        }

        if (null != riderIcon) {
            riderIcon.recycle();
        }

        if (null != routePlanSearch) {
            routePlanSearch.destroy();
        }

        // Uses locationHelper and baiduMap directly, so this relies on initView having run with an
        // Intent.
        locationHelper.unregisterListener(locationListener);

        baiduMap.setMyLocationEnabled(false);
        baiduMap.clear();
        mMapView.onDestroy();
        // Setting mMapView to null makes MyLocationListener ignore any fix delivered after this
        // point.
        mMapView = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // MapView has to receive the host's pause and resume calls to pause and resume its
        // rendering.
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    /**
     * The back button has no throttle. Each navigation button uses throttleFirst, so a burst of
     * taps within 500 ms starts its engine only once. mPedestrianNaviBtn starts bike navigation
     * and mCyclingNaviBtn starts walk navigation.
     */
    @Override
    protected void setListener() {
        // 返回
        RxView.clicks(mBack)
                .subscribe(unit -> finish())
                .isDisposed();

        // 步行按钮：启动骑行导航
        RxView.clicks(mPedestrianNaviBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> startBikeNavi())
                .isDisposed();

        // 骑行按钮：启动步行导航
        RxView.clicks(mCyclingNaviBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    // Set on the shared walkNaviParam before startWalkNavi, so the route plan that
                    // follows uses it; the value 0 is passed as it stands.
                    walkNaviParam.extraNaviMode(0);
                    startWalkNavi();
                })
                .isDisposed();

        // Only the biking callback has a body, because bikingSearch in searchBikingRoute is the
        // only search this activity issues.
        routePlanSearch.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult result) {

            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult result) {

            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult result) {

            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult result) {

            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult result) {

            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult result) {
                // A null result, AMBIGUOUS_ROURE_ADDR, RESULT_NOT_FOUND and any other error all
                // show the same toast; only NO_ERROR reaches the drawing branch.
                if (result != null && result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                    showToast(R.string.failed_find_suitable_errand_route);
                } else if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                    showToast(R.string.failed_find_suitable_errand_route);
                } else if (result.error == SearchResult.ERRORNO.NO_ERROR) {

                    // A new overlay is made for each result; the map was cleared when the search
                    // started, so no earlier route is still drawn.
                    CustomBikingRouteOverlay overlay = new CustomBikingRouteOverlay(baiduMap);

                    // Only the first route line is drawn, and zoomToSpan fits the camera to it; a
                    // NO_ERROR result with an empty list shows neither a route nor a toast.
                    if (result.getRouteLines().size() > 0) {
                        overlay.setData(result.getRouteLines().get(0));
                        overlay.addToMap();
                        overlay.zoomToSpan();
                    }
                } else {
                    showToast(R.string.failed_find_suitable_errand_route);
                }
            }
        });
    }


    private void initRoutePlanSearch() {
        // 创建路线搜索
        routePlanSearch = RoutePlanSearch.newInstance();

        // 创建规划条件
        bikingPlanOption = new BikingRoutePlanOption();
    }

    /**
     * Example: the first fix sets isFirstLocate to false, pushes myLocationData, animates with an
     * empty MapStatus and starts the route search; the second and later fixes only overwrite
     * myLocationData and currentLatLng.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // MapView销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }

            myLocationData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(location.getDirection())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();

            currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());

            if (isFirstLocate) {
                isFirstLocate = false;
                baiduMap.setMyLocationData(myLocationData);

                MapStatus.Builder builder = new MapStatus.Builder();
                // The builder is applied without any fields set on it.
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

                // Runs once, whatever the fix position is, because the route uses startLatLng and
                // endLatLng from the Intent, not the device position.
                searchBikingRoute();
            }
        }
    }

    /**
     * Swaps the overlay's start and terminal markers for the app's start and end pins. Each call
     * builds a new descriptor from resources, because a static nested class cannot reach the
     * activity's icon fields.
     */
    private static class CustomBikingRouteOverlay extends BikingRouteOverlay {
        private CustomBikingRouteOverlay(BaiduMap baiduMap) {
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
     * These four callbacks are overridden with empty bodies, so network-disconnect and error
     * notifications do nothing on this screen.
     */
    @Override
    public void netDisconnection(String path) {

    }

    @Override
    public void netDisconnection(Boolean refresh) {

    }

    @Override
    public void onError(String path, String message) {

    }

    @Override
    public void onError(String path, String message, Boolean refresh) {

    }
}
