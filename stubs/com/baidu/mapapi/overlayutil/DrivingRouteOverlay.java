// Stand-in for Baidu's overlayutil demo helper (never in an SDK jar): DrivingRouteOverlay draws a DrivingRouteLine
// as RouteOverlay does, in its own line colour.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.DrivingRouteLine;

public class DrivingRouteOverlay extends RouteOverlay<DrivingRouteLine> {
    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    @Override
    public int getLineColor() {
        return 0xFF3A7FF5;
    }
}
