/*
 * Opens BikeNavigationActivity for one order once the requested permissions are granted. The route
 * always starts at the fragment's current position from eventPayload and ends at one of the
 * order's addresses, converted through fragment.convertCoordinate. If both addresses are present,
 * the order status picks the destination. If only one is present, that one is used. Without a
 * known current position, a locating toast is shown instead of navigation. A denial builds a hint
 * from the denied permission list and shows the fragment's permission dialog.
 */
package com.jalravel.errand.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.hjq.permissions.OnPermissionCallback;
import com.jalravel.errand.R;
import com.jalravel.errand.common.bean.ErrandOrderListBean;
import com.jalravel.errand.ui.activity.BikeNavigationActivity;

import lib.log.util.LogUtil;

import java.util.List;

/**
 * Permission callback that opens bike navigation for one order. The position indexes
 * fragment.orders when the result arrives, not when the request was made.
 */
class ErrandSubNavigationPermissionCallback implements OnPermissionCallback {

    final ErrandSubFragment fragment;
    final int position;

    ErrandSubNavigationPermissionCallback(ErrandSubFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onDenied(List<String> permissions, boolean all) {
        // A null or empty denied list returns before any dialog is shown.
        if (permissions == null || permissions.isEmpty()) return;
        String content = fragment.buildPermissionHint(permissions);
        // The R.string.un_hae prefix is added only when the fragment built non-empty hint text, so
        // an empty hint reaches the dialog without a prefix.
        if (!TextUtils.isEmpty(content)) {
            content = fragment.getString(R.string.un_hae) + content;
        }

        LogUtil.log("----content-----=" + content);
        fragment.showPermissionDialog(content, permissions);
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        if (all) {
            // get(position) throws IndexOutOfBoundsException if the list has shrunk to position or
            // fewer items since the request was made.
            ErrandOrderListBean.ListBean bean = fragment.orders.get(position);
            if (bean.getStartAddress() != null && bean.getEndAddress() != null) {
                // getOrderStatus() is dereferenced in the branch below, so a null status throws
                // NullPointerException before anything launches.
                Intent intent = new Intent(fragment.mContext, BikeNavigationActivity.class);
                // Only the address that becomes the destination is parsed.
                // Double.parseDouble throws on a null or non-numeric latitude or longitude.

                // 订单状态为2、3、4时导航到起点，否则导航到终点
                if (bean.getOrderStatus().equals("2") || bean.getOrderStatus().equals("3") || bean.getOrderStatus().equals("4")) {

                    // The current position must be known before launch; the else returns early,
                    // skipping startActivity so only the locating toast appears.
                    if (fragment.eventPayload != null && fragment.eventPayload.getPosition() != null) {
                        intent.putExtra("startLatLng", fragment.eventPayload.getPosition());
                        intent.putExtra("startAddress", fragment.eventPayload.getLabel());

                        LatLng startLatLng = fragment.convertCoordinate(Double.parseDouble(bean.getStartAddress().getLatitude()),
                                Double.parseDouble(bean.getStartAddress().getLongitude()));
                        // For statuses "2", "3" and "4", the order's start address goes into the
                        // endLatLng extra and becomes the destination, while startLatLng carries
                        // the current position.
                        intent.putExtra("endLatLng", startLatLng);
                        intent.putExtra("endAddress", bean.getStartAddress().getAddress());
                    } else {
                        fragment.showToast("正在定位中...");
                        return;
                    }
                } else {
                    if (fragment.eventPayload != null && fragment.eventPayload.getPosition() != null) {
                        intent.putExtra("startLatLng", fragment.eventPayload.getPosition());
                        intent.putExtra("startAddress", fragment.eventPayload.getLabel());

                        LatLng endLatLng = fragment.convertCoordinate(Double.parseDouble(bean.getEndAddress().getLatitude()),
                                Double.parseDouble(bean.getEndAddress().getLongitude()));
                        intent.putExtra("endLatLng", endLatLng);
                        intent.putExtra("endAddress", bean.getEndAddress().getAddress());
                    } else {
                        fragment.showToast("正在定位中...");
                        return;
                    }
                }
                fragment.startActivity(intent);
            } else {
                // This branch runs only when at least one address is null, so at most one of the
                // two blocks below can start an activity.
                if (bean.getStartAddress() != null) {
                    if (fragment.eventPayload != null && fragment.eventPayload.getPosition() != null) {
                        Intent intent = new Intent(fragment.mContext, BikeNavigationActivity.class);
                        // Coordinates are parsed before any extra is written, so a bad latitude or
                        // longitude throws before the activity is started.
                        LatLng startLatLng = fragment.convertCoordinate(Double.parseDouble(bean.getStartAddress().getLatitude()),
                                Double.parseDouble(bean.getStartAddress().getLongitude()));
                        intent.putExtra("startLatLng", fragment.eventPayload.getPosition());
                        intent.putExtra("startAddress", fragment.eventPayload.getLabel());

                        intent.putExtra("endLatLng", startLatLng);
                        intent.putExtra("endAddress", bean.getStartAddress().getAddress());
                        fragment.startActivity(intent);
                    } else fragment.showToast("正在定位中...");
                }

                // If both addresses are null, neither block runs and the user gets no toast or
                // navigation.
                if (bean.getEndAddress() != null) {
                    if (fragment.eventPayload != null && fragment.eventPayload.getPosition() != null) {
                        Intent intent = new Intent(fragment.mContext, BikeNavigationActivity.class);
                        LatLng endLatLng = fragment.convertCoordinate(Double.parseDouble(bean.getEndAddress().getLatitude()),
                                Double.parseDouble(bean.getEndAddress().getLongitude()));
                        intent.putExtra("startLatLng", fragment.eventPayload.getPosition());
                        intent.putExtra("startAddress", fragment.eventPayload.getLabel());

                        intent.putExtra("endLatLng", endLatLng);
                        intent.putExtra("endAddress", bean.getEndAddress().getAddress());
                        fragment.startActivity(intent);
                    } else fragment.showToast("正在定位中...");
                }
            }
        } else {
            // A partial grant shows only this toast; no navigation is attempted.
            fragment.showToast(R.string.some_permissions_hint);
        }
    }
}
