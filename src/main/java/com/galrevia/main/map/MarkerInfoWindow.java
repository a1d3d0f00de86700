/*
 * Binds one map item to an overlay panel that is already in the activity's layout. It fills in the
 * title and address, sets the details button to open RewardWebViewActivity with the item's data,
 * and sets the navigation button to open driving directions from the current location to the
 * item's address. showOverlay animates the panel in or out. Every instance looks up the same
 * shared views, so each new one replaces the previous item's text and listeners.
 */
package com.galrevia.main.map;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrevia.main.R;
import com.galrevia.main.RewardWebViewActivity;
import com.galrevia.main.base.CLApplication;

public class MarkerInfoWindow{
	RelativeLayout mapOverlay;
	TextView tvTitle, tvSnippet;
	Button btnDetails, btnNavi;
	boolean isShow;
	MyItem item;
	Animation animShow, animHide;
	Activity activity;
	private CLApplication mApplication;
	
	public MarkerInfoWindow(final Activity activity, final MyItem item){
		this.item = item;
		this.activity = activity;

		mApplication = (CLApplication) activity.getApplication();
		
		animShow = AnimationUtils.loadAnimation(activity, R.anim.popup_show);
		animHide = AnimationUtils.loadAnimation(activity, R.anim.popup_hide);
		
		// The activity must have set a content view that contains these ids, or the lookups return
		// null and the setText calls below throw.
		mapOverlay = (RelativeLayout) activity.findViewById(R.id.mapOverlay);
		tvTitle = (TextView) activity.findViewById(R.id.tvName);
		tvSnippet = (TextView) activity.findViewById(R.id.tvAddress);
		btnDetails = (Button) activity.findViewById(R.id.btnDetails);
		btnNavi = (Button) activity.findViewById(R.id.btnArrow);
		
		Log.i("","the title is "+item.getTitle());
		tvTitle.setText(item.getTitle());
		tvSnippet.setText(item.getAddress());
		
		//Add click listener to the detailed button
		btnDetails.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				
				Intent i = new Intent(activity, RewardWebViewActivity.class);
				i.putExtra("theme", "lightblue");
				// The header title comes from the application's getWsUrl lookup for this key.
				i.putExtra("headerTitle", mApplication.getWsUrl("myrewards-title"));
				i.putExtra("url", item.getUrl());
				// A reward id that is not numeric makes parseInt throw when the button is tapped.
				i.putExtra("rewardId", Integer.parseInt(item.getRewardID()));
				i.putExtra("rewardTitle", item.getTitle());
				i.putExtra("latitude", item.getPosition().latitude);
				i.putExtra("longitude", item.getPosition().longitude);
				
				activity.startActivity(i);
			}
		});
		
		//Add a navigation
		btnNavi.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
		        // Directions start from the location held by the application object.
		        Location loc = mApplication.getCurrentLocation();
		        Double lat = loc.getLatitude();
		        Double lon = loc.getLongitude();

		             Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
		                            Uri.parse("http://ditu.google.cn/maps?f=d&source=s_d" +
		                            		"&saddr="+lat+","+lon+
		                            		"&daddr="+item.getAddress() +
		                            		"&hl=zh&t=m&dirflg=d"));
		         
		             intent.addFlags(0);
		             // Sends the intent to the Maps app by class name; if that app is not
		             // installed, startActivity throws ActivityNotFoundException.
		             intent.setClassName("com.google.android.apps.maps",  
		             "com.google.android.maps.MapsActivity");
		             
		             activity.startActivity(intent);
			}
		});		

	}
	
	public void showOverlay(final boolean isShow){
			Log.i("", "activity is "+activity);
			
			// View changes must happen on the UI thread, so this can be called from any thread.
			activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					
					if(isShow){
						Log.i("", "show action");
						mapOverlay.startAnimation(animShow);
						mapOverlay.setVisibility(View.VISIBLE);
					}else{
						// The hide animation plays, but INVISIBLE keeps the panel's layout space.
						mapOverlay.startAnimation(animHide);
						mapOverlay.setVisibility(View.INVISIBLE);
					}
				}
			});
	}
	

}
