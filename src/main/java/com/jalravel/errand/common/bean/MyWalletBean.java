/*
 * Holds the driver's wallet figures and lets them pass between screens. MyWalletBean only wraps
 * one WalletBean. WalletBean writes itself into a Parcel and is rebuilt from one through CREATOR.
 * The parcel carries four strings and then one double, in the same order on both sides.
 */
package com.jalravel.errand.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** Answer of getWallet: the driver wallet. */
public class MyWalletBean {
    private WalletBean wallet;

    public WalletBean getWallet() {
        return wallet;
    }

    /** Wallet figures; travels as the "WalletBean" extra. */
    public static class WalletBean implements Parcelable {
        private String balance;
        private String deposit;
        private String income;
        private String todayOrderCount;
        private double todayIcome;

        public WalletBean() {
        }

        /**
         * Reads values back in exactly the order writeToParcel writes them: four strings, then the
         * double. Reading todayIcome any earlier would take bytes meant for a string.
         */
        protected WalletBean(Parcel in) {
            balance = in.readString();
            deposit = in.readString();
            income = in.readString();
            todayOrderCount = in.readString();
            todayIcome = in.readDouble();
        }

        public String getBalance() {
            return balance;
        }

        public String getDeposit() {
            return deposit;
        }

        public String getIncome() {
            return income;
        }

        public String getTodayOrderCount() {
            return todayOrderCount;
        }

        public double getTodayIcome() {
            return todayIcome;
        }

        /**
         * This order is the contract with the Parcel constructor, because a Parcel stores values
         * without names. A null string comes back as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(balance);
            dest.writeString(deposit);
            dest.writeString(income);
            dest.writeString(todayOrderCount);
            dest.writeDouble(todayIcome);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<WalletBean> CREATOR = new Creator<WalletBean>() {
            @Override
            public WalletBean createFromParcel(Parcel in) {
                return new WalletBean(in);
            }

            @Override
            public WalletBean[] newArray(int size) {
                return new WalletBean[size];
            }
        };
    }
}
