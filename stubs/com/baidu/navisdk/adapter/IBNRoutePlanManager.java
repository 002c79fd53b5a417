// Stand-in for the Baidu Navi SDK (not served): IBNRoutePlanManager, plans the route guidance will follow.
// The answer is sent to the caller's Handler as MSG_NAVI_ROUTE_PLAN_START then _SUCCESS or _FAILED.
package com.baidu.navisdk.adapter;

import android.os.Bundle;
import android.os.Handler;

import java.util.List;

public interface IBNRoutePlanManager {
    int MSG_NAVI_ROUTE_PLAN_START = 1000;
    int MSG_NAVI_ROUTE_PLAN_SUCCESS = 1002;
    int MSG_NAVI_ROUTE_PLAN_FAILED = 1003;
    int MSG_NAVI_ROUTE_PLAN_CANCELED = 1004;

    interface RoutePlanPreference {
        int ROUTE_PLAN_PREFERENCE_DEFAULT = 1;
        int ROUTE_PLAN_PREFERENCE_NOHIGHWAY = 4;
        int ROUTE_PLAN_PREFERENCE_AVOID_TRAFFIC_JAM = 16;
    }

    void routePlanToNavi(List<BNRoutePlanNode> nodes, int preference, Bundle extras, Handler handler);
}
