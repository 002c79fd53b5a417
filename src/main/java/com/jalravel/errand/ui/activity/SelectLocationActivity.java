/*
 * Lets the user pick a start point, an end point or a changed destination on a Baidu map; the
 * TripPhase passed in the launching intent decides which. The first location fix centres the map,
 * records the route start and fills the list with nearby POIs. Typing in the search box replaces
 * that list with suggestions for the current city, and clearing the box brings the nearby list
 * back. Confirm reads the first item marked selected: start and end choices are posted on EventBus
 * and the screen closes, while a change first plans a driving route, turns its length into
 * kilometres and sends an order update before posting and closing.
 */
package com.jalravel.errand.ui.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ZoomControls;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.Poi;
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
import com.baidu.mapapi.search.core.SearchResult;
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
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding4.view.RxView;
import com.jakewharton.rxbinding4.widget.RxTextView;
import com.jakewharton.rxbinding4.widget.TextViewTextChangeEvent;
import com.jalravel.common.base.BaseBean;
import com.jalravel.common.base.BaseConstant;
import com.jalravel.common.event.EventMessage;
import com.jalravel.errand.R;
import com.jalravel.errand.common.base.CommonBackActivity;
import com.jalravel.errand.common.bean.OrderListBean;
import com.jalravel.errand.common.bean.SuggestionBean;
import com.jalravel.errand.di.module.TripModule;
import com.jalravel.errand.presenter.ErrandOrderPresenter;
import com.jalravel.errand.mvp.view.PlainView;
import com.jalravel.errand.location.LocationHelper;
import com.jalravel.errand.core.util.NetworkUtils;
import com.jalravel.errand.common.type.TripPhase;
import com.jalravel.errand.ui.adapter.SearchAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择出发地点或者目的地点
 */
public class SelectLocationActivity extends CommonBackActivity implements PlainView {


    /**
     * These six view fields are filled by ButterKnife.bind in onCreate, so nothing may read them
     * before that call.
     */
    @BindView(R.id.title_bar_back_image_view)
    AppCompatImageView mBackImageView;
    @BindView(R.id.title_bar_title_text_view)
    AppCompatTextView mTitleTextView;
    @BindView(R.id.title_bar_right_btn)
    AppCompatButton mConfirmBtn;
    @BindView(R.id.select_location_map_view)
    MapView mMapView;
    @BindView(R.id.select_location_search_et)
    AppCompatEditText mSearchEt;
    @BindView(R.id.select_location_recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Updated on every location fix and null until the first one arrives. While it is null,
     * refreshNearbySuggestions builds nothing.
     */
    private LatLng currentLatLng;//当前位置坐标
    /**
     * Read from the "type" extra. If it is none of START, END or CHANGE, confirm validates the
     * selection and then does nothing.
     */
    private TripPhase selectType;//当前选择位置的类型
    private BaiduMap baiduMap;
    private BitmapDescriptor markerIcon;
    private DrivingRoutePlanOption drivingPlanOption;
    /**
     * Set only on the first location fix. If no fix has arrived, planDrivingRoute returns without
     * searching, so a CHANGE confirm has no visible effect.
     */
    private PlanNode startNode;
    /**
     * Set only on the CHANGE confirm path, from the selected suggestion's coordinate.
     */
    private PlanNode endNode;
    /**
     * Read from the "OrderBean" extra. When it is null, submitOrderTracking sends nothing.
     */
    private OrderListBean.ListBean orderBean;
    /**
     * Assigned on the CHANGE path before route planning starts, because the route callback's
     * submitOrderTracking dereferences it for the new address and coordinates.
     */
    private SuggestionBean selectedSuggestion;
    /**
     * Route length in kilometres rounded to two decimals, for example 2468 m gives 2.47. It is 0
     * when no route line is available.
     */
    private double distanceKm;


    private MyLocationListener locationListener = new MyLocationListener();
    private LocationHelper locationHelper;
    //首次进入是否为定位
    private boolean isFirstLocation = true;
    private SuggestionSearch mSuggestionSearch = null;
    private SearchAdapter searchAdapter;
    /**
     * Backing list shared with searchAdapter. It is rewritten by the nearby-POI refresh, the
     * suggestion callback and the empty-search branch, each of which must notify the adapter.
     */
    private List<SuggestionBean> suggestions = new ArrayList<>();
    /**
     * Filled once from the first fix's POI list and reused whenever the search box is cleared.
     */
    private List<Poi> pois = new ArrayList<>();

    /**
     * Default city for suggestion searches, overwritten by each fix. If a fix yields an empty
     * city, the search falls back to the same literal.
     */
    private String mCity = "海口";
    private RoutePlanSearch mSearch = null;

    @Inject
    ErrandOrderPresenter presenter;

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            //mapView 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(location.getDirection()).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mCity = location.getCity();
            currentLatLng = new LatLng(location.getLatitude(),
                    location.getLongitude());
            // Only the first fix centres the camera and shows the location marker. After that the
            // FOLLOWING mode set in initMap does not receive new MyLocationData.
            if (isFirstLocation) {
                if (location.getPoiList() != null) {
                    pois.addAll(location.getPoiList());
                }
                //当前位置更新后刷新列表
                refreshNearbySuggestions();
                baiduMap.setMyLocationData(locData);
                isFirstLocation = false;

                MapStatus.Builder builder = new MapStatus.Builder();
                // Zoom 18 gives a street-level view around the fix.
                builder.target(currentLatLng).zoom(18.0f);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                // The route start is the user's position at first fix, not the order's stored
                // start address.
                startNode = PlanNode.withLocation(currentLatLng);
            }


        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_location);
        // Views must be bound before initView, which reads the title, button, map and recycler
        // view.
        ButterKnife.bind(this);
        // Injects presenter, which submitOrderTracking and onDestroy use.
        getAppComponent().plus(new TripModule(this)).inject(SelectLocationActivity.this);
        // Registration is balanced by the unregister at the end of onDestroy.
        EventBus.getDefault().register(SelectLocationActivity.this);
        initView();
        setListener();

    }


    @Override
    public void onDestroy() {
        // Search helpers, the marker bitmap and the map are released below. Nulling mMapView also
        // makes any late location callback return early.
        presenter.onDestroy();
        super.onDestroy();
        if (mSuggestionSearch != null) {
            mSuggestionSearch.destroy();
        }

        if (mSearch != null) {
            mSearch.destroy();
        }

        if (markerIcon != null) {
            markerIcon.recycle();
        }
        // 关闭定位图层
        baiduMap.setMyLocationEnabled(false);
        baiduMap.clear();
        mMapView.onDestroy();
        mMapView = null;
        locationHelper.unregisterListener(locationListener); //注销掉监听
        EventBus.getDefault().unregister(SelectLocationActivity.this);
    }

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

    @Override
    protected void initView() {
        mSuggestionSearch = SuggestionSearch.newInstance();
        // The title, trip phase and order all come from the intent. A missing extra leaves the
        // matching field null.
        if (getIntent() != null) {
            String title = getIntent().getStringExtra("title");
            selectType = (TripPhase) getIntent().getSerializableExtra("type");
            orderBean = getIntent().getParcelableExtra("OrderBean");
            mTitleTextView.setText(title);
        }
        mConfirmBtn.setVisibility(View.VISIBLE);
        mConfirmBtn.setText(R.string.confirm);

        // The adapter and map must exist before location starts, because the first fix calls
        // refreshNearbySuggestions and baiduMap. setListener also relies on both.
        initRecyclerView();
        initMap();
        initLocation();
        initRoutePlan();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnythingEvent(EventMessage message) {
        message.dispatch();
    }

    /**
     * 用当前位置附近的POI刷新列表
     */
    private void refreshNearbySuggestions() {
        // Needs both the POI list and a position, because every item takes currentLatLng as its
        // coordinate.
        if (pois != null && !pois.isEmpty() && currentLatLng != null) {
            Flowable.fromIterable(pois)
                    .map(new io.reactivex.rxjava3.functions.Function<Poi, SuggestionBean>() {
                        @Override
                        public SuggestionBean apply(Poi poi) throws Exception {
                            SuggestionBean suggestionBean = new SuggestionBean();
                            suggestionBean.setKey(poi.getName());
                            suggestionBean.setAddress(poi.getAddr());
                            suggestionBean.setCity(mCity);
                            suggestionBean.setDistrict("");
                            // All nearby items share the user's position rather than the POI's own
                            // location, and their district is left empty.
                            suggestionBean.setPt(currentLatLng);
                            suggestionBean.setTag(poi.getTags());
                            suggestionBean.setUid(poi.getId());
                            return suggestionBean;
                        }
                    })
                    .toList()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.rxjava3.functions.Consumer<List<SuggestionBean>>() {
                        @Override
                        public void accept(List<SuggestionBean> suggestionBeans) throws Exception {
                            // The mapped list replaces the current contents of the shared list.
                            suggestions.clear();
                            suggestions.addAll(suggestionBeans);
                            searchAdapter.notifyDataSetChanged();

                        }
                    }).isDisposed();
        }


    }

    /**
     * 获取起点，终点的距离
     */
    private void planDrivingRoute() {
        // Both ends are required. The driving result arrives asynchronously in
        // onGetDrivingRouteResult, which then calls submitOrderTracking.
        if (startNode != null && endNode != null) {
            //发起驾车线路规划
            mSearch.drivingSearch((drivingPlanOption.from(startNode)).to(endNode));
        }
    }

    /**
     * 修改订单
     */
    private void submitOrderTracking() {
        // Only reached from the route callback on the CHANGE path, after selectedSuggestion and
        // distanceKm are set.
        if (orderBean != null) {
            if (NetworkUtils.isNetworkAvailable(context)) {

                showLoading("");
                // Sends the order id parsed as an int, the original start address and point, the new
                // destination name, longitude and latitude as strings, and the distance in
                // kilometres. The network call runs on io and its result is handled on the main
                // thread.
                compositeDisposable.add(presenter.modifyOrder(Integer.parseInt(orderBean.getOrderId()),
                        orderBean.getStartAddr(), orderBean.getLongitude(),
                        orderBean.getLatitude(), selectedSuggestion.getKey(),
                        String.valueOf(selectedSuggestion.getPt().longitude), String.valueOf(selectedSuggestion.getPt().latitude), distanceKm)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new io.reactivex.rxjava3.functions.Consumer<BaseBean>() {
                            @Override
                            public void accept(BaseBean response) throws Exception {
                                // On success, event 1004 carries the new destination and the
                                // screen closes. On NOT_LOGIN the saved login flag is cleared and
                                // the user is logged out. Any other code shows the server message.
                                if (response.getCode() == BaseConstant.SUCCESS) {
                                    EventMessage eventBean = new EventMessage(1004);
                                    eventBean.setData(selectedSuggestion);
                                    EventBus.getDefault().post(eventBean);
                                    SelectLocationActivity.this.finish();
                                } else if (response.getCode() == BaseConstant.NOT_LOGIN) {
                                    saveLogin(false);
                                    logout();
                                } else {
                                    showToast(response.getMessage());
                                }
                                hideLoading();
                            }
                        }, new io.reactivex.rxjava3.functions.Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                // The loading indicator is hidden on both the success and the
                                // error path.
                                hideLoading();
                                e.printStackTrace();
                            }
                        }));
            } else {
                // Without a network connection no request is made and only a toast is shown.
                netDisconnection("v3/order-write/tracking");
            }
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        searchAdapter = new SearchAdapter(suggestions);
        mRecyclerView.setAdapter(searchAdapter);
        // Each item gets a top gap of dp_10; getDimension returns pixels, truncated here to an
        // int.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(R.dimen.dp_10)));
    }

    private void initLocation() {
        // -----------location config ------------
        locationHelper = new LocationHelper(getApplicationContext());
        locationHelper.registerListener(locationListener);
        // Fixes are delivered to locationListener, which is unregistered in onDestroy.
        locationHelper.start();
    }


    private void initMap() {
        baiduMap = mMapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // 开启定位图层
        baiduMap.setMyLocationEnabled(true);
        // 是否显示缩放按钮
        mMapView.showZoomControls(false);
        // 是否显示比例尺控件
        mMapView.showScaleControl(false);

        markerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_custom_location);
        // FOLLOWING keeps the camera on the location marker, which uses the custom icon with
        // direction enabled.
        MyLocationConfiguration config = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.FOLLOWING, true,
                markerIcon);
        baiduMap.setMyLocationConfiguration(config);

        // 2D 地图
        MapStatus.Builder builder = new MapStatus.Builder();
        // An overlook of 0 keeps the map flat rather than tilted.
        builder.overlook(0);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        // Hides the map view's second child if it is an image or zoom control.
        View childAt = mMapView.getChildAt(1);
        if (childAt != null && (childAt instanceof ImageView || childAt instanceof ZoomControls)) {
            childAt.setVisibility(View.INVISIBLE);
        }
    }

    private void initRoutePlan() {
        // 初始化路线规划
        mSearch = RoutePlanSearch.newInstance();
        drivingPlanOption = new DrivingRoutePlanOption();
    }


    @Override
    protected void setListener() {
        RxView.clicks(mBackImageView)
                .subscribe(o -> finish()).isDisposed();
        // throttleFirst passes the first tap and drops further taps within 500 ms, so a double tap
        // cannot post twice or start two route searches.
        RxView.clicks(mConfirmBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    if (!suggestions.isEmpty()) {
                        // blockingGet returns at once because the source is an in-memory list.
                        // Only the first selected item is used afterwards.
                        List<SuggestionBean> selectedSuggestions = Observable.fromIterable(suggestions)
                                .filter(new Predicate<SuggestionBean>() {
                                    @Override
                                    public boolean test(SuggestionBean suggestionBean) throws Exception {
                                        return suggestionBean.isSelected();
                                    }
                                })
                                .toList()
                                .blockingGet();
                        if (selectedSuggestions == null || selectedSuggestions.isEmpty()) {
                            showToast(R.string.please_selected_search_address);
                            return;
                        }


                        // START posts event 1002 without checking the coordinate. END posts 1003
                        // only when the item has a coordinate. CHANGE, described below, does not
                        // finish here.
                        if (selectType == TripPhase.START) {
                            //选择起始地址
                            EventMessage eventBean = new EventMessage(1002);
                            eventBean.setData(selectedSuggestions.get(0));
                            EventBus.getDefault().post(eventBean);
                            finish();
                        } else if (selectType == TripPhase.END) {
                            //选择结束地址
                            if (selectedSuggestions.get(0) == null || selectedSuggestions.get(0).getPt() == null) {
                                showToast("当前地址获取经纬度失败，请重新选择!");
                            } else {
                                EventMessage eventBean = new EventMessage(1003);
                                eventBean.setData(selectedSuggestions.get(0));
                                EventBus.getDefault().post(eventBean);
                                finish();
                            }
                        } else if (selectType == TripPhase.CHANGE) {
                            //当前变更的目的地址
                            selectedSuggestion = selectedSuggestions.get(0);
                            // A missing coordinate stops the flow before endNode is built, since
                            // route planning needs a location.
                            if (selectedSuggestion == null || selectedSuggestion.getPt() == null) {
                                showToast("当前地址获取经纬度失败，请重新选择!");
                                return;
                            }
                            endNode = PlanNode.withLocation(selectedSuggestion.getPt());
                            // The result comes back later in onGetDrivingRouteResult.
                            planDrivingRoute();
                        }

                    } else {
                        showToast(R.string.please_search_address);
                    }
                }).isDisposed();

        // debounce waits until typing pauses for 200 ms, so a burst of keystrokes sends one
        // suggestion request with the latest text.
        RxTextView.textChangeEvents(mSearchEt)
                .debounce(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe((TextViewTextChangeEvent textViewTextChangeEvent) -> {
                    // Non-empty text searches within mCity, falling back to the default city when
                    // it is empty.
                    if (textViewTextChangeEvent.getText() != null && !TextUtils.isEmpty(textViewTextChangeEvent.getText())) {
                        mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
                                .keyword(textViewTextChangeEvent.getText().toString())
                                .city(TextUtils.isEmpty(mCity) ? "海口" : mCity));
                    } else {
                        //清空搜索结果，显示附近地点
                        suggestions.clear();
                        searchAdapter.notifyDataSetChanged();
                        // An empty box clears the search results and rebuilds the list from the
                        // saved nearby POIs.
                        refreshNearbySuggestions();

                    }


                }).isDisposed();

        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A tap on the map only hides any open info window; POI taps are ignored.
                baiduMap.hideInfoWindow();
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {

            }
        });

        // Every result replaces the list. A null result leaves it empty, and entries missing a
        // key, district or city are skipped.
        mSuggestionSearch.setOnGetSuggestionResultListener((SuggestionResult suggestionResult) -> {
            suggestions.clear();
            searchAdapter.notifyDataSetChanged();
            if (suggestionResult == null || suggestionResult.getAllSuggestions() == null) {
                //未找到相关结果
                return;
            }
            for (SuggestionResult.SuggestionInfo suggestionInfo : suggestionResult.getAllSuggestions()) {
                if (suggestionInfo.getKey() != null && suggestionInfo.getDistrict() != null && suggestionInfo.getCity() != null) {
                    SuggestionBean suggestionBean = new SuggestionBean();
                    suggestionBean.setKey(suggestionInfo.getKey());
                    suggestionBean.setAddress(suggestionInfo.getAddress());
                    suggestionBean.setCity(suggestionInfo.getCity());
                    suggestionBean.setDistrict(suggestionInfo.getDistrict());
                    suggestionBean.setPt(suggestionInfo.getPt());
                    suggestionBean.setTag(suggestionInfo.getTag());
                    suggestionBean.setUid(suggestionInfo.getUid());
                    suggestions.add(suggestionBean);
                }
            }
            searchAdapter.notifyDataSetChanged();

        });

        // The adapter's selectItem marks the tapped item, which the confirm handler later finds
        // through isSelected.
        searchAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            searchAdapter.selectItem(position);
            hideSoftKeyboard();

        });

        mSearch.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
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
                // An ambiguous address, a null result or no route found all still submit the
                // order, with distance 0. Any other error code submits nothing.
                if (drivingRouteResult != null && drivingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                    //起终点或途经点地址有岐义
                    distanceKm = 0;
                    submitOrderTracking();
                    return;
                }
                if (drivingRouteResult == null
                        || drivingRouteResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                    distanceKm = 0;
                    submitOrderTracking();
                    return;
                }
                if (drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    if (drivingRouteResult.getRouteLines().size() > 0) {
                        int distance = drivingRouteResult.getRouteLines().get(0).getDistance();
                        // Locale.CHINESE formats with a dot separator so parseDouble can read it
                        // back. For example 2468 m gives 2.468 km, then "2.47", then 2.47.
                        distanceKm = Double.parseDouble(String.format(Locale.CHINESE, "%.2f", (double) distance / 1000));
                    } else {
                        distanceKm = 0;
                    }
                    submitOrderTracking();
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

    @Override
    public void onError(String path, Throwable e) {

    }

    /** BEGIN: 网络监测相关 */
    @Override
    public void netDisconnection(String path) {
        // The path argument is ignored; every disconnection shows the same toast.
        showToast(getString(R.string.common_network_unavailable));
    }

    @Override
    public void netDisconnection(Boolean refresh) {

    }
    /** END: 网络监测相关 */

    @Override
    public void onError(String path, String message) {

    }

    @Override
    public void onError(String path, String message, Boolean refresh) {

    }

    @Override
    public void onError(Throwable e) {

    }

    /**
     * Adds a fixed top offset above every row of the list.
     */
    private static class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int offsetTop;

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            outRect.top = offsetTop;
        }

        private SpaceItemDecoration(int offsetTop) {
            this.offsetTop = offsetTop;
        }
    }

}
