/*
 * Holds one page of imprest rows, each with a remark, creation time and amount as text; pageSize
 * is an int and reads 0 when never filled.
 */
package com.jalravel.errand.common.bean;

import java.util.List;

/** One page of driver imprest records. */
public class ImprestListBean {
    private List<ListBean> list;
    private int pageSize;

    public List<ListBean> getList() {
        return list;
    }

    public int getPageSize() {
        return pageSize;
    }

    public static class ListBean {
        private String remark;
        private String createTime;
        private String amount;

        public String getRemark() {
            return remark;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getAmount() {
            return amount;
        }
    }
}
