// Stand-in for the Baidu Map SDK (not served): MapStatus, the camera (target, zoom, overlook, rotate).
// A Builder leaves unset fields empty (null target / NaN numbers); the map keeps its current value for those.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {
    public final LatLng target;
    public final float zoom;
    public final float overlook;
    public final float rotate;

    MapStatus(LatLng target, float zoom, float overlook, float rotate) {
        this.target = target;
        this.zoom = zoom;
        this.overlook = overlook;
        this.rotate = rotate;
    }

    /** This status with the fields set in {@code update} replacing ours. */
    MapStatus merge(MapStatus update) {
        return new MapStatus(update.target != null ? update.target : target,
                Float.isNaN(update.zoom) ? zoom : update.zoom,
                Float.isNaN(update.overlook) ? overlook : update.overlook,
                Float.isNaN(update.rotate) ? rotate : update.rotate);
    }

    @Override
    public String toString() {
        return "MapStatus{target=" + target + ", zoom=" + zoom + ", overlook=" + overlook + ", rotate=" + rotate + "}";
    }

    public static final class Builder {
        private LatLng target;
        private float zoom = Float.NaN;
        private float overlook = Float.NaN;
        private float rotate = Float.NaN;

        public Builder() {
        }

        public Builder(MapStatus status) {
            target = status.target;
            zoom = status.zoom;
            overlook = status.overlook;
            rotate = status.rotate;
        }

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        /** Zoom levels run from 4 to 21, as on the real map. */
        public Builder zoom(float zoom) {
            this.zoom = Math.max(4f, Math.min(21f, zoom));
            return this;
        }

        /** Overlook runs from -45 (tilted) to 0 (straight down). */
        public Builder overlook(float overlook) {
            this.overlook = Math.max(-45f, Math.min(0f, overlook));
            return this;
        }

        public Builder rotate(float rotate) {
            this.rotate = rotate;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target, zoom, overlook, rotate);
        }
    }
}
