// Stand-in for the Baidu Trace SDK (not served): CacheTrackInfo, an entity's cached (not uploaded) track.
package com.baidu.trace.api.track;

public class CacheTrackInfo {
    private final String entityName;
    private final int total;
    private final double cacheDistance;

    public CacheTrackInfo(String entityName, int total, double cacheDistance) {
        this.entityName = entityName;
        this.total = total;
        this.cacheDistance = cacheDistance;
    }

    public String getEntityName() {
        return entityName;
    }

    public int getTotal() {
        return total;
    }

    /** Metres. */
    public double getCacheDistance() {
        return cacheDistance;
    }
}
