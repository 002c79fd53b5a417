// Stand-in for the Baidu Map SDK (not served): com.baidu.mapapi.CoordType, the coordinate system the map SDK works in.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL,
    GCJ02
}
