package com.jalravel.errand.bean;

import com.tencent.android.tpush.XGPushShowedResult;

/** EventBus wrapper for a shown push notification, handed from MessageReceiver to LocationService. */
public class PushShowedResultHolder {
    private final XGPushShowedResult pushResult;

    public PushShowedResultHolder(XGPushShowedResult pushResult) {
        this.pushResult = pushResult;
    }

    public XGPushShowedResult getPushResult() {
        return pushResult;
    }
}
