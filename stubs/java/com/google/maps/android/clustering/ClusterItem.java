// Stand-in for android-maps-utils clustering (com.google.maps.android), which needs Google Play
// services maps, itself served by no registry here; so it works on the maps stand-in.
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem {
    LatLng getPosition();
}
