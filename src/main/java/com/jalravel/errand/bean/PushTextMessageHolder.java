package com.jalravel.errand.bean;

import com.tencent.android.tpush.XGPushTextMessage;

/** EventBus wrapper for a push text message, handed from MessageReceiver to LocationService. */
public class PushTextMessageHolder {
    private final XGPushTextMessage textMessage;

    public PushTextMessageHolder(XGPushTextMessage textMessage) {
        this.textMessage = textMessage;
    }

    public XGPushTextMessage getTextMessage() {
        return textMessage;
    }
}
