package com.jalravel.errand.common.bean;

/** Answer of createOrder: the id of the new order. */
public class CreateOrderBean {
    private int orderId;

    public int getOrderId() {
        return orderId;
    }
}
