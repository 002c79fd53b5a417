// Stand-in for the Baidu Trace SDK (not served): BaseResponse, status (0 = success), message and request tag.
package com.baidu.trace.model;

public class BaseResponse {
    private int tag;
    private int status;
    private String message = "";

    public BaseResponse() {
    }

    public BaseResponse(int tag, int status, String message) {
        this.tag = tag;
        this.status = status;
        this.message = message;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
