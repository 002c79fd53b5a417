/*
 * Binds a sectioned order list in which each entry is either a header or an order. The constructor
 * passes the header layout to the superclass and sets the order layout through setNormalLayout, so
 * the first argument must be the order layout and the second the header layout. The library calls
 * convertHeader for header entries and convert for the rest. convertHeader expects a String
 * payload, while convert casts the payload to an order bean and fills the type label, status,
 * category, source tag, addresses, price and return-trip text.
 */
package com.jalravel.errand.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalravel.errand.R;
import com.jalravel.errand.common.bean.ErrandOrderListBean;
import com.jalravel.errand.common.bean.ErrandOrderSection;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ErrandOrderAdapter extends BaseSectionQuickAdapter<ErrandOrderSection, BaseViewHolder> {
    public ErrandOrderAdapter(int layoutResId, int sectionHeadResId, List<ErrandOrderSection> data) {
        super(sectionHeadResId, data);
        setNormalLayout(layoutResId);
    }

    @Override
    protected void convertHeader(@NotNull BaseViewHolder holder, @NotNull ErrandOrderSection item) {
        // A header whose payload is not a String gets no text.
        if (item.getObject() instanceof String) {
            holder.setText(R.id.errand_order_list_item_head_tv, (String) item.getObject());
        }
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull ErrandOrderSection item) {
        // Every non-header entry must carry an ErrandOrderListBean.ListBean, because any other
        // payload type fails this cast with a ClassCastException.
        ErrandOrderListBean.ListBean bean = (ErrandOrderListBean.ListBean) item.getObject();
        // Only the type label depends on serviceType. Values outside "1" to "4" set no label.
        switch (bean.getServiceType()) {
            case "1":
                //1-帮送
                holder.setText(R.id.errand_order_list_item_order_type_tv, R.string.help_send);
                break;
            case "2":
                //2-帮取
                holder.setText(R.id.errand_order_list_item_order_type_tv, R.string.help_take);
                break;
            case "3":
                //3-帮买
                holder.setText(R.id.errand_order_list_item_order_type_tv, R.string.help_buy);
                break;
            case "4":
                //4-帮排队
                holder.setText(R.id.errand_order_list_item_order_type_tv, R.string.help_line_up);
                break;
        }
        holder.setText(R.id.errand_order_list_item_date_tv, bean.getCreateTime());
        holder.setText(R.id.errand_order_list_item_status_tv, bean.getOrderStatusName());
        // TextUtils.isEmpty treats both null and "" as empty, so a missing category name removes
        // the chip. Otherwise the chip is made visible again, because a recycled row may have
        // hidden it.
        if (TextUtils.isEmpty(bean.getCategoryTypeName())) {
            holder.setGone(R.id.errand_order_list_item_category_type_name_tv, true);
        } else {
            holder.setVisible(R.id.errand_order_list_item_category_type_name_tv, true);
            holder.setText(R.id.errand_order_list_item_category_type_name_tv, bean.getCategoryTypeName());
        }

        // Statuses "2" through "6" get the highlight color. Any other status, such as "1" or "7",
        // gets the default text color.
        if (bean.getOrderStatus().equals("2") || bean.getOrderStatus().equals("3") || bean.getOrderStatus().equals("4") || bean.getOrderStatus().equals("5") || bean.getOrderStatus().equals("6")) {
            holder.setTextColor(R.id.errand_order_list_item_status_tv, Color.parseColor("#5283EA"));
        } else {
            holder.setTextColor(R.id.errand_order_list_item_status_tv, Color.parseColor("#353434"));
        }

        holder.setText(R.id.errand_order_list_item_order_from_type_tv, bean.getOrderSourceName());
        if (bean.getOrderSource().equals("1")) {
            holder.setBackgroundResource(R.id.errand_order_list_item_order_from_type_tv, R.drawable.bg_1dp_radius_ffdeaa);
            holder.setTextColor(R.id.errand_order_list_item_order_from_type_tv, Color.parseColor("#FF7D00"));
        } else if (bean.getOrderSource().equals("2")) {
            holder.setBackgroundResource(R.id.errand_order_list_item_order_from_type_tv, R.drawable.bg_1dp_radius_f2f5fb);
            holder.setTextColor(R.id.errand_order_list_item_order_from_type_tv, Color.parseColor("#5283EA"));
        }
        holder.setText(R.id.errand_order_list_item_order_number_tv, bean.getOrderNo());
        holder.setText(R.id.errand_order_list_item_start_text_view, bean.getStartAddress() != null ? bean.getStartAddress().getAddress() : "");
        holder.setText(R.id.errand_order_list_item_to_distance_text_view, bean.getStartAddress() != null ? bean.getStartAddress().getAddressDetail() : "");
        holder.setText(R.id.errand_order_list_item_start_name_phone_text_view, bean.getStartAddress() != null ? bean.getStartAddress().getContactName() + " " + bean.getStartAddress().getContactPhone() : "");
        holder.setText(R.id.errand_order_list_item_end_text_view, bean.getEndAddress() != null ? bean.getEndAddress().getAddress() : "");
        holder.setText(R.id.errand_order_list_item_end_to_distance_text_view, bean.getEndAddress() != null ? bean.getEndAddress().getAddressDetail() : "");
        holder.setText(R.id.errand_order_list_item_end_name_phone_text_view, bean.getEndAddress() != null ? bean.getEndAddress().getContactName() + " " + bean.getEndAddress().getContactPhone() : "");
        // A null or empty rider amount shows the fixed "¥00.00". Otherwise the amount only gets
        // the ¥ prefix with no reformatting, so "12.5" becomes "¥12.5".
        holder.setText(R.id.errand_order_list_item_price_text_view, !TextUtils.isEmpty(bean.getRiderAmount()) ? "¥" + bean.getRiderAmount() : "¥00.00");

        // returnFlag "1" shows the return mark after the prefix, and anything else shows the
        // no-return text.
        if (bean.getReturnFlag().equals("1")) {
            holder.setText(R.id.errand_order_list_item_back_status_text_view, "有返程: " + bean.getReturnMark());
        } else {
            holder.setText(R.id.errand_order_list_item_back_status_text_view, "无返程");
        }
    }
}
