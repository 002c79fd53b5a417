// Stand-in for Tencent push (TPNS, not served): only the members this app calls.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Push settings. The setters keep their values; the device token lives in the
 * SharedPreferences file PREFS_NAME under KEY_TOKEN, written by XGPushManager.registerPush.
 */
public class XGPushConfig {
    static final String PREFS_NAME = "xg_push";
    static final String KEY_TOKEN = "token";

    private static boolean debug;
    private static boolean otherPush;
    private static boolean pullUpOtherApp = true;
    private static boolean showInMsg;
    private static String oppoPushAppId;
    private static String oppoPushAppKey;
    private static String miPushAppId;
    private static String miPushAppKey;

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void enableDebug(Context context, boolean enable) {
        debug = enable;
    }

    public static void enableOtherPush(Context context, boolean enable) {
        otherPush = enable;
    }

    public static void enablePullUpOtherApp(Context context, boolean enable) {
        pullUpOtherApp = enable;
    }

    public static void enableShowInMsg(Context context, boolean enable) {
        showInMsg = enable;
    }

    public static void setOppoPushAppId(Context context, String appId) {
        oppoPushAppId = appId;
    }

    public static void setOppoPushAppKey(Context context, String appKey) {
        oppoPushAppKey = appKey;
    }

    public static void setMiPushAppId(Context context, String appId) {
        miPushAppId = appId;
    }

    public static void setMiPushAppKey(Context context, String appKey) {
        miPushAppKey = appKey;
    }

    /**
     * The token from the last successful registration, or null before any.
     */
    public static String getToken(Context context) {
        return prefs(context).getString(KEY_TOKEN, null);
    }
}
