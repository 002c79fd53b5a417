/*
 * Shows a Baidu map centred on the user and marks nearby drivers or errand runners as clustered
 * markers, depending on the order scope passed to newInstance. onCreate injects the presenter and
 * reads the scope. onCreateView then binds views, sets up the map and cluster manager, starts
 * location and wires listeners, in that order because each step uses fields the one before sets.
 * The first location fix moves the camera and triggers a nearby request; the location button later
 * re-applies the stored fix and repeats the request. onDestroy tears the map and listeners down.
 */
package com.jalravel.errand.ui.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ZoomControls;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.clusterutil.clustering.ClusterItem;
import com.baidu.mapapi.clusterutil.clustering.ClusterManager;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.jalravel.common.base.BaseBean;
import com.jalravel.common.base.BaseConstant;
import com.jalravel.errand.R;
import com.jalravel.errand.common.type.OrderScope;
import com.jalravel.errand.core.util.NetworkUtils;
import com.jalravel.errand.common.base.CommonFragment;
import com.jalravel.errand.common.bean.ErrandNearDriverBean;
import com.jalravel.errand.common.bean.MyWalletBean;
import com.jalravel.errand.common.bean.NearDriverBean;
import com.jalravel.errand.di.module.MainModule;
import com.jalravel.errand.location.LocationHelper;
import com.jalravel.errand.mvp.view.MyWalletView;
import com.jalravel.errand.presenter.UserCenterPresenter;

import com.jakewharton.rxbinding4.view.RxView;
import lib.log.util.LogUtil;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class DriverAndErrandMapFragment extends CommonFragment implements MyWalletView,BaiduMap.OnMapLoadedCallback {

    /**
     * Injected in onCreate; supplies the nearby driver and errand requests and is released in
     * onDestroy.
     */
    @Inject
    UserCenterPresenter presenter;

    @BindView(R.id.driver_location_constraint_layout)
    ConstraintLayout mConstraintLayout;

    @BindView(R.id.driver_location_map_view)
    TextureMapView mMapView;

    @BindView(R.id.driver_location_location_image_view)
    AppCompatImageView mLocationIV;

    /**
     * Obtained from mMapView in initMap; setListener and the location callback both use it, so
     * both depend on initMap having run first.
     */
    private BaiduMap baiduMap;

    private LocationHelper locationClient;

    /**
     * Only the first fix centres the camera, shows the location marker and requests nearby
     * workers; later fixes only refresh myLocationData and currentLocation.
     */
    private boolean firstLocate = true;

    /**
     * Null until the first fix, and while it is null requestNearbyDrivers returns without sending
     * anything.
     */
    private LatLng currentLocation;

    /**
     * 地图定位数据
     */
    private MyLocationData myLocationData;

    /**
     * 定位图标
     */
    private BitmapDescriptor markerIcon;

    /**
     * 定位监听器 （1个）
     */
    private LocationReceiver locationListener = new LocationReceiver();

    /**
     * Read from the arguments in onCreate; any value other than ORDER_DRIVING or ORDER_ERRAND,
     * null included, makes requestNearbyDrivers send nothing.
     */
    private OrderScope orderType;

    /**
     * 聚合管理器
     */
    private ClusterManager<DriverAndErrandMapFragment.ClusterDriverItem> clusterManager;

    /**
     * A cluster item that holds only a position; every item reports the same driver icon and
     * builds a new descriptor each time it is asked.
     */
    private static class ClusterDriverItem implements ClusterItem{

        private final LatLng position;

        @Override
        public BitmapDescriptor getBitmapDescriptor() {
            return BitmapDescriptorFactory
                    .fromResource(R.mipmap.icon_driver_position);
        }

        @Override
        public LatLng getPosition() {
            return position;
        }

        private ClusterDriverItem(LatLng position){
            this.position = position;
        }
    }

    /**
     * 获取位置信息
     */
    public class LocationReceiver extends BDAbstractLocationListener {

        /**
         * Runs for every fix, but later fixes are only stored, so the marker moves only when the
         * location button re-applies myLocationData.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // mMapView is nulled in onDestroy, so fixes that arrive after destruction are dropped
            // here.
            if (location == null || mMapView == null){
                return;
            }
            // 此处设置开发者获取到的方向信息，顺时针0-360
            myLocationData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(location.getDirection())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();

            currentLocation = new LatLng(location.getLatitude(), location.getLongitude());

            if (firstLocate) {
                firstLocate = false;
                baiduMap.setMyLocationData(myLocationData);

                // 首次定位时将地图移动到当前位置
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(currentLocation).zoom(12.0f);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                requestNearbyDrivers();
            }
        }
    }

    /**
     * The listener is registered before start so that the first fix reaches it, and the helper is
     * given only the application context.
     */
    private void startLocation() {
        locationClient = new LocationHelper(requireContext().getApplicationContext());
        locationClient.registerListener(locationListener);
        locationClient.start();
    }

    private void initMap() {
        baiduMap = mMapView.getMap();
        // 设置普通地图图层
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // 开启定位图层
        baiduMap.setMyLocationEnabled(true);

        // 不显示地图上比例尺
        mMapView.showScaleControl(false);
        // 不显示地图上的缩放图标
        mMapView.showZoomControls(false);
        // 设置默认图标
        markerIcon = BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_custom_location);
        // FOLLOWING mode with the direction flag on, drawing markerIcon as the location marker;
        // the icon is kept in a field so that onDestroy can recycle it.
        MyLocationConfiguration mlConfig = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.FOLLOWING, true, markerIcon);
        baiduMap.setMyLocationConfiguration(mlConfig);

        // 地图的第二个子视图
        final View childAt = mMapView.getChildAt(1);
        // Only an ImageView or ZoomControls in that slot is hidden; a missing child or any other
        // view type is left alone, and INVISIBLE keeps its layout space.
        if (childAt != null && (childAt instanceof ImageView || childAt instanceof ZoomControls)) {
            //根据需要适当的隐藏其中的图标
            childAt.setVisibility(View.INVISIBLE);
        }

        // Must exist before setListener, which registers it as the map's status and marker
        // listener.
        clusterManager = new ClusterManager<DriverAndErrandMapFragment.ClusterDriverItem>(requireContext(),baiduMap);

    }

    /**
     * The scope is stored in the arguments under "orderType" so that onCreate can read it back,
     * including after the fragment is recreated.
     */
    public static DriverAndErrandMapFragment newInstance(OrderScope orderType){
        DriverAndErrandMapFragment fragment=new DriverAndErrandMapFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderType", orderType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        initMap();
        startLocation();
    }

    @Override
    public void netDisconnection(Boolean refresh) {

    }

    @Override
    public void showWallet(BaseBean<MyWalletBean> result) {

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection runs before onCreateView, so presenter is set before any request can be made.
        getAppComponent()
                .plus(new MainModule(this))
                .inject(this);

        if (getArguments() != null) {
            orderType = (OrderScope) getArguments().getSerializable("orderType");
            LogUtil.log("-----onCreate----------------mOrderType="+orderType);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_driver_location, container, false);
        ButterKnife.bind(this,view);
        // initView needs the bound mMapView, and setListener needs the baiduMap and clusterManager
        // that initView creates, so these three calls cannot be reordered.
        initView();
        setListener();
        return view;
    }

    /**
     * Turns off the location layer and clears overlays before destroying the view; mMapView is
     * then nulled so that late location callbacks return early.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        baiduMap.setMyLocationEnabled(false);
        baiduMap.clear();
        
        mMapView.onDestroy();
        mMapView = null;

        // 移除百度地图定位监听器
        locationClient.unregisterListener(locationListener);

        // 回收图标位图
        if (markerIcon != null) {
            markerIcon.recycle();
        }
        presenter.onDestroy();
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
     * Sets only the zoom level, 12, the same as the first fix uses, and keeps whatever centre the
     * map currently has.
     */
    @Override
    public void onMapLoaded() {
        MapStatus.Builder builder = new MapStatus.Builder();
        // 地图缩放级别
        builder.zoom(12.0f);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void setListener() {
        // The cluster manager gets camera changes so it can regroup markers at each zoom, and gets
        // marker taps so clicks on clusters and single items reach the two listeners below.
        baiduMap.setOnMapLoadedCallback(this);
        // 根据map status维护cluster
        baiduMap.setOnMapStatusChangeListener(clusterManager);
        // marker点击事件传递到cluster
        baiduMap.setOnMarkerClickListener(clusterManager);

        /*
         * 添加cluster各种事件监听
         */
        clusterManager.setOnClusterClickListener(cluster -> {
            LogUtil.log("有"+cluster.getSize()+"个点");
            return false;
        });

        clusterManager.setOnClusterItemClickListener(clusterItem -> {
            LogUtil.log("点击单个Item-latitude="+clusterItem.getPosition().latitude);
            LogUtil.log("点击单个Item-longitude="+clusterItem.getPosition().longitude);
            return false;
        });

        // 本地定位
        RxView.clicks(mLocationIV)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    if (baiduMap != null && myLocationData != null){
                        baiduMap.setMyLocationData(myLocationData);
                        requestNearbyDrivers();
                    }
                }).isDisposed();
    }

    /**
     * Checks the network, then the location, then picks the endpoint by orderType; both branches
     * send longitude, latitude and the fixed value 50 as strings and add the subscription to
     * mCompositeDisposable.
     */
    private void requestNearbyDrivers(){
        if(!NetworkUtils.isNetworkAvailable(mContext)){
            netDisconnection(getString(R.string.common_network_unavailable));
            return;
        }

        if (currentLocation == null){
            return;
        }

        // Both branches handle the response the same way: success draws the returned list,
        // NOT_LOGIN clears the saved login flag and logs out, any other code shows the server
        // message, and stream errors are only printed.
        if (orderType == OrderScope.ORDER_DRIVING) {
            mCompositeDisposable.add(
                    presenter.getNearDrivers(String.valueOf(currentLocation.longitude),
                            String.valueOf(currentLocation.latitude), String.valueOf(50))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response.getCode() == BaseConstant.SUCCESS.intValue()) {
                            showNearDrivers(response.getData().getList());
                        } else if (response.getCode() == BaseConstant.NOT_LOGIN.intValue()) {
                            saveLogin(false);
                            logout();
                        } else {
                            showToast(response.getMessage());
                        }
                    }, Throwable::printStackTrace));
        } else if (orderType == OrderScope.ORDER_ERRAND) {
            // 获取附近跑腿员
            mCompositeDisposable.add(
                    presenter.getNearRiders(String.valueOf(currentLocation.longitude),
                            String.valueOf(currentLocation.latitude), String.valueOf(50))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {
                                if (response.getCode() == BaseConstant.SUCCESS.intValue()) {
                                    showNearErrandDrivers(response.getData().getList());
                                } else if (response.getCode() == BaseConstant.NOT_LOGIN.intValue()) {
                                    saveLogin(false);
                                    logout();
                                } else {
                                    showToast(response.getMessage());
                                }
                            }, Throwable::printStackTrace));

        }
    }

    /**
     * Ignores netMsg and always shows the network-unavailable string, the same text
     * requestNearbyDrivers passes in.
     */
    @Override
    public void netDisconnection(String netMsg) {
        showToast(getString(R.string.common_network_unavailable));
    }

    @Override
    public void onError(String path, String msg) {

    }

    @Override
    public void onError(String path, String msg, Boolean refresh) {

    }

    /**
     * A null or empty list returns before clearItems, so markers from an earlier response stay on
     * the map. Otherwise each bean becomes a ClusterDriverItem at its latitude and longitude, the
     * items are added as one list, and cluster() regroups the markers.
     */
    private void showNearDrivers(List<NearDriverBean.ListBean> driverBeans) {
        if (driverBeans == null || driverBeans.isEmpty()) {
            return;
        }
        clusterManager.clearItems();

        Observable.fromIterable(driverBeans)
                .map(bean -> new ClusterDriverItem(new LatLng(bean.getLatitude(), bean.getLongitude())))
                .toList()
                .subscribe(orderMarkerItems -> clusterManager.addItems(orderMarkerItems))
                .isDisposed();

        clusterManager.cluster();
    }

    /**
     * Same steps as showNearDrivers, but for errand runners; they are drawn with the same driver
     * icon, and an empty list likewise keeps the old markers.
     */
    private void showNearErrandDrivers(List<ErrandNearDriverBean.ListBean> listBeans) {
        if (listBeans == null || listBeans.isEmpty()) {
            return;
        }
        clusterManager.clearItems();

        Observable.fromIterable(listBeans)
                .map(bean -> new ClusterDriverItem(new LatLng(bean.getLatitude(), bean.getLongitude())))
                .toList()
                .subscribe(orderMarkerItems -> clusterManager.addItems(orderMarkerItems))
                .isDisposed();

        clusterManager.cluster();
    }
}
