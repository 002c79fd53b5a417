// Stand-in for Tencent Bugly Beta (app upgrade service, which cannot be reached here): only the members this app calls.
package com.tencent.bugly.beta;

import java.io.File;

/** Upgrade settings the app writes; an upgrade check finds no newer version, as there is no upgrade server. */
public final class Beta {
    public static boolean autoInit;
    public static boolean autoCheckAppUpgrade;
    public static long upgradeCheckPeriod;
    public static long initDelay;
    public static int largeIconId;
    public static int smallIconId;
    public static int defaultBannerId;
    public static File storageDir;
    public static boolean showInterruptedStrategy;
    public static boolean enableNotification;

    private Beta() {
    }

    public static void checkAppUpgrade() {
    }
}
