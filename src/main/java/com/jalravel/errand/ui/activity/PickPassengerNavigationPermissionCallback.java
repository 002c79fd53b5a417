/*
 * Reacts to the permission request made before navigating from PickPassengerActivity. On denial it
 * builds a hint from the refused permissions and shows the navigation dialog. On a full grant, and
 * only when the navigation manager reports it is initialized, it starts NavigationActivity from
 * the current location to the passenger. If the current location is unknown, it shows a dialog
 * instead.
 */
package com.jalravel.errand.ui.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.hjq.permissions.OnPermissionCallback;
import com.jalravel.errand.R;

import lib.log.util.LogUtil;

import java.util.List;

class PickPassengerNavigationPermissionCallback implements OnPermissionCallback {
    final PickPassengerActivity activity;

    PickPassengerNavigationPermissionCallback(PickPassengerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        // A null or empty list gives nothing to explain, so no dialog appears at all.
        if (permissions != null && !permissions.isEmpty()) {
            String content = activity.getPermissionHints(permissions);
            if (!TextUtils.isEmpty(content)) {
                // The prefix is added only when a hint exists; an empty hint goes to the dialog
                // unchanged.
                content = activity.getString(R.string.un_hae) + content;
            }
            LogUtil.log("----content-----=" + content);
            activity.showNavigationDialog(content, permissions);
        }
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        if (all) {
            // When the navigation manager is not initialized, the grant is ignored without any
            // dialog or toast.
            if (BaiduNaviManagerFactory.getBaiduNaviManager().isInited()) {
                if (activity.currentLatLng == null) {
                    //起点为空
                    activity.showConfirmDialog(activity.getString(R.string.start_address_location_failed));

                    return;
                }
                // The route ends at passengerLatLng, so endAddress is taken from the order's start
                // address to describe that same pickup point.
                Intent intent = new Intent(activity.context, NavigationActivity.class);
                intent.putExtra("startLatLng", activity.currentLatLng);
                intent.putExtra("startAddress", activity.currentAddress);
                intent.putExtra("endLatLng", activity.passengerLatLng);
                intent.putExtra("endAddress", activity.orderBean.getStartAddr());
                activity.startActivity(intent);
            }
        } else {
            activity.showToast(R.string.some_permissions_hint);
        }
    }
}
