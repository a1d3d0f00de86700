// Stand-in for android-maps-utils clustering (com.google.maps.android), which needs Google Play
// services maps, itself served by no registry here; so it works on the maps stand-in.
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

import java.util.Collection;

/** A group of items close together at the camera's zoom; its position is their mean. */
public interface Cluster<T extends ClusterItem> {
    LatLng getPosition();

    Collection<T> getItems();

    int getSize();
}
