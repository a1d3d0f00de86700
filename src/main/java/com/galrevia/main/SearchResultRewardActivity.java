/*
 * Shows reward locations on a clustered map and lets the user narrow them with a keyword, state
 * and category search form. On creation, the state and category lists are taken from the
 * application cache or fetched by FetchXmlTask_search into the static results lists, which then
 * feed the two spinners. A timer polls for a current location; once one exists it dismisses the
 * waiting dialog and calls setupMap, which builds the cluster manager. A search runs FetchXmlTask,
 * whose parsed RewardGeoPoints go through updateMarkers into cluster items before the camera moves
 * to the nearest one. setUpClusterer must run before updateMarkers, because markers are added
 * through mClusterManager.
 */
package com.galrevia.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.galrevia.main.base.CLApplication;
import com.galrevia.main.lib.CLUtil;
import com.galrevia.main.lib.LocationUtil;
import com.galrevia.main.lib.RowInfo;
import com.galrevia.main.lib.User;
import com.galrevia.main.map.MarkerInfoWindow;
import com.galrevia.main.map.MyItem;
import com.galrevia.main.map.NewMapOverlay;
import com.galrevia.main.map.RewardGeoPoint;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The activity is its own spinner listener, so onItemSelected must tell the state spinner apart
 * from the category spinner by comparing the parent view.
 */
public class SearchResultRewardActivity extends Activity implements AdapterView.OnItemSelectedListener {
	/**
	 * Delay in milliseconds before zoomChecker runs after each onResume.
	 */
	private static final int ZOOM_CHECKING_DELAY = 500;
	private static final int INITIAL_ZOOM_LEVEL = 13;
	/**
	 * Request code matched in onActivityResult; a result with this code triggers a nearby-rewards
	 * fetch when location is enabled.
	 */
	private static final int GPS_SETTINGS_ACTIVITY = 1;

	public enum ActivityType
    {
        ActivitySearch,
        ActivityCategory
    }
	/**
	 * Extras key paired with the ACTIVITY_SEARCH and ACTIVITY_CATEGORY int values below; onCreate
	 * sets activityType to ACTIVITY_SEARCH whatever the extras hold.
	 */
	public static final String ACTIVITY_TYPE = "activityType";
	public static final int ACTIVITY_SEARCH = 0;
	public static final int ACTIVITY_CATEGORY = 1;
	
    private GoogleMap mapView;
    private ProgressBar progressBar;
    private Handler handler = new Handler();
    private Runnable zoomChecker = new CheckZoomLevelRunnable(this);
    public int oldZoomLevel;
    private Button btnLocate, btnNotifications, btnBack;
    
    /**
     * Info window adapter given to both cluster manager marker collections in setUpClusterer.
     */
    NewMapOverlay adapter = null;
    /**
     * Set once a cluster manager exists, so setupMap does not build a second one on a later
     * location callback.
     */
    boolean isClustered = false;
    
    private List<RewardGeoPoint> rewardGeoPoints;
    
    private int activityType;
    private int categoryId;
    private int stateId;
    private String catTitle = "";

    
    
    private ClusterManager<MyItem> mClusterManager;
	private Projection projection;
	
	
	/*for search reward*/
	private Spinner spinner1, spinner2;
	/**
	 * Static and shared with FetchXmlTask_search: index 0 holds the category rows and index 1 the
	 * state rows. Spinner positions are used directly as indexes into these lists.
	 */
	static List<List<RowInfo>> results = new ArrayList<List<RowInfo>>();
	private ViewSwitcher switcher;
	private Spinner stateSpinner, categorySpinner;
	private Button btnSearch, btnState, btnCategory;
	private List<RowInfo> categories;
	private List<RowInfo> states;
	private TextView selectedState, selectedCategory;
	private EditText etKeywords;
	/**
	 * keywords survives configuration changes through onConfigurationChanged; wsUrl and urlFormat
	 * are set in onCreate and used by loadItems.
	 */
	private String keywords = "", wsUrl, urlFormat;
	
	private CLApplication mApplication;
	private int selectedStateIndex = 0;
	private int selectedCatIndex = 0;
	/**
	 * Holds whichever progress dialog was shown last; the location wait, the search button and
	 * toNearestPoi all use this one field, so a new search replaces the reference that later
	 * dismiss calls act on.
	 */
	private ProgressDialog dialog;

	private MarkerInfoWindow window;

	/**
	 * Recreated on every onResume because a cancelled Timer cannot schedule new tasks.
	 */
	private Timer timer;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	Log.i("", "search activity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reward_search_result);

        Bundle extras = getIntent().getExtras();
        activityType = ACTIVITY_SEARCH;
        if (extras != null) {
        	// A missing extra leaves -1, the same value the "All" spinner rows carry, which
        	// loadItems sends as an empty filter.
        	categoryId = extras.getInt("categoryId", -1);
        	stateId = extras.getInt("stateId", -1);
	        catTitle = extras.getString("catTitle");
	        keywords = extras.getString("keywords");
        }
        
        mApplication = (CLApplication) getApplication();

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The map is read from the layout fragment synchronously, so every map call below assumes
        // the fragment is already attached.
        mapView = ((MapFragment) getFragmentManager().findFragmentById(R.id.mapview)).getMap();

        btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
        });
        
        btnLocate = (Button) findViewById(R.id.btnLocate);
        btnNotifications = (Button) findViewById(R.id.btnNotifications);
        btnNotifications.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent i = new Intent(SearchResultRewardActivity.this, NotificationsActivity.class);
				startActivity(i);
			}
        });
        /**********this is the search reward****************/
        switcher = (ViewSwitcher) findViewById(R.id.switcher);
		stateSpinner = (Spinner) findViewById(R.id.stateSpinner);
		stateSpinner.setOnItemSelectedListener(this);
		
		btnState = (Button) findViewById(R.id.btnState);
		btnState.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// The visible buttons only open the hidden spinners; selection then comes back
				// through onItemSelected.
				stateSpinner.performClick();
			}
			
		});
		selectedState = (TextView) findViewById(R.id.selectedState);
		selectedCategory = (TextView) findViewById(R.id.selectedCategory);
		
		categorySpinner = (Spinner) findViewById(R.id.categorySpinner);
		categorySpinner.setOnItemSelectedListener(this);
		btnCategory = (Button) findViewById(R.id.btnCategory);
		btnCategory.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				categorySpinner.performClick();
			}
			
		});
		
		btnSearch = (Button) findViewById(R.id.btnSearch);
		btnSearch.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				/*to show the loading dialog*/
				dialog = new ProgressDialog(SearchResultRewardActivity.this);
				dialog.setMessage("Please wait...");
				dialog.show();
				
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(etKeywords.getWindowToken(), 0);
				
				// Clearing the map and rebuilding the cluster manager before loadItems means the
				// new results are drawn into a fresh manager rather than on top of old markers.
				mapView.clear();
				mapView.setMyLocationEnabled(true);
				
				setUpClusterer();
				loadItems();
			}
		});
		
		etKeywords = (EditText) findViewById(R.id.etKeywords);
		etKeywords.setText(keywords);
		etKeywords.clearFocus();
		etKeywords.setOnEditorActionListener(new TextView.OnEditorActionListener() {
		        @Override
		        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		            // Only the keyboard's search action starts a query; returning false lets the
		            // editor carry on with its default handling.
		            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
		                loadItems();
		            }
		            return false;
		        }
		});
        
        wsUrl = mApplication.getWsUrl("rewards-search-android");
		// Ten placeholders filled in order by loadItems: base URL, member id, username, password,
		// lat, long, state, category, keyword and hash.
		urlFormat = "%s?memberid=%s&username=%s&password=%s&lat=%s&long=%s&state=%s&category=%s&keyword=%s&hashstring=%s";
		
		// The spinners are filled before the location dialog appears; the dialog cannot be
		// cancelled and is dismissed by MapTask once a location is available.
		loadItems_search();
        adapter = new NewMapOverlay(this);
        dialog = new ProgressDialog(this);
        dialog.setTitle("Please wait");
        dialog.setMessage("Capturing your location.");
        dialog.setCancelable(false);
        dialog.show();
        
    }
    public void init(){
    	
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    	// Saves the typed keywords before the configuration change so later reads of the field
    	// still have them.
    	keywords = etKeywords.getText().toString();
    	super.onConfigurationChanged(newConfig);
    	init();
    }
    @Override
	public void onItemSelected(AdapterView<?> parent, View v, int position, long id) 
	{
		if(parent == stateSpinner) {
			selectedState.setText(parent.getItemAtPosition(position).toString());
			// Position 0 is the inserted "All" row with id -1, so choosing it clears the filter;
			// other positions must match the order of results.get(1).
			stateId = results.get(1).get(position).id;
		} else {
			selectedCategory.setText(parent.getItemAtPosition(position).toString());
			categoryId = results.get(0).get(position).id;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}
    private void loadItems_search()
	{
		// The application caches the lists after the first successful fetch, so later visits skip
		// the network.
		categories = mApplication.getCategories();
		states = mApplication.getStates();

		if((categories != null) && (states != null)) {
			@SuppressWarnings("unchecked")
			ArrayList<RowInfo> sClone = (ArrayList<RowInfo>) ((ArrayList<RowInfo>)states).clone();
			@SuppressWarnings("unchecked")
			ArrayList<RowInfo> cClone = (ArrayList<RowInfo>) ((ArrayList<RowInfo>)categories).clone();
			initAdapater(cClone, sClone);
		} else {
			String wsCategoryUrl = mApplication.getWsUrl("rewards-search-category");
			String wsSearchUrl = mApplication.getWsUrl("rewards-search-state");
			// Unlike the search format, this query string has no base URL slot and is appended to
			// each endpoint; both requests share the same credentials and hash.
			String urlFormat = "?memberid=%s&username=%s&password=%s&lat=%s&long=%s&hashstring=%s";
			

			User user = mApplication.getCurrentUser();
			Location loc = mApplication.getCurrentLocation();
			String lat = "";
			String lon = "";
			if(loc != null) {
				lat = String.valueOf(loc.getLatitude());
				lon = String.valueOf(loc.getLongitude());
			}
			// The hash input is the plain concatenation id + username + password + lat + lon, with
			// lat and lon as empty strings when no location is known yet.
			urlFormat = String.format(urlFormat,user.id,Uri.encode(user.username),Uri.encode(user.password),lat,lon,CLUtil.md5(user.id + user.username + user.password + lat + lon));
	
			// Switches to the switcher's other child while the lists load; FetchXmlTask_search
			// calls showPrevious on success to return.
			switcher.showNext();
			Log.i("CLWS", "Request Categories URL: " + wsCategoryUrl);
			Log.i("CLWS", "Request Search URL: " + wsSearchUrl);


			FetchXmlTask_search task = new FetchXmlTask_search(this);
			// The task reads the category URL first and the state URL second, which sets the order
			// of results.
			task.execute(wsCategoryUrl + urlFormat, wsSearchUrl + urlFormat);
		}
	}
    /**
     * Builds both spinners, putting an "All" row with id -1 at position 0 of each.
     */
    public void initAdapater(List<RowInfo> categories, List<RowInfo> states)
    {
		RowInfo allCat = new RowInfo();
		allCat.title = "All Categories";
		allCat.id = -1;
		
		RowInfo allState = new RowInfo();
		allState.title = "All States";
		allState.id = -1;
		
		// ArrayAdapter keeps and edits the List it is given, so the insert below also adds the
		// "All" row to the categories list passed in.
		ArrayAdapter<RowInfo> catAdapter = new ArrayAdapter<RowInfo>(mApplication, android.R.layout.simple_spinner_item, categories) {  
		    @Override  
		    public View getView(int position, View convertView, ViewGroup parent) {  
		        View v = super.getView(position, convertView, parent);  
		        ((TextView) v).setTextColor(Color.GRAY);
		        
		        return v;  
		    }  
	  
		    @Override
		    public View getDropDownView(int position, View convertView, ViewGroup parent) {  
		        View v = super.getDropDownView(position, convertView,parent);
		        ((TextView) v).setTextColor(Color.GRAY);
		        
		        return v;  
		    }
		};
		
		catAdapter.insert(allCat, 0);
		catAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		categorySpinner.setAdapter(catAdapter);
		// Restores the last chosen index, which starts at 0 and is never updated here, so the
		// spinner opens on "All".
		categorySpinner.setSelection(selectedCatIndex);;
		
		// As with the categories, the insert below adds "All States" to the passed states list
		// itself.
		ArrayAdapter<RowInfo> stateAdapter = new ArrayAdapter<RowInfo>(mApplication, android.R.layout.simple_spinner_item, states) {  
		    @Override  
		    public View getView(int position, View convertView, ViewGroup parent) {  
		        View v = super.getView(position, convertView, parent);  
		        ((TextView) v).setTextColor(Color.GRAY);  
		        return v;  
		    }  
	  
		    @Override
		    public View getDropDownView(int position, View convertView, ViewGroup parent) {  
		        View v = super.getDropDownView(position, convertView,parent);
		        ((TextView) v).setTextColor(Color.GRAY);
		        
		        return v;  
		    }  
		};
		
		stateAdapter.insert(allState, 0);
		stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		stateSpinner.setAdapter(stateAdapter);
		stateSpinner.setSelection(selectedStateIndex);
    }
    public void loadItems()
	{
    	 @SuppressWarnings("unchecked")
		List<RowInfo> rows = (List<RowInfo>) getLastNonConfigurationInstance();
    	if(rows == null || rows.size() <= 0) {
			User user = mApplication.getCurrentUser();
			Location loc = mApplication.getCurrentLocation();
			String lat = "";
			String lon = "";
			if(loc != null) {
				lat = String.valueOf(loc.getLatitude());
				lon = String.valueOf(loc.getLongitude());
			}
			
			keywords = etKeywords.getText().toString();

			// Reads the selected ids from results by spinner position, so results must already
			// hold both lists; it throws if the list fetch has not finished or failed.
			categoryId = results.get(0).get(categorySpinner.getSelectedItemPosition()).id;
			stateId = results.get(1).get(stateSpinner.getSelectedItemPosition()).id;
			
			// A filter of -1 is sent as an empty value while the hash still includes the raw id;
			// for example with state -1 and category 4, the query has state= and category=4 and
			// the hash input ends in "-14" followed by the keywords.
			String url = String.format(urlFormat, wsUrl,user.id,Uri.encode(user.username),Uri.encode(user.password),lat,lon,
					(stateId > -1 ? stateId : ""), (categoryId > -1 ? categoryId : ""), Uri.encode(keywords != null ? keywords : ""), CLUtil.md5(user.id + user.username + user.password + lat + lon + stateId + categoryId + keywords));

			// Shows the switcher's other child while loading; FetchXmlTask's onPostExecute sets it
			// back to child 0.
			switcher.showNext();
			Log.i("", "The search url is " + wsUrl);
			FetchXmlTask task = new FetchXmlTask(this);
			task.execute(url);
		}
	}

	public ViewSwitcher getSwitcher() {
		return switcher;
	}
	
    @Override
    protected void onPause(){
        super.onPause();
        // Removing the posted runnable and cancelling the timer keeps neither running against a
        // paused activity.
        handler.removeCallbacks(zoomChecker);
        if(timer != null)
        	timer.cancel(); // onResume starts it again
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        handler.postDelayed(zoomChecker, ZOOM_CHECKING_DELAY);
        
        if(timer != null)
        	timer.cancel();
        
        // MapTask first runs 500 ms after resume and then every 1000 ms until it finds a location
        // and cancels this timer.
        timer = new Timer();
        MapTask task = new MapTask();
        timer.schedule(task, 500, 1000);
        
    }
    
    /**
     * Static so it holds only the activity reference it is given.
     */
    static class CheckZoomLevelRunnable implements Runnable {
        private SearchResultRewardActivity mActivity;

        public CheckZoomLevelRunnable(SearchResultRewardActivity activity) {
                mActivity = activity;
        }

        @Override
        public void run() {
        }
    }
    
    
    
    private ProgressBar getProgressBar() {
            return progressBar;
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    }
    
    public void onClick(View v){
    	
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Fetches nearby rewards only when the returned request code matches and location is
    	// enabled again.
    	if(requestCode == GPS_SETTINGS_ACTIVITY) {
    		if(mApplication.isLocationEnabled())
    			getNearByRewards();
    	}
    }
    
    public void onZoomLevelChanged() {
        updateMarkers();
    }
    
    public int getOldZoomLevel() {
            return oldZoomLevel;
    }
    
    public List<RewardGeoPoint> getRewardGeoPoints() {
            return rewardGeoPoints;
    }
    
    public void setRewardGeoPoints(List<RewardGeoPoint> rewards) {
            this.rewardGeoPoints = rewards;
    }
    
    public Handler getZoomHandler() {
            return handler;
    }

    /**
     * Rebuilds every marker from rewardGeoPoints; it needs mClusterManager from setUpClusterer and
     * a non-null current location, and does nothing while rewardGeoPoints is null.
     */
    public void updateMarkers() {
    	Log.i("", "update marker");
        if (rewardGeoPoints != null) {
        	Location loc = mApplication.getCurrentLocation();
            Double lat = loc.getLatitude();
            Double lon = loc.getLongitude();
            // clear current markers
            mapView.clear();
            // Both the map and the manager are cleared so markers from an earlier result set do
            // not remain.
            mClusterManager.clearItems();
            List<Point> existingPoints = new ArrayList<Point>();
            Log.i("", "total markers" + rewardGeoPoints.size());
            for (RewardGeoPoint point : rewardGeoPoints) {
                Point p = new Point();
                // Points whose latitude or longitude is exactly 0 are left off the map; the
                // snippet for each item is "lat,lon", which onCustomInfoWindowClickListener uses
                // as the destination.
                if (!isPointTooClose(p, existingPoints) && point.getLatitude() != 0 && point.getLongitude() != 0) {
                    addItems(point.getLatitude(), point.getLongitude(), point.getTitle(), String.format("%s,%s", point.getLatitude(), point.getLongitude()), String.valueOf(point.getId()), point.getLink());
                }
            }
	        // The camera first moves to the user, then toNearestPoi animates it again to the
	        // closest reward, so the second move is the one that shows.
	        CameraPosition position = new CameraPosition.Builder().target(new LatLng(lat, lon)).zoom(10f).build();
        	mapView.animateCamera(CameraUpdateFactory.newCameraPosition(position));
            toNearestPoi();
            // Items are only drawn once cluster() is called after all of them have been added.
            mClusterManager.cluster();
        }
    }
    
	/**
	 * Returns true when any point in the list lies within 10 units of p by straight-line distance,
	 * and false for an empty list.
	 */
	private boolean isPointTooClose(Point p, List<Point> points) {
        for (Point pp : points) {
                double d = Math.sqrt(Math.pow(pp.x - p.x, 2) + Math.pow(pp.y - p.y, 2));
                if (d < 10) {
                        return true;
                }
        }
        return false;
	}
    
    protected void getNearByRewards() {
    	// Uses a separate endpoint and a shorter query without state, category or keyword; the
    	// hash input is id + username + password + lat + lon.
    	String wsUrl = mApplication.getWsUrl("reward-search");
		String urlFormat = "%s?memberid=%s&username=%s&password=%s&lat=%s&long=%s&hashstring=%s";

		User user = mApplication.getCurrentUser();
		Location loc = mApplication.getCurrentLocation();
		// No request is made without a location, because the query and its hash need the
		// coordinates.
		if(loc != null) {
			String lat = String.valueOf(loc.getLatitude());
			String lon = String.valueOf(loc.getLongitude());
		
			String url = String.format(urlFormat, wsUrl, user.id,Uri.encode(user.username),Uri.encode(user.password),lat,lon,CLUtil.md5(user.id + user.username + user.password + lat + lon));
			Log.i("CLWS", "Request Nearby URL: " + wsUrl);
			progressBar.setVisibility(Button.VISIBLE);
			FetchXmlTask task = new FetchXmlTask(this);
			task.execute(url);
		}
    }
    
    /**
     * Moves the camera to the closest reward and then dismisses the current dialog, also when the
     * list is empty.
     */
    private void toNearestPoi(){
    	Double current_distance = (double) 0;
    	Double lat = (double) 0;
    	Double lon = (double) 0;
    	Location location = mApplication.getCurrentLocation();
    	Log.i("", "There are " + rewardGeoPoints.size()+" POI ");
    	if(rewardGeoPoints.size() > 0){
	    	for(RewardGeoPoint rp: rewardGeoPoints){
	    		Double new_distance = LocationUtil.getDistance(rp.getLatitude(), rp.getLongitude(), location.getLatitude(), location.getLongitude());
	    		// The first distance seeds the running minimum; because the comparison is <=, ties
	    		// go to the later point, so distances 5, 3, 3 select the third point.
	    		if(current_distance == 0){
	    			current_distance = new_distance;
	    		}
	    		
	    		if(current_distance != 0){
		    		if(new_distance <= current_distance){
		    			current_distance = new_distance;
		    			lat = rp.getLatitude();
		    			lon = rp.getLongitude();
		    		}
	    		}
	    	}
	    	Log.i("", "current distance is "+current_distance);
	    	// Reached only with at least one point, so lat and lon always come from a real reward
	    	// here.
	    	CameraPosition position = new CameraPosition.Builder().target(new LatLng(lat, lon)).zoom(10f).build();
	    	mapView.animateCamera(CameraUpdateFactory.newCameraPosition(position));
    	}

    	dialog.dismiss();
    	
    }
    
    /**
     * Called from MapTask on the timer thread, so all map work is posted to the UI thread.
     */
    private void setupMap(final Double lat, final Double lon){
    	runOnUiThread(new Runnable(){
    		@Override
    		public void run() {
    			updateMarkers();
				CameraPosition position = new CameraPosition.Builder().target(new LatLng(lat, lon)).zoom(10f).build();
				mapView.moveCamera(CameraUpdateFactory.newCameraPosition(position));
	    		if(window != null)
	    			window.showOverlay(false);
	    		// Builds the cluster manager only on the first call; later calls keep the existing
	    		// manager and its items.
	    		if(mapView != null && !isClustered){
	    			isClustered = true;
		    		mapView.setMyLocationEnabled(true);
	    			
	    			setUpClusterer();
	    		}
    		}
    		
    	});
    }
    

    
    protected void setUpClusterer() {
    	Log.i("", "setup cluster");
    	isClustered = true; // setupMap keeps this manager and its items
    	
    	// Needs a current location; the camera starts centred on the user at zoom 10.
    	Location loc = mApplication.getCurrentLocation();
        Double lat = loc.getLatitude();
        Double lon = loc.getLongitude();
        
        CameraPosition position = new CameraPosition.Builder().target(new LatLng(lat, lon)).zoom(10f).build();
        mapView.moveCamera(CameraUpdateFactory.newCameraPosition(position));

        // Initialize the manager with the context and the map.
        // (Activity extends context, so we can pass 'this' in the constructor.)
        
        mClusterManager = new ClusterManager<MyItem>(this, mapView);
        // The custom renderer groups any two or more items into a cluster.
        mClusterManager.setRenderer(new CustomRenderer<MyItem>(this, mapView, mClusterManager));


        // Point the map's listeners at the listeners implemented by the cluster
        // manager.
        mapView.setInfoWindowAdapter(mClusterManager.getMarkerManager());
        
        mClusterManager.getClusterMarkerCollection().setOnInfoWindowAdapter(adapter);
        mClusterManager.getMarkerCollection().setOnInfoWindowAdapter(adapter);
        
        mapView.setOnMarkerClickListener(mClusterManager);

		// Tapping a single item opens a MarkerInfoWindow overlay for it; setupMap hides it again
		// on the next location update. Returning false lets the map's default marker handling
		// still run.
		mClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<MyItem>() {
        	
        		@Override
        		public boolean onClusterItemClick(MyItem item) {
        			
        			Log.i("", "marker click");
        			
        			window = new MarkerInfoWindow(SearchResultRewardActivity.this, item);
        			window.showOverlay(true);
        			return false;
        		}
        		
        });
        mapView.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener(){

			@Override
			public void onInfoWindowClick(Marker marker) {
	        	Log.i("", "infoWindowClick");

			}
			
        });
        
        // The cluster manager must get camera changes so clusters regroup when the zoom level
        // changes.
        mapView.setOnCameraChangeListener(mClusterManager);
        mapView.setOnMarkerClickListener(mClusterManager);
        
    }
    
    private void addItems(double latitude, double longitude, String title, String address, String rewardID, String url) {
    	Log.i("", "id is " + rewardID);
    	// Wraps one reward as a cluster item; the item is only drawn after the next cluster()
    	// call.
    	MyItem offsetItem = new MyItem(latitude, longitude, title, address, rewardID, url);
    	mClusterManager.addItem(offsetItem);
    }
    
    /**
     * Fetches and parses reward XML; it is static and reaches the activity only through the
     * reference it keeps.
     */
    static class FetchXmlTask extends AsyncTask<String, String, List<RewardGeoPoint>> {
    	private CLApplication mApplication;
    	private SearchResultRewardActivity mActivity;
    	
    	public FetchXmlTask(SearchResultRewardActivity activity) {
    		super();
    		mActivity = activity;
    		mApplication = (CLApplication) activity.getApplication();
    	}
        @Override
        protected void onPostExecute(List<RewardGeoPoint> result) {
            mActivity.getProgressBar().setVisibility(Button.INVISIBLE);
            // A search left the switcher on its other child; nearby loads never changed it, so
            // setting child 0 is harmless for them.
            mActivity.getSwitcher().setDisplayedChild(0); // the search form again (nearby loads never left it)
            // On failure the dialog is dismissed and an error shown, and then null is passed on,
            // which updateMarkers ignores, so the old markers stay.
            if (result == null) {
            	mActivity.dialog.dismiss();
            	Toast.makeText(mActivity, mActivity.getResources().getString(R.string.loading_error), Toast.LENGTH_SHORT).show();
            }
            mActivity.setRewardGeoPoints(result);
            mActivity.updateMarkers();
        }

        @Override
        protected List<RewardGeoPoint> doInBackground(String... uri) {
        	DocumentBuilderFactory factory = DocumentBuilderFactory
        			.newInstance();
        	// The factory is set not to expand entity references before any document is parsed.
        	factory.setExpandEntityReferences(false);

        	List<RewardGeoPoint> rows = new ArrayList<RewardGeoPoint>();

        	try {
        		URL url = new URL(uri[0]);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                connection.setRequestProperty("Accept", "application/xml");
                
	        	InputStream xml = connection.getInputStream();
                
	        	DocumentBuilder builder = factory
	        			.newDocumentBuilder();
	        	Document dom = builder.parse(xml);

	        	Element root = dom.getDocumentElement();

	        	// Rewards are expected as the children of the root's first child node.
	        	Node admin = root.getFirstChild();
	        	NodeList items = admin.getChildNodes();
	        	
	        	for (int i = 0; i < items.getLength(); i++) {
	        		Node item = items.item(i);

	        		NodeList rowDetails = item.getChildNodes();
	        		// Fields are read by fixed child-node position, and that count includes any
	        		// whitespace text nodes as well as elements, so a change in the feed's layout
	        		// shifts every index; a missing node or bad number throws and the whole result
	        		// becomes null.
	        		double latitude =  Double.valueOf(rowDetails.item(11).getTextContent());
	        		double longitude =  Double.valueOf(rowDetails.item(15).getTextContent());
	        		int id = Integer.valueOf(rowDetails.item(3).getTextContent());
	        		RewardGeoPoint reward = new RewardGeoPoint(latitude, longitude);
	        		reward.setId(id);
	        		reward.setTitle(rowDetails.item(7).getTextContent());
	        		reward.setTag("#");
	        		reward.setThumbnail(rowDetails.item(19).getTextContent());
	        		reward.setLink(rowDetails.item(23).getTextContent());
	       			rows.add(reward);
	       		}
	   		} catch (Exception e) {
	   			// Any failure, network or parsing, discards the rows already read, so the caller
	   			// gets either a full list or null.
	   			rows = null;
	   		}

	   		return rows;
   		}
    }
    
    class CustomRenderer<T extends ClusterItem> extends DefaultClusterRenderer<T>{
    	public CustomRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
			super(context, map, clusterManager);
			
		}
    	
    	
		@Override
		protected boolean shouldRenderAsCluster(Cluster<T> cluster) {
			// The renderer's default grouping rule is replaced: a size of 2 or more always renders
			// as a cluster and a size of 1 as a single marker.
			return cluster.getSize() > 1;
		}
    }
    
    /**
     * Loads the category list and then the state list, storing both in the static results field; a
     * failure in either returns null.
     */
    class FetchXmlTask_search extends AsyncTask<String, String, List<List<RowInfo>>> {
    	private SearchResultRewardActivity mActivity;
    	
    	public FetchXmlTask_search(SearchResultRewardActivity activity) {
    		super();
    		mActivity = activity;
    	}
	
        @Override
        protected void onPostExecute(List<List<RowInfo>> result) {
        	Log.i("", "post execute");
        	if(result == null){
        		Toast.makeText(mActivity, 
    	    			mActivity.getResources().getString(R.string.loading_error), Toast.LENGTH_SHORT).show();
        	}
        	else{
	        	CLApplication application = (CLApplication) mActivity.getApplication();
	        	
	        	// The application cache is filled only when empty, with clones taken before
	        	// initAdapater inserts the "All" rows into these same lists.
	        	if(application.getCategories() == null) {
	        		@SuppressWarnings("unchecked")
					ArrayList<RowInfo> clone = (ArrayList<RowInfo>) ((ArrayList<RowInfo>)result.get(0)).clone();
	        		application.setCategories(clone);
	        	}
	        	
	        	if(application.getStates() == null) {
	        		@SuppressWarnings("unchecked")
					ArrayList<RowInfo> clone = (ArrayList<RowInfo>) ((ArrayList<RowInfo>)result.get(1)).clone();
	        		application.setStates(clone);
	        	}
	        	
	        	Log.i("", "update list");
	        	mActivity.initAdapater(result.get(0), result.get(1));
	        	// Returns the switcher to the form after the spinners have been filled.
	        	mActivity.getSwitcher().showPrevious();
        	}
        }

        @Override
        protected List<List<RowInfo>> doInBackground(String... uri) {
        	DocumentBuilderFactory factory = DocumentBuilderFactory
        			.newInstance();
        	factory.setExpandEntityReferences(false);

        	// results is replaced before the first request, so the spinners read from the new
        	// lists once they are ready.
        	results = new ArrayList<List<RowInfo>>();
        	try {
        		
        		List<RowInfo> catRows = new ArrayList<RowInfo>();
        		URL url = new URL(uri[0]);
        		
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                connection.setRequestProperty("Accept", "application/xml");
                
	        	InputStream xml = connection.getInputStream();
	        	DocumentBuilder builder = factory.newDocumentBuilder();
	        	Document dom = builder.parse(xml);

	        	Element root = dom.getDocumentElement();

	        	Node admin = root.getFirstChild();
	        	NodeList items = admin.getChildNodes();
	        	
	        	for (int i = 0; i < items.getLength(); i++) {
	        		// Index 0 of each list is skipped, so the first child node under the container
	        		// never becomes a row.
	        		if(i == 0) continue; // skip the first entry
	        		Node item = items.item(i);

	        		NodeList rowDetails = item.getChildNodes();
	        		RowInfo row = new RowInfo();
	        		row.type = "row";
   	        		
	        		String id = rowDetails.item(2).getTextContent();
	        		// A blank or non-numeric category id throws and fails the whole task, unlike
	        		// the state parsing below.
	        		row.id = Integer.parseInt(id);
	        		row.title = rowDetails.item(5).getTextContent();
	   	        		
	        		Log.i("", "The category is "+row.title+" and id is "+row.id);
	   	        	catRows.add(row);
	        	}
	        	
	        	results.add(catRows);
	        	xml.close();
	        	connection.disconnect();

	        	List<RowInfo> stateRows = new ArrayList<RowInfo>();
                URL url1 = new URL(uri[1]);
                HttpURLConnection connection1 = (HttpURLConnection) url1.openConnection();
                connection1.setRequestMethod("GET");
                connection1.setRequestProperty("Accept", "application/xml");
                
	        	xml = connection1.getInputStream();
	        	
	        	// The same builder is reused for the second document, which DocumentBuilder allows
	        	// once the first parse has finished.
	        	dom = builder.parse(xml);
	
	        	root = dom.getDocumentElement();
	
	        	admin = root.getFirstChild();
	        	items = admin.getChildNodes();
	        	
	        	for (int i = 0; i < items.getLength(); i++) {
	        		if(i == 0) continue; // skip the first entry
	        		Node item = items.item(i);
	
	        		NodeList rowDetails = item.getChildNodes();
	        		RowInfo row = new RowInfo();
	        		row.type = "row";
	        		
	        		String id = rowDetails.item(2).getTextContent();
	        		
	        		boolean n = id.trim().length() > 0;
	        		// A blank state id is stored as 0 instead of failing; for example an id of "
	        		// " trims to length 0 and parses "0".
	        		row.id = Integer.parseInt(n ? id : "0");
	        		row.title = rowDetails.item(5).getTextContent();
	        		
	        		Log.i("", "The state is "+row.title+" and id is "+row.id);
	   	        	stateRows.add(row);
	        	}
	        	
	        	results.add(stateRows);
        	}
        	catch (Exception e) {
	        	Log.i("", "exception thrown");
	        	e.printStackTrace();
	        	return null;
        	} 
	        	
        	return results;
    	}
    }
    
    /**
     * Polls for a first location; once one exists it stops the timer, dismisses the location
     * dialog and hands the coordinates to setupMap.
     */
    class MapTask extends TimerTask {
        @Override
        public void run() {
        	Location loc = mApplication.getCurrentLocation();
    		if(loc != null){
    			Log.i("", "get location already");
				timer.cancel();
    			
				Double lat = loc.getLatitude();
				Double lon = loc.getLongitude();
				dialog.dismiss();
    			
    			setupMap(lat, lon);
    		}
        }
    }
    
    /**
     * Opens a directions view from the user's current position to the marker's snippet, which
     * updateMarkers fills with "lat,lon".
     */
    private class onCustomInfoWindowClickListener implements GoogleMap.OnInfoWindowClickListener{

		@Override
		public void onInfoWindowClick(Marker marker) {
			Location loc = mApplication.getCurrentLocation();
			Double lat = loc.getLatitude();
			Double lon = loc.getLongitude();
			
			Intent intent=new Intent(Intent.ACTION_VIEW,  
					Uri.parse("http://ditu.google.cn/maps?f=d&source=s_d"+
					"&saddr="+lat+","+lon+
					"&daddr="+marker.getSnippet()+
					"&hl=zh&t=m&dirflg=d"));
			intent.addFlags(0);
			// Pins the intent to the maps app component named here rather than letting the system
			// choose a handler.
			intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
			startActivity(intent);
		}
    	
    }
        
}
