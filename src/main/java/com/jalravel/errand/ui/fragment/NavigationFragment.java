/*
 * Hosts the Baidu navigation SDK's route guidance inside a fragment. onCreateView hands the SDK a
 * guide config and returns the view the route guide manager creates. Lifecycle callbacks, activity
 * results and configuration changes are forwarded to that manager after the fragment's own
 * handling. setListener installs a navigation listener whose only active callback pops the back
 * stack when guidance ends. onDestroy removes that listener, then destroys the guide.
 */
package com.jalravel.errand.ui.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.adapter.IBNaviListener;
import com.baidu.navisdk.adapter.struct.BNGuideConfig;
import com.baidu.navisdk.adapter.struct.BNHighwayInfo;
import com.baidu.navisdk.adapter.struct.BNRoadCondition;
import com.baidu.navisdk.adapter.struct.BNaviInfo;
import com.baidu.navisdk.adapter.struct.BNaviLocation;
import com.baidu.navisdk.ui.routeguide.model.RGLineItem;
import com.jalravel.errand.common.base.CommonFragment;

import java.util.List;

public class NavigationFragment extends CommonFragment {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go on to the route guide manager, so flows the SDK starts from this screen
        // receive them.
        BaiduNaviManagerFactory.getRouteGuideManager().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        BaiduNaviManagerFactory.getRouteGuideManager().onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The guide config carries "add_map" set to false in its params bundle. The manager, not a
        // layout, supplies the returned view.
        Bundle bundle = new Bundle();
        bundle.putBoolean("add_map", false);
        BNGuideConfig config = (new BNGuideConfig.Builder()).params(bundle).build();
        // The listener is installed before the manager creates the guide view, so callbacks from
        // the start of guidance reach it.
        initView();
        setListener();
        // requireActivity throws if the fragment isn't attached, which holds during onCreateView.
        return BaiduNaviManagerFactory.getRouteGuideManager().onCreate(requireActivity(), config);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The anonymous listener holds a reference to this fragment. Clearing it first means no
        // callback reaches the fragment while the guide is torn down.
        BaiduNaviManagerFactory.getRouteGuideManager().setNaviListener(null);
        BaiduNaviManagerFactory.getRouteGuideManager().onDestroy(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        BaiduNaviManagerFactory.getRouteGuideManager().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        BaiduNaviManagerFactory.getRouteGuideManager().onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        BaiduNaviManagerFactory.getRouteGuideManager().onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        BaiduNaviManagerFactory.getRouteGuideManager().onStop();
    }

    /**
     * 初始化界面控件
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {
        BaiduNaviManagerFactory.getRouteGuideManager().setNaviListener(new IBNaviListener() {
            @Override
            public void onNaviGuideEnd() {
                try {
                    // Popping the back stack closes guidance when it ends. The catch covers
                    // requireActivity throwing if the fragment is already detached.
                    requireActivity().getSupportFragmentManager().popBackStack();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // The remaining guidance callbacks are required by IBNaviListener, and this screen
            // ignores them.
            @Override
            public void onHighWayInfoUpdate(IBNaviListener.Action action, BNHighwayInfo highwayinfo) {
            }

            @Override
            public void onArriveDestination() {
            }

            @Override
            public void onArrivedWayPoint(int wayPointIndex) {
            }

            @Override
            public void onSpeedUpdate(int current_speed, int speed_limit) {
            }

            @Override
            public void onLocationChange(BNaviLocation naviLocation) {
            }

            @Override
            public void onNotificationShow(String notification) {
            }

            @Override
            public void onDayNightChanged(IBNaviListener.DayNightMode dayNightMode) {
            }

            @Override
            public void onGuideInfoUpdate(BNaviInfo naviInfo) {
            }

            @Override
            public void onViaListRemainInfoUpdate(Message viaListRemainInfo) {
            }

            @Override
            public void onEnlargeMapUpdate(IBNaviListener.Action action, View view, String guideInfo, int mainGuidePos, String viaListGuideInfo, Bitmap bitmap) {
            }

            @Override
            public void onLaneInfoUpdate(IBNaviListener.Action action, List<RGLineItem> lineItem) {
            }

            @Override
            public void onRemainInfoUpdate(int timeInSec, int distanceInMeter) {
            }

            @Override
            public void onRoadConditionInfoUpdate(double matchedRate, List<BNRoadCondition> result) {
            }

            @Override
            public void onFastExitWayInfoUpdate(IBNaviListener.Action action, String name, int disInMeter, String icon) {
            }

            @Override
            public void onYawingArriveViaPoint(int index) {
            }

            @Override
            public void onRoadNameUpdate(String s) {
            }

            @Override
            public void onMainSideBridgeUpdate(int mainSideBridgeState) {
            }

            @Override
            public void onMapStateChange(IBNaviListener.MapStateMode mapStateMode) {
            }

            @Override
            public void onYawingSuccess() {
            }

            @Override
            public void onHeavyTraffic() {
            }

            @Override
            public void onStartYawing(String flag) {
            }
        });
    }

    /**
     * Network-loss and error callbacks are ignored here.
     */
    @Override
    public void netDisconnection(Boolean refresh) {

    }

    @Override
    public void netDisconnection(String url) {

    }

    @Override
    public void onError(String path, String message) {

    }

    @Override
    public void onError(String path, String message, Boolean refresh) {

    }
}
