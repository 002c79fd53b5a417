// Stand-in for Baidu's clusterutil demo helper (never in an SDK jar): ClusterManager groups its items on a
// grid whose cell is about 100 screen pixels at the map's current zoom, and puts one marker per group on the
// BaiduMap (a lone item with its own icon; a group at its items' mean position with the first item's icon).
// It re-clusters when the zoom changes and turns marker taps into cluster / item clicks.
package com.baidu.mapapi.clusterutil.clustering;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ClusterManager<T extends ClusterItem> implements BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener {

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    private static final double CELL_PIXELS = 100.0;

    private final BaiduMap map;
    private final List<T> items = new ArrayList<>();
    private final Map<Marker, StaticCluster<T>> clusterMarkers = new HashMap<>();
    private final Map<Marker, T> itemMarkers = new HashMap<>();
    private final List<StaticCluster<T>> clusters = new ArrayList<>();
    private float clusteredZoom = Float.NaN;
    private OnClusterClickListener<T> onClusterClickListener;
    private OnClusterItemClickListener<T> onClusterItemClickListener;

    public ClusterManager(Context context, BaiduMap map) {
        this.map = map;
    }

    public void addItem(T item) {
        items.add(item);
    }

    public void addItems(Collection<T> newItems) {
        items.addAll(newItems);
    }

    public void removeItem(T item) {
        items.remove(item);
    }

    public void clearItems() {
        items.clear();
    }

    /** The groups drawn by the last cluster() call. */
    public List<? extends Cluster<T>> getClusters() {
        return new ArrayList<>(clusters);
    }

    /** Regroups the items for the current zoom and replaces this manager's markers on the map. */
    public void cluster() {
        for (Marker marker : clusterMarkers.keySet()) {
            marker.remove();
        }
        for (Marker marker : itemMarkers.keySet()) {
            marker.remove();
        }
        clusterMarkers.clear();
        itemMarkers.clear();
        clusters.clear();

        clusteredZoom = map.getMapStatus().zoom;
        // Grid cells replace the distance-based grouping of the clusterutil helper, which merges
        // items within about 100 dp of each other, so groups can differ near cell borders; at zoom
        // 12 a cell is 100 * 360 / (256 * 4096) ≈ 0.0343 degrees.
        double cellDegrees = CELL_PIXELS * 360.0 / (256.0 * Math.pow(2, clusteredZoom));
        Map<String, StaticCluster<T>> cells = new LinkedHashMap<>();
        for (T item : items) {
            LatLng p = item.getPosition();
            if (p == null) {
                continue;
            }
            String key = (long) Math.floor(p.latitude / cellDegrees) + ":" + (long) Math.floor(p.longitude / cellDegrees);
            StaticCluster<T> cluster = cells.get(key);
            if (cluster == null) {
                cluster = new StaticCluster<>();
                cells.put(key, cluster);
            }
            cluster.items.add(item);
        }
        for (StaticCluster<T> cluster : cells.values()) {
            clusters.add(cluster);
            T first = cluster.items.get(0);
            if (cluster.getSize() == 1) {
                Marker marker = (Marker) map.addOverlay(new MarkerOptions()
                        .position(first.getPosition()).icon(first.getBitmapDescriptor()));
                itemMarkers.put(marker, first);
            } else {
                // The helper's renderer draws a cluster as a bubble with its item count; here each
                // group of two or more just gets its first item's own icon.
                Marker marker = (Marker) map.addOverlay(new MarkerOptions()
                        .position(cluster.getPosition()).icon(first.getBitmapDescriptor()));
                clusterMarkers.put(marker, cluster);
            }
        }
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        onClusterClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        onClusterItemClickListener = listener;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        StaticCluster<T> cluster = clusterMarkers.get(marker);
        if (cluster != null) {
            return onClusterClickListener != null && onClusterClickListener.onClusterClick(cluster);
        }
        T item = itemMarkers.get(marker);
        if (item != null) {
            return onClusterItemClickListener != null && onClusterItemClickListener.onClusterItemClick(item);
        }
        return false;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status, int reason) {
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        if (!Float.isNaN(clusteredZoom) && status.zoom != clusteredZoom) {
            cluster();
        }
    }

    private static class StaticCluster<T extends ClusterItem> implements Cluster<T> {
        final List<T> items = new ArrayList<>();

        @Override
        public LatLng getPosition() {
            double lat = 0, lng = 0;
            for (T item : items) {
                lat += item.getPosition().latitude;
                lng += item.getPosition().longitude;
            }
            return new LatLng(lat / items.size(), lng / items.size());
        }

        @Override
        public Collection<T> getItems() {
            return items;
        }

        @Override
        public int getSize() {
            return items.size();
        }
    }
}
