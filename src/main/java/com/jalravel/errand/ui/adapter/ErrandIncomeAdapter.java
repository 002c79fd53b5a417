/*
 * Binds income records into my_income_list_item rows. The order number is formatted through the
 * my_order_number string resource, and positive amounts get a sign.
 */
package com.jalravel.errand.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalravel.errand.R;
import com.jalravel.errand.common.bean.ErrandIncomeListBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ErrandIncomeAdapter extends BaseQuickAdapter<ErrandIncomeListBean.ListBean, BaseViewHolder> {
    public ErrandIncomeAdapter(List< ErrandIncomeListBean.ListBean> data) {
        super(R.layout.my_income_list_item, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, @NotNull ErrandIncomeListBean.ListBean item) {
        //订单编号
        helper.setText(R.id.my_income_list_item_order_number_text_view, getContext().getResources().getString(R.string.my_order_number,item.getOrderNo()+""));

        //日期
        helper.setText(R.id.my_income_list_item_date_text_view, item.getCreateTime());

        //金额
        if (Double.parseDouble(item.getAmount()) > 0) {
            // Unlike the imprest list, a space follows the plus sign, so "8" becomes "+ 8". Zero
            // and negative values print as given, and non-numeric text makes parseDouble throw.
            helper.setText(R.id.my_income_list_item_money_text_view, "+ " + item.getAmount());
        } else {
            helper.setText(R.id.my_income_list_item_money_text_view, item.getAmount());
        }
    }
}
