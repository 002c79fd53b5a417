/*
 * Holds one page of withdrawal entries plus the page size. Each entry carries a time, an amount
 * and a status label, all as strings, so amounts need parsing before any sum.
 */
package com.jalravel.errand.common.bean;

import java.util.List;

/** One page of driver withdrawals. */
public class WithdrawListBean {
    private List<ListBean> list;
    private int pageSize;

    public List<ListBean> getList() {
        return list;
    }

    public int getPageSize() {
        return pageSize;
    }

    public static class ListBean {
        private String cashTime;
        private String amount;
        private String statusName;

        public String getCashTime() {
            return cashTime;
        }

        public String getAmount() {
            return amount;
        }

        public String getStatusName() {
            return statusName;
        }
    }
}
