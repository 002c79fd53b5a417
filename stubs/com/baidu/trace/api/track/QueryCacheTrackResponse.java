// Stand-in for the Baidu Trace SDK (not served): QueryCacheTrackResponse.
package com.baidu.trace.api.track;

import com.baidu.trace.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class QueryCacheTrackResponse extends BaseResponse {
    private List<CacheTrackInfo> result = new ArrayList<>();

    public QueryCacheTrackResponse(int tag, int status, String message, List<CacheTrackInfo> result) {
        super(tag, status, message);
        this.result = result;
    }

    public List<CacheTrackInfo> getResult() {
        return result;
    }
}
