// Stand-in for the Baidu Navi SDK (not served): BNaviInfo, the current guidance instruction (plain data; the stand-in never sends one).
package com.baidu.navisdk.adapter.struct;

public class BNaviInfo {
    public String roadName;
    public int distance;
    public int turnIconResId;
}
