/*
 * Shows one imprest entry per row with its remark as the name, its creation time, and its amount
 * with a sign prefix when the amount is positive.
 */
package com.jalravel.errand.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalravel.errand.R;
import com.jalravel.errand.common.bean.ImprestListBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MyImprestAdapter extends BaseQuickAdapter<ImprestListBean.ListBean, BaseViewHolder> {

    public MyImprestAdapter(List<ImprestListBean.ListBean> data) {
        super(R.layout.my_imprest_list_item, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull ImprestListBean.ListBean item) {

        holder.setText(R.id.my_imprest_list_item_name_text_view, item.getRemark());
        holder.setText(R.id.my_imprest_list_item_date_text_view, item.getCreateTime());

        // The amount string must parse as a double. A value above zero gains "+", so "20.00"
        // becomes "+20.00". "0" and "-5.00" are not greater than zero, so they are shown
        // unchanged.
        if (Double.parseDouble(item.getAmount()) > 0) {
            holder.setText(R.id.my_imprest_list_item_money_text_view, "+"+item.getAmount());
        } else {
            holder.setText(R.id.my_imprest_list_item_money_text_view, item.getAmount());
        }
    }
}
