// Stand-in for android-maps-utils clustering (com.google.maps.android), which needs Google Play
// services maps, itself served by no registry here; so it works on the maps stand-in.
package com.google.maps.android.clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.MarkerManager;
import com.google.maps.android.clustering.view.ClusterRenderer;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps the items and, on cluster() or a camera change, groups them: each group takes the not yet
 * grouped items within a box of 100 screen pixels (at 256 px per world tile) around its first item
 * at the camera's zoom. The renderer then puts the groups' markers on the map. As the map's marker
 * click listener it calls the item click listener for an item's marker.
 */
public class ClusterManager<T extends ClusterItem> implements GoogleMap.OnMarkerClickListener,
        GoogleMap.OnCameraChangeListener {

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    private final GoogleMap map;
    private final MarkerManager markerManager;
    private final MarkerManager.Collection markers, clusterMarkers;
    private final List<T> items = new ArrayList<T>();
    private ClusterRenderer<T> renderer;
    private OnClusterItemClickListener<T> itemClickListener;

    public ClusterManager(Context context, GoogleMap map) {
        this.map = map;
        markerManager = new MarkerManager(map);
        markers = markerManager.newCollection();
        clusterMarkers = markerManager.newCollection();
        renderer = new DefaultClusterRenderer<T>(context, map, this);
    }

    public MarkerManager getMarkerManager() {
        return markerManager;
    }

    public MarkerManager.Collection getMarkerCollection() {
        return markers;
    }

    public MarkerManager.Collection getClusterMarkerCollection() {
        return clusterMarkers;
    }

    /** Takes the old renderer's markers off the map; the new one draws on the next cluster(). */
    public void setRenderer(ClusterRenderer<T> clusterRenderer) {
        markers.clear();
        clusterMarkers.clear();
        renderer = clusterRenderer;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        itemClickListener = listener;
    }

    public void addItem(T item) {
        items.add(item);
    }

    public void clearItems() {
        items.clear();
    }

    public void cluster() {
        double box = 100.0 / 256 * 360 / Math.pow(2, map.getCameraPosition().zoom);
        List<T> left = new ArrayList<T>(items);
        Set<Group<T>> groups = new LinkedHashSet<Group<T>>();
        while (!left.isEmpty()) {
            LatLng seed = left.get(0).getPosition();
            Group<T> g = new Group<T>();
            for (int i = 0; i < left.size(); ) {
                LatLng p = left.get(i).getPosition();
                if (Math.abs(p.latitude - seed.latitude) <= box && Math.abs(p.longitude - seed.longitude) <= box) {
                    g.items.add(left.remove(i));
                } else {
                    i++;
                }
            }
            groups.add(g);
        }
        // Grouping and rendering finish before cluster() returns; android-maps-utils runs them on
        // a background task and renders later.
        renderer.onClustersChanged(groups);
    }

    public void onCameraChange(CameraPosition position) {
        // Every camera change regroups here; android-maps-utils skips it when the zoom has not
        // changed.
        cluster();
    }

    public boolean onMarkerClick(Marker marker) {
        T item = renderer.getClusterItem(marker);
        return item != null && itemClickListener != null && itemClickListener.onClusterItemClick(item);
    }

    private static class Group<T extends ClusterItem> implements Cluster<T> {
        final List<T> items = new ArrayList<T>();

        public LatLng getPosition() {
            double lat = 0, lng = 0;
            for (T item : items) {
                lat += item.getPosition().latitude;
                lng += item.getPosition().longitude;
            }
            return new LatLng(lat / items.size(), lng / items.size());
        }

        public Collection<T> getItems() {
            return items;
        }

        public int getSize() {
            return items.size();
        }
    }
}
