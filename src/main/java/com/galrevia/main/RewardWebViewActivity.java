/*
 * Shows a reward page in the inherited web view, records that the user opened it, and wires links
 * on the page to a directions action. onCreate clears the rewards notification and reads the
 * reward id, title and coordinates from the intent extras. It then stores a read record and
 * registers JavaScriptInterface under the script name CL. When the page finishes loading, injected
 * script sends clicks on the first three anchors to showDirection, which calls
 * startGoogleMapDirection.
 */
package com.galrevia.main;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.galrevia.main.lib.DatabaseHandler;
import com.galrevia.main.model.RewardsRead;

import java.util.Locale;

public class RewardWebViewActivity extends WebViewActivity {

	private String rewardTitle;
	private int rewardId;
	private double latitude;
	private double longitude;
	private static class JavaScriptInterface {
		RewardWebViewActivity mActivity;
		JavaScriptInterface(RewardWebViewActivity c) {
			mActivity = c;
		}
		@JavascriptInterface
		public void showDirection() {
			mActivity.startGoogleMapDirection();
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// close notification banner if present
		NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		nm.cancel(NotificationsReceiver.NOTIFY_REWARDS_ID);
		
		Bundle extra = getIntent().getExtras();
		rewardId = extra.getInt("rewardId");
		rewardTitle = extra.getString("rewardTitle");
		// Missing coordinates default to -1, which is the value startGoogleMapDirection checks
		// before falling back to the locations screen.
		latitude = extra.getDouble("latitude", -1);	
		longitude = extra.getDouble("longitude", -1);
		
		// log to db
		if (rewardId != -1) {
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
			int userId = mApplication.getCurrentUser().id;
			RewardsRead rr = new RewardsRead(rewardId, userId);
			db.addRewardsRead(rr, true);
		}
		Log.i("", "load url");
		
		// Registered under the name CL so that the script injected in onPageFinishedLoading can
		// call CL.showDirection().
		webView.addJavascriptInterface(new JavaScriptInterface(this), "CL");
		
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public int getRewardId() {
		return this.rewardId;
	}
	@Override
	protected void onPageFinishedLoading() {
		super.onPageFinishedLoading();
		// The click listeners are attached only while the inherited finished flag is false.
		if (!finished) {
			// A click on anchor 0, 1 or 2 that contains child elements calls showDirection and
			// cancels navigation. Anchors with no child elements keep their normal link behaviour.
			String js = "javascript:(function(){document.getElementsByTagName('a')[0].addEventListener('click', function(e){ if(this.children.length > 0 ){ CL.showDirection(); e.preventDefault()} }, true);document.getElementsByTagName('a')[1].addEventListener('click', function(e){ if(this.children.length > 0 ) { CL.showDirection(); e.preventDefault()} }, true); document.getElementsByTagName('a')[2].addEventListener('click', function(e){ if(this.children.length > 0 ) { CL.showDirection(); e.preventDefault()} }, true)})()";
			webView.loadUrl(js);				
		}
	}
	
	public void startGoogleMapDirection() {
		// Both coordinates equal to -1 means no destination was passed, so the reward's locations
		// screen is opened with its title and id instead.
		if (latitude == -1 && longitude == -1) {
			Log.i("", "no direction");
			Intent i = new Intent(this, RewardsLocationActivity.class);
			i.putExtra("title", rewardTitle);
			i.putExtra("id", rewardId);
			startActivity(i);
		} else {
			Log.i("", "with direction");
			Location pos = mApplication.getCurrentLocation();
			// %4f sets a minimum width of 4 and keeps the default six decimals, so 1.5 becomes
			// 1.500000. Locale.US keeps the decimal separator a dot in the URL. The source address
			// is sent only when a current position is known.
			String urlFormat = "http://maps.google.com/maps?saddr=%4f,%4f&daddr=%4f,%4f";
			// without a fix of its own the Maps app starts from where the device is
			String url = pos == null ? String.format(Locale.US, "http://maps.google.com/maps?daddr=%4f,%4f", getLatitude(), getLongitude())
					: String.format(Locale.US, urlFormat, pos.getLatitude(), pos.getLongitude(), getLatitude(), getLongitude());
			Uri uri = Uri.parse(url);
			Log.i("CL_DirectionUri", uri.toString());
			      
			Intent intent = new Intent(android.content.Intent.ACTION_VIEW, uri);						
			// Setting the class name sends the view intent straight to that Maps activity rather
			// than letting the system pick a handler.
			intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
			startActivity(intent);			
		}
	}
}
