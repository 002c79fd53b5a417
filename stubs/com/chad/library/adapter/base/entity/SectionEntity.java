// Stand-in for BaseRecyclerViewAdapterHelper 3.0.x (not served): the element type of
// BaseSectionQuickAdapter. A row is a section header when isHeader() is true.
package com.chad.library.adapter.base.entity;

public interface SectionEntity {
    int HEADER_TYPE = -99;
    int NORMAL_TYPE = -100;

    boolean isHeader();
}
