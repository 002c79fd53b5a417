package com.jalravel.errand.common.type;

/** Date range of an order list page (today, yesterday, this month, last month, all). */
public enum DateRangeType {
    TODAY,
    YESTERDAY,
    CUR_MONTH,
    UP_MONTH,
    ALL_ORDER
}
