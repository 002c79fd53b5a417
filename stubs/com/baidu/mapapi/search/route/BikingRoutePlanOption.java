// Stand-in for the Baidu Map SDK search module (not served): BikingRoutePlanOption (ridingType 0 = bicycle, 1 = e-bike).
package com.baidu.mapapi.search.route;

public class BikingRoutePlanOption {
    public PlanNode mFrom;
    public PlanNode mTo;
    public int mRidingType;

    public BikingRoutePlanOption from(PlanNode from) {
        mFrom = from;
        return this;
    }

    public BikingRoutePlanOption to(PlanNode to) {
        mTo = to;
        return this;
    }

    public BikingRoutePlanOption ridingType(int ridingType) {
        mRidingType = ridingType;
        return this;
    }
}
