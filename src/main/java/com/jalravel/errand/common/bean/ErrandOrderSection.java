package com.jalravel.errand.common.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A row of ErrandOrderAdapter: a header holding its title String, or an order holding an
 * ErrandOrderListBean.ListBean.
 */
public class ErrandOrderSection implements SectionEntity {
    private final boolean header;
    private final Object object;

    public ErrandOrderSection(boolean header, Object object) {
        this.header = header;
        this.object = object;
    }

    @Override
    public boolean isHeader() {
        return header;
    }

    public Object getObject() {
        return object;
    }
}
