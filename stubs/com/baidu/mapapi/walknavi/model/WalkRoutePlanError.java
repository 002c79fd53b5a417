// Stand-in for the Baidu bike/walk navigation SDK (not served): WalkRoutePlanError, why a route plan failed.
package com.baidu.mapapi.walknavi.model;

public enum WalkRoutePlanError {
    SERVER_UNUSUAL,
    NET_ERR,
    PARSE_FAIL,
    DISTANCE_LESS_THAN_30M,
    DISTANCE_MORE_THAN_50KM
}
