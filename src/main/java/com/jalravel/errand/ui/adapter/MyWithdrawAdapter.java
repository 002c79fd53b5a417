/*
 * Shows one withdrawal record per row with a fixed name, the cash time, the amount and the status
 * name. The status color depends on the failure word. It uses the same layout and logic as
 * ErrandWithdrawAdapter, but takes WithdrawListBean items.
 */
package com.jalravel.errand.ui.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalravel.errand.R;
import com.jalravel.errand.common.bean.WithdrawListBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MyWithdrawAdapter extends BaseQuickAdapter<WithdrawListBean.ListBean, BaseViewHolder> {

    public MyWithdrawAdapter(List<WithdrawListBean.ListBean> data) {
        super(R.layout.my_withdraw_list_item, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull WithdrawListBean.ListBean item) {
        holder.setText(R.id.my_withdraw_list_item_name_text_view, "提现");
        holder.setText(R.id.my_withdraw_list_item_date_text_view, item.getCashTime());
        holder.setText(R.id.my_withdraw_list_item_money_text_view, item.getAmount());
        holder.setText(R.id.my_withdraw_list_item_status_text_view, item.getStatusName());

        // A substring match on the status name: any name containing 失败 gets the error color, and
        // all others get the neutral color.
        if (item.getStatusName().contains("失败")) {
            holder.setTextColor(R.id.my_withdraw_list_item_status_text_view, Color.parseColor("#FF5040"));
        } else {
            holder.setTextColor(R.id.my_withdraw_list_item_status_text_view, Color.parseColor("#919191"));
        }
    }
}
