// Stand-in for the Baidu Map SDK (not served): Overlay, something drawn on a BaiduMap (markers, polylines).
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class Overlay {
    BaiduMap map;
    int zIndex;
    Bundle extraInfo;
    boolean removed;

    public int getZIndex() {
        return zIndex;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public boolean isRemoved() {
        return removed;
    }

    /** Takes this overlay off its map. */
    public void remove() {
        if (!removed && map != null) {
            map.removeOverlay(this);
        }
        removed = true;
    }
}
