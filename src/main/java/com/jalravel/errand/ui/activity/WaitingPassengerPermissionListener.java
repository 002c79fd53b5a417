/*
 * Turns the call-permission result into a call to the waiting passenger's mobile number, the
 * permission dialog, or a toast.
 */
package com.jalravel.errand.ui.activity;

import com.hjq.permissions.OnPermissionCallback;
import com.jalravel.errand.R;

import java.util.List;

/**
 * 等待乘客界面，拨打乘客电话权限申请
 */
class WaitingPassengerPermissionListener implements OnPermissionCallback {

    final WaitingPassengerActivity activity;

    WaitingPassengerPermissionListener(WaitingPassengerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        activity.showPermissionDialog(activity.getString(R.string.call_permissions_hint), permissions);
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        if (all) {
            // orderBean is read at grant time, so it must be set before the request finishes; a
            // null orderBean throws here.
            activity.callPhone(activity.orderBean.getUserMobile());
        } else {
            activity.showToast(R.string.un_call_permissions_hint);
        }
    }
}
