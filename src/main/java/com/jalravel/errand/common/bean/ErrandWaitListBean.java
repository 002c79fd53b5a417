/*
 * Holds the list of errand orders waiting for a rider and lets one of them travel between screens.
 * Each ListBean is a flat set of text fields plus start and end addresses of the AddressBean type
 * shared with ErrandOrderListBean, and implements Parcelable: writeToParcel writes the fields in a
 * fixed order and the Parcel constructor, reached through CREATOR, reads them back in that order.
 */
package com.jalravel.errand.common.bean;

import com.jalravel.errand.common.bean.ErrandOrderListBean.AddressBean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/** Answer of getWaitOrderList: errand orders waiting for a rider. */
public class ErrandWaitListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /** A waiting errand order; travels as the "errandOrderBean" extra. */
    public static class ListBean implements Parcelable {
        /**
         * Differs from ErrandOrderListBean.ListBean: it has waitTime and referenceGoodsPrice but
         * no status fields, riderAmount, transOrderFlag or pickCodeFlag, so the two order types
         * cannot stand in for each other.
         */
        private String orderId;
        private String orderNo;
        private String createTime;
        private String categoryTypeName;
        private String paymentAmount;
        private String serviceType;
        private String orderType;
        private String orderTypeName;
        private String sendTime;
        private String remark;
        private String referenceGoodsPrice;
        private String waitTime;
        private String returnFlag;
        private String returnMark;
        private String boxStatus;
        private String orderSource;
        private String orderSourceName;
        private AddressBean startAddress;
        private AddressBean endAddress;

        /**
         * Leaves every field null; with no setters, values enter only through the Parcel
         * constructor or by filling the private fields directly.
         */
        public ListBean() {
        }

        /**
         * Reads the seventeen strings and then the two addresses in the order writeToParcel writes
         * them; a Parcel keeps no names, so a mismatch shifts later fields, for example swapping
         * the sendTime and remark reads swaps those values. Addresses use AddressBean's class
         * loader to find its CREATOR and come back null if they were written as null.
         */
        protected ListBean(Parcel in) {
            orderId = in.readString();
            orderNo = in.readString();
            createTime = in.readString();
            categoryTypeName = in.readString();
            paymentAmount = in.readString();
            serviceType = in.readString();
            orderType = in.readString();
            orderTypeName = in.readString();
            sendTime = in.readString();
            remark = in.readString();
            referenceGoodsPrice = in.readString();
            // waitTime is text and is not parsed or checked here.
            waitTime = in.readString();
            returnFlag = in.readString();
            returnMark = in.readString();
            boxStatus = in.readString();
            orderSource = in.readString();
            orderSourceName = in.readString();
            startAddress = in.readParcelable(AddressBean.class.getClassLoader());
            endAddress = in.readParcelable(AddressBean.class.getClassLoader());
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCategoryTypeName() {
            return categoryTypeName;
        }

        public String getPaymentAmount() {
            return paymentAmount;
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

        public String getWaitTime() {
            return waitTime;
        }

        public String getReturnFlag() {
            return returnFlag;
        }

        public String getReturnMark() {
            return returnMark;
        }

        public String getBoxStatus() {
            return boxStatus;
        }

        public String getOrderSource() {
            return orderSource;
        }

        public String getOrderSourceName() {
            return orderSourceName;
        }

        public AddressBean getStartAddress() {
            return startAddress;
        }

        public AddressBean getEndAddress() {
            return endAddress;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Must list the same fields in the same order as the Parcel constructor; writeString
            // takes null, so unset fields come back null.
            dest.writeString(orderId);
            dest.writeString(orderNo);
            dest.writeString(createTime);
            dest.writeString(categoryTypeName);
            dest.writeString(paymentAmount);
            dest.writeString(serviceType);
            dest.writeString(orderType);
            dest.writeString(orderTypeName);
            dest.writeString(sendTime);
            dest.writeString(remark);
            dest.writeString(referenceGoodsPrice);
            dest.writeString(waitTime);
            dest.writeString(returnFlag);
            dest.writeString(returnMark);
            dest.writeString(boxStatus);
            dest.writeString(orderSource);
            dest.writeString(orderSourceName);
            // Each address writes its class name and its six strings, so a null address stays null
            // after the round trip.
            dest.writeParcelable(startAddress, flags);
            dest.writeParcelable(endAddress, flags);
        }

        @Override
        public int describeContents() {
            // Returns 0 because nothing here holds a file descriptor.
            return 0;
        }

        /**
         * Looked up by the framework to rebuild a ListBean from a Parcel, for example when it is
         * read back as an Intent extra; newArray only allocates.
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
