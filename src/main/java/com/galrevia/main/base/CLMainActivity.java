/*
 * Shows a four-tab screen (members, card, nearby, settings) whose tabs embed child activities, and
 * ties the app-level alarms to whether it is visible. onStart schedules the notification and
 * location alarms only when network location is enabled and notifications are allowed, and onStop
 * cancels both. While the activity is resumed, a receiver registered with priority 2 turns each
 * notifications-service broadcast into a dialog activity and aborts the broadcast. Rotation can be
 * locked from preferences, and the back key first returns to the first tab before finishing.
 */
package com.galrevia.main.base;

import android.app.AlertDialog;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.galrevia.main.MembersActivity;
import com.galrevia.main.MyCardActivity;
import com.galrevia.main.NearbyActivity;
import com.galrevia.main.NotificationDialogActivity;
import com.galrevia.main.NotificationsService;
import com.galrevia.main.R;
import com.galrevia.main.SettingsActivity;

import java.util.List;

public class CLMainActivity extends TabActivity {
	private CLApplication mApplication;
	private Context mAppContext;
	private LayoutInflater mLayoutInflater;
	Uri uri= null;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	//check orientation
    	super.onCreate(savedInstanceState);
    	mApplication = (CLApplication) getApplication();
    	SharedPreferences pref = mApplication.getPreferences();
    	// Only when lock_rotation is true is the stored orientation applied, defaulting to
    	// portrait when none is saved.
    	if (pref.getBoolean("lock_rotation", false)) {
	    	int orientation = pref.getInt("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	    
	    	setRequestedOrientation(orientation);
    	}
    	
    	//init context
    	mAppContext = getApplicationContext();
    	mLayoutInflater = LayoutInflater.from(mAppContext);
        setContentView(R.layout.main);
        // createTabs relies on mAppContext and mLayoutInflater, which are set just above.
        createTabs();
        
        //check ask location update
        if (!mApplication.isLocationEnabled()) {
        	setupLocation();
        }
    }
    
    private void setupLocation() {
    	SharedPreferences pref = mApplication.getPreferences();
    	// The prompt shows at most once, because the asked flag is saved before the dialog opens,
    	// whichever button is chosen.
    	boolean asked = pref.getBoolean("asked_enable_location", false);
    	
    	//ask if location service is not enabled
    	if (!asked) {
    		// save asked preference
    		SharedPreferences.Editor editor = pref.edit();
	    	editor.putBoolean("asked_enable_location", true);
	    	editor.commit();
	    	
	    	//ask
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
			// Not cancelable, so the user has to pick either the settings button or Cancel to
			// close it.
			alertDialogBuilder.setTitle("Location is not enabled.");
			alertDialogBuilder
				.setMessage("To find rewards and discounts, Club Lifestyle needs to access to your location information. Do you want to enable it?")
				.setCancelable(false)
				.setPositiveButton("Go to Settings",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						Intent callGPSSettingIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
						CLMainActivity.this.startActivity(callGPSSettingIntent);
					}
				  });
				alertDialogBuilder.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						dialog.cancel();
					}
				});
			AlertDialog alert = alertDialogBuilder.create();
			alert.show();
    	}
		
    }
    
    @Override
    protected void onStop() {
    	super.onStop();
    	
    	//stop notifications service
    	mApplication.stopNotificationsService();
    	// Both alarms are cancelled once the activity leaves the screen, matching the start in
    	// onStart.
    	mApplication.stopLocationUpdates();
    }
    
    @Override
    protected void onStart() {
    	super.onStart();

    	//check if location is enabled and notification is allowed
    	if (mApplication.isLocationEnabled() && mApplication.isNotificationAllowed()) {
    		
    		//start notifications service
    		mApplication.startNotificationsService();
    		mApplication.startLocationUpdates();
    	}    	
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    	super.onConfigurationChanged(newConfig);
    	// Tags match those given in createTabs; getActivity returns null for a tab whose activity
    	// has not been started, and the null checks below skip those tabs.
    	LocalActivityManager mgr = getLocalActivityManager();
    	MembersActivity members = (MembersActivity) mgr.getActivity("members");
    	MyCardActivity mycard = (MyCardActivity) mgr.getActivity("mycard");
    	SettingsActivity settings = (SettingsActivity) mgr.getActivity("settings");
    	
    	//re-init the content and orientation
    	if (members != null) members.init();
    	if (mycard != null) mycard.init();
    	if (settings != null) settings.init();
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
    	// Paired with the registration in onResume, so the receiver is live only while the
    	// activity is in the foreground.
    	unregisterReceiver(onNotice);
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	IntentFilter filter = new IntentFilter(NotificationsService.BROADCAST);
    	// With priority 2 this receiver runs ahead of lower-priority receivers of the ordered
    	// broadcast, and abortBroadcast in onReceive stops delivery to them.
    	filter.setPriority(2);
    	registerReceiver(onNotice, filter);
    }


    public int getCurrentOrientation() {
    	return getResources().getConfiguration().orientation;
    }
    private void createTabs()
    {
    	final TabHost tabHost = getTabHost();
    	TabHost.TabSpec spec;
    	Intent intent;
    	
    	//Add Member Tab
    	intent = new Intent().setClass(mAppContext, MembersActivity.class);
    	// A fresh tabview is inflated for each tab, since one view can serve as the indicator of
    	// only one tab.
    	View view=mLayoutInflater.inflate(R.layout.tabview, null);

    	ImageView image = (ImageView) view.findViewById(R.id.tabIcon);
    	image.setImageResource(R.drawable.ic_home);

    	spec = tabHost.newTabSpec("members").setIndicator(view)
    		.setContent(intent);

    	tabHost.addTab(spec);
    	
    	//Add MyCard Tab
    	intent = new Intent().setClass(mAppContext, MyCardActivity.class);
    	view=mLayoutInflater.inflate(R.layout.tabview, null);

    	ImageView image1 = (ImageView) view.findViewById(R.id.tabIcon);
   		image1.setImageResource(R.drawable.ic_card);

    	spec = tabHost.newTabSpec("mycard").setIndicator(view)
    		.setContent(intent);

    	tabHost.addTab(spec);
    	
    	// Add Nearby Tab
    	view=mLayoutInflater.inflate(R.layout.tabview, null);
    	ImageView image2 = (ImageView) view.findViewById(R.id.tabIcon);
    	image2.setImageResource(R.drawable.ic_nearby);
    	
    	intent = new Intent().setClass(mAppContext, NearbyActivity.class);
    	spec = tabHost.newTabSpec("nearby").setIndicator(view)
    		.setContent(intent);
    	tabHost.addTab(spec);
    	
    	//Add Setting Tab
    	intent = new Intent().setClass(mAppContext, SettingsActivity.class);
    	view=mLayoutInflater.inflate(R.layout.tabview, null);

    	ImageView image3 = (ImageView) view.findViewById(R.id.tabIcon);
    	image3.setImageResource(R.drawable.ic_setting);

    	spec = tabHost.newTabSpec("settings").setIndicator(view)
    		.setContent(intent);

    	tabHost.addTab(spec);

    	tabHost.setCurrentTab(0);//make the first tab the current tab
    	
    	TabWidget tabWidget = getTabWidget();
    	tabWidget.setStripEnabled(false);//no line under the tabs
        
        // Needs a logged-in user here, because membertype is read from getCurrentUser().
        Log.i("", "member type is " + mApplication.getCurrentUser().membertype);
    }
    
    /**
     * Builds a view intent for the URL stored under "client-portal-url", then scans the activities
     * that can handle it. For each one whose class name contains "BrowserActivity", it rebuilds
     * the intent to target that component directly, so the last match wins. With no match, the
     * plain ACTION_VIEW intent is started.
     */
    private void setupWebsite() {
    	Intent intent = new Intent(Intent.ACTION_VIEW);
    	PackageManager packageManager = getPackageManager();
    	String url;
    	
    	//set data
    	Log.i("", "read url " + mApplication.getWsUrl("client-portal-url"));
    	url = mApplication.getWsUrl("client-portal-url");
    	// Falls back to a fixed address when the URL map has no portal entry.
    	if (url != null) uri = Uri.parse(url); else uri = Uri.parse("http://google.com");
    	intent.setDataAndType(uri,  "text/html");
    	
    	//select browser
    	List<ResolveInfo> list = packageManager.queryIntentActivities(intent,0);
		
	    //Iterate list and get resolveinfo for your required app
	    for (ResolveInfo resolveInfo:list){
		    if (resolveInfo.activityInfo.name.contains("BrowserActivity")){
		    	//Create Component using package and class name
		        intent = packageManager.getLaunchIntentForPackage(resolveInfo.activityInfo.packageName);
		        ComponentName comp=new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
		        intent.setAction(Intent.ACTION_VIEW);
		        intent.addCategory(Intent.CATEGORY_BROWSABLE);
		        intent.setComponent(comp);
		        intent.setData(uri);
		    }
	    }
	    
    	startActivity(intent);
    }
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the key-down stops the default back handling from acting; back is handled in
        // onKeyUp.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	onBackPressed();
        } else {
        	handled = super.onKeyUp(keyCode, event);
        } 
        return handled;
      }

    @Override
    public void onBackPressed() {
    	Log.i("", "back press");
    	
    	TabHost tabHost = getTabHost();
    	
    	
    	//if current tab is not the first one, switch to first tab
    	if (tabHost.getCurrentTab() != 0) {
    		tabHost.setCurrentTab(0);
    	} else {
    		finish();
    	}	
    	
    }
    
    private BroadcastReceiver onNotice= new BroadcastReceiver() {
	    @Override
	    public void onReceive(Context ctxt, Intent i){
	    	Bundle b = i.getExtras();
	    	// Expects extras carrying msg, id, link and title; each value is copied into the
	    	// dialog intent under that activity's keys.
	    	String msg = b.getString("msg");
	    	
	    	Intent intent = new Intent(ctxt, NotificationDialogActivity.class);
			intent.putExtra("dialog_layout_id", R.layout.custom_dialog2);
			intent.putExtra("dialog_text", msg);
			intent.putExtra("dialog_title", "Notification!");
			intent.putExtra("dialog_positive_text", "READ MORE");
			intent.putExtra("dialog_cancel_text", "CLOSE");
			intent.putExtra(NotificationDialogActivity.ID, b.getInt("id"));
			intent.putExtra(NotificationDialogActivity.LINK, b.getString("link"));
			intent.putExtra(NotificationDialogActivity.REWARD_TITLE, b.getString("title"));
			startActivity(intent);

			abortBroadcast();
	    }
	  };
}
