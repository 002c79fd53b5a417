// Stand-in for the Baidu Trace SDK (not served): OnTrackListener, answers to track queries (override what you need).
package com.baidu.trace.api.track;

public abstract class OnTrackListener {
    public void onDistanceCallback(DistanceResponse response) {
    }

    public void onQueryCacheTrackCallback(QueryCacheTrackResponse response) {
    }

    public void onClearCacheTrackCallback(ClearCacheTrackResponse response) {
    }
}
