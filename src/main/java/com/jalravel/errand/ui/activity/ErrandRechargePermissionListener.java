/*
 * Carries the server response bean from the recharge request through the permission prompt, so
 * that a full grant can start the mini-program payment with its rider recharge id.
 */
package com.jalravel.errand.ui.activity;

import com.hjq.permissions.OnPermissionCallback;
import com.jalravel.common.base.BaseBean;
import com.jalravel.errand.R;
import com.jalravel.errand.common.bean.ErrandRechargeIdBean;

import java.util.List;

/**
 * 跑腿充值界面，悬浮窗权限申请
 */
class ErrandRechargePermissionListener implements OnPermissionCallback {

    final ErrandRechargeActivity activity;
    final BaseBean bean;

    /**
     * The bean is kept so the recharge id is still at hand when the grant callback runs later.
     */
    ErrandRechargePermissionListener(ErrandRechargeActivity activity, BaseBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        activity.showPermissionSettingsDialog(activity.getString(
                R.string.un_window_permissions_hint));
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        if (all) {
            // bean.getData() must hold an ErrandRechargeIdBean, or the cast throws
            // ClassCastException; the rider recharge id is converted to a String for
            // payWithWeChatMiniProgram.
            activity.payWithWeChatMiniProgram(String.valueOf(((ErrandRechargeIdBean) bean.getData()).getRiderRechargeId()));
        } else {
            activity.showToast(R.string.window_permissions_hint);
        }
    }
}
