/*
 * Holds the recharge response bean until the permission result arrives. A full grant can then
 * start WeChat payment with its id, while a denial points the user to settings.
 */
package com.jalravel.errand.ui.activity;

import com.hjq.permissions.OnPermissionCallback;
import com.jalravel.common.base.BaseBean;
import com.jalravel.errand.R;
import com.jalravel.errand.common.bean.RechargeIdBean;

import java.util.List;

/**
 * 充值界面，悬浮窗权限申请
 */
class RechargePermissionListener implements OnPermissionCallback {

    final RechargeActivity activity;
    final BaseBean bean;

    RechargePermissionListener(RechargeActivity activity, BaseBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        // Any denial, permanent or not, opens the settings dialog; the never flag is not
        // consulted.
        activity.showPermissionSettingsDialog(activity.getString(
                R.string.un_window_permissions_hint));
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        if (all) {
            // bean.getData() must be a RechargeIdBean, or the cast throws; the driver recharge id
            // is passed to launchWeChatPay as a String.
            activity.launchWeChatPay(String.valueOf(((RechargeIdBean) bean.getData()).getDriverRechargeId()));
        } else {
            activity.showToast(R.string.window_permissions_hint);
        }
    }
}
