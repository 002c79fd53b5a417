// Stand-in for the Baidu Trace SDK (鹰眼, not served): LBSTraceClient records the trace on the device.
// startTrace / stopTrace / startGather / stopGather answer through the OnTraceListener (posted to the main
// looper) with 0 on success and the SDK's codes otherwise (10003 trace already started, 11004 trace not
// started, 12002 gather before trace, 12003 already gathering, 13003 not gathering). While gathering it
// listens to Android's LocationManager (every provider but "passive", every gatherInterval seconds;
// SecurityException = no points) and keeps the fixes per entity. queryDistance sums the great-circle
// distance between consecutive kept points in the request's time window (0 when fewer than two).
// Nothing is uploaded, so nothing is ever cached: queryCacheTrack answers an empty list.
package com.baidu.trace;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.trace.api.track.CacheTrackInfo;
import com.baidu.trace.api.track.ClearCacheTrackRequest;
import com.baidu.trace.api.track.ClearCacheTrackResponse;
import com.baidu.trace.api.track.DistanceRequest;
import com.baidu.trace.api.track.DistanceResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.QueryCacheTrackRequest;
import com.baidu.trace.api.track.QueryCacheTrackResponse;
import com.baidu.trace.model.OnTraceListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LBSTraceClient {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, List<TrackPoint>> points = new HashMap<>();
    private OnTraceListener traceListener;
    private Trace trace;
    private boolean traceStarted;
    private boolean gathering;
    private boolean listening;
    private int gatherInterval = 5;
    private int packInterval = 30;

    private final LocationListener androidListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            addPoint(location);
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

    private static class TrackPoint {
        final LatLng latLng;
        final long timeSeconds;

        TrackPoint(LatLng latLng, long timeSeconds) {
            this.latLng = latLng;
            this.timeSeconds = timeSeconds;
        }
    }

    public LBSTraceClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Seconds between gathered points, seconds between uploads. */
    public void setInterval(int gatherInterval, int packInterval) {
        // packInterval is stored here, but nothing in this stub ever reads it; the real SDK packs
        // gathered points for upload at that interval.
        this.gatherInterval = gatherInterval;
        this.packInterval = packInterval;
    }

    public void setOnTraceListener(OnTraceListener listener) {
        traceListener = listener;
    }

    public void startTrace(Trace trace, OnTraceListener listener) {
        if (listener != null) {
            traceListener = listener;
        }
        int status;
        String message;
        if (traceStarted) {
            status = 10003;
            message = "trace already started";
        } else {
            traceStarted = true;
            this.trace = trace;
            status = 0;
            message = "success";
        }
        // Bind success is reported on every call, even in the 10003 case, though this stub binds
        // no service.
        post(l -> {
            l.onBindServiceCallback(0, "success");
            l.onStartTraceCallback(status, message);
        });
    }

    public void stopTrace(Trace trace, OnTraceListener listener) {
        if (listener != null) {
            traceListener = listener;
        }
        int status = traceStarted ? 0 : 11004;
        String message = traceStarted ? "success" : "trace not started";
        traceStarted = false;
        gathering = false;
        stopListening();
        post(l -> l.onStopTraceCallback(status, message));
    }

    public void startGather(OnTraceListener listener) {
        if (listener != null) {
            traceListener = listener;
        }
        int status;
        String message;
        if (!traceStarted) {
            status = 12002;
            message = "trace not started";
        } else if (gathering) {
            status = 12003;
            message = "already gathering";
        } else {
            gathering = true;
            startListening();
            status = 0;
            message = "success";
        }
        post(l -> l.onStartGatherCallback(status, message));
    }

    public void stopGather(OnTraceListener listener) {
        if (listener != null) {
            traceListener = listener;
        }
        int status = gathering ? 0 : 13003;
        String message = gathering ? "success" : "not gathering";
        gathering = false;
        stopListening();
        post(l -> l.onStopGatherCallback(status, message));
    }

    /** The stand-in only locates while gathering; this stops nothing else. */
    public void stopRealTimeLoc() {
        if (!gathering) {
            stopListening();
        }
    }

    /**
     * Only the entity name and the time window are read from the request; serviceId is ignored.
     */
    public void queryDistance(DistanceRequest request, OnTrackListener listener) {
        String entity = request.getEntityName() != null ? request.getEntityName() : currentEntity();
        double distance = 0;
        TrackPoint previous = null;
        for (TrackPoint point : pointsOf(entity)) {
            if ((request.getStartTime() > 0 && point.timeSeconds < request.getStartTime())
                    || (request.getEndTime() > 0 && point.timeSeconds > request.getEndTime())) {
                continue;
            }
            if (previous != null) {
                distance += DistanceUtil.getDistance(previous.latLng, point.latLng);
            }
            previous = point;
        }
        DistanceResponse response = new DistanceResponse(request.getTag(), 0, "success", distance);
        if (listener != null) {
            mainHandler.post(() -> listener.onDistanceCallback(response));
        }
    }

    public void queryCacheTrack(QueryCacheTrackRequest request, OnTrackListener listener) {
        QueryCacheTrackResponse response = new QueryCacheTrackResponse(request.getTag(), 0, "success",
                new ArrayList<CacheTrackInfo>());
        if (listener != null) {
            mainHandler.post(() -> listener.onQueryCacheTrackCallback(response));
        }
    }

    /**
     * This always answers success but removes none of the kept points, so later queryDistance
     * calls still count them.
     */
    public void clearCacheTrack(ClearCacheTrackRequest request, OnTrackListener listener) {
        ClearCacheTrackResponse response = new ClearCacheTrackResponse(request.getTag(), 0, "success");
        if (listener != null) {
            mainHandler.post(() -> listener.onClearCacheTrackCallback(response));
        }
    }

    private void addPoint(Location location) {
        if (!gathering || location == null) {
            return;
        }
        long time = location.getTime() > 0 ? location.getTime() / 1000 : System.currentTimeMillis() / 1000;
        pointsOf(currentEntity()).add(new TrackPoint(new LatLng(location.getLatitude(), location.getLongitude()), time));
    }

    private String currentEntity() {
        return trace != null && trace.getEntityName() != null ? trace.getEntityName() : "";
    }

    private List<TrackPoint> pointsOf(String entity) {
        List<TrackPoint> list = points.get(entity);
        if (list == null) {
            list = new ArrayList<>();
            points.put(entity, list);
        }
        return list;
    }

    private void startListening() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null || listening) {
            return;
        }
        for (String provider : manager.getAllProviders()) {
            if (LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                continue;
            }
            try {
                manager.requestLocationUpdates(provider, Math.max(gatherInterval, 0) * 1000L, 0f,
                        androidListener, Looper.getMainLooper());
                listening = true;
            } catch (SecurityException | IllegalArgumentException ignored) {
                // no permission or no such provider: no points from it
            }
        }
    }

    private void stopListening() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null && listening) {
            manager.removeUpdates(androidListener);
        }
        listening = false;
    }

    private interface Call {
        void on(OnTraceListener listener);
    }

    private void post(Call call) {
        mainHandler.post(() -> {
            OnTraceListener listener = traceListener;
            if (listener != null) {
                call.on(listener);
            }
        });
    }
}
