/*
 * Polls the web service for in-app notifications and passes the newest one to the rest of the app
 * as a broadcast. onHandleIntent returns early unless the user is logged in and notifications are
 * allowed. Otherwise it builds a GET URL from the member credentials, the optional location and an
 * md5 hash of those same values, and hands it to FetchXmlTask. The task downloads and parses the
 * XML on a background thread. Its onPostExecute then sends an ordered broadcast with the row count
 * and the last parsed row, and calls stopSelf on the service.
 */
package com.galrevia.main;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.galrevia.main.base.CLApplication;
import com.galrevia.main.lib.CLUtil;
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
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class NotificationsService extends IntentService {
	static public final String BROADCAST = "com.galrevia.main.NotificationsService.BROADCAST";
	
	/**
	 * Holds the values copied out of one notification row of the XML response.
	 */
	static class InAppNotification {
		public int id;
		public String title;
		public String msg;
		public String link;
		public String read;
	}
	public NotificationsService() {
		super("NotificationsService");
	}
	@Override
	protected void onHandleIntent(Intent intent) {
		Context context = getApplicationContext();
		CLApplication app = (CLApplication) getApplication();

		if (!app.isLoggedIn() || !app.isNotificationAllowed())
			return;
		String urlFormat = "%s?memberid=%s&username=%s&password=%s&lat=%s&long=%s&hashstring=%s";
		String wsUrl = app.getWsUrl("inapp-notifications");

		User user = app.getCurrentUser();
		Location loc = app.getCurrentLocation();

		// With no location fix, lat and lng stay empty strings in both the query and the hash
		// input.
		String lat = "";
		String lng = "";

		if (loc != null) {
			lat = String.valueOf(loc.getLatitude());
			lng = String.valueOf(loc.getLongitude());
		}
		// The hash input joins id, username, password, lat and lng in that order with no
		// separators. For example, id 7, user ann, password pw and no location hash "7annpw".
		// Username and password are URI-encoded in the query but hashed raw.
		String url = String.format(urlFormat, wsUrl, user.id, Uri.encode(user.username), Uri.encode(user.password), lat, lng,
				CLUtil.md5(user.id + user.username + user.password + lat + lng));

		Log.i("CLWS", "Request In app Notification URL: " + wsUrl);
		// The service is passed to the task so that onPostExecute can call stopSelf once the
		// result has been handled.
		new FetchXmlTask(context, this).execute(url);		
	}
	

	
	
	/**
	 * Fetches and parses the notification XML off the main thread. It keeps the context used to
	 * send the broadcast and the service to stop afterwards.
	 */
	static class FetchXmlTask extends AsyncTask<String, String, List<InAppNotification>> {
		private Context context;
		private IntentService service;
		public FetchXmlTask(Context ctx, IntentService s) {
			context = ctx;
			service = s;
		}
		
		@Override
		protected void onPostExecute(List<InAppNotification> result) {
			if (context == null) {
				Log.i("CL_Service", "Result is error");
			} else {
				// Only the last row's details are broadcast, together with the total count. With
				// three rows, count is 3, and msg, id, link and title come from index 2.
				if (result != null && result.size() > 0) {				
					Log.i("CL_Service", "Number of results returned: " + result.size());
					Intent broadcast = new Intent(BROADCAST);
					InAppNotification item = result.get(result.size()-1);
					
					broadcast.putExtra("count", result.size());
					broadcast.putExtra("msg", item.msg);
					broadcast.putExtra("id", item.id);
					broadcast.putExtra("link", item.link);
					broadcast.putExtra("title", item.title);
					
					// An ordered broadcast is delivered to receivers one at a time, in priority
					// order, with no receiver permission required.
					context.sendOrderedBroadcast(broadcast, null);
				} else {
					Log.i("CL_Service", "Result is null");
				}
				Log.i("CL_Service", "Stopping NotificationsService");
				// Reached on empty, null and non-empty results alike, so the service is stopped
				// whenever a context is present.
				service.stopSelf();			
			}
		}
		@Override
		protected List<InAppNotification> doInBackground(String... uri) {
			DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
			List<InAppNotification> items = new ArrayList<InAppNotification>();
			Log.i("CL_Service", "Retrieving Notifications");
			try {
				URL rssUrl =  new URL(uri[0]);
				HttpURLConnection connection = (HttpURLConnection)rssUrl.openConnection();
				connection.setRequestMethod("GET");
				connection.setRequestProperty("Accept", "application/xml");


				InputStream in = connection.getInputStream();
				DocumentBuilder builder = builderFactory.newDocumentBuilder();
				Document dom = builder.parse(in);
				Element root = dom.getDocumentElement();
				// Each child of the root's first child node is treated as one notification row.
				NodeList nodes = root.getFirstChild().getChildNodes();
				for (int i = 0; i < nodes.getLength(); i++) {
					Node node = nodes.item(i);
					NodeList rowDetails = node.getChildNodes();

					InAppNotification row = new InAppNotification();
					// Fields are read from fixed child positions 2, 5, 8 and 11, counted among all
					// DOM child nodes, text nodes included. The row layout from the server must
					// therefore match these positions exactly.
					row.title = rowDetails.item(2).getTextContent();
					row.msg= rowDetails.item(5).getTextContent();
					// A non-numeric id throws NumberFormatException, and the catch below turns
					// that into a null result for the whole list.
					row.id = Integer.parseInt(rowDetails.item(8).getTextContent());
					row.link = rowDetails.item(11).getTextContent();
					items.add(row);
				}
				return items;

			} catch (Exception e) {
				return null;
			}
		}

		
	}

}
