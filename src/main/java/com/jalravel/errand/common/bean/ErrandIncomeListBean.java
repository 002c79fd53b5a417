/*
 * Holds one page of income rows, each with an order number, creation time and amount as text. The
 * page size is an int, so it reads 0 when never filled.
 */
package com.jalravel.errand.common.bean;

import java.util.List;

/** One page of errand income records. */
public class ErrandIncomeListBean {
    private List<ListBean> list;
    private int pageSize;

    public List<ListBean> getList() {
        return list;
    }

    public int getPageSize() {
        return pageSize;
    }

    public static class ListBean {
        private String orderNo;
        private String createTime;
        private String amount;

        public String getOrderNo() {
            return orderNo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getAmount() {
            return amount;
        }
    }
}
