// Stand-in for the Baidu Map SDK search module (not served): RoutePlanSearch answers a driving or biking
// plan from the two points given: one straight step, its length by DistanceUtil and a duration at
// 30 km/h (driving) or 12 km/h (biking). A node without a location (name only) gives RESULT_NOT_FOUND.
// Results are posted to the main looper and reach the listener registered at that time.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class RoutePlanSearch {
    private static final double DRIVING_KMH = 30.0;
    private static final double BIKING_KMH = 12.0;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;
    private boolean destroyed;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        if (destroyed || option == null) {
            return false;
        }
        DrivingRouteResult result = new DrivingRouteResult();
        DrivingRouteLine line = new DrivingRouteLine();
        if (plan(option.mFrom, option.mTo, DRIVING_KMH, line, new DrivingRouteLine.DrivingStep())) {
            result.setRouteLines(new ArrayList<>(Collections.singletonList(line)));
        } else {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        mainHandler.post(() -> {
            if (listener != null && !destroyed) {
                listener.onGetDrivingRouteResult(result);
            }
        });
        return true;
    }

    public boolean bikingSearch(BikingRoutePlanOption option) {
        if (destroyed || option == null) {
            return false;
        }
        BikingRouteResult result = new BikingRouteResult();
        BikingRouteLine line = new BikingRouteLine();
        if (plan(option.mFrom, option.mTo, BIKING_KMH, line, new BikingRouteLine.BikingStep())) {
            result.setRouteLines(new ArrayList<>(Collections.singletonList(line)));
        } else {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        mainHandler.post(() -> {
            if (listener != null && !destroyed) {
                listener.onGetBikingRouteResult(result);
            }
        });
        return true;
    }

    /** Fills {@code line} with one straight step between the nodes; false when a node has no point. */
    private static <T extends RouteStep> boolean plan(PlanNode from, PlanNode to, double kmh, RouteLine<T> line, T step) {
        if (from == null || to == null || from.getLocation() == null || to.getLocation() == null) {
            return false;
        }
        LatLng start = from.getLocation();
        LatLng end = to.getLocation();
        int distance = (int) Math.round(DistanceUtil.getDistance(start, end));
        int duration = (int) Math.round(distance / (kmh / 3.6));
        step.setDistance(distance);
        step.setDuration(duration);
        step.setWayPoints(new ArrayList<>(Arrays.asList(start, end)));
        step.setInstructions("从起点到终点" + distance + "米");
        line.setStarting(RouteNode.location(start));
        line.setTerminal(RouteNode.location(end));
        line.setDistance(distance);
        line.setDuration(duration);
        line.setSteps(new ArrayList<>(Collections.singletonList(step)));
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
