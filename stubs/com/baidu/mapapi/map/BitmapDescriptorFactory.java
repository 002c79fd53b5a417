// Stand-in for the Baidu Map SDK (not served): BitmapDescriptorFactory; the descriptor only remembers the resource id.
package com.baidu.mapapi.map;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
