package com.jalravel.errand.common.bean;

/** Answer of getOrderCount; the app reads only its code. */
public class OrderCountBean {
}
