// Stand-in for the Baidu Navi SDK (not served): RGLineItem, one lane in a lane-guidance update.
package com.baidu.navisdk.ui.routeguide.model;

public class RGLineItem {
    public int resId;
    public boolean isRecommended;
}
