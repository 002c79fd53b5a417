/*
 * Handles the result of the permission request made before navigation starts from the
 * carry-passenger screen. On denial it logs the result, builds hint text from the activity's
 * getPermissionHints and shows the activity's permission dialog. When every permission is granted,
 * it checks that the order has an end address and that the Baidu navigation manager is
 * initialised, then starts NavigationActivity with both route endpoints and the selected route. It
 * reads activity state directly (order, startNode, endLatLng, selectedRouteIndex, context), so
 * those fields must be set before the result arrives.
 */
package com.jalravel.errand.ui.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.jalravel.errand.R;

import lib.log.util.LogUtil;

import java.util.List;

/**
 * 送乘客界面，开启导航前的权限申请
 */
class CarryPassengerPermissionListener implements OnPermissionCallback {

    final CarryPassengerActivity activity;

    CarryPassengerPermissionListener(CarryPassengerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        LogUtil.log("---onDenied---never=" + never);
        // A null or empty list shows no dialog; only the never flag gets logged.
        if (permissions != null && !permissions.isEmpty()) {
            LogUtil.log("---onDenied---permissions=", new Gson().toJson(permissions));
            String content = activity.getPermissionHints(permissions);
            // The un_hae prefix is added only when the hints are non-empty, so empty hint text
            // reaches showPermissionDialog with no prefix.
            if (!TextUtils.isEmpty(content)) {
                content = activity.getString(R.string.un_hae)
                        + content;
            }
            LogUtil.log("----content-----=" + content);
            activity.showPermissionDialog(content, permissions);
        }
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        // A partial grant skips navigation and only shows a toast.
        if (all) {
            if (!TextUtils.isEmpty(activity.order.getEndAddr())) {
                if (BaiduNaviManagerFactory.getBaiduNaviManager().isInited()) {
                    Intent intent = new Intent(activity.context, NavigationActivity.class);
                    // A non-empty changeStartAddr replaces the order's start address as the start
                    // label, but the start coordinates still come from startNode.
                    if(TextUtils.isEmpty(activity.order.getChangeStartAddr()))
                        intent.putExtra("startAddress", activity.order.getStartAddr());
                    else
                        intent.putExtra("startAddress", activity.order.getChangeStartAddr());
                    intent.putExtra("startLatLng", activity.startNode.getLocation());
                    intent.putExtra("endLatLng", activity.endLatLng);
                    intent.putExtra("endAddress", activity.order.getEndAddr());
                    intent.putExtra("routePlan", activity.selectedRouteIndex);
                    activity.startActivity(intent);
                }
                else {
                    activity.showConfirmDialog(activity.getString(R.string.navigation_un_init));
                }
            }
            else {
                activity.showConfirmDialog(activity.getString(R.string.no_end_address_nu_navigation));
            }
        } else {
            activity.showToast(R.string.some_permissions_hint);
        }
        LogUtil.log("---onGranted---all=" + all);
        LogUtil.log("---onGranted---permissions=", new Gson().toJson(permissions));
    }
}
