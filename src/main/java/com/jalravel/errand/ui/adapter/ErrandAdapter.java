/*
 * Binds each errand order into an errand_list_item row in two layers. First, the adapter-wide
 * OrderStage chosen at construction decides which action controls show: grab, call, bottom bar and
 * map link. Then the item's string codes fill in the rest. getServiceType() picks the type label
 * and the remark lines, getOrderStatus() sets the bottom status tag and the turn-single control,
 * and the return flag, box status and order source switch smaller tags. Rows are recycled, so any
 * view a branch leaves untouched keeps the state the row had before. Every code field that
 * equals() is called on must be non-null.
 */
package com.jalravel.errand.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.jalravel.errand.R;
import com.jalravel.errand.core.util.TimeFormatUtils;
import com.jalravel.errand.common.bean.ErrandOrderListBean;
import com.jalravel.errand.common.type.OrderStage;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ErrandAdapter extends BaseQuickAdapter<ErrandOrderListBean.ListBean, BaseViewHolder> {
    /**
     * Set once and shared by every row, so one adapter instance only ever renders one order stage.
     */
    private OrderStage listType;//订单列表类型


    /**
     * Each id passed to addChildClickViewIds(...) is one of the row's action views: grab, call, turn-single,
     * navigation, status type and map detail.
     */
    public ErrandAdapter(List<ErrandOrderListBean.ListBean> data, OrderStage orderStage) {
        super(R.layout.errand_list_item, data);
        listType = orderStage;
        addChildClickViewIds(R.id.errand_list_item_grab_order_text_view);
        addChildClickViewIds(R.id.errand_list_item_call_image_view);
        addChildClickViewIds(R.id.errand_list_item_bottom_turn_single_tv);
        addChildClickViewIds(R.id.errand_list_item_bottom_navigation_tv);
        addChildClickViewIds(R.id.errand_list_item_bottom_order_status_type_tv);
        addChildClickViewIds(R.id.errand_list_item_map_detail_tv);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, @NotNull ErrandOrderListBean.ListBean item) {
        // The order-number row is made visible at the start of every bind, whatever the stage or
        // type.
        helper.setVisible(R.id.errand_list_item_order_number_ll, true);



        //根据订单列表状态类型，来显示数据
        switch (listType) {
            // Listening stage shows only the grab button and the map-detail link, and hides the
            // bottom bar and the call button. A null listType makes this switch throw
            // NullPointerException. An OrderStage not listed here leaves these views as the
            // recycled row last had them.
            case ORDER_LISTEN://听单中
                helper.setVisible(R.id.errand_list_item_map_detail_tv, true);

                //底部（隐藏）
                helper.setGone(R.id.errand_list_item_bottom_ll, true);

                //抢单按钮（显示）
                helper.setVisible(R.id.errand_list_item_grab_order_text_view, true);
                //电话联系按钮（隐藏）
                helper.setGone(R.id.errand_list_item_call_image_view, true);
                break;
            // Pickup shows the bottom bar and the call button. It shows the turn-single view, and
            // the order-status switch below hides it again only for status 5, status 6 and unknown
            // values.
            case ORDER_PICKUP://取货中
                helper.setGone(R.id.errand_list_item_map_detail_tv, true);
                //底部（显示）
                helper.setVisible(R.id.errand_list_item_bottom_ll, true);
                helper.setVisible(R.id.errand_list_item_bottom_turn_single_tv, true);

                //抢单按钮（隐藏）
                helper.setGone(R.id.errand_list_item_grab_order_text_view, true);
                //电话联系按钮（显示）
                helper.setVisible(R.id.errand_list_item_call_image_view, true);
                break;
            // Distribution is the same as pickup, except that the turn-single view is forced gone
            // before the status switch sets its text or enabled state.
            case ORDER_DISTRIBUTION://配送中
                helper.setGone(R.id.errand_list_item_map_detail_tv, true);
                //底部（显示）
                helper.setVisible(R.id.errand_list_item_bottom_ll, true);

                //转单（隐藏）
                helper.setGone(R.id.errand_list_item_bottom_turn_single_tv, true);
                //抢单按钮（隐藏）
                helper.setGone(R.id.errand_list_item_grab_order_text_view, true);
                //电话联系按钮（显示）
                helper.setVisible(R.id.errand_list_item_call_image_view, true);
                break;
            // Cancelled hides every action: the map link, the bottom bar, the grab button and the
            // call button.
            case ORDER_CANCEL://已取消
                helper.setGone(R.id.errand_list_item_map_detail_tv, true);
                //底部（隐藏）
                helper.setGone(R.id.errand_list_item_bottom_ll, true);

                //抢单按钮（隐藏）
                helper.setGone(R.id.errand_list_item_grab_order_text_view, true);
                //电话联系按钮（隐藏）
                helper.setGone(R.id.errand_list_item_call_image_view, true);
                break;
        }

        // The cast requires the layout's expand view to be an ExpandableTextView. Every
        // service-type branch writes getRemark() into it.
        ExpandableTextView expTv = (ExpandableTextView) helper.getView(R.id.errand_list_item_expand_text_view);
        //设置类型
        switch (item.getServiceType()) {
            // Service types "1" to "4" each set the type label, the prefix of the first remark
            // line and the title of the expandable remark. A null getServiceType() makes the
            // string switch throw NullPointerException. An unlisted value sets none of these, so
            // the recycled row keeps its old texts.
            case "1"://帮我送
                helper.setText(R.id.errand_list_item_order_type_tv, R.string.help_send);
                helper.setVisible(R.id.errand_list_item_remark_item1_text_view, true);

                // Order type "1" shows getOrderTypeName() after the prefix, and "2" shows the
                // concrete getSendTime(). Any other value leaves the previous text, and a null
                // order type throws. All four branches follow this pattern.
                if (item.getOrderType().equals("1")) {
                    helper.setText(R.id.errand_list_item_remark_item1_text_view, "配送时间：" + item.getOrderTypeName());
                } else if (item.getOrderType().equals("2")) {
                    helper.setText(R.id.errand_list_item_remark_item1_text_view, "配送时间：" + item.getSendTime());
                }

                // Send and take orders have no second remark line, so it is hidden. Buy and queue
                // orders show it.
                helper.setGone(R.id.errand_list_item_remark_item2_text_view, true);
                helper.setText(R.id.errand_list_item_remark_item3_title_text_view, "备注：");
                expTv.setText(item.getRemark());
                break;
            case "2"://帮我购
                helper.setText(R.id.errand_list_item_order_type_tv, R.string.help_buy);
                helper.setVisible(R.id.errand_list_item_remark_item1_text_view, true);

                if (item.getOrderType().equals("1")) {
                    helper.setText(R.id.errand_list_item_remark_item1_text_view, "购买时间：" + item.getOrderTypeName());
                } else if (item.getOrderType().equals("2")) {
                    helper.setText(R.id.errand_list_item_remark_item1_text_view, "购买时间：" + item.getSendTime());
                }

                helper.setVisible(R.id.errand_list_item_remark_item2_text_view, true);
                // Buy orders always show a fixed line saying the goods price is paid offline
                // against the receipt.
                helper.setText(R.id.errand_list_item_remark_item2_text_view, "商品价格：凭小票线下支付");
                helper.setText(R.id.errand_list_item_remark_item3_title_text_view, "购买内容：");
                expTv.setText(item.getRemark());
                break;
            case "3"://帮我取
                helper.setText(R.id.errand_list_item_order_type_tv, R.string.help_take);
                helper.setVisible(R.id.errand_list_item_remark_item1_text_view, true);

                if (item.getOrderType().equals("1")) {
                    helper.setText(R.id.errand_list_item_remark_item1_text_view, "配送时间：" + item.getOrderTypeName());
                } else if (item.getOrderType().equals("2")) {
                    helper.setText(R.id.errand_list_item_remark_item1_text_view, "配送时间：" + item.getSendTime());
                }

                helper.setGone(R.id.errand_list_item_remark_item2_text_view, true);
                helper.setText(R.id.errand_list_item_remark_item3_title_text_view, "备注：");
                expTv.setText(item.getRemark());
                helper.setText(R.id.errand_list_item_order_type_tv, R.string.help_take);
                break;
            case "4"://排队
                helper.setText(R.id.errand_list_item_order_type_tv, R.string.help_line_up);
                helper.setVisible(R.id.errand_list_item_remark_item1_text_view, true);

                if (item.getOrderType().equals("1")) {
                    helper.setText(R.id.errand_list_item_remark_item1_text_view, "排队时间：" + item.getOrderTypeName());
                } else if (item.getOrderType().equals("2")) {
                    helper.setText(R.id.errand_list_item_remark_item1_text_view, "排队时间：" + item.getSendTime());
                }
                helper.setVisible(R.id.errand_list_item_remark_item2_text_view, true);
                // A null or empty wait time prints the label alone, for example "排队时长：" with
                // nothing after it.
                helper.setText(R.id.errand_list_item_remark_item2_text_view, "排队时长：" + (TextUtils.isEmpty(item.getWaitTimeStr()) ? "" : item.getWaitTimeStr()));
                helper.setText(R.id.errand_list_item_remark_item3_title_text_view, "排队需求：");
                expTv.setText(item.getRemark());
                break;
        }

        //订单编号
        helper.setText(R.id.errand_list_item_date_tv, item.getCreateTime());
        helper.setText(R.id.errand_list_item_order_number_tv, item.getOrderNo());

        //品类名称
        helper.setText(R.id.errand_list_item_category_type_name_tv, item.getCategoryTypeName());

        //金额
        helper.setText(R.id.errand_list_item_money_tv, item.getPaymentAmount());

        //取货地址
        helper.setText(R.id.errand_list_item_start_text_view, item.getStartAddress() != null ? item.getStartAddress().getAddress() : "");
        // Each address line falls back to an empty string when the whole address object is null,
        // and the detail line also checks getAddressDetail() for null. The name and phone are
        // joined with a single space; a null part prints as "null", as string concatenation does.
        helper.setText(R.id.errand_list_item_start_to_distance_text_view, (item.getStartAddress() != null && item.getStartAddress().getAddressDetail() != null) ? item.getStartAddress().getAddressDetail() : "");
        helper.setText(R.id.errand_list_item_start_name_phone_text_view, item.getStartAddress() != null ? item.getStartAddress().getContactName() + " " + item.getStartAddress().getContactPhone() : "");
        //送货地址
        String endAddress = item.getEndAddress() != null ? item.getEndAddress().getAddress() : "";
        helper.setText(R.id.errand_list_item_end_text_view, endAddress);
        helper.setText(R.id.errand_list_item_end_to_distance_text_view, (item.getEndAddress() != null && item.getEndAddress().getAddressDetail() != null) ? item.getEndAddress().getAddressDetail() : "");
        helper.setText(R.id.errand_list_item_end_name_phone_text_view, item.getEndAddress() != null ? item.getEndAddress().getContactName() + " " + item.getEndAddress().getContactPhone() : "");

        //有无返程
        if (item.getReturnFlag().equals("1")) {
            // Return flag "1" adds getReturnMark() after the label. Any other non-null value,
            // including an empty one, shows the no-return text.
            helper.setText(R.id.errand_list_item_back_status_text_view, "有返程: " + item.getReturnMark());
        } else {
            helper.setText(R.id.errand_list_item_back_status_text_view, "无返程");
        }

        //保温箱（是，否）
        if (item.getBoxStatus().equals("1")) {
            //是保温箱
            helper.setVisible(R.id.errand_list_item_goods_errand_type_tv, true);
        } else {
            // Any box status other than "1" hides the insulated-box tag, so a recycled row never
            // keeps it by mistake.
            helper.setGone(R.id.errand_list_item_goods_errand_type_tv, true);
        }

        //订单来源
        helper.setText(R.id.errand_list_item_order_from_type_tv, item.getOrderSourceName());
        // Sources "1" and "2" each get their own background drawable and text color. Any other
        // source gets only the label text and keeps the style the recycled view last had.
        if (item.getOrderSource().equals("1")) {
            helper.setBackgroundResource(R.id.errand_list_item_order_from_type_tv, R.drawable.bg_1dp_radius_ffdeaa);
            helper.setTextColor(R.id.errand_list_item_order_from_type_tv, Color.parseColor("#FF7D00"));
        } else if (item.getOrderSource().equals("2")) {
            helper.setBackgroundResource(R.id.errand_list_item_order_from_type_tv, R.drawable.bg_1dp_radius_f2f5fb);
            helper.setTextColor(R.id.errand_list_item_order_from_type_tv, Color.parseColor("#5283EA"));
        }

        //底部显示内容的排版
        helper.setText(R.id.errand_list_item_bottom_order_time_tv, TimeFormatUtils.formatDate(TimeFormatUtils.parseDate(item.getOrderStatusTime(), "yyyy-MM-dd HH:mm:ss"), "HH:mm"));
        //转单标记为"0"时才可转单
        switch (item.getOrderStatus()) {
            // Example for status "2": with transfer flag "0" and service type "3", the turn-single
            // view is enabled with the text "转单", and the status tag reads "已取货".
            case "2":
                // The view is enabled only when the transfer flag is exactly "0". Any other value
                // disables it but still sets its text, and a null flag throws.
                if (item.getTransOrderFlag().equals("0")) {
                    helper.setEnabled(R.id.errand_list_item_bottom_turn_single_tv, true);
                } else {
                    helper.setEnabled(R.id.errand_list_item_bottom_turn_single_tv, false);
                }
                helper.setText(R.id.errand_list_item_bottom_turn_single_tv, "转单");
                helper.setVisible(R.id.errand_list_item_bottom_order_status_type_tv, true);

                if (item.getServiceType().equals("1") || item.getServiceType().equals("2") || item.getServiceType().equals("3")) {
                    helper.setText(R.id.errand_list_item_bottom_order_status_type_tv, "已取货");
                } else {
                    helper.setText(R.id.errand_list_item_bottom_order_status_type_tv, "已到店");
                }
                break;
            // Status "3" is the same as "2", except that the button text reads "转单中" while a
            // transfer is under way.
            case "3":
                if (item.getTransOrderFlag().equals("0")) {
                    helper.setEnabled(R.id.errand_list_item_bottom_turn_single_tv, true);
                } else {
                    helper.setEnabled(R.id.errand_list_item_bottom_turn_single_tv, false);
                }
                helper.setText(R.id.errand_list_item_bottom_turn_single_tv, "转单中");
                helper.setVisible(R.id.errand_list_item_bottom_order_status_type_tv, true);

                if (item.getServiceType().equals("1") || item.getServiceType().equals("2") || item.getServiceType().equals("3")) {
                    helper.setText(R.id.errand_list_item_bottom_order_status_type_tv, "已取货");
                } else {
                    helper.setText(R.id.errand_list_item_bottom_order_status_type_tv, "已到店");
                }
                break;
            // Status "4" changes the tag rule: queue orders (type "4") read "已排号", and every other
            // type reads "已取货".
            case "4":
                if (item.getTransOrderFlag().equals("0")) {
                    helper.setEnabled(R.id.errand_list_item_bottom_turn_single_tv, true);
                } else {
                    helper.setEnabled(R.id.errand_list_item_bottom_turn_single_tv, false);
                }
                helper.setText(R.id.errand_list_item_bottom_turn_single_tv, "转单");
                helper.setVisible(R.id.errand_list_item_bottom_order_status_type_tv, true);

                if (item.getServiceType().equals("4")) {
                    helper.setText(R.id.errand_list_item_bottom_order_status_type_tv, "已排号");
                } else {
                    helper.setText(R.id.errand_list_item_bottom_order_status_type_tv, "已取货");
                }
                break;
            // From status "5" on, the turn-single view is gone, so no transfer control is shown.
            case "5":
                helper.setGone(R.id.errand_list_item_bottom_turn_single_tv, true);
                helper.setVisible(R.id.errand_list_item_bottom_order_status_type_tv, true);

                if (item.getServiceType().equals("4")) {
                    helper.setText(R.id.errand_list_item_bottom_order_status_type_tv, "已取号");
                } else {
                    helper.setText(R.id.errand_list_item_bottom_order_status_type_tv, "运送中");
                }
                break;
            // At status "6", queue orders read "已给客户" and all other types read "已送达".
            case "6":
                helper.setGone(R.id.errand_list_item_bottom_turn_single_tv, true);
                helper.setVisible(R.id.errand_list_item_bottom_order_status_type_tv, true);

                if (item.getServiceType().equals("4")) {
                    helper.setText(R.id.errand_list_item_bottom_order_status_type_tv, "已给客户");
                } else {
                    helper.setText(R.id.errand_list_item_bottom_order_status_type_tv, "已送达");
                }
                break;
            // Any other status, including "1", hides only the turn-single view. The status tag
            // keeps whatever visibility and text the recycled row had.
            default:
                helper.setGone(R.id.errand_list_item_bottom_turn_single_tv, true);
                break;
        }
    }
}
