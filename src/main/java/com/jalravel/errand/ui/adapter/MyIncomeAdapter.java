/*
 * Shows one income record per row: the order number formatted through a string resource, the
 * creation time, and the amount with a "+ " prefix when it is positive.
 */
package com.jalravel.errand.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalravel.errand.R;
import com.jalravel.errand.common.bean.IncomeListBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MyIncomeAdapter extends BaseQuickAdapter<IncomeListBean.ListBean, BaseViewHolder> {
    public MyIncomeAdapter(List<IncomeListBean.ListBean> data) {
        super(R.layout.my_income_list_item, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull IncomeListBean.ListBean item) {
        // sn is turned into text with String.valueOf and passed as the format argument of
        // my_order_number, so that resource supplies the wording around the number.
        holder.setText(R.id.my_income_list_item_order_number_text_view, getContext().getResources().getString(R.string.my_order_number,String.valueOf(item.getSn())));
        holder.setText(R.id.my_income_list_item_date_text_view, item.getCreateTime());

        // The amount must parse as a double. Positive amounts get "+ " with a space, so "8.5"
        // shows "+ 8.5". Zero and negative amounts are shown as given.
        if (Double.parseDouble(item.getAmount()) > 0) {
            holder.setText(R.id.my_income_list_item_money_text_view, "+ "+item.getAmount());
        } else {
            holder.setText(R.id.my_income_list_item_money_text_view, item.getAmount());
        }
    }
}
