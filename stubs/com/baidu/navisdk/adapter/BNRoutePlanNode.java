// Stand-in for the Baidu Navi SDK (not served): BNRoutePlanNode, a point of a navigation route.
package com.baidu.navisdk.adapter;

public class BNRoutePlanNode {
    public interface CoordinateType {
        int GCJ02 = 1;
        int WGS84 = 2;
        int BD09_MC = 3;
        int BD09LL = 4;
    }

    private final double latitude;
    private final double longitude;
    private final String name;
    private final String description;
    private final int coordinateType;

    private BNRoutePlanNode(Builder b) {
        latitude = b.latitude;
        longitude = b.longitude;
        name = b.name;
        description = b.description;
        coordinateType = b.coordinateType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getCoordinateType() {
        return coordinateType;
    }

    public static class Builder {
        private double latitude;
        private double longitude;
        private String name;
        private String description;
        private int coordinateType = CoordinateType.BD09LL;

        public Builder latitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder longitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Builder coordinateType(int coordinateType) {
            this.coordinateType = coordinateType;
            return this;
        }

        public BNRoutePlanNode build() {
            return new BNRoutePlanNode(this);
        }
    }
}
