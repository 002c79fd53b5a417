// Stand-in for Tencent Bugly (crash report and upgrade service, which cannot be reached here): only the members this app calls.
package com.tencent.bugly;

import android.content.Context;

/** Reports nothing, since there is no Bugly server to report to. */
public final class Bugly {
    private Bugly() {
    }

    public static void init(Context context, String appId, boolean debug, BuglyStrategy strategy) {
    }
}
