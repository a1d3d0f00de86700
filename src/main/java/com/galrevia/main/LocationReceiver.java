/*
 * Pulls a Location out of the broadcast extras and saves its latitude and longitude as two floats
 * in the application's shared preferences. Only the latest fix is kept, because each broadcast
 * overwrites both keys.
 */
package com.galrevia.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;

import com.galrevia.main.base.CLApplication;
import com.commonsware.cwac.locpoll.LocationPoller;

/**
 * Takes the fix that the LocationPoller alarm sends and stores it for
 * CLApplication.getCurrentLocation.
 */
public class LocationReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Location location = (Location) intent.getExtras().get(LocationPoller.EXTRA_LOCATION);
		// A broadcast with no location extra leaves the coordinates already stored untouched.
		if (location == null) return;

		CLApplication application = (CLApplication) context.getApplicationContext();
		SharedPreferences.Editor editor = application.getPreferences().edit();
		// The float cast loses precision past about five decimals for values near 150, which the
		// location test's 1e-4 tolerance absorbs.
		editor.putFloat("latitude", (float) location.getLatitude());
		editor.putFloat("longitude", (float) location.getLongitude());
		// commit writes synchronously, so the new values can be read as soon as onReceive returns.
		editor.commit();
	}
}
