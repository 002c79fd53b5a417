// Stand-in for the Baidu bike/walk navigation SDK (not served): WalkRouteDetailInfo, length and time of the guided route.
package com.baidu.mapapi.walknavi.model;

public class WalkRouteDetailInfo {
    private final int distance;
    private final int time;

    public WalkRouteDetailInfo(int distance, int time) {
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
