// Stand-in for Tencent push (TPNS, not served): only the members this app calls.
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Registration and account binding. There is no push server here: registration makes a
 * device token once (kept by XGPushConfig) and answers success with it, and bound accounts are
 * kept in the same SharedPreferences file under KEY_ACCOUNTS.
 */
public class XGPushManager {
    static final String KEY_ACCOUNTS = "accounts";

    public static void registerPush(Context context, XGIOperateCallback callback) {
        SharedPreferences prefs = XGPushConfig.prefs(context);
        String token = prefs.getString(XGPushConfig.KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(XGPushConfig.KEY_TOKEN, token).apply();
        }
        if (callback != null) {
            callback.onSuccess(token, 0);
        }
    }

    public static void bindAccount(Context context, String account, XGIOperateCallback callback) {
        String name = account == null ? "" : account;
        Set<String> accounts = accounts(context);
        accounts.add(name);
        XGPushConfig.prefs(context).edit().putStringSet(KEY_ACCOUNTS, accounts).apply();
        if (callback != null) {
            callback.onSuccess(name, 0);
        }
    }

    public static void delAccount(Context context, String account) {
        Set<String> accounts = accounts(context);
        accounts.remove(account);
        XGPushConfig.prefs(context).edit().putStringSet(KEY_ACCOUNTS, accounts).apply();
    }

    private static Set<String> accounts(Context context) {
        return new HashSet<>(XGPushConfig.prefs(context).getStringSet(KEY_ACCOUNTS, new HashSet<>()));
    }

    public static boolean isNotificationOpened(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Opens the system notification settings page of this app.
     */
    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No settings screen on this device: nothing to open.
        }
    }

    /**
     * Activity statistics only; nothing is reported here.
     */
    public static void onActivityStarted(Activity activity) {
    }

    public static void onActivityStoped(Activity activity) {
    }
}
