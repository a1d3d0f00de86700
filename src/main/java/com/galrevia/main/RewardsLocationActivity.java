/*
 * Shows the locations of one reward as markers on a Google map. onCreate reads the reward id and
 * title and sets up the map with a custom info window and a click listener. loadItems builds a
 * hashed request from the current user, the last known location and the reward id, then flips the
 * ViewSwitcher to its loading view and runs FetchXmlTask. In the background
 * RewardsDetailsMap.parseFromUrl fetches the list, and an empty list becomes null, so
 * onPostExecute either shows an error toast and flips back or calls updateMap. Tapping a marker's
 * info window opens driving directions to that marker in the Maps app.
 */
package com.galrevia.main;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.galrevia.main.base.CLApplication;
import com.galrevia.main.lib.CLUtil;
import com.galrevia.main.lib.LocationUtil;
import com.galrevia.main.lib.User;
import com.galrevia.main.map.NewMapOverlay;
import com.galrevia.main.ws.RewardsDetailsMap;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class RewardsLocationActivity extends Activity {

	private String urlFormat;
	private String wsUrl;

	private int rewardId;

	private GoogleMap mapView;
	private TextView tvRewardsName;
	private CLApplication mApplication;

	private Button btnBack;
	private ProgressBar wsProgress;
	private ViewSwitcher switcher;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.new_reward_map);

		Bundle extras = getIntent().getExtras();
		// Without an "id" extra the reward id is -1, and that value goes into the request
		// unchanged.
		rewardId = extras.getInt("id", -1);
		String title = extras.getString("title");

		mApplication = (CLApplication) getApplication();
		mapView = ((MapFragment) getFragmentManager().findFragmentById(R.id.mapview)).getMap();
		mapView.setMyLocationEnabled(true);
		mapView.setInfoWindowAdapter(new NewMapOverlay(this));
		mapView.setOnInfoWindowClickListener(new onCustomInfoWindowClickListener());

		switcher = (ViewSwitcher) findViewById(R.id.switcher);

		btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		wsProgress = (ProgressBar) findViewById(R.id.wsPrgress);

		tvRewardsName = (TextView) findViewById(R.id.tvRewardsName);
		tvRewardsName.setText(title);

		loadItems();

	}

	public ViewSwitcher getSwitcher() {
		return switcher;
	}

	public ProgressBar getProgress() {
		return wsProgress;
	}

	protected void loadItems() {
		wsUrl = "http://members.portal.example/ma/ws.am.crown/rewards/rewards-details-map.php";
		// The placeholders are filled in order: service URL, member id, username, password, lat,
		// long, reward id and hash.
		urlFormat = "%s?memberId=%s&username=%s&password=%s&lat=%s&long=%s&id=%d&hashstring=%s";

		// generate the param
		User user = mApplication.getCurrentUser();
		Location currLoc = mApplication.getCurrentLocation();
		// Without a location fix, lat and lon stay empty strings in both the query and the hash
		// input.
		String lat = "", lon = "";
		if (currLoc != null) {
			lat = String.valueOf(currLoc.getLatitude());
			lon = String.valueOf(currLoc.getLongitude());
		}
		// The hash is computed over the raw username and password, while the query carries their
		// URL-encoded forms.
		String url = String.format(urlFormat, wsUrl, user.id, Uri.encode(user.username), Uri.encode(user.password), lat, lon, rewardId,
				CLUtil.md5(user.id + user.username + user.password + lat + lon + rewardId));
		// Show loading screen
		switcher.showNext();

		FetchXmlTask task = new FetchXmlTask(this);
		task.execute(new String[] { url });
		// Only the base service URL is logged here, not the full query.
		Log.i("CLWS", "Request Location Reward URL: " + wsUrl);

	}

	/**
	 * Called only from onPostExecute, which never passes it null or an empty list.
	 */
	public void updateMap(List<RewardsDetailsMap> result) {
		Log.i("", "update marker");
		if (result != null) {
			Location myLocation = mApplication.getCurrentLocation();
			Double northMost = myLocation != null ? myLocation.getLatitude() : null;
			Double westMost = myLocation != null ? myLocation.getLongitude() : null;
			List<Point> pointList = new ArrayList<Point>();
			Log.i("", "total markers" + result.size());
			for (RewardsDetailsMap l : result) {

				Point p = new Point();
				// Set the points
				mapView.addMarker(new MarkerOptions().position(new LatLng(l.lat, l.lon)).title(l.title)
						.snippet(l.lat + "," + l.lon).icon(BitmapDescriptorFactory.fromResource(R.drawable.map_marker)));

			}

			// The camera moves only after every marker has been added, and the loading view is
			// dismissed last.
			toNearestPoi(result);
			// Done with loading the map
			switcher.showPrevious();
		}
	}

	private void toNearestPoi(List<RewardsDetailsMap> results) {
		// A distance of 0 means "not set yet", and the first reward's distance replaces it.
		Double current_distance = 0.0;
		Double lat = 0.0;
		Double lon = 0.0;

		Location location = mApplication.getCurrentLocation();

		Log.i("", "There are " + results.size() + " POI ");
		// With no fix no distances can be computed, so the camera goes to the first location.
		if (results.size() > 0 && location == null) {
			// no fix: the camera goes to the first location
			lat = results.get(0).lat;
			lon = results.get(0).lon;
		} else if (results.size() > 0) {
			// Loop through and test nearest POI
			for (RewardsDetailsMap l : results) {

				// For distances 5, 3 and 4, the first sets the current distance to 5 and is picked
				// (5 <= 5), the second is picked at 3, and the third is skipped, so the camera
				// ends on the second. On a tie the later location wins.
				Double new_distance = LocationUtil.getDistance(l.lat, l.lon, location.getLatitude(),
						location.getLongitude());

				// initialize the current distance
				if (current_distance == 0) {
					current_distance = new_distance;
				}

				if (current_distance != 0 && new_distance <= current_distance) {
					current_distance = new_distance;
					// Get the lat lon
					lat = l.lat;
					lon = l.lon;
				}

			}

			Log.i("", "current distance is " + current_distance);
		}
		// If no location was picked, lat and lon stay 0 and the camera targets 0,0 at zoom 10.
		CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(lat, lon)).zoom(10).build();
		mapView.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
	}

	static class FetchXmlTask extends AsyncTask<String, String, List<RewardsDetailsMap>> {

		private RewardsLocationActivity mActivity;

		public FetchXmlTask(RewardsLocationActivity activity) {
			mActivity = activity;
		}

		@Override
		protected void onPostExecute(List<RewardsDetailsMap> result) {
			Log.i("", "post execute");

			if (result == null) {
				Resources res = mActivity.getResources();
				// A null result covers both a failed fetch and an empty list.
				Toast t = Toast.makeText(mActivity, res.getString(R.string.loading_error), Toast.LENGTH_SHORT);
				t.show();
				mActivity.getSwitcher().showPrevious();
			} else {
				mActivity.updateMap(result);
			}

		}

		@Override
		protected List<RewardsDetailsMap> doInBackground(String... uri) {

			List<RewardsDetailsMap> rewards = RewardsDetailsMap.parseFromUrl(uri[0]);
			// An empty list is turned into null so it gets the same error toast as a failed fetch.
			if (rewards != null && rewards.size() == 0) {
				rewards = null;
			}

			return rewards;

		}

	}

	private class onCustomInfoWindowClickListener implements GoogleMap.OnInfoWindowClickListener {

		@Override
		public void onInfoWindowClick(Marker marker) {

			Location location = mApplication.getCurrentLocation();

			// These stay null without a fix and are read only when location is non-null.
			Double cur_lat = location != null ? location.getLatitude() : null;
			Double cur_lon = location != null ? location.getLongitude() : null;

			// without a fix the start is left empty and the Maps app starts from where the device is
			Intent i = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://ditu.google.cn/maps?f=d&source=s_d"
					+ "&saddr=" + (location != null ? cur_lat + "," + cur_lon : "") + "&daddr=" + marker.getSnippet() + "&hl=zh&t=m&dirflg=d"));
			i.addFlags(0);
			// The intent is sent directly to the Maps app's activity rather than to any app that
			// can handle the URL.
			i.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
			startActivity(i);
		}

	}

}
