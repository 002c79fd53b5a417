/*
 * Holds the full detail of one errand order for display: an outer holder whose info object carries
 * status, type, money, timing and source fields as text, the start and end addresses, and the
 * order track. The address type is imported from ErrandOrderListBean, so both beans share one
 * AddressBean and any change to it affects both. Unlike the list order beans, none of these
 * classes implements Parcelable.
 */
package com.jalravel.errand.common.bean;

import com.jalravel.errand.common.bean.ErrandOrderListBean.AddressBean;

import java.util.List;

/** Answer of getErrandOrderInfo: the detail of one errand order. */
public class ErrandOrderInfoBean {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    /**
     * Every money field, such as riderAmount, paymentAmount, couponAmount and deducationAmount, is
     * text, so any sum or comparison needs parsing first; nothing here converts or checks them.
     */
    public static class InfoBean {
        private String orderStatus;
        private String orderStatusName;
        private String riderAmount;
        private String paymentAmount;
        private String goodsWeightDesc;
        private String serviceType;
        private String orderType;
        private String orderTypeName;
        private String sendTime;
        private String remark;
        private String referenceGoodsPrice;
        private String waitTimeStr;
        private String orderNo;
        private String createTime;
        private String paymentTypeName;
        private String initiateMileage;
        private String couponAmount;
        private String deducationAmount;
        private String orderSourceName;
        private String returnFlag;
        private String returnMark;
        /**
         * startAddress and endAddress stay null until filled, so callers must check them before
         * reading an address or its coordinates.
         */
        private AddressBean startAddress;
        private AddressBean endAddress;
        /**
         * orderTrackList stays null rather than empty when it was never filled, so callers must
         * check it before iterating.
         */
        private List<OrderTrackListBean> orderTrackList;

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getOrderStatusName() {
            return orderStatusName;
        }

        public String getRiderAmount() {
            return riderAmount;
        }

        public String getPaymentAmount() {
            return paymentAmount;
        }

        public String getGoodsWeightDesc() {
            return goodsWeightDesc;
        }

        public String getServiceType() {
            return serviceType;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getOrderTypeName() {
            return orderTypeName;
        }

        public String getSendTime() {
            return sendTime;
        }

        public String getRemark() {
            return remark;
        }

        public String getReferenceGoodsPrice() {
            return referenceGoodsPrice;
        }

        public String getWaitTimeStr() {
            return waitTimeStr;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getPaymentTypeName() {
            return paymentTypeName;
        }

        public String getInitiateMileage() {
            return initiateMileage;
        }

        public String getCouponAmount() {
            return couponAmount;
        }

        public String getDeducationAmount() {
            return deducationAmount;
        }

        public String getOrderSourceName() {
            return orderSourceName;
        }

        public String getReturnFlag() {
            return returnFlag;
        }

        public String getReturnMark() {
            return returnMark;
        }

        public AddressBean getStartAddress() {
            return startAddress;
        }

        public AddressBean getEndAddress() {
            return endAddress;
        }

        public List<OrderTrackListBean> getOrderTrackList() {
            return orderTrackList;
        }
    }

    /** One step of the order track; createTime is "yyyy-MM-dd HH:mm:ss". */
    public static class OrderTrackListBean {
        /**
         * createTime is only text; turning it into a date needs parsing with that pattern.
         */
        private String createTime;
        private String remark;

        public String getCreateTime() {
            return createTime;
        }

        public String getRemark() {
            return remark;
        }
    }
}
