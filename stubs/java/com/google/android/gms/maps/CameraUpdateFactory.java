// Stand-in for Google Play services maps (com.google.android.gms.maps), served by no registry here;
// the real one is a map renderer, so this only keeps the state the app gives it.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(position);
    }
}
