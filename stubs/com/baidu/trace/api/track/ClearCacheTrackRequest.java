// Stand-in for the Baidu Trace SDK (not served): ClearCacheTrackRequest, drops points not yet uploaded.
package com.baidu.trace.api.track;

import com.baidu.trace.model.BaseRequest;

public class ClearCacheTrackRequest extends BaseRequest {
    public ClearCacheTrackRequest() {
    }

    public ClearCacheTrackRequest(int tag, long serviceId, String entityName) {
        super(tag, serviceId, entityName);
    }
}
