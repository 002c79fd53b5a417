// Stand-in for the Baidu Map SDK (not served): BaiduMap draws nothing; it keeps the overlays, camera
// (MapStatus), location layer and listeners put on it, and reports onMapLoaded once (posted) after creation.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_NONE = 3;

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        void onMapPoiClick(MapPoi poi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapStatusChangeListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new ArrayList<>();
    // Beijing, zoom 12: where a fresh map looks until told otherwise.
    private MapStatus mapStatus = new MapStatus(new LatLng(39.914935, 116.403119), 12f, 0f, 0f);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private MyLocationConfiguration myLocationConfiguration;
    private MyLocationData myLocationData;
    private boolean loaded;
    private OnMapLoadedCallback onMapLoadedCallback;
    private OnMapClickListener onMapClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapStatusChangeListener onMapStatusChangeListener;

    BaiduMap() {
        mainHandler.post(() -> {
            loaded = true;
            if (onMapLoadedCallback != null) {
                onMapLoadedCallback.onMapLoaded();
            }
        });
    }

    public final Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
    }

    /** Removes every overlay (markers, lines); the location layer stays. */
    public final void clear() {
        for (Overlay overlay : overlays) {
            overlay.removed = true;
        }
        overlays.clear();
    }

    /** Stand-in inspection helper: the overlays currently on the map, in the order they were added. */
    public final List<Overlay> getOverlays() {
        return new ArrayList<>(overlays);
    }

    public final List<Marker> getMarkersInBounds(LatLngBounds bounds) {
        List<Marker> result = new ArrayList<>();
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker && (bounds == null || bounds.contains(((Marker) overlay).position))) {
                result.add((Marker) overlay);
            }
        }
        return result;
    }

    /** No info window is ever shown by this stand-in, so there is nothing to hide. */
    public final void hideInfoWindow() {
    }

    public final void setMapType(int type) {
        mapType = type;
    }

    public final int getMapType() {
        return mapType;
    }

    public final void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public final boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public final void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    public final MyLocationConfiguration getLocationConfiguration() {
        return myLocationConfiguration;
    }

    /** In FOLLOWING / COMPASS mode with the layer enabled, the camera moves to the new position. */
    public final void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        if (data != null && myLocationEnabled && myLocationConfiguration != null
                && myLocationConfiguration.locationMode != MyLocationConfiguration.LocationMode.NORMAL) {
            changeStatus(mapStatus.merge(new MapStatus.Builder().target(new LatLng(data.latitude, data.longitude)).build()),
                    OnMapStatusChangeListener.REASON_API_ANIMATION);
        }
    }

    public final MyLocationData getLocationData() {
        return myLocationData;
    }

    public final MapStatus getMapStatus() {
        return mapStatus;
    }

    public final void setMapStatus(MapStatusUpdate update) {
        animateMapStatus(update);
    }

    /** Applies the change at once; the status listener hears start/change/finish on the main looper. */
    public final void animateMapStatus(MapStatusUpdate update) {
        if (update != null) {
            changeStatus(update.applyTo(mapStatus), OnMapStatusChangeListener.REASON_DEVELOPER_ANIMATION);
        }
    }

    private void changeStatus(MapStatus status, int reason) {
        mapStatus = status;
        mainHandler.post(() -> {
            OnMapStatusChangeListener listener = onMapStatusChangeListener;
            if (listener != null) {
                listener.onMapStatusChangeStart(status);
                listener.onMapStatusChangeStart(status, reason);
                listener.onMapStatusChange(status);
                listener.onMapStatusChangeFinish(status);
            }
        });
    }

    public final boolean isLoaded() {
        return loaded;
    }

    public final void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        onMapLoadedCallback = callback;
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public final void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        onMapStatusChangeListener = listener;
    }

    /** Stand-in input helper (what a tap on the map would do): reports a map click to the listener. */
    public final void performMapClick(LatLng point) {
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(point);
        }
    }

    /** Stand-in input helper: reports a tap on a map POI to the listener. */
    public final void performMapPoiClick(MapPoi poi) {
        if (onMapClickListener != null) {
            onMapClickListener.onMapPoiClick(poi);
        }
    }

    /** Stand-in input helper: reports a tap on one of this map's markers; returns the listener's answer. */
    public final boolean performMarkerClick(Marker marker) {
        return onMarkerClickListener != null && marker != null && !marker.isRemoved()
                && onMarkerClickListener.onMarkerClick(marker);
    }
}
