/*
 * Handles the result of a call-permission request for one order in ErrandSubFragment. When every
 * permission is granted, it picks contact numbers by the order's service type and asks the
 * fragment to show its contact popup. A partial grant shows only a toast, and a denial opens the
 * fragment's permission dialog with the call hint and the denied list.
 */
package com.jalravel.errand.ui.fragment;

import com.hjq.permissions.OnPermissionCallback;
import com.jalravel.errand.R;

import java.util.List;

/**
 * Permission callback for calling an order's contacts. The position indexes fragment.orders
 * when the result arrives, so the list must still hold that order then.
 */
class ErrandSubCallPermissionCallback implements OnPermissionCallback {

    final ErrandSubFragment fragment;
    final int position;

    ErrandSubCallPermissionCallback(ErrandSubFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onDenied(List<String> permissions, boolean all) {
        fragment.showPermissionDialog(fragment.getString(R.string.call_permissions_hint), permissions);
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        // all is true only when every requested permission was granted, so a partial grant never
        // opens the popup.
        if (all) {
            // 服务类型1、2显示起点和终点两个联系电话，3只用终点电话，4只用起点电话
            switch (fragment.orders.get(position).getServiceType()) {
                // A service type outside "1" to "4" matches no case, so neither a popup nor a
                // toast appears.
                case "1":
                case "2":
                    fragment.showContactPopup(false,
                            fragment.orders.get(position).getStartAddress().getContactPhone(),
                            fragment.orders.get(position).getEndAddress().getContactPhone());
                    break;
                case "3":
                    fragment.showContactPopup(true,
                            fragment.orders.get(position).getEndAddress().getContactPhone(), "");
                    break;
                case "4":
                    fragment.showContactPopup(true,
                            fragment.orders.get(position).getStartAddress().getContactPhone(), "");
                    break;
            }
        } else {
            fragment.showToast(R.string.un_call_permissions_hint);
        }
    }
}
