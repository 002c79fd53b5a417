package com.jalravel.errand.common.bean;

/** Answer of getEstimatedFee: the fee for the distance driven so far. */
public class EstimatedFeeBean {
    private String estimatedFee;

    public String getEstimatedFee() {
        return estimatedFee;
    }
}
