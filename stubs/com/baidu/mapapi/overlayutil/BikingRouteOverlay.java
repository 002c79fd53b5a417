// Stand-in for Baidu's overlayutil demo helper (never in an SDK jar): BikingRouteOverlay draws a BikingRouteLine
// as RouteOverlay does, in its own line colour.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.BikingRouteLine;

public class BikingRouteOverlay extends RouteOverlay<BikingRouteLine> {
    public BikingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    @Override
    public int getLineColor() {
        return 0xFF21B36F;
    }
}
