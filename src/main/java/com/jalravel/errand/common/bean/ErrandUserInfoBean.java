/*
 * Wraps the rider info, whose only field is workStatus, an int that reads 0 when never set.
 */
package com.jalravel.errand.common.bean;

/** Answer of getErrandUserInfo: the rider account. */
public class ErrandUserInfoBean {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private int workStatus;

        public int getWorkStatus() {
            return workStatus;
        }
    }
}
