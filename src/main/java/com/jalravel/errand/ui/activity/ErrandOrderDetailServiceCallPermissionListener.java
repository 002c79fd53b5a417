/*
 * Handles the phone-call permission result on the errand order detail screen and chooses which
 * address contact to dial from the order's service type. Denial shows the call-permission dialog,
 * and a partial grant shows a toast. A full grant with non-null orderInfo places the call through
 * the activity's callPhone.
 */
package com.jalravel.errand.ui.activity;

import com.hjq.permissions.OnPermissionCallback;
import com.jalravel.errand.R;

import java.util.List;

/**
 * 跑腿订单详情界面，拨打电话权限申请
 */
class ErrandOrderDetailServiceCallPermissionListener implements OnPermissionCallback {

    final ErrandOrderDetailActivity activity;

    ErrandOrderDetailServiceCallPermissionListener(ErrandOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        activity.showPermissionDialog(activity.getString(R.string.call_permissions_hint), permissions);
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        if (all) {
            if (activity.orderInfo != null) {
                int type = -1;
                // The string type is first mapped to an index: "3" to 0, "1" to 1, "2" to 2 and
                // "4" to 3; any other value stays -1.
                switch (activity.orderInfo.getServiceType()) {
                    case "3":
                        type = 0;
                        break;
                    case "1":
                        type = 1;
                        break;
                    case "2":
                        type = 2;
                        break;
                    case "4":
                        type = 3;
                        break;
                }
                // Index 0 dials the end address contact, and indexes 1 to 3 dial the start address
                // contact. -1 matches no case, so an unknown type makes no call. For example, type
                // "4" gives index 3 and dials the start contact.
                switch (type) {
                    case 0:
                        activity.callPhone(activity.orderInfo.getEndAddress().getContactPhone());
                        break;
                    case 1:
                    case 2:
                    case 3:
                        activity.callPhone(activity.orderInfo.getStartAddress().getContactPhone());
                        break;
                }
            }
        } else {
            activity.showToast(R.string.un_call_permissions_hint);
        }
    }
}
