package com.jalravel.errand.common.bean;

import java.util.List;

/** Answer of getBankList/getBankCardList: the banks a withdrawal can go to. */
public class BankCardListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String bankName;
        private String bankCode;

        public String getBankName() {
            return bankName;
        }

        public String getBankCode() {
            return bankCode;
        }
    }
}
