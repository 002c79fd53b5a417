/*
 * Shows one withdrawal record per row: a fixed name, the cash time, the amount and the status
 * name. The status is colored by whether its name contains the failure word. It uses the same row
 * layout as MyWithdrawAdapter, but takes ErrandWithdrawListBean items.
 */
package com.jalravel.errand.ui.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalravel.errand.R;
import com.jalravel.errand.common.bean.ErrandWithdrawListBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ErrandWithdrawAdapter extends BaseQuickAdapter<ErrandWithdrawListBean.ListBean, BaseViewHolder> {

    public ErrandWithdrawAdapter(List<ErrandWithdrawListBean.ListBean> data) {
        super(R.layout.my_withdraw_list_item, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull ErrandWithdrawListBean.ListBean item) {
        holder.setText(R.id.my_withdraw_list_item_name_text_view, "提现");
        holder.setText(R.id.my_withdraw_list_item_date_text_view, item.getCashTime());
        holder.setText(R.id.my_withdraw_list_item_money_text_view, item.getAmount());
        holder.setText(R.id.my_withdraw_list_item_status_text_view, item.getStatusName());

        // The test is a substring match on the status name, so any status containing 失败 gets the
        // error color. Every other status gets the neutral color.
        if (item.getStatusName().contains("失败")) {
            holder.setTextColor(R.id.my_withdraw_list_item_status_text_view, Color.parseColor("#FF5040"));
        } else {
            holder.setTextColor(R.id.my_withdraw_list_item_status_text_view, Color.parseColor("#919191"));
        }
    }
}
