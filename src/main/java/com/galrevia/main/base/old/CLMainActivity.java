/*
 * Builds the main screen from four tabs, each backed by its own activity, and then handles
 * location and incoming notices. onCreate applies any stored rotation lock, sets the layout and
 * builds the tabs, then sets up location. The background location alarm is restarted only when the
 * network provider is on. Otherwise the user is asked once to open location settings, and
 * onActivityResult checks again on return. While resumed, a priority-2 receiver turns each
 * notification-service broadcast into a dialog activity and aborts the broadcast. Orientation
 * changes re-run init on the tab activities that have been started.
 */
package com.galrevia.main.base.old;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.LocalActivityManager;
import android.app.PendingIntent;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.galrevia.main.MembersActivity;
import com.galrevia.main.MyCardActivity;
import com.galrevia.main.NearbyActivity;
import com.galrevia.main.NotificationDialogActivity;
import com.galrevia.main.base.CLApplication;
import com.galrevia.main.NotificationsService;
import com.galrevia.main.R;
import com.galrevia.main.SettingsActivity;

/**
 * Main screen hosting the members, card, nearby and settings tabs.
 */
public class CLMainActivity extends TabActivity {

	/**
	 * Request code for the location settings screen; onActivityResult matches on it to know the
	 * user has come back from there.
	 */
	private static final int GPS_SETTINGS_ACTIVITY = 1;

	private CLApplication mApplication;
	private Context mAppContext;
	private LayoutInflater mLayoutInflater;
	private AlarmManager mAlarmMgr;

	// notice alarm every 3 minutes
	private static final int NOTICE_ALARM_INTERVAL = 3 * 60 * 1000;

	/**
	 * Called at creation
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The cast throws ClassCastException unless the app's application class is CLApplication,
		// which supplies the preferences and the location alarm calls.
		mApplication = (CLApplication) getApplication();

		SharedPreferences pref = mApplication.getPreferences();

		// lock_rotation. If true, lock to the stored orientation.
		if (pref.getBoolean("lock_rotation", false)) {
			// If the lock is on but no orientation was ever stored, the screen locks to portrait.
			int orientation = pref.getInt(
				"orientation",
				ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			setRequestedOrientation(orientation);
		}

		// Both the inflater and the context must be set before createTabs, which uses them for the
		// tab views and intents.
		mAppContext = this.getApplicationContext();
		mLayoutInflater = LayoutInflater.from(mAppContext);
		mAlarmMgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

		// createTabs reads the TabHost from this layout, so the layout must be set before the tabs
		// are built.
		setContentView(R.layout.main);

		createTabs();
		setupLocationReceiver();
	}

	private void setupLocationReceiver() {
		// Any earlier alarm is cancelled first, so the alarm runs again only if the network
		// provider check below passes.
		mApplication.cancelLocationBackgroundAlarm();

		LocationManager locationManager = (LocationManager) this
			.getSystemService(Context.LOCATION_SERVICE);

		if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			mApplication.startLocationBackgroundAlarm();
		}
		else {
			// check if user has been asked to enable location
			SharedPreferences pref = mApplication.getPreferences();
			// Defaults to false, so the prompt appears on the first launch that finds the network
			// provider off, and never again for that preferences store.
			boolean asked = pref.getBoolean(
				"asked_enable_location",
				false);

			if (asked == false) {
				// record the fact that we asked to enable location.
				SharedPreferences.Editor editor = pref.edit();
				// The flag is saved before the dialog is shown, so the prompt never returns,
				// whether the user opens settings, cancels, or leaves the app.
				editor.putBoolean("asked_enable_location", true);
				editor.commit();

				// ask the user to enable location.
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					this);

				alertDialogBuilder
					.setTitle("Location is not enabled.");

				// The dialog can't be dismissed with the back key, so the user must pick one of
				// the two buttons.
				alertDialogBuilder
					.setMessage(
						"To find rewards and discounts, Club Lifestyle needs to access to your location information. Do you want to enable it?")
					.setCancelable(false)
					.setPositiveButton("Go to Settings",
						new DialogInterface.OnClickListener() {

							public void
							onClick(DialogInterface dialog, int id) {
								Intent callGPSSettingIntent = new Intent(
									android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
								// Launched for a result with GPS_SETTINGS_ACTIVITY so that
								// onActivityResult checks the provider again once the user
								// returns.
								startActivityForResult(
									callGPSSettingIntent,
									GPS_SETTINGS_ACTIVITY);
							}
						});

				alertDialogBuilder.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// Cancelling leaves the location alarm off; the saved flag means the
							// user is not asked again.
							dialog.cancel();
						}
					});

				AlertDialog alert = alertDialogBuilder.create();
				// show alert
				alert.show();
			}
		}
	}

	private void setupNotificationsService() {
		mAlarmMgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		Intent i = new Intent(this, NotificationsService.class);
		// Same target and request code 0 each time, so this PendingIntent matches any one set
		// before, and the cancel below clears the old schedule.
		PendingIntent pi = 
			PendingIntent.getService(this, 0, i, 0);

		mAlarmMgr.cancel(pi);
		
		// The first fire is 5000 ms from now, then every 180000 ms; ELAPSED_REALTIME_WAKEUP wakes
		// the device to deliver it.
		mAlarmMgr.setRepeating(
			AlarmManager.ELAPSED_REALTIME_WAKEUP,
			SystemClock.elapsedRealtime() + 5000, 
				NOTICE_ALARM_INTERVAL, 
				pi);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is ignored; the provider state is read directly, since the user may have
		// changed it or not.
		switch (requestCode) {
			case GPS_SETTINGS_ACTIVITY:
				LocationManager locationManager = (LocationManager) this
					.getSystemService(Context.LOCATION_SERVICE);

				// we're back from settings, check if we can now use network location
				// based services.
				if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
					mApplication.startLocationBackgroundAlarm();
				}
				break;
		}
	}

	/**
	 * Handle orientation changes, regardless of whether the user has the lock 
	 * preference set or not.
	 */
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Activities are looked up by the tags given in createTabs. A tab that has never been
		// opened has no activity yet, so getActivity gives null for it, hence the null checks. The
		// nearby tab is not re-initialised.
		LocalActivityManager mgr = getLocalActivityManager();

		MembersActivity members = (MembersActivity) mgr.getActivity("members");

		MyCardActivity mycard = (MyCardActivity) mgr.getActivity("mycard");

		SettingsActivity settings = (SettingsActivity) mgr.getActivity("settings");

		if (members != null)
			members.init();

		if (mycard != null)
			mycard.init();

		if (settings != null)
			settings.init();
	}

	private BroadcastReceiver onNotice = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Reads msg, id, link and title from the broadcast extras and forwards them to the
			// dialog activity.
			Bundle extra = intent.getExtras();
			String msg = extra.getString("msg");

			Intent i = new Intent(context, NotificationDialogActivity.class);
			i.putExtra("dialog_layout_id", R.layout.custom_dialog2);
			i.putExtra("dialog_text", msg);
			i.putExtra("dialog_title", "Notification!");
			i.putExtra("dialog_positive_text", "READ MORE");
			i.putExtra("dialog_cancel_text", "CLOSE");

			i.putExtra(NotificationDialogActivity.ID, extra.getInt("id"));
			i.putExtra(NotificationDialogActivity.LINK, extra.getString("link"));
			i.putExtra(NotificationDialogActivity.REWARD_TITLE, extra.getString("title"));

			startActivity(i);

			// Stops this ordered broadcast here, so receivers of lower priority don't get it while
			// this screen is in front.
			abortBroadcast();
		}
	};

	@Override
	protected void onPause() {
		super.onPause();

		// Pairs with the registration in onResume, so notices become dialogs only while this
		// activity is in the foreground.
		unregisterReceiver(onNotice);
	}

	@Override
	protected void onResume() {
		super.onResume();

		IntentFilter filter = new IntentFilter(NotificationsService.BROADCAST);
		// Priority 2 puts this receiver ahead of lower-priority receivers of the same ordered
		// broadcast, which onNotice then aborts.
		filter.setPriority(2);

		registerReceiver(onNotice, filter);
	}

	/* returns the current orientation */
	public int getCurrentOrientation() {
		// Returns a Configuration.ORIENTATION_* value, not the ActivityInfo.SCREEN_ORIENTATION_*
		// value stored in preferences for the lock.
		return getResources().getConfiguration().orientation;
	}

	/**
	 * Each tab gets an intent for its activity, an inflated tabview with its icon as the
	 * indicator, and a tag. onConfigurationChanged uses those same tags to find the tab
	 * activities.
	 */
	private void createTabs() {
		/* TabHost will have Tabs */
		TabHost tabHost = getTabHost();

		/* TabSpec used to create a new tab. */
		TabHost.TabSpec spec;

		/* Intent used to Add Intent to the Tab */
		Intent intent;

		intent = new Intent().setClass(mAppContext, MembersActivity.class);

		// Inflated with no parent; the TabWidget attaches it when the tab is added.
		View view = mLayoutInflater.inflate(R.layout.tabview, null);

		ImageView image = (ImageView) view.findViewById(R.id.tabIcon);
		image.setImageResource(R.drawable.ic_coupon);

		spec = tabHost.newTabSpec("members")
			.setIndicator(view).setContent(intent);

		tabHost.addTab(spec);

		intent = new Intent().setClass(mAppContext, MyCardActivity.class);

		view = mLayoutInflater.inflate(R.layout.tabview, null);

		image = (ImageView) view.findViewById(R.id.tabIcon);
		image.setImageResource(R.drawable.ic_card);

		spec = tabHost.newTabSpec("mycard")
			.setIndicator(view).setContent(intent);

		tabHost.addTab(spec);

		intent = new Intent().setClass(mAppContext,
			NearbyActivity.class);
		view = mLayoutInflater.inflate(R.layout.tabview, null);
		image = (ImageView) view.findViewById(R.id.tabIcon);
		image.setImageResource(R.drawable.ic_marker);

		spec = tabHost.newTabSpec("nearby")
			.setIndicator(view).setContent(intent);
		tabHost.addTab(spec);

		intent = new Intent().setClass(mAppContext,
			SettingsActivity.class);
		view = mLayoutInflater.inflate(R.layout.tabview, null);
		image = (ImageView) view.findViewById(R.id.tabIcon);
		image.setImageResource(R.drawable.ic_gear);

		spec = tabHost.newTabSpec("settings")
			.setIndicator(view).setContent(intent);
		tabHost.addTab(spec);

		// Tab 0 is the members tab, which is shown first.
		tabHost.setCurrentTab(0);

		TabWidget tabWidget = getTabWidget();

		// removes the stripes for tabs
		tabWidget.setStripEnabled(false);
	
	}
}
