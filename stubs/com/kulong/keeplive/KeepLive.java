// Stand-in for KeepLive (fanjun API repackaged as com.kulong.keeplive; not served): keeps the app
// in the foreground by starting service.LocalService, a foreground service showing the given
// notification. Both run modes behave the same here.
package com.kulong.keeplive;

import android.app.Application;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.kulong.keeplive.config.ForegroundNotification;
import com.kulong.keeplive.config.KeepLiveService;
import com.kulong.keeplive.service.LocalService;

public final class KeepLive {
    public enum RunMode {
        /** Saves power. */
        ENERGY,
        /** Keeps alive as hard as it can. */
        ROGUE
    }

    public static ForegroundNotification foregroundNotification;
    public static KeepLiveService keepLiveService;
    public static RunMode runMode;

    private KeepLive() {
    }

    public static void startWork(Application application, RunMode runMode, ForegroundNotification foregroundNotification,
                                 KeepLiveService keepLiveService) {
        KeepLive.runMode = runMode;
        KeepLive.foregroundNotification = foregroundNotification;
        KeepLive.keepLiveService = keepLiveService;
        ContextCompat.startForegroundService(application, new Intent(application, LocalService.class));
    }
}
