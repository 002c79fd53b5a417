// Stand-in for Tencent push (TPNS, not served): only the members this app calls.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives push broadcasts and hands them to the callbacks below. A broadcast with action
 * ACTION_PUSH_MESSAGE reaches onTextMessage, one with ACTION_SHOW_NOTIFICATION reaches
 * onNotificationShowedResult; both read the extras EXTRA_TITLE, EXTRA_CONTENT and
 * EXTRA_CUSTOM_CONTENT (plus the int EXTRA_PUSH_CHANNEL for a shown notification).
 */
public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.xg.vip.action.PUSH_MESSAGE";
    public static final String ACTION_SHOW_NOTIFICATION = "com.tencent.android.xg.vip.action.SHOW_NOTIFICATION";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_CUSTOM_CONTENT = "customContent";
    public static final String EXTRA_PUSH_CHANNEL = "pushChannel";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        String title = intent.getStringExtra(EXTRA_TITLE);
        String content = intent.getStringExtra(EXTRA_CONTENT);
        String customContent = intent.getStringExtra(EXTRA_CUSTOM_CONTENT);
        // Only these two actions are dispatched. The library's receiver also routes registration,
        // tag, account, attribute and click results to the other callbacks, which onReceive here
        // never calls.
        switch (intent.getAction()) {
            case ACTION_PUSH_MESSAGE:
                onTextMessage(context, new XGPushTextMessage(title, content, customContent));
                break;
            case ACTION_SHOW_NOTIFICATION:
                onNotificationShowedResult(context, new XGPushShowedResult(title, content, customContent,
                        intent.getIntExtra(EXTRA_PUSH_CHANNEL, 0)));
                break;
            default:
                break;
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onQueryTagsResult(Context context, int errorCode, String message, String tagInfo);

    public abstract void onSetAccountResult(Context context, int errorCode, String accountName);

    public abstract void onDeleteAccountResult(Context context, int errorCode, String accountName);

    public abstract void onSetAttributeResult(Context context, int errorCode, String attributeName);

    public abstract void onDeleteAttributeResult(Context context, int errorCode, String attributeName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotificationClickedResult(Context context, XGPushClickedResult message);

    public abstract void onNotificationShowedResult(Context context, XGPushShowedResult message);
}
