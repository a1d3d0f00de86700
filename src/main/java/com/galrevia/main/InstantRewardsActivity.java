/*
 * Shows the rewards screen as a tab host with two tabs: an A to Z list and a category list. Each
 * tab runs its own activity, and each activity is passed URLs looked up from the application's
 * web-service config. The first tab shown comes from the retained tab index after a configuration
 * change, then from the "start_tab" extra, then defaults to tab 0. While the screen is started, a
 * priority-2 receiver swallows notification broadcasts. The hardware back key moves the whole task
 * to the background instead of closing the screen.
 */
package com.galrevia.main;

import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.galrevia.main.base.CLApplication;

public class InstantRewardsActivity extends TabActivity {
	
	private LayoutInflater mLayoutInflater;
	private CLApplication mApplication;
	
	/**
	 * abortBroadcast only affects ordered broadcasts. Registered at priority 2, this receiver runs
	 * before lower-priority receivers of the same action and stops them from getting the broadcast
	 * while this screen is started.
	 */
	private BroadcastReceiver onNotice= new BroadcastReceiver() {
	    public void onReceive(Context context, Intent intent) {
	      abortBroadcast();
	    }
	};
	
	private Button btnBack;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		CLApplication application = (CLApplication) getApplication();
  	    SharedPreferences pref = application.getPreferences();
  	    if(pref.getBoolean("lock_rotation", false)) {
			// Portrait is used only when lock_rotation is true but no orientation has been stored.
			int orientation = pref.getInt("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			setRequestedOrientation(orientation);
		}
	    // Tab indices follow the addTab order below: 0 is alphabet and 1 is category, so a
	    // start_tab of 1 opens the category list.
	    int startTab = 0;
	    Bundle b = getIntent().getExtras();
	    if(b != null) {
	    	startTab = b.getInt("start_tab", 0);
	    }
	    setContentView(R.layout.instant_rewards);
	    mLayoutInflater = LayoutInflater.from(this);
		
		TabHost tabHost = getTabHost();
		
		mApplication = (CLApplication) getApplication();
		
		TabHost.TabSpec spec;
		Intent intent;
		View tabView;
		
		// alphabet 
		Log.i("", "others");
		intent = new Intent().setClass(this, RewardsAlphabetActivity.class);
		intent.putExtra("url", mApplication.getWsUrl("rewards-atoz"));
		intent.putExtra("title", mApplication.getWsUrl("myrewards-title"));
		
		tabView = mLayoutInflater.inflate(R.layout.toolbar_btn_view, null);
		tabView.setBackgroundResource(R.drawable.btn_alphabet_state);
		spec = tabHost.newTabSpec("alphabet").setIndicator(tabView).setContent(intent);
		tabHost.addTab(spec);
		
		// category
		intent = new Intent().setClass(this, RewardsCategoryActivity.class);
		intent.putExtra("url", mApplication.getWsUrl("rewards-search-category"));
		tabView = mLayoutInflater.inflate(R.layout.toolbar_btn_view, null);
		tabView.setBackgroundResource(R.drawable.btn_category_state);
		spec = tabHost.newTabSpec("category").setIndicator(tabView).setContent(intent);
		tabHost.addTab(spec);
		
		TabWidget w = getTabWidget();
		w.setStripEnabled(false);
        w.setVisibility(View.VISIBLE);
        
        // After a rotation this is the Integer returned by onRetainNonConfigurationInstance, and
        // it takes priority over start_tab. If the user was on tab 1 and rotates, tab 1 stays
        // selected even when the intent asked for 0.
        Integer integer = (Integer)getLastNonConfigurationInstance();
        if (integer != null) {
        	tabHost.setCurrentTab(integer);
        } else {
        	tabHost.setCurrentTab(startTab);
        }
        
        btnBack = (Button) findViewById(R.id.btnBack);
		// The on-screen back button closes this activity, unlike the hardware back key in
		// onKeyDown.
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		Log.i("", "textfield is " + findViewById(R.id.tvTitle));
		((TextView) findViewById(R.id.tvTitle)).setText(application.getWsUrl("myrewards-title"));
	}
	
	@Override
	public Object onRetainNonConfigurationInstance() {
        return (getTabHost().getCurrentTab());
    }
	
	@Override
	protected void onStop() {
		super.onStop();
		// This must stay paired with registerReceiver in onStart. Unregistering a receiver that is
		// not registered throws IllegalArgumentException.
		unregisterReceiver(onNotice);
	}
	
	@Override
	protected void onStart() {
        super.onStart();
        IntentFilter filter= new IntentFilter(NotificationsService.BROADCAST);
        filter.setPriority(2);
        registerReceiver(onNotice, filter);
    }
	
	/**
	 * Returning true for the back key consumes it, so the default finish never happens.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        if(keyCode == KeyEvent.KEYCODE_BACK) {
        	moveTaskToBack(true);
        } else {
        	ret = super.onKeyDown(keyCode, event);
        }
		return ret;
	}
}
