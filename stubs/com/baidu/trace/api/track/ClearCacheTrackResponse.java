// Stand-in for the Baidu Trace SDK (not served): ClearCacheTrackResponse.
package com.baidu.trace.api.track;

import com.baidu.trace.model.BaseResponse;

public class ClearCacheTrackResponse extends BaseResponse {
    public ClearCacheTrackResponse(int tag, int status, String message) {
        super(tag, status, message);
    }
}
