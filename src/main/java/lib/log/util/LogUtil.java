package lib.log.util;

import android.util.Log;

/**
 * The app's debug log. DriverApp switches it on or off once at start (BuildConfig.ENABLE_LOG);
 * while off, every call does nothing.
 */
public final class LogUtil {

    private static final String DEFAULT_TAG = "LogUtil";

    private static volatile boolean enabled = false;

    private LogUtil() {
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    /**
     * Logs one message under the default tag.
     */
    public static void log(String msg) {
        log(DEFAULT_TAG, msg);
    }

    /**
     * Logs one message under the given tag. A null message is written as "null".
     */
    public static void log(String tag, String msg) {
        if (!enabled) {
            return;
        }
        Log.d(tag == null ? DEFAULT_TAG : tag, String.valueOf(msg));
    }
}
