// Stand-in for Baidu's overlayutil demo helpers (never in an SDK jar): the common part of DrivingRouteOverlay and
// BikingRouteOverlay, which draw a route line as a start marker, a terminal marker (icons from getStartMarker /
// getTerminalMarker) and one polyline through the way points of all its steps, in the subclass's line colour.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.ArrayList;
import java.util.List;

public abstract class RouteOverlay<L extends RouteLine<? extends RouteStep>> extends OverlayManager {
    private L mRouteLine;

    protected RouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(L line) {
        mRouteLine = line;
    }

    @Override
    public final List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<>();
        if (mRouteLine == null) {
            return options;
        }
        List<LatLng> points = new ArrayList<>();
        for (RouteStep step : mRouteLine.getAllStep()) {
            if (step.getWayPoints() != null) {
                for (LatLng point : step.getWayPoints()) {
                    if (points.isEmpty() || !points.get(points.size() - 1).equals(point)) {
                        points.add(point);
                    }
                }
            }
        }
        if (points.size() >= 2) {
            options.add(new PolylineOptions().points(points).width(10).color(getLineColor()).zIndex(0));
        }
        if (mRouteLine.getStarting() != null && mRouteLine.getStarting().getLocation() != null) {
            options.add(new MarkerOptions().position(mRouteLine.getStarting().getLocation())
                    .icon(getStartMarker()).zIndex(10));
        }
        if (mRouteLine.getTerminal() != null && mRouteLine.getTerminal().getLocation() != null) {
            options.add(new MarkerOptions().position(mRouteLine.getTerminal().getLocation())
                    .icon(getTerminalMarker()).zIndex(10));
        }
        return options;
    }

    /** Icon of the start marker; null draws the map's default marker. */
    public BitmapDescriptor getStartMarker() {
        return null;
    }

    /** Icon of the terminal marker; null draws the map's default marker. */
    public BitmapDescriptor getTerminalMarker() {
        return null;
    }

    public abstract int getLineColor();

    /** Taps on this overlay's markers are consumed (true); other markers are left to others. */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return mOverlayList.contains(marker);
    }
}
