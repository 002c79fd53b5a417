/*
 * Holds one page of income rows, each with sn, a creation time and an amount as text; pageSize is
 * an int and reads 0 when never filled.
 */
package com.jalravel.errand.common.bean;

import java.util.List;

/** One page of driver income records. */
public class IncomeListBean {
    private List<ListBean> list;
    private int pageSize;

    public List<ListBean> getList() {
        return list;
    }

    public int getPageSize() {
        return pageSize;
    }

    public static class ListBean {
        private String sn;
        private String createTime;
        private String amount;

        public String getSn() {
            return sn;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getAmount() {
            return amount;
        }
    }
}
