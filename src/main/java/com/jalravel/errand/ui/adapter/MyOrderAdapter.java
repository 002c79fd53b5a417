/*
 * Binds a sectioned list of driver orders. Header entries show their String payload. Other entries
 * are cast to OrderListBean.ListBean and fill the date, status, start and end address and price.
 * As in ErrandOrderAdapter, the order layout is set through setNormalLayout and the header layout
 * goes to the superclass.
 */
package com.jalravel.errand.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalravel.errand.R;
import com.jalravel.errand.common.bean.DriverOrderSection;
import com.jalravel.errand.common.bean.OrderListBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MyOrderAdapter extends BaseSectionQuickAdapter<DriverOrderSection, BaseViewHolder> {
    public MyOrderAdapter(int layoutResId, int sectionHeadResId, List<DriverOrderSection> data) {
        super(sectionHeadResId, data);
        setNormalLayout(layoutResId);
    }

    @Override
    protected void convertHeader(@NotNull BaseViewHolder holder, @NotNull DriverOrderSection item) {
        if (item.getObject() instanceof String) {
            // The header text goes into errand_order_list_item_head_tv, so the header layout given
            // to this adapter must contain that id.
            holder.setText(R.id.errand_order_list_item_head_tv, (String) item.getObject());
        }
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull DriverOrderSection item) {
        // Every non-header entry must carry an OrderListBean.ListBean, or this cast fails.
        OrderListBean.ListBean bean = (OrderListBean.ListBean) item.getObject();
        holder.setText(R.id.my_order_list_item_date_tv, bean.getCreateTime());
        holder.setText(R.id.my_order_list_item_status_tv, bean.getOrderStatusName());

        // The type and category views exist in the layout but are always removed for this list.
        holder.setGone(R.id.my_order_list_item_order_type_tv, true);

        holder.setGone(R.id.my_order_list_item_category_type_name_tv, true);

        // Only the exact status name 进行中 gets the highlight color; every other name gets the
        // default color.
        if (bean.getOrderStatusName().equals("进行中")) {
            holder.setTextColor(R.id.my_order_list_item_status_tv, Color.parseColor("#5283EA"));
        } else {
            holder.setTextColor(R.id.my_order_list_item_status_tv, Color.parseColor("#353434"));
        }

        holder.setText(R.id.my_order_list_item_start_text_view, bean.getStartAddr());
        // A null or empty end address shows "", while the start address is set as returned.
        holder.setText(R.id.my_order_list_item_end_text_view, !TextUtils.isEmpty(bean.getEndAddr()) ? bean.getEndAddr() : "");
        // A missing total fee shows "¥00.00"; otherwise the fee gets the ¥ prefix unchanged.
        holder.setText(R.id.my_order_list_item_price_text_view, !TextUtils.isEmpty(bean.getTotalFee()) ? "¥" + bean.getTotalFee() : "¥00.00");

    }
}
