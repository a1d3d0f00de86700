// Stand-in for Google Play services maps (com.google.android.gms.maps), served by no registry here;
// the real one is a map renderer, so this only keeps the state the app gives it.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** The app only declares a field of this type; it carries the camera it was taken at. */
public final class Projection {
    private final CameraPosition camera;

    Projection(CameraPosition camera) {
        this.camera = camera;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }
}
