/*
 * Holds one page of withdrawal rows, each with a cash time, amount and status name as text;
 * pageSize is text as well, so paging needs parsing first.
 */
package com.jalravel.errand.common.bean;

import java.util.List;

/** One page of errand withdrawals. */
public class ErrandWithdrawListBean {
    private List<ListBean> list;
    private String pageSize;

    public List<ListBean> getList() {
        return list;
    }

    public String getPageSize() {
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
