/*
 * Hosts a walk-navigation session run by the WalkNavigateHelper singleton. onCreate shows the
 * helper's view and sets an exit listener that only logs. It also hands the helper a speech player
 * that posts each prompt on EventBus, then starts navigation and attaches a guidance listener
 * whose callbacks all do nothing. The lifecycle methods pass resume, pause and destroy on to the
 * helper in step with the activity.
 */
package com.jalravel.errand.ui.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.walknavi.WalkNavigateHelper;
import com.baidu.mapapi.walknavi.adapter.IWRouteGuidanceListener;
import com.baidu.mapapi.walknavi.model.RouteGuideKind;
import com.baidu.mapapi.walknavi.model.WalkRouteDetailInfo;
import com.jalravel.errand.bean.StringBox;

import lib.log.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Walk navigation guidance screen whose whole layout comes from WalkNavigateHelper; the walk
 * counterpart of BNaviGuideActivity, opened by BikeNavigationActivity after a walk route plan
 * succeeds.
 */
public class WNaviGuideActivity extends Activity {
    private static final String TAG = WNaviGuideActivity.class.getSimpleName();
    /**
     * Assigned in onCreate; onResume, onPause and onDestroy use it without a null check, so it
     * must be set before any of them runs.
     */
    private WalkNavigateHelper walkNavigateHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        walkNavigateHelper = WalkNavigateHelper.getInstance();
        View view = walkNavigateHelper.onCreate(this);
        // When the helper returns no view, no content view is set, but the listeners are still set
        // and navigation still starts.
        if (view != null) {
            setContentView(view);
        }
        walkNavigateHelper.setWalkNaviStatusListener(() -> LogUtil.log(TAG, "onNaviExit"));
        // 将播报文本通过事件总线转发，由 LocationService 播报
        walkNavigateHelper.setTTsPlayer((content, preempt) -> {
            LogUtil.log("tts--content=", content);
            StringBox stringBox = new StringBox(content);
            EventBus.getDefault().post(stringBox);
            // Every prompt returns 0 and the preempt flag is not read, so each text is posted the
            // same way whatever its priority.
            return 0;
        });
        // As in the bike screen, the exit and speech listeners are set before navigation starts and
        // the guidance listener after it.
        walkNavigateHelper.startWalkNavi(this);
        // Every callback below is empty: updates such as remaining distance, remaining time,
        // rerouting and arrival reach this screen but change nothing.
        walkNavigateHelper.setRouteGuidanceListener(this, new IWRouteGuidanceListener() {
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
            public void onRouteFarAway(CharSequence charSequence, Drawable drawable) {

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
            public void onVibrate() {

            }

            @Override
            public void onGetRouteDetailInfo(WalkRouteDetailInfo walkRouteDetailInfo) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        walkNavigateHelper.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        walkNavigateHelper.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Quitting here ends the helper's session with the screen, whether it is left by back or
        // by finish().
        walkNavigateHelper.quit();
    }
}
