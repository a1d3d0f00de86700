// Stand-in for Google Play services maps (com.google.android.gms.maps), served by no registry here;
// the real one is a map renderer, so this only keeps the state the app gives it.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** Where a camera move ends: made by CameraUpdateFactory. */
public final class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
