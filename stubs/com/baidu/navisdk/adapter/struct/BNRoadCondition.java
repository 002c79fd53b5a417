// Stand-in for the Baidu Navi SDK (not served): BNRoadCondition, traffic condition of a stretch of the route (plain data; the stand-in never sends one).
package com.baidu.navisdk.adapter.struct;

public class BNRoadCondition {
    public int roadCondition;
    public double endPercent;
}
