/*
 * Shows the settings screen. It has two toggles saved to the application's SharedPreferences, and
 * rows that open the terms, about and privacy pages in WebViewActivity. It also shows the
 * logged-in user's name, expiry date and app version, and has a logout button. Each toggle change
 * is saved at once and also applied: it locks the hosting CLMainActivity's orientation, or starts
 * or stops the notifications service. The rotation toggle casts getParent() to CLMainActivity, so
 * this activity must run as a child of it. Back returns to CLMainActivity by starting it, not by
 * finishing.
 */
package com.galrevia.main;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.galrevia.main.base.CLApplication;
import com.galrevia.main.base.CLMainActivity;

public class SettingsActivity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{
	private View tcView;
	private View aboutUsView;
	private View privacyView;
	private ToggleButton toggleRotation;
	private ToggleButton toggleNotification;
	private TextView tvAboutUs;
	private TextView tvTerms;
	private TextView tvPrivacy;
	private TextView tvUsername;
	private TextView tvExpiryDate;
	private TextView tvVersion;
	private View btnLogOut;
	private CLApplication mApplication;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}
	
	public void onConfigurationChanged(Configuration newConfig){
		super.onConfigurationChanged(newConfig);
	}
	
	public void init() {
		setContentView(R.layout.settings);
		mApplication = (CLApplication) getApplication();
		toggleRotation = (ToggleButton)findViewById(R.id.toggleRotation);
		toggleNotification = (ToggleButton)findViewById(R.id.toggleNotification);
		CLApplication application = (CLApplication)getApplication();
		SharedPreferences pref = application.getPreferences();
		// The toggles get their stored state before the listener is attached below, so restoring
		// them does not rewrite preferences or restart the service. The defaults are rotation
		// unlocked and notifications on.
		toggleRotation.setChecked(pref.getBoolean("lock_rotation", false));
		toggleNotification.setChecked(pref.getBoolean("push_notification", true));
		toggleRotation.setOnCheckedChangeListener(this);
		toggleNotification.setOnCheckedChangeListener(this);
		
		tcView = findViewById(R.id.tcView);
		tcView.setOnClickListener(this);
		
		aboutUsView = findViewById(R.id.aboutUsView);
		aboutUsView.setOnClickListener(this);
		
		privacyView = findViewById(R.id.privacyView);
		privacyView.setOnClickListener(this);

		tvAboutUs = (TextView)findViewById(R.id.tvAboutUs);
		tvPrivacy = (TextView)findViewById(R.id.tvPrivacy);
		tvTerms = (TextView)findViewById(R.id.tvTerms);
		
		tvUsername = (TextView)findViewById(R.id.tvUsername);
		tvExpiryDate = (TextView)findViewById(R.id.tvExpiryDate);
		
		tvVersion = (TextView)findViewById(R.id.tvVersion);
		// getCurrentUser() is dereferenced without a check, so a user must already be logged in
		// when this screen opens.
		tvUsername.setText(application.getCurrentUser().name);
		tvExpiryDate.setText(application.getCurrentUser().expDate);

		
		tvVersion.setText(application.getVersion());
		// The row titles use the same getWsUrl title keys that onClick passes as headerTitle, so
		// each row and its opened page show matching text.
		tvAboutUs.setText(application.getWsUrl("about-title"));
		tvTerms.setText(application.getWsUrl("terms-title"));
		tvPrivacy.setText(application.getWsUrl("privacy-title"));
		btnLogOut = findViewById(R.id.btnLogout);
		btnLogOut.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Logs out in the application first, then opens LoginActivity and finishes, so
				// this screen does not stay on the back stack.
				mApplication.logout();
				Intent i = new Intent(v.getContext(), LoginActivity.class);
				startActivity(i);
				finish();
			}
		});
		
	}
	
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		boolean zoom = true;
		String url;
		String title;
		int initialScale = 60;
		// Views are matched by identity; any view other than the terms or about rows falls to the
		// privacy branch.
		if (v == tcView) {
			url = mApplication.getWsUrl("terms-url");
			title = mApplication.getWsUrl("terms-title");
		} else if (v == aboutUsView) {
			url = mApplication.getWsUrl("about-url");
			title = mApplication.getWsUrl("about-title");
		} else {
			url = mApplication.getWsUrl("privacy-url");
			title = mApplication.getWsUrl("privacy-title");
		}
		
        Intent i = new Intent(this, WebViewActivity.class);
        // All three pages open with zoom enabled, an initial scale of 60 and a wide viewport.
        i.putExtra("enableZoom", zoom);
        i.putExtra("url", url);
        i.putExtra("headerTitle", title);
        i.putExtra("initialScale", initialScale);
        i.putExtra("wideViewPort", true);
        startActivity(i);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		SharedPreferences pref = mApplication.getPreferences();
		if (buttonView == toggleRotation) {
			CLMainActivity parent = (CLMainActivity)getParent();
			int currentOrientation = parent.getCurrentOrientation();
			// The lock follows the parent's current orientation: portrait maps to
			// SCREEN_ORIENTATION_PORTRAIT and any other value to landscape. Unchecking restores
			// SCREEN_ORIENTATION_UNSPECIFIED.
			int lockOrientation = currentOrientation == Configuration.ORIENTATION_PORTRAIT ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
			parent.setRequestedOrientation(isChecked ? lockOrientation : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			SharedPreferences.Editor editor = pref.edit();
	          editor.putBoolean("lock_rotation",isChecked);
	          // The computed orientation is stored even when the lock is switched off;
	          // lock_rotation records whether it applies.
	          editor.putInt("orientation", lockOrientation);
	          editor.commit();
		} else if (buttonView == toggleNotification) {
	          SharedPreferences.Editor editor = pref.edit();
	          // The preference is committed before the service is started or stopped.
	          editor.putBoolean("push_notification",isChecked);
	          editor.commit();
	          if (isChecked) {
	        	  mApplication.startNotificationsService();
	          } else {
	        	  mApplication.stopNotificationsService();
	          }
		}
		
	}
	
	@Override
    public void onBackPressed() {
        Intent i = new Intent(this, CLMainActivity.class);
        startActivity(i);
    }
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // BACK is consumed here by returning true, and it opens CLMainActivity without finishing
	    // this activity; other keys go to the default handling.
	    boolean result = false;
	    switch (keyCode){
	     case KeyEvent.KEYCODE_BACK:
	         Intent i = new Intent(this, CLMainActivity.class);
	         
	         startActivity(i);
	         result = true;
	         break;
	     default:
	         result = super.onKeyDown(keyCode, event);
	         break;      
	    }
	    return result;
	}
}
