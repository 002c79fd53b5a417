// Stand-in for Tencent Bugly (crash report and upgrade service, which cannot be reached here): only the members this app calls.
package com.tencent.bugly;

import android.content.Context;

/** Keeps what init is given; reports nothing, since there is no Bugly server to report to. */
public final class Bugly {
    private static String appId;
    private static String appChannel;

    private Bugly() {
    }

    public static synchronized void init(Context context, String appId, boolean debug, BuglyStrategy strategy) {
        Bugly.appId = appId;
        Bugly.appChannel = strategy != null ? strategy.getAppChannel() : null;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getAppChannel() {
        return appChannel;
    }
}
