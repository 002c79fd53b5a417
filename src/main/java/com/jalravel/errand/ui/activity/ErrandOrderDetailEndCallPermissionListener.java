/*
 * Handles the phone-call permission result on the errand order detail screen, where the call
 * always goes to the end address contact. Denial shows the activity's permission dialog with the
 * call hint. A full grant with non-null orderInfo dials the end contact's phone, while a partial
 * grant only shows a toast.
 */
package com.jalravel.errand.ui.activity;

import com.hjq.permissions.OnPermissionCallback;
import com.jalravel.errand.R;

import java.util.List;

/**
 * 跑腿订单详情界面，拨打电话权限申请
 */
class ErrandOrderDetailEndCallPermissionListener implements OnPermissionCallback {

    final ErrandOrderDetailActivity activity;

    ErrandOrderDetailEndCallPermissionListener(ErrandOrderDetailActivity activity) {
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
                // Service type "1" maps to 0 and "2" maps to 1, and both cases dial the same
                // number. Any other value leaves -1, which matches no case below, so nothing is
                // dialled.
                switch (activity.orderInfo.getServiceType()) {
                    case "1":
                        type = 0;
                        break;
                    case "2":
                        type = 1;
                        break;
                }
                switch (type) {
                    case 0:
                    case 1:
                        activity.callPhone(activity.orderInfo.getEndAddress().getContactPhone());
                        break;
                }
            }
        } else {
            activity.showToast(R.string.un_call_permissions_hint);
        }
    }
}
