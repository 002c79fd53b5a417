// Stand-in for the Baidu Trace SDK (not served): QueryCacheTrackRequest, asks for points not yet uploaded.
package com.baidu.trace.api.track;

import com.baidu.trace.model.BaseRequest;

public class QueryCacheTrackRequest extends BaseRequest {
    public QueryCacheTrackRequest() {
    }

    public QueryCacheTrackRequest(int tag, long serviceId, String entityName) {
        super(tag, serviceId, entityName);
    }
}
