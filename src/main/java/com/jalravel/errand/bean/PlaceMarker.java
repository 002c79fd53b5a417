package com.jalravel.errand.bean;

import com.baidu.mapapi.model.LatLng;

/**
 * A located point with its address text, posted by LocationService on each fix (raw and inside
 * EventMessage 1023).
 */
public class PlaceMarker {
    private final LatLng position;
    private final String label;

    public PlaceMarker(LatLng position, String label) {
        this.position = position;
        this.label = label;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getLabel() {
        return label;
    }
}
