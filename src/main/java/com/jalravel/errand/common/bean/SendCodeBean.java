package com.jalravel.errand.common.bean;

/** Answer of getSmsVerifyCode: the session the code belongs to. */
public class SendCodeBean {
    private String sessionId;

    public String getSessionId() {
        return sessionId;
    }
}
