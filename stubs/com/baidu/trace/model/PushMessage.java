// Stand-in for the Baidu Trace SDK (not served): PushMessage, a server push (the stand-in never receives one).
package com.baidu.trace.model;

public class PushMessage {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
