package com.jalravel.errand.ui.receiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.Log;

/**
 * Keeps track upload alive while the screen is off: on SCREEN_OFF it acquires the given partial
 * wake lock, and on SCREEN_ON / USER_PRESENT it releases it again. The trace SDK's
 * "com.baidu.trace.action.GPS_STATUS" broadcast is only logged.
 */
public class TrackReceiver extends BroadcastReceiver {

    public static final String ACTION_GPS_STATUS = "com.baidu.trace.action.GPS_STATUS";

    private final PowerManager.WakeLock wakeLock;

    public TrackReceiver(PowerManager.WakeLock wakeLock) {
        this.wakeLock = wakeLock;
    }

    @SuppressLint("WakelockTimeout")
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            case Intent.ACTION_SCREEN_OFF:
                if (wakeLock != null && !wakeLock.isHeld()) {
                    wakeLock.acquire();
                }
                break;
            case Intent.ACTION_SCREEN_ON:
            case Intent.ACTION_USER_PRESENT:
                if (wakeLock != null && wakeLock.isHeld()) {
                    wakeLock.release();
                }
                break;
            case ACTION_GPS_STATUS:
                Log.d("TrackReceiver", "trace GPS status: " + intent.getExtras());
                break;
            default:
                break;
        }
    }
}
