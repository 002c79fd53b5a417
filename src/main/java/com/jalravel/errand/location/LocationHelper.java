package com.jalravel.errand.location;

import android.app.Notification;
import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * One Baidu LocationClient set up the way every screen of the app needs it: high accuracy, GPS on,
 * BD09LL coordinates (the map's), a fix every second with address, POI list and direction.
 */
public class LocationHelper {

    /** Interval between fixes in ms. */
    public static final int SCAN_SPAN = 1000;

    private final LocationClient client;
    private int listenerCount;

    public LocationHelper(Context context) {
        client = new LocationClient(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        client.setLocOption(buildOption());
    }

    private static LocationClientOption buildOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(SCAN_SPAN);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setNeedDeviceDirect(true);
        option.setIgnoreKillProcess(false);
        return option;
    }

    public void registerListener(BDAbstractLocationListener listener) {
        if (listener != null) {
            client.registerLocationListener(listener);
            listenerCount++;
        }
    }

    /**
     * Removes the listener; when it was the last one, location updates stop as well (the screens
     * only unregister on destroy, they never call stop()).
     */
    public void unregisterListener(BDAbstractLocationListener listener) {
        if (listener == null) {
            return;
        }
        client.unRegisterLocationListener(listener);
        if (listenerCount > 0) {
            listenerCount--;
        }
        if (listenerCount == 0) {
            client.stop();
        }
    }

    public void start() {
        client.start();
    }

    public void stop() {
        client.stop();
    }

    public boolean isStarted() {
        return client.isStarted();
    }

    /** Keeps locating in the background, showing notification under id. */
    public void enableForeground(int id, Notification notification) {
        client.enableLocInForeground(id, notification);
    }

    public void disableForeground(boolean removeNotification) {
        client.disableLocInForeground(removeNotification);
    }
}
