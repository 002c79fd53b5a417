/*
 * Builds every row once, in onCreate, from the order given to the constructor. Each field goes
 * through row, which formats the value into its labelled string resource and returns the TextView
 * so the caller can adjust it further. The only action on the sheet is the close button, and
 * nothing is written back to the order.
 */
package com.jalravel.errand.common.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalravel.errand.R;
import com.jalravel.errand.common.bean.OrderListBean;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * A bottom sheet with a driving order's fields: number, status, creation time, start and end
 * address, passenger phone and estimated fee. With inService (the passenger is on board) the
 * service start time is shown as well. A changed pick-up address replaces the start address.
 */
public class OrderDetailPopup extends BottomPopupView {

    private final boolean inService;
    private final OrderListBean.ListBean order;

    public OrderDetailPopup(@NonNull Context context, boolean inService, OrderListBean.ListBean order) {
        super(context);
        this.inService = inService;
        this.order = order;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_order_detail;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // A null order is replaced by a newly built bean, so the getters below can be called
        // without null checks.
        OrderListBean.ListBean o = order != null ? order : new OrderListBean.ListBean();
        // The changed pick-up address is used only when it is non-null and non-empty; an empty
        // string falls back to the original start address.
        String start = o.getChangeStartAddr() != null && !o.getChangeStartAddr().isEmpty()
                ? o.getChangeStartAddr() : o.getStartAddr();
        row(R.id.popup_order_detail_order_no_tv, R.string.popup_order_detail_order_no, o.getOrderNo());
        row(R.id.popup_order_detail_status_tv, R.string.popup_order_detail_status, o.getOrderStatusName());
        row(R.id.popup_order_detail_create_time_tv, R.string.popup_order_detail_create_time, o.getCreateTime());
        row(R.id.popup_order_detail_start_addr_tv, R.string.popup_order_detail_start_addr, start);
        row(R.id.popup_order_detail_end_addr_tv, R.string.popup_order_detail_end_addr, o.getEndAddr());
        row(R.id.popup_order_detail_user_mobile_tv, R.string.popup_order_detail_user_mobile, o.getUserMobile());
        row(R.id.popup_order_detail_estimated_fee_tv, R.string.popup_order_detail_estimated_fee, o.getEstimatedFee());
        // The service start time row is always filled and then hidden when the passenger is not on
        // board, so its text is set in both cases.
        TextView serviceStart = row(R.id.popup_order_detail_service_start_time_tv,
                R.string.popup_order_detail_service_start_time, o.getServiceStartTime());
        serviceStart.setVisibility(inService ? View.VISIBLE : View.GONE);
        findViewById(R.id.popup_order_detail_close_btn).setOnClickListener(v -> dismiss());
    }

    private TextView row(int id, int format, String value) {
        TextView view = findViewById(id);
        // A null value is passed as an empty string, so the format shows the label alone rather
        // than the text "null".
        view.setText(getContext().getString(format, value == null ? "" : value));
        return view;
    }
}
