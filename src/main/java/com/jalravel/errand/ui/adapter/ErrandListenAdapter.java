/*
 * Binds each waiting errand order to one row of the errand list layout, filling in the
 * service-type label, the time, price and remark lines, the two addresses, the return-trip text,
 * the box badge and the order-source tag. The constructor registers the clickable child views, so
 * taps on them go to the adapter's child-click listener instead of the row click. Rows are reused,
 * so convert first puts the views that later branches show or hide back into one fixed state.
 */
package com.jalravel.errand.ui.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.jalravel.errand.R;
import com.jalravel.errand.common.bean.ErrandWaitListBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ErrandListenAdapter extends BaseQuickAdapter<ErrandWaitListBean.ListBean, BaseViewHolder> {

    public ErrandListenAdapter(List<ErrandWaitListBean.ListBean> data) {
        super(R.layout.errand_list_item, data);
        // Clicks on only these six child ids are routed by the library to the child-click listener
        // that the owner of this adapter sets; a view left out of this list does not report
        // through that listener.
        addChildClickViewIds(R.id.errand_list_item_grab_order_text_view,
                R.id.errand_list_item_call_image_view,
                R.id.errand_list_item_bottom_turn_single_tv,
                R.id.errand_list_item_bottom_navigation_tv,
                R.id.errand_list_item_bottom_order_status_type_tv,
                R.id.errand_list_item_map_detail_tv);
    }


    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull ErrandWaitListBean.ListBean item) {

        // A recycled row may still carry visibility set for an earlier item, so every bind starts
        // from the same state: order number, map detail and grab button shown, bottom bar and call
        // icon gone.
        holder.setVisible(R.id.errand_list_item_order_number_ll, true);
        holder.setVisible(R.id.errand_list_item_map_detail_tv, true);
        holder.setGone(R.id.errand_list_item_bottom_ll, true);
        holder.setVisible(R.id.errand_list_item_grab_order_text_view, true);
        holder.setGone(R.id.errand_list_item_call_image_view, true);
        ExpandableTextView expandableTextView = holder.getView(R.id.errand_list_item_expand_text_view);
        // serviceType picks the type label and the three remark lines. In every case orderType "1"
        // puts getOrderTypeName after the type's prefix and "2" puts getSendTime there. A
        // serviceType other than "1" to "4" matches no case and leaves these views as they were.
        switch (item.getServiceType()) {
            case "1":
                //1-帮送
                holder.setText(R.id.errand_list_item_order_type_tv, R.string.help_send);
                holder.setVisible(R.id.errand_list_item_remark_item1_text_view, true);
                if (item.getOrderType().equals("1")) {
                    holder.setText(R.id.errand_list_item_remark_item1_text_view, "配送时间：" + item.getOrderTypeName());
                } else if (item.getOrderType().equals("2")) {
                    holder.setText(R.id.errand_list_item_remark_item1_text_view, "配送时间：" + item.getSendTime());
                }
                // Send orders have no second remark line, so it is taken out of the layout with
                // setGone rather than only hidden.
                holder.setGone(R.id.errand_list_item_remark_item2_text_view, true);
                holder.setText(R.id.errand_list_item_remark_item3_title_text_view, "备注：");
                expandableTextView.setText(item.getRemark());
                break;
            case "2":
                //2-帮取
                holder.setText(R.id.errand_list_item_order_type_tv, R.string.help_take);
                holder.setVisible(R.id.errand_list_item_remark_item1_text_view, true);
                if (item.getOrderType().equals("1")) {
                    holder.setText(R.id.errand_list_item_remark_item1_text_view, "配送时间：" + item.getOrderTypeName());
                } else if (item.getOrderType().equals("2")) {
                    holder.setText(R.id.errand_list_item_remark_item1_text_view, "配送时间：" + item.getSendTime());
                }
                // Take orders also drop the second remark line and use the same remark title as
                // send orders.
                holder.setGone(R.id.errand_list_item_remark_item2_text_view, true);
                holder.setText(R.id.errand_list_item_remark_item3_title_text_view, "备注：");
                expandableTextView.setText(item.getRemark());
                break;
            case "3":
                //3-帮买
                holder.setText(R.id.errand_list_item_order_type_tv, R.string.help_buy);
                holder.setVisible(R.id.errand_list_item_remark_item1_text_view, true);
                if (item.getOrderType().equals("1")) {
                    holder.setText(R.id.errand_list_item_remark_item1_text_view, "购买时间：" + item.getOrderTypeName());
                } else if (item.getOrderType().equals("2")) {
                    holder.setText(R.id.errand_list_item_remark_item1_text_view, "购买时间：" + item.getSendTime());
                }
                // Buy orders use the second line for the reference goods price, so a price of "30"
                // gives "商品价格：30", and the remark title switches to the purchase-content label.
                holder.setVisible(R.id.errand_list_item_remark_item2_text_view, true);
                holder.setText(R.id.errand_list_item_remark_item2_text_view, "商品价格：" + item.getReferenceGoodsPrice());
                holder.setText(R.id.errand_list_item_remark_item3_title_text_view, "购买内容：");
                expandableTextView.setText(item.getRemark());
                break;
            case "4":
                //4-帮排队
                holder.setText(R.id.errand_list_item_order_type_tv, R.string.help_line_up);
                holder.setVisible(R.id.errand_list_item_remark_item1_text_view, true);
                if (item.getOrderType().equals("1")) {
                    holder.setText(R.id.errand_list_item_remark_item1_text_view, "排队时间：" + item.getOrderTypeName());
                } else if (item.getOrderType().equals("2")) {
                    holder.setText(R.id.errand_list_item_remark_item1_text_view, "排队时间：" + item.getSendTime());
                }
                // Queue orders put the wait time on the second line and title the remark as the
                // queue requirement.
                holder.setVisible(R.id.errand_list_item_remark_item2_text_view, true);
                holder.setText(R.id.errand_list_item_remark_item2_text_view, "排队时长：" + item.getWaitTime());
                holder.setText(R.id.errand_list_item_remark_item3_title_text_view, "排队需求：");
                expandableTextView.setText(item.getRemark());
                break;
        }
        holder.setText(R.id.errand_list_item_date_tv, item.getCreateTime());
        holder.setText(R.id.errand_list_item_order_number_tv, item.getOrderNo());
        holder.setText(R.id.errand_list_item_category_type_name_tv, item.getCategoryTypeName());
        holder.setText(R.id.errand_list_item_money_tv, item.getPaymentAmount());
        // Each address field falls back to "" when the address object is null. The detail fields
        // also check the detail itself, so an address that exists but has no detail shows "".
        holder.setText(R.id.errand_list_item_start_text_view, item.getStartAddress() != null ? item.getStartAddress().getAddress() : "");
        holder.setText(R.id.errand_list_item_start_to_distance_text_view, item.getStartAddress() != null ? item.getStartAddress().getAddressDetail() != null ? item.getStartAddress().getAddressDetail() : "" : "");
        // When the address exists, name and phone are joined by one space, so contact "Li" and
        // phone "138" give "Li 138".
        holder.setText(R.id.errand_list_item_start_name_phone_text_view, item.getStartAddress() != null ? item.getStartAddress().getContactName() + " " + item.getStartAddress().getContactPhone() : "");
        holder.setText(R.id.errand_list_item_end_text_view, item.getEndAddress() != null ? item.getEndAddress().getAddress() : "");
        holder.setText(R.id.errand_list_item_end_to_distance_text_view, item.getEndAddress() != null ? item.getEndAddress().getAddressDetail() != null ? item.getEndAddress().getAddressDetail() : "" : "");
        holder.setText(R.id.errand_list_item_end_name_phone_text_view, item.getEndAddress() != null ? item.getEndAddress().getContactName() + " " + item.getEndAddress().getContactPhone() : "");

        // returnFlag "1" shows the return mark after the prefix. Every other value shows the fixed
        // no-return text.
        if (item.getReturnFlag().equals("1")) {
            holder.setText(R.id.errand_list_item_back_status_text_view, "有返程: " + item.getReturnMark());
        } else {
            holder.setText(R.id.errand_list_item_back_status_text_view, "无返程");
        }

        // boxStatus "1" shows the goods badge, and any other value removes it from the layout.
        if (item.getBoxStatus().equals("1")) {
            holder.setVisible(R.id.errand_list_item_goods_errand_type_tv, true);
        } else {
            holder.setGone(R.id.errand_list_item_goods_errand_type_tv, true);
        }

        holder.setText(R.id.errand_list_item_order_from_type_tv, item.getOrderSourceName());
        // Only sources "1" and "2" restyle the source tag, each with its own background drawable
        // and text color. The tag text is set above for every source.
        if (item.getOrderSource().equals("1")) {
            holder.setBackgroundResource(R.id.errand_list_item_order_from_type_tv, R.drawable.bg_1dp_radius_ffdeaa);
            holder.setTextColor(R.id.errand_list_item_order_from_type_tv, Color.parseColor("#FF7D00"));
        } else if (item.getOrderSource().equals("2")) {
            holder.setBackgroundResource(R.id.errand_list_item_order_from_type_tv, R.drawable.bg_1dp_radius_f2f5fb);
            holder.setTextColor(R.id.errand_list_item_order_from_type_tv, Color.parseColor("#5283EA"));
        }
    }
}
