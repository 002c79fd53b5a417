package com.jalravel.errand.common.bean;

/** Answer of submitWalletRecharge: the id of the driver recharge. */
public class RechargeIdBean {
    private int driverRechargeId;

    public int getDriverRechargeId() {
        return driverRechargeId;
    }
}
