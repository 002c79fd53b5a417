// Stand-in for the Baidu Location SDK (not served): LocationClient hands on to Android's LocationManager.
// start() delivers the newest last-known fix, then listens to every provider but "passive"
// (requestLocationUpdates on the main looper, every scanSpan ms; scanSpan < 1000 = one fix per start).
// Each android.location.Location becomes a BDLocation (coordinates as reported, address fields from
// android.location.Geocoder when present, else empty) for every registered listener. A missing
// location permission (SecurityException) simply yields no fixes.
// enableLocInForeground / disableLocInForeground post / remove the notification via NotificationManager.
package com.baidu.location;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocationClient {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private boolean listening;
    private BDLocation lastLocation;
    private int foregroundId = -1;

    private final LocationListener androidListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (!started) {
                return;
            }
            if (option.getScanSpan() < 1000) {
                stopListening();
            }
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public LocationClient(Context context, LocationClientOption option) {
        this(context);
        setLocOption(option);
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        Location last = newestLastKnown();
        if (last != null) {
            mainHandler.post(() -> {
                if (started) {
                    deliver(last);
                }
            });
        }
        if (last == null || option.getScanSpan() >= 1000) {
            startListening();
        }
    }

    public void stop() {
        started = false;
        stopListening();
    }

    public void restart() {
        stop();
        start();
    }

    public boolean isStarted() {
        return started;
    }

    /** Asks for a fresh fix; 0 when asked, 1 when the client is not started. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        Location last = newestLastKnown();
        if (last != null) {
            mainHandler.post(() -> deliver(last));
        } else {
            startListening();
        }
        return 0;
    }

    public BDLocation getLastKnownLocation() {
        return lastLocation;
    }

    public void enableLocInForeground(int id, Notification notification) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null && notification != null) {
            manager.notify(id, notification);
            foregroundId = id;
        }
    }

    public void disableLocInForeground(boolean removeNotification) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (removeNotification && manager != null && foregroundId != -1) {
            manager.cancel(foregroundId);
        }
        foregroundId = -1;
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private List<String> providers(LocationManager manager) {
        List<String> result = new ArrayList<>();
        for (String provider : manager.getAllProviders()) {
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                result.add(provider);
            }
        }
        return result;
    }

    private Location newestLastKnown() {
        LocationManager manager = locationManager();
        if (manager == null) {
            return null;
        }
        Location newest = null;
        for (String provider : providers(manager)) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            } catch (SecurityException | IllegalArgumentException ignored) {
                // no permission or no such provider: no fix from it
            }
        }
        return newest;
    }

    private void startListening() {
        LocationManager manager = locationManager();
        if (manager == null || listening) {
            return;
        }
        long interval = Math.max(option.getScanSpan(), 0);
        for (String provider : providers(manager)) {
            try {
                manager.requestLocationUpdates(provider, interval, 0f, androidListener, Looper.getMainLooper());
                listening = true;
            } catch (SecurityException | IllegalArgumentException ignored) {
                // no permission or no such provider: no updates from it
            }
        }
    }

    private void stopListening() {
        LocationManager manager = locationManager();
        if (manager != null && listening) {
            manager.removeUpdates(androidListener);
        }
        listening = false;
    }

    private void deliver(Location location) {
        BDLocation bd = toBDLocation(location);
        lastLocation = bd;
        for (BDAbstractLocationListener listener : listeners) {
            listener.onReceiveLocation(bd);
        }
    }

    @SuppressWarnings("deprecation")
    private BDLocation toBDLocation(Location location) {
        BDLocation bd = new BDLocation();
        bd.setLatitude(location.getLatitude());
        bd.setLongitude(location.getLongitude());
        bd.setRadius(location.getAccuracy());
        bd.setDirection(location.getBearing());
        bd.setSpeed(location.getSpeed() * 3.6f);
        bd.setAltitude(location.getAltitude());
        bd.setTimeMillis(location.getTime());
        // The coordinates are copied as Android reported them and only labelled with the option's
        // coordinate type, whereas the Baidu SDK converts them into that coordinate system.
        bd.setCoorType(option.getCoorType());
        // Only 61 or 161 come out of this stub, whereas the Baidu SDK also reports offline and
        // error types, such as 167, through onReceiveLocation.
        bd.setLocType(LocationManager.GPS_PROVIDER.equals(location.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
        if (Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(context, Locale.getDefault())
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address a = addresses.get(0);
                    bd.setCountry(orEmpty(a.getCountryName()));
                    bd.setProvince(orEmpty(a.getAdminArea()));
                    bd.setCity(orEmpty(a.getLocality() != null ? a.getLocality() : a.getSubAdminArea()));
                    bd.setDistrict(orEmpty(a.getSubLocality()));
                    bd.setStreet(orEmpty(a.getThoroughfare()));
                    bd.setStreetNumber(orEmpty(a.getSubThoroughfare()));
                    String line = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null;
                    bd.setAddrStr(line != null ? line : bd.getProvince() + bd.getCity() + bd.getDistrict()
                            + bd.getStreet() + bd.getStreetNumber());
                }
            } catch (Exception ignored) {
                // no geocoding service reachable: address fields stay empty
            }
        }
        return bd;
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
