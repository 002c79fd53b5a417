// Stand-in for BaseRecyclerViewAdapterHelper 3.0.x (not served): header rows (isHeader()) use the
// section head layout and convertHeader; other rows use the normal layout and convert.
package com.chad.library.adapter.base;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseSectionQuickAdapter<T extends SectionEntity, VH extends BaseViewHolder>
        extends BaseQuickAdapter<T, VH> {
    private final int sectionHeadResId;
    private int normalLayoutResId;

    public BaseSectionQuickAdapter(int sectionHeadResId, List<T> data) {
        super(0, data);
        this.sectionHeadResId = sectionHeadResId;
    }

    public BaseSectionQuickAdapter(int sectionHeadResId, int layoutResId, List<T> data) {
        this(sectionHeadResId, data);
        setNormalLayout(layoutResId);
    }

    protected void setNormalLayout(int layoutResId) {
        this.normalLayoutResId = layoutResId;
    }

    protected abstract void convertHeader(@NonNull VH holder, @NonNull T item);

    @Override
    protected int getDefItemViewType(int position) {
        return getData().get(position).isHeader() ? SectionEntity.HEADER_TYPE : SectionEntity.NORMAL_TYPE;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return viewType == SectionEntity.HEADER_TYPE ? sectionHeadResId : normalLayoutResId;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        if (holder.getItemViewType() == SectionEntity.HEADER_TYPE) {
            // The position goes to getItem unchanged, while the library first subtracts
            // headerLayoutCount, so header rows bind the same item only when no adapter header
            // view is added.
            convertHeader(holder, getItem(position));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }
}
