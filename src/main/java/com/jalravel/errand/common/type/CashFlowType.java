package com.jalravel.errand.common.type;

/** Which money flow a wallet list shows: income entries or withdrawals. */
public enum CashFlowType {
    INCOME,
    WITHDRAW
}
