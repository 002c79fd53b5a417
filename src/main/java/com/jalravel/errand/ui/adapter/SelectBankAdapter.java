/*
 * Lists bank cards to pick from, filling each select_bank_card_list_item row with only the card's
 * bank name; the list given to the constructor is the adapter's data, and no selection is tracked
 * here.
 */
package com.jalravel.errand.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalravel.errand.R;
import com.jalravel.errand.common.bean.BankCardListBean;

import java.util.List;

public class SelectBankAdapter extends BaseQuickAdapter<BankCardListBean.ListBean, BaseViewHolder> {
    public SelectBankAdapter(List<BankCardListBean.ListBean> listBeans) {
        super(R.layout.select_bank_card_list_item,listBeans);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, @NonNull BankCardListBean.ListBean listBean) {
        baseViewHolder.setText(R.id.select_bank_card_list_item_tv,listBean.getBankName());
    }
}
