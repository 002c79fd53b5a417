package com.jalravel.errand.common.type;

/** Which business a screen works for: driving (chauffeur) orders or errand orders. */
public enum OrderScope {
    ORDER_DRIVING,
    ORDER_ERRAND
}
