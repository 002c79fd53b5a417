/*
 * Binds imprest records into my_imprest_list_item rows: the status name, the creation time and the
 * amount, which gets a leading "+" when it is positive.
 */
package com.jalravel.errand.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalravel.errand.R;
import com.jalravel.errand.common.bean.ErrandImprestListBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ErrandImprestAdapter extends BaseQuickAdapter<ErrandImprestListBean.ListBean, BaseViewHolder> {
    public ErrandImprestAdapter(List<ErrandImprestListBean.ListBean> data) {
        super(R.layout.my_imprest_list_item, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, @NotNull ErrandImprestListBean.ListBean item) {
        //状态名称
        helper.setText(R.id.my_imprest_list_item_name_text_view, item.getStatusName());

        //日期
        helper.setText(R.id.my_imprest_list_item_date_text_view, item.getCreateTime());

        //金额
        if (Double.parseDouble(item.getAmount()) > 0) {
            // A positive amount such as "12.50" shows as "+12.50", while zero and negative strings
            // print unchanged. Double.parseDouble throws NumberFormatException for non-numeric
            // text and NullPointerException for null.
            helper.setText(R.id.my_imprest_list_item_money_text_view, "+" + item.getAmount());
        } else {
            helper.setText(R.id.my_imprest_list_item_money_text_view, item.getAmount());
        }
    }
}
