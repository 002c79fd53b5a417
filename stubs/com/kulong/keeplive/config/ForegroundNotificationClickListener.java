// Stand-in for KeepLive (fanjun API repackaged as com.kulong.keeplive; not served).
package com.kulong.keeplive.config;

import android.content.Context;
import android.content.Intent;

public interface ForegroundNotificationClickListener {
    void foregroundNotificationClick(Context context, Intent intent);
}
