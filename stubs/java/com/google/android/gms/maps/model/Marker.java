// Stand-in for Google Play services maps (com.google.android.gms.maps), served by no registry here;
// the real one is a map renderer, so this only keeps the state the app gives it.
package com.google.android.gms.maps.model;

import java.util.List;

/** A marker placed by GoogleMap.addMarker; remove() takes it off the map's list. */
public final class Marker {
    private final String id;
    private final MarkerOptions options;
    private final List<Marker> owner;

    public Marker(String id, MarkerOptions options, List<Marker> owner) {
        this.id = id;
        this.options = options;
        this.owner = owner;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return options.getTitle();
    }

    public String getSnippet() {
        return options.getSnippet();
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public void remove() {
        owner.remove(this);
    }

    @Override
    public String toString() {
        return "Marker " + id + " " + getTitle() + " at " + getPosition();
    }
}
