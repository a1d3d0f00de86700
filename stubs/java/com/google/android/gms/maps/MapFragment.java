// Stand-in for Google Play services maps (com.google.android.gms.maps), served by no registry here;
// the real one is a map renderer, so this only keeps the state the app gives it.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** The <fragment> of the map layouts: an empty view, and one GoogleMap made on first getMap(). */
public class MapFragment extends Fragment {
    private GoogleMap map;

    public MapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public GoogleMap getMap() {
        if (map == null) map = new GoogleMap();
        return map;
    }
}
