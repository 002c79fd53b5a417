package com.jalravel.errand.common.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A row of MyOrderAdapter: a header holding its title String, or an order holding an
 * OrderListBean.ListBean.
 */
public class DriverOrderSection implements SectionEntity {
    private final boolean header;
    private final Object object;

    public DriverOrderSection(boolean header, Object object) {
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
