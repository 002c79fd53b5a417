// Stand-in for KeepLive (fanjun API repackaged as com.kulong.keeplive; not served): optional work
// told when the keep-alive service starts and stops.
package com.kulong.keeplive.config;

public interface KeepLiveService {
    void onWorking();

    void onStop();
}
