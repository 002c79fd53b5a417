/*
 * Hosts the Baidu map SDK bike navigation guidance screen by delegating to the BikeNavigateHelper
 * singleton. onCreate uses the helper's view as content and installs an exit listener that only
 * logs. It also installs a TTS player that forwards each spoken text over EventBus. It then starts
 * navigation and registers a route guidance listener whose callbacks do nothing. onResume and
 * onDestroy pass the lifecycle on to the helper's resume and quit.
 */
package com.jalravel.errand.ui.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.bikenavi.BikeNavigateHelper;
import com.baidu.mapapi.bikenavi.adapter.IBRouteGuidanceListener;
import com.baidu.mapapi.bikenavi.model.BikeRouteDetailInfo;
import com.baidu.mapapi.bikenavi.params.BikeNaviLaunchParam;
import com.baidu.mapapi.walknavi.model.RouteGuideKind;
import com.jalravel.errand.bean.StringBox;

import lib.log.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

public class BNaviGuideActivity extends Activity {
    private static final String TAG = BNaviGuideActivity.class.getSimpleName();
    // 诱导页的启动model
    private BikeNaviLaunchParam bikeNaviLaunchParam;
    private BikeNavigateHelper bikeNavigateHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bikeNavigateHelper = BikeNavigateHelper.getInstance();
        // The helper builds the guidance view for this activity; when it returns null, no content
        // view is set.
        View view = bikeNavigateHelper.onCreate(this);
        if (view != null) {
            setContentView(view);
        }
        bikeNavigateHelper.setBikeNaviStatusListener(() -> LogUtil.log(TAG, "onNaviExit"));
        // Each spoken text is wrapped in StringBox and handed to EventBus.getDefault().post instead of being played
        // here.
        bikeNavigateHelper.setTTsPlayer((content, type) -> {
            LogUtil.log("tts--content=", content);
            // 将播报文本通过事件总线转发
            StringBox stringBox = new StringBox(content);
            EventBus.getDefault().post(stringBox);
            return 0;
        });
        // The exit listener and TTS player are set before startBikeNavi, so they are already
        // installed when navigation starts.
        bikeNavigateHelper.startBikeNavi(this);
        // All twelve callbacks are empty, so this activity reacts to none of the icon, text,
        // distance, time, GPS, yaw, reroute, arrival, vibration or route detail updates.
        bikeNavigateHelper.setRouteGuidanceListener(this, new IBRouteGuidanceListener() {
            @Override
            public void onRouteGuideIconUpdate(Drawable icon) {

            }

            @Override
            public void onRouteGuideKind(RouteGuideKind routeGuideKind) {

            }

            @Override
            public void onRoadGuideTextUpdate(CharSequence charSequence, CharSequence charSequence1) {

            }

            @Override
            public void onRemainDistanceUpdate(CharSequence charSequence) {

            }

            @Override
            public void onRemainTimeUpdate(CharSequence charSequence) {

            }

            @Override
            public void onGpsStatusChange(CharSequence charSequence, Drawable drawable) {

            }

            @Override
            public void onRoutePlanYawing(CharSequence charSequence, Drawable drawable) {

            }

            @Override
            public void onReRouteComplete() {

            }

            @Override
            public void onArriveDest() {

            }

            @Override
            public void onRouteFarAway(CharSequence charSequence, Drawable drawable) {

            }

            @Override
            public void onVibrate() {

            }

            @Override
            public void onGetRouteDetailInfo(BikeRouteDetailInfo bNRouteDetailInfo) {
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // quit runs after super.onDestroy. bikeNavigateHelper is non-null here, because onCreate
        // assigns it first.
        bikeNavigateHelper.quit();
    }
    @Override
    protected void onResume() {
        super.onResume();
        bikeNavigateHelper.resume();
    }
}
