package com.jalravel.errand.common.bean;

/** Answer of getBankCardInfo; the app reads only its code. */
public class BankCardInfoBean {
}
