// Stand-in for android-maps-utils clustering (com.google.maps.android), which needs Google Play
// services maps, itself served by no registry here; so it works on the maps stand-in.
package com.google.maps.android.clustering.view;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Replaces the manager's markers on each clustering: one marker (title = item count) in the cluster
 * collection for a cluster that shouldRenderAsCluster, else one marker per item (snippet "lat,lng")
 * in the item collection.
 */
public class DefaultClusterRenderer<T extends ClusterItem> implements ClusterRenderer<T> {
    private final ClusterManager<T> manager;
    private final Map<Marker, T> items = new HashMap<Marker, T>();

    public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
        manager = clusterManager;
    }

    protected boolean shouldRenderAsCluster(Cluster<T> cluster) {
        return cluster.getSize() > 4;
    }

    /**
     * Unlike the library's renderer, this runs at once on the caller's thread and never animates;
     * the library's renders on a background thread and animates markers.
     */
    public void onClustersChanged(Set<? extends Cluster<T>> newClusters) {
        manager.getMarkerCollection().clear();
        manager.getClusterMarkerCollection().clear();
        items.clear();
        for (Cluster<T> cluster : newClusters) {
            if (shouldRenderAsCluster(cluster)) {
                MarkerOptions o = new MarkerOptions().position(cluster.getPosition())
                        .title(String.valueOf(cluster.getSize())).icon(BitmapDescriptorFactory.defaultMarker());
                manager.getClusterMarkerCollection().addMarker(o);
            } else {
                for (T item : cluster.getItems()) {
                    LatLng p = item.getPosition();
                    MarkerOptions o = new MarkerOptions().position(p).snippet(p.latitude + "," + p.longitude)
                            .icon(BitmapDescriptorFactory.defaultMarker());
                    items.put(manager.getMarkerCollection().addMarker(o), item);
                }
            }
        }
    }

    public T getClusterItem(Marker marker) {
        return items.get(marker);
    }
}
