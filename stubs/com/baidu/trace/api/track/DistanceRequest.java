// Stand-in for the Baidu Trace SDK (not served): DistanceRequest, mileage between two UNIX times (seconds; 0 = open).
package com.baidu.trace.api.track;

import com.baidu.trace.model.BaseRequest;

public class DistanceRequest extends BaseRequest {
    private long startTime;
    private long endTime;
    private boolean processed;

    public DistanceRequest() {
    }

    public DistanceRequest(int tag, long serviceId, String entityName) {
        super(tag, serviceId, entityName);
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * In this stub, LBSTraceClient.queryDistance never reads this flag and always sums the raw
     * fixes.
     */
    public boolean isProcessed() {
        return processed;
    }

    public void setProcessed(boolean processed) {
        this.processed = processed;
    }
}
