// Stand-in for android-maps-utils clustering (com.google.maps.android), which needs Google Play
// services maps, itself served by no registry here; so it works on the maps stand-in.
package com.google.maps.android;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups a map's markers into collections; as the map's InfoWindowAdapter it hands each marker to
 * the adapter of the collection that owns it.
 */
public class MarkerManager implements GoogleMap.InfoWindowAdapter {
    private final GoogleMap map;
    private final Map<Marker, Collection> owners = new HashMap<Marker, Collection>();

    public MarkerManager(GoogleMap map) {
        this.map = map;
    }

    public Collection newCollection() {
        return new Collection();
    }

    public View getInfoWindow(Marker marker) {
        Collection c = owners.get(marker);
        return c != null && c.adapter != null ? c.adapter.getInfoWindow(marker) : null;
    }

    public View getInfoContents(Marker marker) {
        Collection c = owners.get(marker);
        return c != null && c.adapter != null ? c.adapter.getInfoContents(marker) : null;
    }

    public class Collection {
        private final List<Marker> markers = new ArrayList<Marker>();
        private GoogleMap.InfoWindowAdapter adapter;

        public Marker addMarker(MarkerOptions options) {
            Marker m = map.addMarker(options);
            markers.add(m);
            owners.put(m, this);
            return m;
        }

        public void clear() {
            for (Marker m : markers) {
                owners.remove(m);
                m.remove();
            }
            markers.clear();
        }

        public void setOnInfoWindowAdapter(GoogleMap.InfoWindowAdapter infoWindowAdapter) {
            adapter = infoWindowAdapter;
        }
    }
}
