// Stand-in for the Baidu bike navigation SDK (not served): BikeNaviLaunchParam (vehicle 0 = bicycle, 1 = e-bike).
package com.baidu.mapapi.bikenavi.params;

public class BikeNaviLaunchParam {
    private BikeRouteNodeInfo startNodeInfo;
    private BikeRouteNodeInfo endNodeInfo;
    private int vehicle;

    public BikeNaviLaunchParam startNodeInfo(BikeRouteNodeInfo node) {
        startNodeInfo = node;
        return this;
    }

    public BikeNaviLaunchParam endNodeInfo(BikeRouteNodeInfo node) {
        endNodeInfo = node;
        return this;
    }

    public BikeNaviLaunchParam vehicle(int vehicle) {
        this.vehicle = vehicle;
        return this;
    }

    public BikeRouteNodeInfo getStartNodeInfo() {
        return startNodeInfo;
    }

    public BikeRouteNodeInfo getEndNodeInfo() {
        return endNodeInfo;
    }

    public int getVehicle() {
        return vehicle;
    }
}
