/*
 * Holds one page of errand orders and carries single orders between screens. The outer bean holds
 * two lists of ListBean plus the count and page size as text; each ListBean is a flat set of text
 * fields plus two AddressBean objects for pick-up and delivery. Both nested types implement
 * Parcelable: writeToParcel writes every field in a fixed order and the protected Parcel
 * constructor, reached through CREATOR, reads them back in the same order, with each ListBean
 * handing its addresses to AddressBean's own Parcel code.
 */
package com.jalravel.errand.common.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/** One page of errand orders; currentList holds the orders in progress, count the total. */
public class ErrandOrderListBean {
    private List<ListBean> list;
    private List<ListBean> currentList;
    /**
     * count and pageSize are text, so paging arithmetic needs parsing first; both are null until
     * filled.
     */
    private String count;
    private String pageSize;

    public List<ListBean> getList() {
        return list;
    }

    public List<ListBean> getCurrentList() {
        return currentList;
    }

    public String getCount() {
        return count;
    }

    public String getPageSize() {
        return pageSize;
    }

    /** An errand order; travels as the "OrderBean" extra. */
    public static class ListBean implements Parcelable {
        /**
         * Every field except the two addresses is text, so orderId, orderStatus and the amounts
         * need parsing before any numeric use.
         */
        private String orderId;
        private String orderNo;
        private String orderStatus;
        private String orderStatusName;
        private String orderStatusTime;
        private String orderType;
        private String orderTypeName;
        private String serviceType;
        private String sendTime;
        private String remark;
        private String waitTimeStr;
        private String createTime;
        private String categoryTypeName;
        private String paymentAmount;
        private String riderAmount;
        private String returnFlag;
        private String returnMark;
        private String boxStatus;
        private String orderSource;
        private String orderSourceName;
        private String transOrderFlag;
        private String pickCodeFlag;
        private AddressBean startAddress;
        private AddressBean endAddress;

        /**
         * Leaves every field null; setOrderId and setOrderStatus are the only ways to change an
         * order after it is built or unparcelled.
         */
        public ListBean() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them, since a Parcel holds no
         * field names; adding or removing one read without the matching write shifts every later
         * value, for example putting the order number into orderId. The two addresses come last
         * and are read with AddressBean's class loader so its CREATOR can be found.
         */
        protected ListBean(Parcel in) {
            orderId = in.readString();
            orderNo = in.readString();
            orderStatus = in.readString();
            orderStatusName = in.readString();
            orderStatusTime = in.readString();
            orderType = in.readString();
            orderTypeName = in.readString();
            serviceType = in.readString();
            sendTime = in.readString();
            remark = in.readString();
            waitTimeStr = in.readString();
            createTime = in.readString();
            categoryTypeName = in.readString();
            paymentAmount = in.readString();
            riderAmount = in.readString();
            returnFlag = in.readString();
            returnMark = in.readString();
            boxStatus = in.readString();
            orderSource = in.readString();
            orderSourceName = in.readString();
            transOrderFlag = in.readString();
            pickCodeFlag = in.readString();
            // readParcelable returns null for a value written as null, so an order without an
            // address unparcels with a null startAddress or endAddress.
            startAddress = in.readParcelable(AddressBean.class.getClassLoader());
            endAddress = in.readParcelable(AddressBean.class.getClassLoader());
        }

        public String getOrderId() {
            return orderId;
        }

        /**
         * orderId and orderStatus are the only fields with setters, so they are the only parts of
         * a built order that other code can change.
         */
        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getOrderStatusName() {
            return orderStatusName;
        }

        public String getOrderStatusTime() {
            return orderStatusTime;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getOrderTypeName() {
            return orderTypeName;
        }

        public String getServiceType() {
            return serviceType;
        }

        public String getSendTime() {
            return sendTime;
        }

        public String getRemark() {
            return remark;
        }

        public String getWaitTimeStr() {
            return waitTimeStr;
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

        public String getRiderAmount() {
            return riderAmount;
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

        public String getTransOrderFlag() {
            return transOrderFlag;
        }

        public String getPickCodeFlag() {
            return pickCodeFlag;
        }

        public AddressBean getStartAddress() {
            return startAddress;
        }

        public AddressBean getEndAddress() {
            return endAddress;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes each field in the order the Parcel constructor reads it; writeString accepts
            // null, so unset text fields come back null after the round trip.
            dest.writeString(orderId);
            dest.writeString(orderNo);
            dest.writeString(orderStatus);
            dest.writeString(orderStatusName);
            dest.writeString(orderStatusTime);
            dest.writeString(orderType);
            dest.writeString(orderTypeName);
            dest.writeString(serviceType);
            dest.writeString(sendTime);
            dest.writeString(remark);
            dest.writeString(waitTimeStr);
            dest.writeString(createTime);
            dest.writeString(categoryTypeName);
            dest.writeString(paymentAmount);
            dest.writeString(riderAmount);
            dest.writeString(returnFlag);
            dest.writeString(returnMark);
            dest.writeString(boxStatus);
            dest.writeString(orderSource);
            dest.writeString(orderSourceName);
            dest.writeString(transOrderFlag);
            dest.writeString(pickCodeFlag);
            // Each address is written with its class name and then its own six strings, and the
            // flags are passed down unchanged.
            dest.writeParcelable(startAddress, flags);
            dest.writeParcelable(endAddress, flags);
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }

        /**
         * The framework looks up CREATOR by name to rebuild a ListBean from a Parcel, such as when
         * one is read back as an Intent extra; newArray only allocates an empty array of the given
         * size.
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

    /** A pick-up or delivery address with its contact and coordinates (also the address type of the wait list and the order detail). */
    public static class AddressBean implements Parcelable {
        /**
         * All six fields, latitude and longitude included, are text, so map code must parse the
         * coordinates before building a point.
         */
        private String address;
        private String addressDetail;
        private String contactName;
        private String contactPhone;
        private String latitude;
        private String longitude;

        public AddressBean() {
        }

        /**
         * Reads the six strings in the order writeToParcel writes them: address, addressDetail,
         * contactName, contactPhone, latitude, longitude.
         */
        protected AddressBean(Parcel in) {
            address = in.readString();
            addressDetail = in.readString();
            contactName = in.readString();
            contactPhone = in.readString();
            latitude = in.readString();
            longitude = in.readString();
        }

        public String getAddress() {
            return address;
        }

        public String getAddressDetail() {
            return addressDetail;
        }

        public String getContactName() {
            return contactName;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Must match the Parcel constructor; swapping the latitude and longitude writes
            // without changing the reads would silently swap the coordinates after a round trip.
            dest.writeString(address);
            dest.writeString(addressDetail);
            dest.writeString(contactName);
            dest.writeString(contactPhone);
            dest.writeString(latitude);
            dest.writeString(longitude);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Rebuilds an AddressBean from a Parcel; the order beans reach it through readParcelable
         * with this class's loader.
         */
        public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
            @Override
            public AddressBean createFromParcel(Parcel in) {
                return new AddressBean(in);
            }

            @Override
            public AddressBean[] newArray(int size) {
                return new AddressBean[size];
            }
        };
    }
}
