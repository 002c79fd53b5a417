package com.jalravel.errand.common.bean;

/** Answer of getOrderInfo: the detail of one driving order. */
public class OrderInfoBean {
    private OrderListBean.ListBean info;

    public OrderListBean.ListBean getInfo() {
        return info;
    }
}
