// Stand-in for the Baidu Navi SDK (not served): BNaviLocation, the position guidance is following (plain data; the stand-in never sends one).
package com.baidu.navisdk.adapter.struct;

public class BNaviLocation {
    public double latitude;
    public double longitude;
    public float speed;
    public float direction;
    public float accuracy;
}
