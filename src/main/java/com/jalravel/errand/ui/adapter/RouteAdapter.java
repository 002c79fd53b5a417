/*
 * Binds each route detail step to a route_detail_list_item row, showing the step's icon resource
 * and its description text; the adapter's data is the list passed to the constructor, and it keeps
 * no other state.
 */
package com.jalravel.errand.ui.adapter;

import androidx.annotation.NonNull;

import com.baidu.navisdk.adapter.struct.BNRouteDetail;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalravel.errand.R;

import java.util.List;

public class RouteAdapter extends BaseQuickAdapter<BNRouteDetail, BaseViewHolder> {
    public RouteAdapter(List<BNRouteDetail> dataList) {
        super(R.layout.route_detail_list_item,dataList);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, @NonNull BNRouteDetail item) {
        baseViewHolder.setImageResource(R.id.route_detail_list_item_icon_iv,item.getIconId());
        baseViewHolder.setText(R.id.route_detail_list_item_title_tv,item.getDescription());
    }
}
