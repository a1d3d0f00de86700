/*
 * Runs as an IntentService that, on each start, asks for one location fix and then fetches
 * notification XML for the current user. onHandleIntent registers the service as a
 * LocationListener on the main looper. The first fix delivered to onLocationChanged starts
 * FetchXmlTask and removes the listener. The task parses records into rows and, when there are
 * any, sends an ordered broadcast with the BROADCAST action carrying the row count and the last
 * row's title.
 */
package com.galrevia.main;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.galrevia.main.base.CLApplication;
import com.galrevia.main.lib.RowInfo;
import com.galrevia.main.lib.User;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class NoticeService extends IntentService implements LocationListener {
	private CLApplication mApplication;
	private LocationManager locationManager;
	
	private static String wsUrl = "http://members.perks-portal.example/ma/ws/inapp-notifications.php";
	private static String urlFormat = "%s?memberid=%s&username=%s&password=%s&lat=%s&long=%s&hashstring=%s";
	
	/**
	 * Action string of the ordered broadcast sent from FetchXmlTask.onPostExecute.
	 */
	public static final String BROADCAST = "com.galrevia.NoticeService.BROADCAST";
	
    public NoticeService() {
        super("NoticeService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    	mApplication = (CLApplication) getApplication(); 
    	updateLocation();   	
        this.stopSelf();
    }
	
	/**
	 * The location manager is fetched lazily, once per service instance. The network provider is
	 * preferred over GPS; if neither is enabled, nothing is registered and no fetch happens on
	 * this start.
	 */
	public void updateLocation() {
		if (locationManager == null)
			locationManager = (LocationManager) mApplication.getSystemService(Context.LOCATION_SERVICE);
		
		String locationProviderSource = null;
		
		if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			locationProviderSource = LocationManager.NETWORK_PROVIDER;
			
		} else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {			
			locationProviderSource = LocationManager.GPS_PROVIDER;
		}

		// Updates are requested at most every 1000 ms and 10 m, but only the first one is acted
		// on, because onLocationChanged removes the listener.
		if (locationProviderSource != null) {
			// on the main looper: this worker's looper quits once onHandleIntent returns
			locationManager.requestLocationUpdates(locationProviderSource, 1000, 10, this, Looper.getMainLooper());
		}
	}
	
	@Override
	public void onLocationChanged(Location location) {
		CLApplication ma = (CLApplication) getApplication();
		User user = ma.getCurrentUser();
		String lat = String.valueOf(location.getLatitude());
		String lon = String.valueOf(location.getLongitude());
		
		// The request carries only the member id; the fix's coordinates are logged but not sent.
		String url = "http://members.perks-portal.example/ma/ws/notifications.php?memberid=" + user.id;
		Log.i("CL_Service", "Location updated: " + lat + "; " + lon);
		(new FetchXmlTask()).execute(url);	
		
		// Removing updates right after the first fix means a service start normally produces a
		// single fetch.
		locationManager.removeUpdates(this);
	}
	
	@Override
	public void onProviderDisabled(String provider) {
	}
	
	@Override
	public void onProviderEnabled(String provider) {
	}
	
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}
	
	
	/**
	 * A non-static inner class, so onPostExecute can call sendOrderedBroadcast on the enclosing
	 * service.
	 */
	class FetchXmlTask extends AsyncTask<String, String, List<RowInfo>> {		

		@Override
		protected void onPostExecute(List<RowInfo> result) {
			Log.i("CL_Service", "Number of results returned: " + (result != null ? result.size() : 0));
			
			if (result != null && result.size() > 0) {
				Intent i = new Intent(BROADCAST);			
				// The count is the number of parsed rows and the title is taken from the last one.
				// For example, three rows send count 3 and the title of row index 2.
				RowInfo row = result.get(result.size() - 1);
				i.putExtra("count", result.size());
				i.putExtra("title", row.title);
				sendOrderedBroadcast(i, null);
			}
		}

		@Override
		protected List<RowInfo> doInBackground(String... uri) {
			DocumentBuilderFactory docBuilerFactory = DocumentBuilderFactory.newInstance();
			List<RowInfo> rows = new ArrayList<RowInfo>();
			
			try {
				URL url = new URL(uri[0]);				
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.setRequestMethod("GET");
				conn.setRequestProperty("Accept", "application/xml");
				InputStream input = conn.getInputStream();
				DocumentBuilder docBuilder = docBuilerFactory.newDocumentBuilder();				
				Document docu = docBuilder.parse(input);
				Element elem = docu.getDocumentElement();			
				
				//Iterate records
				NodeList nodes = elem.getFirstChild().getChildNodes();

				// Each child of the root's first child is one record. Fields are taken by child
				// position, with child 5 as the title and child 8 as the link. Any exception
				// yields null, which onPostExecute logs as 0 results and does not broadcast.
				for (int i = 0; i < nodes.getLength(); i++) {
					NodeList props = nodes.item(i).getChildNodes();
					RowInfo row = new RowInfo();
					row.type = "row";
					row.title = props.item(5).getTextContent();
					row.link = props.item(8).getTextContent();							
					rows.add(row);
				}	
				
			} catch (Exception e) {
				rows = null;
			}
			
			return rows;
		}
	}
}
