/*
 * Wraps the account info, of which only workStatus is kept. It is an int, so it stays 0 when never
 * assigned.
 */
package com.jalravel.errand.common.bean;

/** Answer of getUserInfo: the driver account. */
public class UserInfoBean {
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
