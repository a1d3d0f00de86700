/*
 * Holds app-wide state that activities share: the app key and general web service URL from string
 * resources, a map of named web service URLs parsed from a bundled XML asset, the current user, a
 * cached card bitmap, and category and state lists. onCreate writes default preferences, parses
 * the asset, then fetches the location and alarm services that the location and alarm methods
 * below dereference. Two repeating wakeup alarms are managed here: a location poller broadcast
 * that hands results to a receiver, and a start of the notifications service. Each start method
 * cancels a matching pending intent before scheduling, so repeated calls leave one alarm. Login
 * and logout keep the user fields and the logged_in flag in default shared preferences.
 */
package com.galrevia.main.base;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import com.galrevia.main.LocationReceiver;
import com.galrevia.main.NotificationsService;
import com.galrevia.main.R;
import com.galrevia.main.lib.RowInfo;
import com.galrevia.main.lib.User;
import com.commonsware.cwac.locpoll.LocationPoller;

import greendroid.app.GDApplication;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CLApplication extends GDApplication {
	private String mobileAppKey;
	private String wsGeneralUrl;
	private HashMap<String, String> urlMap;
	private Bitmap cardBitmap;
	private User user;
	private String version;
	private boolean loggedIn = false;
	private List<RowInfo> categories;
	private List<RowInfo> states;
	private boolean isUrlLoaded;
	private Location currentLocation;
	private LocationManager locationManager;
	/**
	 * 2*60*1000 = 120000 ms between location polls; the notice interval below works out to 180000
	 * ms.
	 */
	private static final int LOCATION_ALARM_INTERVAL = 2*60*1000; //2 minutes
	private static final int NOTICE_ALARM_INTERVAL = 3*60*1000; //3 minutes
	private AlarmManager mAlarmMgr;
	
	public static final boolean FILE_LOG = false;
	
/* Application lifecycle */
	@Override
	public void onCreate() {
		super.onCreate();
		initPreferences();
		initGeneralWsFromAsset();
		// Both services stay null until onCreate runs, so the location and alarm methods must not
		// be called before it.
		locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		mAlarmMgr = (AlarmManager) getSystemService(ALARM_SERVICE);
	}

	/* opening methods */
	
	public void initPreferences() {
		Resources resources=getResources();
		mobileAppKey = resources.getString(R.string.mobile_app_key);
		wsGeneralUrl = resources.getString(R.string.ws_general_url);
		SharedPreferences preferences = getPreferences();
		
		//put default settings if it's first run
		if (preferences.getBoolean("first_run", true)) {
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean("lock_rotation", false);
			editor.putBoolean("push_notification", true);
			editor.putBoolean("first_run", false);
			editor.putBoolean("logged_in", false);
			editor.commit();
		}
	}
	
	private void initGeneralWsFromAsset() {
		DocumentBuilderFactory factory = 
				DocumentBuilderFactory.newInstance();
		AssetManager asset = getAssets();
		HashMap<String, String> results = new HashMap<String, String>();
		try {
			InputStream xml = asset.open("ws_general.xml");
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document dom = builder.parse(xml);
			Element root = dom.getDocumentElement();
			// Entries are read from the root element's first child; for each "key" node, its text
			// becomes the map key and the text of the very next sibling node becomes the value.
			// For example, a key node with text "login" followed by a node with text "u1" maps
			// login to u1.
			NodeList items = root.getFirstChild().getChildNodes();
			int count = items.getLength();
			for (int i = 0; i < count; i++) {
				Node node = items.item(i);
				if (node.getNodeName().equalsIgnoreCase("key")) {
					results.put(node.getTextContent(), node.getNextSibling().getTextContent());
				}
			}
			if (results != null) setUrlMap(results);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
/* Closing methods: saving data */
	public void commitPreferences() {
		commitUrlPreferences();
	}

	
	/**
	 * Stores each entry under a "ws_" prefix, so key "login" becomes preference "ws_login"; urlMap
	 * must be set first.
	 */
	public void commitUrlPreferences() {
		SharedPreferences.Editor editor = getPreferences().edit();
		for (Map.Entry<String, String> pair : urlMap.entrySet()) {
			editor.putString("ws_" + pair.getKey(), pair.getValue());
		}
		editor.commit();
	}
	
	/* Getter/setter */
	public String getMobileAppKey() {
		return mobileAppKey;
	}
	public SharedPreferences getPreferences() {
		return PreferenceManager.getDefaultSharedPreferences(this);
	}	
	public String getWsGeneralUrl() {
		return wsGeneralUrl;
	}
	
	public void setWsGeneralUrl(String wsGeneralUrl) {
		this.wsGeneralUrl = wsGeneralUrl;
	}

	/**
	 * Returns null for an unknown key; urlMap must already be set.
	 */
	public String getWsUrl(String key) {
		return urlMap.get(key);
	}
	
	public void setUrlMap(HashMap<String, String> urlMap) {
		this.urlMap = urlMap;
		isUrlLoaded = true;
	}
	/**
	 * Entries from map overwrite same-named keys; when no map exists yet, the passed map itself is
	 * adopted, and isUrlLoaded is left unchanged.
	 */
	public void updateUrlMap(HashMap<String, String> map) {
		if (urlMap != null) {
			for (Map.Entry<String, String> pair : map.entrySet()) {
				urlMap.put(pair.getKey(), pair.getValue());
			}
		} else {
			urlMap = map;
		}
	}
	
	public void setUser(User user) {
		this.user = user;
	}
	public User getCurrentUser() {
		return user;
	}
	
	public void setCardBitmap(Bitmap b) {
		cardBitmap = b;
	}
	
	public Bitmap getCardBitmap() {
		return cardBitmap;
	}
	
	/**
	 * Login state comes from the in-memory user, not from the logged_in preference.
	 */
	public boolean isLoggedIn() {
		return (user != null);
	}
	
	/**
	 * Falls back to "1.0" when the package lookup fails.
	 */
	public String getVersion() {
		String v = "1.0";
		try {
			PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			v = pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return v;
	}

	public List<RowInfo> getCategories() {
		return categories;
	}

	public void setCategories(List<RowInfo> categories) {
		this.categories = categories;
	}
	
	public List<RowInfo> getStates() {
		return states;
	}

	public void setStates(List<RowInfo> states) {
		this.states = states;
	}

	/**
	 * user must be non-null; each field goes to its own key and logged_in is set to true.
	 */
	public void commitUserPreferences() {
		SharedPreferences.Editor editor = getPreferences().edit();
		editor.putInt("user_id", user.id);
		editor.putString("user_name", user.name);
		editor.putString("user_username", user.username);
		editor.putString("user_password", user.password);
		editor.putString("user_cardNumber", user.cardNumber);
		editor.putString("user_expDate", user.expDate);
		editor.putBoolean("logged_in", true);
		editor.commit();
	}
	
	/**
	 * Returns null when the network provider is off; otherwise builds a Location from stored
	 * latitude and longitude floats, each 0 when absent, rather than a live fix.
	 */
	public Location getCurrentLocation() {
		Location location = null;
		
		if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) return location;
		
		SharedPreferences pref = getPreferences();
		double latitude = pref.getFloat("latitude", 0);
		double longitude = pref.getFloat("longitude", 0);
		
		location = new Location("currentLocation");
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		
		return location;
	}
	
	public void login(User user) {
		setUser(user);
		commitUserPreferences();
	}
	
	public void logout() {
		//what to do when logout
		setUser(null);
		SharedPreferences.Editor editor = getPreferences().edit();
		editor.putBoolean("logged_in", false);
		editor.commit();
	}
	/**
	 * The poller is told to use the network provider and to forward its result to
	 * LocationReceiver; the first run is immediate and later runs come every
	 * LOCATION_ALARM_INTERVAL, waking the device.
	 */
	public void startLocationBackgroundAlarm() {
		Intent i=new Intent(this, LocationPoller.class);
		Intent i2=new Intent(this, LocationReceiver.class);
		i.putExtra(LocationPoller.EXTRA_INTENT, i2);
		i.putExtra(LocationPoller.EXTRA_PROVIDER, LocationManager.NETWORK_PROVIDER);

		PendingIntent pi = PendingIntent.getBroadcast(this, 0, i, 0);
		
		// Cancelling the matching pending intent first keeps a second call from stacking another
		// alarm.
		mAlarmMgr.cancel(pi);
		mAlarmMgr.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), LOCATION_ALARM_INTERVAL, pi);
	}
	
	public void cancelLocationBackgroundAlarm() {
		// The intent is rebuilt the same way as in startLocationBackgroundAlarm so the cancel
		// matches that alarm's pending intent.
		Intent i=new Intent(this, LocationPoller.class);
		Intent i2=new Intent(this, LocationReceiver.class);
		i.putExtra(LocationPoller.EXTRA_INTENT, i2);
		i.putExtra(LocationPoller.EXTRA_PROVIDER, LocationManager.NETWORK_PROVIDER);

		PendingIntent pi = PendingIntent.getBroadcast(this, 0, i, 0);
		
		mAlarmMgr.cancel(pi);
	}
	
	public boolean isLocationEnabled() {
		return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}

	public boolean isNotificationAllowed() {
		return getPreferences().getBoolean("push_notification", true);
	}

	// notices alarm: first run 5 seconds from now, then every NOTICE_ALARM_INTERVAL
	public void startNotificationsService() {
		PendingIntent pi = getNotificationsPendingIntent();
		mAlarmMgr.cancel(pi);
		mAlarmMgr.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 5000, NOTICE_ALARM_INTERVAL, pi);
	}

	public void stopNotificationsService() {
		mAlarmMgr.cancel(getNotificationsPendingIntent());
	}

	/**
	 * Shared by start and stop so both use the same pending intent, with request code 0 and no
	 * flags.
	 */
	private PendingIntent getNotificationsPendingIntent() {
		return PendingIntent.getService(this, 0, new Intent(this, NotificationsService.class), 0);
	}

	public void startLocationUpdates() {
		startLocationBackgroundAlarm();
	}

	public void stopLocationUpdates() {
		cancelLocationBackgroundAlarm();
	}
}
