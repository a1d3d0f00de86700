// Stand-in for Google Play services maps (com.google.android.gms.maps), served by no registry here;
// the real one is a map renderer, so this only keeps the state the app gives it.
package com.google.android.gms.maps.model;

/** A marker icon; nothing draws it here. */
public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
