package com.jalravel.errand.location;

import android.content.Context;

import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.Trace;
import com.baidu.trace.api.track.DistanceRequest;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.QueryCacheTrackRequest;
import com.baidu.trace.model.OnTraceListener;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's one Baidu trace (鹰眼) client. An order's trip is recorded as the entity given to
 * initTrace (for example "order_42"); its mileage is read back with queryDistance.
 * The listener given to initTrace is set on the client once; the start / stop calls do not pass it
 * again, so a screen that clears it with getTraceClient().setOnTraceListener(null) stays detached.
 */
public final class TraceManager {

    /** Baidu trace service id. Placeholder: put the id of the app's trace service here. */
    public static final long SERVICE_ID = 0L;
    /** Seconds between gathered points. */
    public static final int GATHER_INTERVAL = 5;
    /** Seconds between uploads of gathered points. */
    public static final int PACK_INTERVAL = 10;

    private static volatile TraceManager instance;

    private final AtomicInteger tag = new AtomicInteger(1);
    private LBSTraceClient traceClient;
    private Trace trace;
    /** UNIX seconds of the first initTrace for the current entity; start of the distance window. */
    private long traceStartSeconds;

    private TraceManager() {
    }

    public static TraceManager getInstance() {
        if (instance == null) {
            synchronized (TraceManager.class) {
                if (instance == null) {
                    instance = new TraceManager();
                }
            }
        }
        return instance;
    }

    /**
     * Prepares recording for entityName and sets listener on the client. The client is created on
     * the first call; calling again with the same entity keeps the distance window.
     */
    public synchronized void initTrace(Context context, String entityName, OnTraceListener listener) {
        if (traceClient == null) {
            traceClient = new LBSTraceClient(context.getApplicationContext() != null ? context.getApplicationContext() : context);
            traceClient.setInterval(GATHER_INTERVAL, PACK_INTERVAL);
        }
        if (trace == null || entityName == null || !entityName.equals(trace.getEntityName())) {
            traceStartSeconds = System.currentTimeMillis() / 1000;
        }
        trace = new Trace(SERVICE_ID, entityName);
        traceClient.setOnTraceListener(listener);
    }

    public void startTrace() {
        if (traceClient != null && trace != null) {
            traceClient.startTrace(trace, null);
        }
    }

    public void stopTrace() {
        if (traceClient != null && trace != null) {
            traceClient.stopTrace(trace, null);
        }
    }

    public void startGather() {
        if (traceClient != null) {
            traceClient.startGather(null);
        }
    }

    public void stopGather() {
        if (traceClient != null) {
            traceClient.stopGather(null);
        }
    }

    public void stopRealTimeLoc() {
        if (traceClient != null) {
            traceClient.stopRealTimeLoc();
        }
    }

    /** Mileage of the current entity from its first initTrace until now, in metres. */
    public void queryDistance(OnTrackListener listener) {
        if (traceClient == null || trace == null) {
            return;
        }
        DistanceRequest request = new DistanceRequest(tag.getAndIncrement(), SERVICE_ID, trace.getEntityName());
        request.setStartTime(traceStartSeconds);
        request.setEndTime(System.currentTimeMillis() / 1000);
        request.setProcessed(true);
        traceClient.queryDistance(request, listener);
    }

    /** Points of the current entity gathered but not uploaded yet. */
    public void queryCacheTrack(OnTrackListener listener) {
        if (traceClient == null || trace == null) {
            return;
        }
        traceClient.queryCacheTrack(new QueryCacheTrackRequest(tag.getAndIncrement(), SERVICE_ID, trace.getEntityName()), listener);
    }

    public LBSTraceClient getTraceClient() {
        return traceClient;
    }
}
