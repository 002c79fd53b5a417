/*
 * Fills search-suggestion rows and tracks one highlighted row. convert shows each row's check
 * image from the bean's selected flag, and selectItem moves that flag between beans before
 * redrawing, so the flag in the data decides what is shown.
 */
package com.jalravel.errand.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalravel.errand.R;
import com.jalravel.errand.common.bean.SuggestionBean;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<SuggestionBean, BaseViewHolder> {
    /**
     * Index from the last selectItem call, or -1 before any call; it can point past the end of the
     * list if that call was out of range.
     */
    private int selectedPosition=-1;
    public SearchAdapter(List<SuggestionBean> data) {
        super(R.layout.search_address_list_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, @NonNull SuggestionBean item) {
        baseViewHolder.setText(R.id.search_address_list_item_sug_key, item.getKey());
        baseViewHolder.setText(R.id.search_address_list_item_sug_city, item.getCity());
        baseViewHolder.setText(R.id.search_address_list_item_sug_dis, item.getDistrict());

        // Rows are recycled, so each branch sets visibility explicitly: with no address, city and
        // district both show; otherwise the city view carries the address and the district view is
        // removed from layout.
        if (TextUtils.isEmpty(item.getAddress())) {
            baseViewHolder.setVisible(R.id.search_address_list_item_sug_city, true);
            baseViewHolder.setVisible(R.id.search_address_list_item_sug_dis, true);
            baseViewHolder.setText(R.id.search_address_list_item_sug_city, item.getCity());
            baseViewHolder.setText(R.id.search_address_list_item_sug_dis, item.getDistrict());
        } else {
            baseViewHolder.setVisible(R.id.search_address_list_item_sug_city, true);
            baseViewHolder.setText(R.id.search_address_list_item_sug_city, item.getAddress());
            baseViewHolder.setGone(R.id.search_address_list_item_sug_dis, true);
        }
        baseViewHolder.setVisible(R.id.search_address_list_item_selected_im,item.isSelected());
    }

    /**
     * Clears the previous bean only when it differs and is still in range; e.g. with row 2
     * selected, selectItem(5) on four rows clears row 2, marks nothing, and stores 5.
     */
    public void selectItem(int position) {
        if (selectedPosition != -1&&position!=selectedPosition) {
            if (selectedPosition < getData().size()) {
                getData().get(selectedPosition).setSelected(false);
            }
        }
        if (position < getData().size()) {
            getData().get(position).setSelected(true);
        }
        notifyDataSetChanged();
        selectedPosition=position;
    }
}
