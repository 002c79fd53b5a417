package com.jalravel.errand.common.type;

/** Kind of money record listed on the imprest screens. */
public enum MoneyRecordType {
    IMPREST,
    SUBSIDIES,
    FINE,
    REWARD
}
