/*
 * On a full grant, dials the service phone number from the activity's cached base data. A denial
 * shows the call-permission dialog, and a partial grant shows a toast.
 */
package com.jalravel.errand.ui.activity;

import com.hjq.permissions.OnPermissionCallback;
import com.jalravel.errand.R;
import com.jalravel.errand.common.db.bean.BaseDataBean;

import java.util.List;

/**
 * 设置界面，拨打客服电话权限申请
 */
class SettingsPermissionListener implements OnPermissionCallback {

    final SettingsActivity activity;

    SettingsPermissionListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        activity.showPermissionDialog(activity.getString(R.string.call_permissions_hint), permissions);
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        if (all) {
            BaseDataBean bean = activity.getBaseData();
            // With no base data yet, loadSettings runs instead and this grant places no call.
            if (bean != null) {
                activity.callPhone(bean.getServiceTel());
            }
            else {
                activity.loadSettings();
            }
        }
        else {
            activity.showToast(R.string.un_call_permissions_hint);
        }
    }
}
