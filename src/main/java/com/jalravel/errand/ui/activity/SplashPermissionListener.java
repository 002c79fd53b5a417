/*
 * Moves the splash screen on through goNext once a permission request reports back.
 */
package com.jalravel.errand.ui.activity;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

/**
 * 启动页，权限申请
 */
class SplashPermissionListener implements OnPermissionCallback {

    final SplashActivity activity;

    SplashPermissionListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        // A denial proceeds only when exactly six permissions are in the denied list; any other
        // count stays put.
        if(permissions.size() == 6) {
            activity.goNext();
        }
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        // Any grant, full or partial, continues.
        activity.goNext();
    }
}
