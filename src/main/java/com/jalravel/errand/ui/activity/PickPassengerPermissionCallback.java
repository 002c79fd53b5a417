/*
 * Handles the phone-call permission result on the passenger pickup screen. A denial shows the
 * navigation dialog with the call hint, a full grant calls the order's user mobile, and a partial
 * grant shows a toast.
 */
package com.jalravel.errand.ui.activity;

import com.hjq.permissions.OnPermissionCallback;
import com.jalravel.errand.R;

import java.util.List;

class PickPassengerPermissionCallback implements OnPermissionCallback {
    final PickPassengerActivity activity;

    PickPassengerPermissionCallback(PickPassengerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        activity.showNavigationDialog(activity.getString(R.string.call_permissions_hint), permissions);
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        if (all) {
            // Calling requires every requested permission; with a partial grant the call is
            // skipped.
            activity.callPhone(activity.orderBean.getUserMobile());
        } else {
            activity.showToast(R.string.un_call_permissions_hint);
        }
    }
}
