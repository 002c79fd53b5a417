package com.jalravel.errand.common.bean;

/** Answer of submitRecharge: the id of the rider recharge. */
public class ErrandRechargeIdBean {
    private int riderRechargeId;

    public int getRiderRechargeId() {
        return riderRechargeId;
    }
}
