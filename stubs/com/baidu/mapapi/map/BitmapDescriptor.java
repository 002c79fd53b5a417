// Stand-in for the Baidu Map SDK (not served): BitmapDescriptor, an icon named by its drawable resource id.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    private final int resourceId;
    private boolean recycled;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }

    public boolean isRecycled() {
        return recycled;
    }

    public void recycle() {
        recycled = true;
    }
}
