/*
 * Carries the positions of nearby drivers as a list of latitude/longitude pairs. Each pair is two
 * plain doubles that stay 0.0 when never assigned.
 */
package com.jalravel.errand.common.bean;

import java.util.List;

/** Answer of getNearDrivers: drivers around a point. */
public class NearDriverBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private double latitude;
        private double longitude;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
