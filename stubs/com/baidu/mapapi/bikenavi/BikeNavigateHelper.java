// Stand-in for the Baidu bike navigation SDK (not served): BikeNavigateHelper. Engine init reports success;
// a route plan succeeds when both nodes have a location (else PARSE_FAIL) and measures the straight line
// between them (DistanceUtil, 12.0 km/h); the guidance view is a plain TextView with that summary;
// startBikeNavi speaks one start prompt through the app's TTS player; quit() reports onNaviExit.
// Listener calls are posted to the main looper.
package com.baidu.mapapi.bikenavi;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.bikenavi.adapter.IBEngineInitListener;
import com.baidu.mapapi.bikenavi.adapter.IBNaviStatusListener;
import com.baidu.mapapi.bikenavi.adapter.IBRouteGuidanceListener;
import com.baidu.mapapi.bikenavi.adapter.IBRoutePlanListener;
import com.baidu.mapapi.bikenavi.adapter.IBTTSPlayer;
import com.baidu.mapapi.bikenavi.model.BikeRouteDetailInfo;
import com.baidu.mapapi.bikenavi.model.BikeRoutePlanError;
import com.baidu.mapapi.bikenavi.params.BikeNaviLaunchParam;
import com.baidu.mapapi.utils.DistanceUtil;

public class BikeNavigateHelper {
    private static final double SPEED_KMH = 12.0;
    private static BikeNavigateHelper instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean engineInited;
    private BikeRouteDetailInfo plannedRoute;
    private boolean navigating;
    private boolean paused;
    private IBNaviStatusListener statusListener;
    private IBTTSPlayer ttsPlayer;
    private IBRouteGuidanceListener guidanceListener;

    private BikeNavigateHelper() {
    }

    public static synchronized BikeNavigateHelper getInstance() {
        if (instance == null) {
            instance = new BikeNavigateHelper();
        }
        return instance;
    }

    public void initNaviEngine(Activity activity, IBEngineInitListener listener) {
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

    public void routePlanWithRouteNode(BikeNaviLaunchParam param, IBRoutePlanListener listener) {
        BikeRouteDetailInfo route = null;
        if (engineInited && param != null && param.getStartNodeInfo() != null && param.getEndNodeInfo() != null
                && param.getStartNodeInfo().getLocation() != null && param.getEndNodeInfo().getLocation() != null) {
            // No distance limit is checked here, so DISTANCE_LESS_THAN_30M and
            // DISTANCE_MORE_THAN_50KM are never reported; the time is the distance over 12 km/h
            // taken as metres per second, so 1200 m gives round(1200 / 3.333) = 360 s, which
            // summary() shows as 6 minutes.
            int distance = (int) Math.round(DistanceUtil.getDistance(param.getStartNodeInfo().getLocation(),
                    param.getEndNodeInfo().getLocation()));
            route = new BikeRouteDetailInfo(distance, (int) Math.round(distance / (SPEED_KMH / 3.6)));
        }
        plannedRoute = route;
        if (listener == null) {
            return;
        }
        final BikeRouteDetailInfo result = route;
        mainHandler.post(() -> {
            listener.onRoutePlanStart();
            if (result != null) {
                listener.onRoutePlanSuccess();
            } else {
                listener.onRoutePlanFail(BikeRoutePlanError.PARSE_FAIL);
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

    public boolean startBikeNavi(Activity activity) {
        if (plannedRoute == null) {
            return false;
        }
        navigating = true;
        final String prompt = "开始骑行导航，" + summary(plannedRoute);
        mainHandler.post(() -> {
            if (navigating && ttsPlayer != null) {
                ttsPlayer.playTTSText(prompt, true);
            }
        });
        return true;
    }

    public void setRouteGuidanceListener(Activity activity, IBRouteGuidanceListener listener) {
        guidanceListener = listener;
        final BikeRouteDetailInfo route = plannedRoute;
        if (listener != null && navigating && route != null) {
            mainHandler.post(() -> {
                listener.onGetRouteDetailInfo(route);
                listener.onRemainDistanceUpdate(route.getDistance() + "米");
                listener.onRemainTimeUpdate(Math.max(1, Math.round(route.getTime() / 60f)) + "分钟");
            });
        }
    }

    public void setBikeNaviStatusListener(IBNaviStatusListener listener) {
        statusListener = listener;
    }

    public void setTTsPlayer(IBTTSPlayer player) {
        ttsPlayer = player;
    }

    /**
     * In this stub, pause and resume only flip a flag that nothing here reads, so guidance and
     * prompts carry on regardless, whereas the SDK pauses and resumes its guidance view.
     */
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

    private static String summary(BikeRouteDetailInfo route) {
        return "全程约" + route.getDistance() + "米，约" + Math.max(1, Math.round(route.getTime() / 60f)) + "分钟";
    }
}
