/*
 * Binds each waiting order into a driving_list_item row with its start address, end address and
 * order number. The constructor also passes the grab-order view id to addChildClickViewIds(...).
 */
package com.jalravel.errand.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalravel.errand.R;
import com.jalravel.errand.common.bean.WaitListBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DrivingAdapter extends BaseQuickAdapter<WaitListBean.ListBean, BaseViewHolder> {
    public DrivingAdapter(List<WaitListBean.ListBean> data) {
        super(R.layout.driving_list_item, data);
        addChildClickViewIds(R.id.driving_list_item_grab_order_text_view);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, @NotNull WaitListBean.ListBean item) {
        helper.setText(R.id.driving_list_item_start_text_view, item.getStartAddr());
        helper.setText(R.id.driving_list_item_end_text_view, item.getEndAddr());

        //订单编号
        helper.setVisible(R.id.driving_list_item_order_number_ll, true);
        helper.setText(R.id.driving_list_item_order_number_tv, item.getOrderNo());

        // The estimated-amount block is hidden on both paths. Only the text written into it
        // differs: empty when getEndAddr() is null or empty, and a single space otherwise.
        String tips = "";
        if (TextUtils.isEmpty(item.getEndAddr())) {
            helper.setGone(R.id.driving_list_estimated_amount_ll, true);
            helper.setText(R.id.driving_list_estimated_amount_text_view, tips);
        } else {
            helper.setGone(R.id.driving_list_estimated_amount_ll, true);
            helper.setText(R.id.driving_list_estimated_amount_text_view, " ");
        }
    }
}
