package com.jalravel.errand.common.bean;

/** Answer of recognizePlate: the plate number read from a photo. */
public class PlateOcrBean {
    private String plateNumber;

    public String getPlateNumber() {
        return plateNumber;
    }
}
