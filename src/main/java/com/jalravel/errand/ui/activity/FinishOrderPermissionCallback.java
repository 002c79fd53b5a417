/*
 * Handles the outcome of the phone-call permission request on the finish-order screen. A denial
 * shows a prompt naming the refused permissions, a full grant dials the order's user mobile, and a
 * partial grant only shows a toast.
 */
package com.jalravel.errand.ui.activity;

import com.hjq.permissions.OnPermissionCallback;
import com.jalravel.errand.R;

import java.util.List;

class FinishOrderPermissionCallback implements OnPermissionCallback {
    final FinishOrderActivity activity;

    FinishOrderPermissionCallback(FinishOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        activity.showPermissionPrompt(activity.getString(R.string.call_permissions_hint), permissions);
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        // Dialing needs every requested permission; if only some were granted, no call is placed
        // and the user is told why.
        if (all) {
            activity.callPhone(activity.order.getUserMobile());
        } else {
            activity.showToast(R.string.un_call_permissions_hint);
        }
    }
}
