/*
 * Holds the list of nearby riders, each reduced to a latitude and longitude as doubles; a row
 * whose coordinates were never set reads 0.0, 0.0.
 */
package com.jalravel.errand.common.bean;

import java.util.List;

/** Answer of getNearRiders: errand riders around a point. */
public class ErrandNearDriverBean {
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
