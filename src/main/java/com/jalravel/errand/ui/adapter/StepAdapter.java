/*
 * Draws an order's tracking entries as a vertical timeline, one row per entry with its time and
 * remark; the connector lines above and below each row are hidden at the ends so the line starts
 * at the first step and stops at the last.
 */
package com.jalravel.errand.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalravel.errand.R;
import com.jalravel.errand.core.util.TimeFormatUtils;
import com.jalravel.errand.common.bean.ErrandOrderInfoBean;

import java.util.List;

public class StepAdapter extends BaseQuickAdapter<ErrandOrderInfoBean.OrderTrackListBean, BaseViewHolder> {
    public StepAdapter(List<ErrandOrderInfoBean.OrderTrackListBean> data) {
        super(R.layout.step_list_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, @NonNull ErrandOrderInfoBean.OrderTrackListBean item) {
        // createTime is parsed with the full date-time pattern and shown as hours and minutes
        // only, so a value ending 14:05:30 shows as 14:05.
        baseViewHolder.setText(R.id.step_list_item_time_tv, TimeFormatUtils.formatDate(TimeFormatUtils.parseDate(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss"), "HH:mm"));
        baseViewHolder.setText(R.id.step_list_item_name_tv, item.getRemark());

        // The row's index in the data decides the lines: a single step is both first and last, so
        // both of its lines are hidden.
        if (getItemPosition(item) == getData().size() - 1) {
            baseViewHolder.setVisible(R.id.step_list_item_line_end_v, false);
        } else {
            baseViewHolder.setVisible(R.id.step_list_item_line_end_v, true);
        }

        if (getItemPosition(item) == 0) {
            baseViewHolder.setVisible(R.id.step_list_item_line_start_v, false);
        } else {
            baseViewHolder.setVisible(R.id.step_list_item_line_start_v, true);
        }
    }
}
