// Stand-in for the Baidu Map SDK (not served): MapStatusUpdate, a change of camera applied by BaiduMap.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.DistanceUtil;

public final class MapStatusUpdate {
    private final MapStatus status;
    private final LatLngBounds bounds;

    MapStatusUpdate(MapStatus status, LatLngBounds bounds) {
        this.status = status;
        this.bounds = bounds;
    }

    MapStatus applyTo(MapStatus current) {
        if (status != null) {
            return current.merge(status);
        }
        if (bounds == null) {
            return current;
        }
        // Fit the box: pick the zoom at which its larger side spans about 1000 screen pixels of 256-px tiles.
        double height = DistanceUtil.getDistance(bounds.southwest,
                new LatLng(bounds.northeast.latitude, bounds.southwest.longitude));
        double width = DistanceUtil.getDistance(bounds.southwest,
                new LatLng(bounds.southwest.latitude, bounds.northeast.longitude));
        double span = Math.max(Math.max(height, width), 1.0);
        float zoom = (float) Math.floor(Math.log(40075016.0 * 1000 / 256 / span) / Math.log(2));
        return current.merge(new MapStatus.Builder().target(bounds.getCenter()).zoom(zoom).build());
    }
}
