// Stand-in for the Baidu Navi SDK (not served): BNRouteDetail, one step of a planned route (icon + text).
package com.baidu.navisdk.adapter.struct;

public class BNRouteDetail {
    private final int iconId;
    private final String description;
    private final int distance;

    public BNRouteDetail(int iconId, String description, int distance) {
        this.iconId = iconId;
        this.description = description;
        this.distance = distance;
    }

    /** Drawable resource id of the turn icon (0 = none). */
    public int getIconId() {
        return iconId;
    }

    public String getDescription() {
        return description;
    }

    /** Metres. */
    public int getDistance() {
        return distance;
    }
}
