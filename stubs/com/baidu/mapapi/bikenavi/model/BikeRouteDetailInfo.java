// Stand-in for the Baidu bike/walk navigation SDK (not served): BikeRouteDetailInfo, length and time of the guided route.
package com.baidu.mapapi.bikenavi.model;

public class BikeRouteDetailInfo {
    private final int distance;
    private final int time;

    public BikeRouteDetailInfo(int distance, int time) {
        this.distance = distance;
        this.time = time;
    }

    /** Metres. */
    public int getDistance() {
        return distance;
    }

    /** Seconds. */
    public int getTime() {
        return time;
    }
}
