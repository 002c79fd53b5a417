// Stand-in for the Baidu walk navigation SDK (not served): WalkNaviLaunchParam (extraNaviMode 0 = normal, 1 = AR).
package com.baidu.mapapi.walknavi.params;

public class WalkNaviLaunchParam {
    private WalkRouteNodeInfo startNodeInfo;
    private WalkRouteNodeInfo endNodeInfo;
    private int extraNaviMode;

    public WalkNaviLaunchParam startNodeInfo(WalkRouteNodeInfo node) {
        startNodeInfo = node;
        return this;
    }

    public WalkNaviLaunchParam endNodeInfo(WalkRouteNodeInfo node) {
        endNodeInfo = node;
        return this;
    }

    public WalkNaviLaunchParam extraNaviMode(int mode) {
        extraNaviMode = mode;
        return this;
    }

    public WalkRouteNodeInfo getStartNodeInfo() {
        return startNodeInfo;
    }

    public WalkRouteNodeInfo getEndNodeInfo() {
        return endNodeInfo;
    }

    public int getExtraNaviMode() {
        return extraNaviMode;
    }
}
