/*
 * An info window adapter for a Google map. Both methods return null, so the map shows its default
 * info window for each marker.
 */
package com.galrevia.main.map;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public class NewMapOverlay implements GoogleMap.InfoWindowAdapter {
	private View view;
	private Activity activity;
	
	public NewMapOverlay(Activity activity){
		this.activity = activity;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		Log.i("", "info window");
		
		return null;
	}

	@Override
	public View getInfoContents(Marker marker) {
		return null;
	}


}
