/*
 * Holds one page of driving orders, the total count as a String, and the page size. Each ListBean
 * is one order, and most of its fields are strings taken straight from the answer. A subset has
 * setters, so a screen holding an order can update its status, payment, destination, changed start
 * point, driving distance, estimated fee and waiting values in place. ListBean writes itself into
 * a Parcel of 28 strings, two doubles, two strings and one long, and CREATOR rebuilds it in that
 * same order.
 */
package com.jalravel.errand.common.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/** One page of driving orders; count is the total. */
public class OrderListBean {
    /**
     * Null until assigned; the class never creates an empty list itself. Code that iterates it
     * must handle null.
     */
    private List<ListBean> list;
    /**
     * Kept as a String, so any arithmetic with the total needs parsing first.
     */
    private String count;
    private int pageSize;

    public List<ListBean> getList() {
        return list;
    }

    public String getCount() {
        return count;
    }

    public int getPageSize() {
        return pageSize;
    }

    /** A driving order; travels as the "OrderBean" extra. waitTime is in minutes; cacheWaitingTime (ms) is kept by the app only. */
    public static class ListBean implements Parcelable {
        private String orderId;
        private String orderNo;
        /**
         * The status value and its display name are separate fields with separate setters.
         * Changing one does not update the other, so both must be set together to stay consistent.
         */
        private String orderStatus;
        private String orderStatusName;
        /**
         * Pairs like the order status: paymentStatus/paymentStatusName and
         * paymentType/paymentTypeName each hold a value and a label that are set independently.
         */
        private String paymentStatus;
        private String paymentStatusName;
        private String paymentType;
        private String paymentTypeName;
        private String totalFee;
        private String startAddr;
        private String endAddr;
        /**
         * The start coordinates are strings with no setters, unlike changeStartLatitude/Longitude,
         * which are doubles. Using them as numbers needs parsing.
         */
        private String latitude;
        private String longitude;
        /**
         * The end point has setters, as endAddr does, so a changed destination must be written
         * into the address and both coordinates.
         */
        private String endLatitude;
        private String endLongitude;
        private String userMobile;
        private String userHeadimgurl;
        private String waitTime;
        /**
         * waiting is a string with its own setter, separate from waitTime, which has none.
         */
        private String waiting;
        private String distance;
        private String initiateMileage;
        private String initiateRate;
        private String driverIncome;
        private String depositDeduction;
        private String serviceStartTime;
        private String serviceEndTime;
        private String createTime;
        /**
         * The changed start point: the address is a string and the coordinates are doubles. The
         * doubles are 0.0 on a new or unset order, whereas the string coordinates start as null.
         */
        private String changeStartAddr;
        private double changeStartLatitude;
        private double changeStartLongitude;
        private String drivingKM;
        private String estimatedFee;
        /**
         * The only long in the order, and the last value in the parcel; it defaults to 0.
         */
        private long cacheWaitingTime;

        /**
         * Leaves every string null, both doubles 0.0 and cacheWaitingTime 0.
         */
        public ListBean() {
        }

        /**
         * Reads the 33 values in the exact order writeToParcel writes them: 28 strings (orderId
         * through changeStartAddr), two doubles, two strings and one long. A Parcel keeps no field
         * names, so a new field must be added at the same position on both sides. Adding it only
         * to writeToParcel would shift every later read; for example, changeStartLatitude would
         * then read a string slot as a double.
         */
        protected ListBean(Parcel in) {
            orderId = in.readString();
            orderNo = in.readString();
            orderStatus = in.readString();
            orderStatusName = in.readString();
            paymentStatus = in.readString();
            paymentStatusName = in.readString();
            paymentType = in.readString();
            paymentTypeName = in.readString();
            totalFee = in.readString();
            startAddr = in.readString();
            endAddr = in.readString();
            latitude = in.readString();
            longitude = in.readString();
            endLatitude = in.readString();
            endLongitude = in.readString();
            userMobile = in.readString();
            userHeadimgurl = in.readString();
            waitTime = in.readString();
            waiting = in.readString();
            distance = in.readString();
            initiateMileage = in.readString();
            initiateRate = in.readString();
            driverIncome = in.readString();
            depositDeduction = in.readString();
            serviceStartTime = in.readString();
            serviceEndTime = in.readString();
            createTime = in.readString();
            changeStartAddr = in.readString();
            // The switch from strings to doubles matches the writeDouble calls in writeToParcel.
            // The two coordinates of the changed start point are the only doubles.
            changeStartLatitude = in.readDouble();
            changeStartLongitude = in.readDouble();
            drivingKM = in.readString();
            estimatedFee = in.readString();
            // cacheWaitingTime goes through the parcel too, so its value is still present in the
            // order rebuilt on the receiving screen.
            cacheWaitingTime = in.readLong();
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        /**
         * Changes only this object. An order already written into a parcel keeps the status it had
         * then.
         */
        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getOrderStatusName() {
            return orderStatusName;
        }

        public void setOrderStatusName(String orderStatusName) {
            this.orderStatusName = orderStatusName;
        }

        public String getPaymentStatus() {
            return paymentStatus;
        }

        public void setPaymentStatus(String paymentStatus) {
            this.paymentStatus = paymentStatus;
        }

        public String getPaymentStatusName() {
            return paymentStatusName;
        }

        public void setPaymentStatusName(String paymentStatusName) {
            this.paymentStatusName = paymentStatusName;
        }

        public String getPaymentType() {
            return paymentType;
        }

        public void setPaymentType(String paymentType) {
            this.paymentType = paymentType;
        }

        public String getPaymentTypeName() {
            return paymentTypeName;
        }

        public void setPaymentTypeName(String paymentTypeName) {
            this.paymentTypeName = paymentTypeName;
        }

        public String getTotalFee() {
            return totalFee;
        }

        public String getStartAddr() {
            return startAddr;
        }

        public String getEndAddr() {
            return endAddr;
        }

        public void setEndAddr(String endAddr) {
            this.endAddr = endAddr;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getEndLatitude() {
            return endLatitude;
        }

        public void setEndLatitude(String endLatitude) {
            this.endLatitude = endLatitude;
        }

        public String getEndLongitude() {
            return endLongitude;
        }

        public void setEndLongitude(String endLongitude) {
            this.endLongitude = endLongitude;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public String getUserHeadimgurl() {
            return userHeadimgurl;
        }

        public String getWaitTime() {
            return waitTime;
        }

        public String getWaiting() {
            return waiting;
        }

        public void setWaiting(String waiting) {
            this.waiting = waiting;
        }

        public String getDistance() {
            return distance;
        }

        public String getInitiateMileage() {
            return initiateMileage;
        }

        public String getInitiateRate() {
            return initiateRate;
        }

        public String getDriverIncome() {
            return driverIncome;
        }

        public String getDepositDeduction() {
            return depositDeduction;
        }

        public String getServiceStartTime() {
            return serviceStartTime;
        }

        public String getServiceEndTime() {
            return serviceEndTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getChangeStartAddr() {
            return changeStartAddr;
        }

        public void setChangeStartAddr(String changeStartAddr) {
            this.changeStartAddr = changeStartAddr;
        }

        public double getChangeStartLatitude() {
            return changeStartLatitude;
        }

        public void setChangeStartLatitude(double changeStartLatitude) {
            this.changeStartLatitude = changeStartLatitude;
        }

        public double getChangeStartLongitude() {
            return changeStartLongitude;
        }

        public void setChangeStartLongitude(double changeStartLongitude) {
            this.changeStartLongitude = changeStartLongitude;
        }

        public String getDrivingKM() {
            return drivingKM;
        }

        public void setDrivingKM(String drivingKM) {
            this.drivingKM = drivingKM;
        }

        public String getEstimatedFee() {
            return estimatedFee;
        }

        public void setEstimatedFee(String estimatedFee) {
            this.estimatedFee = estimatedFee;
        }

        public long getCacheWaitingTime() {
            return cacheWaitingTime;
        }

        public void setCacheWaitingTime(long cacheWaitingTime) {
            this.cacheWaitingTime = cacheWaitingTime;
        }

        /**
         * Writes 33 values. This order is the contract with the Parcel constructor, and null
         * strings come back as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(orderId);
            dest.writeString(orderNo);
            dest.writeString(orderStatus);
            dest.writeString(orderStatusName);
            dest.writeString(paymentStatus);
            dest.writeString(paymentStatusName);
            dest.writeString(paymentType);
            dest.writeString(paymentTypeName);
            dest.writeString(totalFee);
            dest.writeString(startAddr);
            dest.writeString(endAddr);
            dest.writeString(latitude);
            dest.writeString(longitude);
            dest.writeString(endLatitude);
            dest.writeString(endLongitude);
            dest.writeString(userMobile);
            dest.writeString(userHeadimgurl);
            dest.writeString(waitTime);
            dest.writeString(waiting);
            dest.writeString(distance);
            dest.writeString(initiateMileage);
            dest.writeString(initiateRate);
            dest.writeString(driverIncome);
            dest.writeString(depositDeduction);
            dest.writeString(serviceStartTime);
            dest.writeString(serviceEndTime);
            dest.writeString(createTime);
            dest.writeString(changeStartAddr);
            dest.writeDouble(changeStartLatitude);
            dest.writeDouble(changeStartLongitude);
            dest.writeString(drivingKM);
            dest.writeString(estimatedFee);
            dest.writeLong(cacheWaitingTime);
        }

        /**
         * 0 means the parcel holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android finds this public static final field by the name CREATOR when it rebuilds a
         * ListBean from an extra. newArray serves typed arrays.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }
}
