// Stand-in for XXPermissions 13.x+ (not served): asks for runtime permissions through the plain
// Android API and reports onGranted / onDenied. If everything is granted already the callback runs
// at once; otherwise the hosting ComponentActivity's ActivityResultRegistry launches the system
// request (Activity.requestPermissions) and the answer from onRequestPermissionsResult is reported.
// SYSTEM_ALERT_WINDOW and MANAGE_EXTERNAL_STORAGE are settings-screen permissions: they count as
// granted per Settings.canDrawOverlays / Environment.isExternalStorageManager and are never
// "requested" (a missing one is reported denied, not permanently).
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class XXPermissions {
    private static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.requireActivity());
    }

    public XXPermissions permission(String permission) {
        if (!permissions.contains(permission)) {
            permissions.add(permission);
        }
        return this;
    }

    private static boolean isGranted(Context context, String permission) {
        if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
            return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context);
        }
        if (MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            if (Build.VERSION.SDK_INT < 30) {
                return true;
            }
            try {
                return Environment.isExternalStorageManager();
            } catch (RuntimeException noStorageVolume) {
                return false; // a host without storage volumes (Robolectric) has no manager access
            }
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static boolean isSpecial(String permission) {
        return Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission) || MANAGE_EXTERNAL_STORAGE.equals(permission);
    }

    private static ComponentActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof ComponentActivity) {
                return (ComponentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void request(OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> toAsk = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            if (isGranted(context, p)) {
                granted.add(p);
            } else if (isSpecial(p)) {
                // A special permission that is off is reported denied at once. The library instead
                // opens that permission's settings screen and checks again when the user comes
                // back.
                denied.add(p);
            } else {
                toAsk.add(p);
            }
        }
        ComponentActivity activity = findActivity(context);
        // If no ComponentActivity is in the context's wrapper chain, every permission still to ask
        // is reported denied without asking. The library can request from any Activity, which this
        // search passes over.
        if (toAsk.isEmpty() || activity == null) {
            denied.addAll(toAsk);
            report(activity, granted, denied, callback);
            return;
        }
        String key = "XXPermissions#" + NEXT_KEY.incrementAndGet();
        final ActivityResultLauncher<?>[] holder = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<String[]> launcher = activity.getActivityResultRegistry().register(key,
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                    holder[0].unregister();
                    for (String p : toAsk) {
                        Boolean ok = result.get(p);
                        if ((ok != null && ok) || isGranted(context, p)) {
                            granted.add(p);
                        } else {
                            denied.add(p);
                        }
                    }
                    report(activity, granted, denied, callback);
                });
        holder[0] = launcher;
        launcher.launch(toAsk.toArray(new String[0]));
    }

    private void report(Activity activity, List<String> granted, List<String> denied, OnPermissionCallback callback) {
        if (callback == null) {
            return;
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            boolean never = false;
            for (String p : denied) {
                if (!isSpecial(p) && activity != null
                        && !ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                    never = true;
                }
            }
            callback.onDenied(denied, never);
        }
    }

    /** Opens this app's settings screen, where the user can grant the permissions by hand. */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        // The permissions argument is ignored and the app details screen always opens. The library
        // picks the settings page that fits the given permissions, such as the overlay page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
