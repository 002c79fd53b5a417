// Stand-in for the Baidu walk navigation SDK (not served): WalkNavigateHelper. Engine init reports success;
// a route plan succeeds when both nodes have a location (else PARSE_FAIL) and measures the straight line
// between them (DistanceUtil, 5.0 km/h); the guidance view is a plain TextView with that summary;
// startWalkNavi speaks one start prompt through the app's TTS player; quit() reports onNaviExit.
// Listener calls are posted to the main looper.
package com.baidu.mapapi.walknavi;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.walknavi.adapter.IWEngineInitListener;
import com.baidu.mapapi.walknavi.adapter.IWNaviStatusListener;
import com.baidu.mapapi.walknavi.adapter.IWRouteGuidanceListener;
import com.baidu.mapapi.walknavi.adapter.IWRoutePlanListener;
import com.baidu.mapapi.walknavi.adapter.IWTTSPlayer;
import com.baidu.mapapi.walknavi.model.WalkRouteDetailInfo;
import com.baidu.mapapi.walknavi.model.WalkRoutePlanError;
import com.baidu.mapapi.walknavi.params.WalkNaviLaunchParam;
import com.baidu.mapapi.utils.DistanceUtil;

public class WalkNavigateHelper {
    private static final double SPEED_KMH = 5.0;
    private static WalkNavigateHelper instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean engineInited;
    private WalkRouteDetailInfo plannedRoute;
    private boolean navigating;
    private boolean paused;
    private IWNaviStatusListener statusListener;
    private IWTTSPlayer ttsPlayer;
    private IWRouteGuidanceListener guidanceListener;

    private WalkNavigateHelper() {
    }

    public static synchronized WalkNavigateHelper getInstance() {
        if (instance == null) {
            instance = new WalkNavigateHelper();
        }
        return instance;
    }

    /**
     * This stub always reports engineInitSuccess and never engineInitFail, whereas the real SDK's
     * engine initialisation can fail and report engineInitFail.
     */
    public void initNaviEngine(Activity activity, IWEngineInitListener listener) {
        engineInited = true;
        if (listener != null) {
            mainHandler.post(listener::engineInitSuccess);
        }
    }

    public void unInitNaviEngine() {
        engineInited = false;
        plannedRoute = null;
        navigating = false;
    }

    /**
     * This stub checks no distance limits, so the DISTANCE_LESS_THAN_30M and
     * DISTANCE_MORE_THAN_50KM failures that the real SDK reports never arise here, and any
     * rejected input yields PARSE_FAIL.
     */
    public void routePlanWithRouteNode(WalkNaviLaunchParam param, IWRoutePlanListener listener) {
        WalkRouteDetailInfo route = null;
        if (engineInited && param != null && param.getStartNodeInfo() != null && param.getEndNodeInfo() != null
                && param.getStartNodeInfo().getLocation() != null && param.getEndNodeInfo().getLocation() != null) {
            int distance = (int) Math.round(DistanceUtil.getDistance(param.getStartNodeInfo().getLocation(),
                    param.getEndNodeInfo().getLocation()));
            route = new WalkRouteDetailInfo(distance, (int) Math.round(distance / (SPEED_KMH / 3.6)));
        }
        plannedRoute = route;
        if (listener == null) {
            return;
        }
        final WalkRouteDetailInfo result = route;
        mainHandler.post(() -> {
            listener.onRoutePlanStart();
            if (result != null) {
                listener.onRoutePlanSuccess();
            } else {
                listener.onRoutePlanFail(WalkRoutePlanError.PARSE_FAIL);
            }
        });
    }

    /** The guidance view: a TextView with the planned route's length and time. */
    public View onCreate(Activity activity) {
        TextView view = new TextView(activity);
        if (plannedRoute != null) {
            view.setText(summary(plannedRoute));
        }
        return view;
    }

    public boolean startWalkNavi(Activity activity) {
        if (plannedRoute == null) {
            return false;
        }
        navigating = true;
        final String prompt = "开始步行导航，" + summary(plannedRoute);
        mainHandler.post(() -> {
            if (navigating && ttsPlayer != null) {
                ttsPlayer.playTTSText(prompt, true);
            }
        });
        return true;
    }

    public void setRouteGuidanceListener(Activity activity, IWRouteGuidanceListener listener) {
        guidanceListener = listener;
        final WalkRouteDetailInfo route = plannedRoute;
        if (listener != null && navigating && route != null) {
            mainHandler.post(() -> {
                listener.onGetRouteDetailInfo(route);
                listener.onRemainDistanceUpdate(route.getDistance() + "米");
                listener.onRemainTimeUpdate(Math.max(1, Math.round(route.getTime() / 60f)) + "分钟");
            });
        }
    }

    public void setWalkNaviStatusListener(IWNaviStatusListener listener) {
        statusListener = listener;
    }

    public void setTTsPlayer(IWTTSPlayer player) {
        ttsPlayer = player;
    }

    public void resume() {
        paused = false;
    }

    public void pause() {
        paused = true;
    }

    public boolean isNavigating() {
        return navigating;
    }

    /** Ends guidance; the status listener hears onNaviExit. */
    public void quit() {
        boolean wasNavigating = navigating;
        navigating = false;
        guidanceListener = null;
        ttsPlayer = null;
        if (wasNavigating && statusListener != null) {
            statusListener.onNaviExit();
        }
    }

    private static String summary(WalkRouteDetailInfo route) {
        return "全程约" + route.getDistance() + "米，约" + Math.max(1, Math.round(route.getTime() / 60f)) + "分钟";
    }
}
