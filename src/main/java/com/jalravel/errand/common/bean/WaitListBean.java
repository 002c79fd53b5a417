/*
 * Holds the orders waiting for a driver; each entry is an id, a number, a start address and an end
 * address, all strings. Unlike OrderListBean.ListBean, these entries are not Parcelable.
 */
package com.jalravel.errand.common.bean;

import java.util.List;

/** Answer of getWaitOrder: driving orders waiting for a driver. */
public class WaitListBean {
    /**
     * Null until assigned, not an empty list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String orderId;
        private String orderNo;
        private String startAddr;
        private String endAddr;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getStartAddr() {
            return startAddr;
        }

        public String getEndAddr() {
            return endAddr;
        }
    }
}
