/*
 * Holds the login answer as a session id string plus three nested objects: the ids and flags in
 * DriverRiderInfoBean, the driver profile in UserInfoBean and the rider profile in RiderInfoBean.
 * Each nested object stays null until filled, so callers must check it before reading a profile.
 */
package com.jalravel.errand.common.bean;

/** Answer of login: the session id, the account ids and flags, and the driver and rider profiles. */
public class LoginBean {
    private String sessionId;
    private DriverRiderInfoBean driverRiderInfo;
    private UserInfoBean userInfo;
    private RiderInfoBean riderInfo;

    public String getSessionId() {
        return sessionId;
    }

    public DriverRiderInfoBean getDriverRiderInfo() {
        return driverRiderInfo;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public RiderInfoBean getRiderInfo() {
        return riderInfo;
    }

    /**
     * All ids and both flags are ints, so a missing one reads 0; code here cannot tell an absent
     * id from a zero id.
     */
    public static class DriverRiderInfoBean {
        private int riderDriverId;
        private int driverId;
        private int riderId;
        private int driverFlag;
        private int riderFlag;

        public int getRiderDriverId() {
            return riderDriverId;
        }

        public int getDriverId() {
            return driverId;
        }

        public int getRiderId() {
            return riderId;
        }

        public int getDriverFlag() {
            return driverFlag;
        }

        public int getRiderFlag() {
            return riderFlag;
        }
    }

    /** The driver profile. */
    public static class UserInfoBean {
        private String driverName;
        private String mobile;
        /**
         * headimgurl is text and is not checked or loaded here.
         */
        private String headimgurl;
        private int workStatus;

        public String getDriverName() {
            return driverName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public int getWorkStatus() {
            return workStatus;
        }
    }

    /** The errand rider profile. */
    public static class RiderInfoBean {
        /**
         * Mirrors UserInfoBean with riderName in place of driverName; each profile carries its own
         * mobile, image and workStatus, and nothing here ties them to the driver's values.
         */
        private String riderName;
        private String mobile;
        private String headimgurl;
        private int workStatus;

        public String getRiderName() {
            return riderName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public int getWorkStatus() {
            return workStatus;
        }
    }
}
