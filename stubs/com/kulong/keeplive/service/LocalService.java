// Stand-in for KeepLive (fanjun API repackaged as com.kulong.keeplive; not served): the foreground
// service that carries the keep-alive notification. A tap on the notification comes back here as
// ACTION_CLICK and is passed to the ForegroundNotificationClickListener.
package com.kulong.keeplive.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.kulong.keeplive.KeepLive;
import com.kulong.keeplive.config.ForegroundNotification;

public class LocalService extends Service {
    public static final String ACTION_CLICK = "com.kulong.keeplive.ACTION_NOTIFICATION_CLICK";
    public static final String CHANNEL_ID = "keep_live";
    public static final int NOTIFICATION_ID = 13691;

    private boolean working;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ForegroundNotification config = KeepLive.foregroundNotification;
        if (intent != null && ACTION_CLICK.equals(intent.getAction())) {
            if (config != null && config.getForegroundNotificationClickListener() != null) {
                config.getForegroundNotificationClickListener().foregroundNotificationClick(this, intent);
            }
            return START_STICKY;
        }
        // This stub keeps the app alive only with this foreground notification; the library's
        // LocalService also plays silent audio and binds a guard service running in a second
        // process.
        startForeground(NOTIFICATION_ID, buildNotification(config));
        if (!working) {
            working = true;
            if (KeepLive.keepLiveService != null) {
                KeepLive.keepLiveService.onWorking();
            }
        }
        return START_STICKY;
    }

    private Notification buildNotification(ForegroundNotification config) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(
                        new NotificationChannel(CHANNEL_ID, "KeepLive", NotificationManager.IMPORTANCE_LOW));
            }
        }
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        PendingIntent click = PendingIntent.getService(this, 0,
                new Intent(this, LocalService.class).setAction(ACTION_CLICK), flags);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setOngoing(true)
                .setContentIntent(click);
        if (config != null) {
            builder.setContentTitle(config.getTitle())
                    .setContentText(config.getDescription())
                    .setSmallIcon(config.getIconRes());
        } else {
            builder.setSmallIcon(getApplicationInfo().icon);
        }
        return builder.build();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (working && KeepLive.keepLiveService != null) {
            KeepLive.keepLiveService.onStop();
        }
        working = false;
    }
}
