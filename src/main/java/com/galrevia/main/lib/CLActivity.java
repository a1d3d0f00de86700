/*
 * Base activity that, on creation, applies the stored rotation lock, defaulting to portrait when
 * no orientation is stored. While resumed, it holds a priority-2 receiver for the notification
 * service's broadcast. That receiver only aborts the broadcast, so lower-priority receivers don't
 * get it while a subclass is in front.
 */
package com.galrevia.main.lib;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.galrevia.main.NotificationsService;
import com.galrevia.main.base.CLApplication;

public abstract class CLActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		CLApplication mApplication = (CLApplication) this.getApplication();

		SharedPreferences pref = mApplication.getPreferences();

		// lock_rotation. If true, lock to the stored orientation.
		if (pref.getBoolean("lock_rotation", false)) {
			int orientation = pref.getInt(
				"orientation",
				ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			setRequestedOrientation(orientation);
		}
	}

	private BroadcastReceiver onNotice = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Does nothing but stop the ordered broadcast from reaching lower-priority receivers.
			abortBroadcast();
		}
	};

	@Override
	protected void onPause() {
		// Unregisters before the superclass pause, undoing the registration made in onResume.
		unregisterReceiver(onNotice);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		IntentFilter filter = new IntentFilter(NotificationsService.BROADCAST);
		filter.setPriority(2);
		registerReceiver(onNotice, filter);
	}

}
