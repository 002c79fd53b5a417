/*
 * Holds one page of imprest rows, each with a status name, creation time and amount, all kept as
 * text.
 */
package com.jalravel.errand.common.bean;

import java.util.List;

/** One page of errand imprest records. */
public class ErrandImprestListBean {
    private List<ListBean> list;
    /**
     * pageSize is text here, unlike the int pageSize of the income and driver imprest page beans,
     * so paging needs parsing first.
     */
    private String pageSize;

    public List<ListBean> getList() {
        return list;
    }

    public String getPageSize() {
        return pageSize;
    }

    public static class ListBean {
        private String statusName;
        private String createTime;
        private String amount;

        public String getStatusName() {
            return statusName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getAmount() {
            return amount;
        }
    }
}
