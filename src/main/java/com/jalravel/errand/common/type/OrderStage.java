package com.jalravel.errand.common.type;

/** Stage of an errand order list: listening, pick-up, distribution (delivering) or cancelled. */
public enum OrderStage {
    ORDER_LISTEN,
    ORDER_PICKUP,
    ORDER_DISTRIBUTION,
    ORDER_CANCEL
}
