/*
 * Shows a list of news rows fetched as XML from the "news-url" web service. A row is flagged as
 * read when the local database holds a read record with the same id for the current user. onCreate
 * builds the adapter and calls loadItems, which either restores rows kept across a configuration
 * change or builds a signed request URL and starts FetchXmlTask. The ViewSwitcher moves to its
 * next view before the fetch and back when the task finishes, whether it succeeded or failed. The
 * task parses off the main thread and returns null on any exception; onPostExecute reports that
 * case with a toast.
 */
package com.galrevia.main;

import android.content.res.Configuration;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.galrevia.main.base.CLApplication;
import com.galrevia.main.lib.CLActivity;
import com.galrevia.main.lib.CLUtil;
import com.galrevia.main.lib.DatabaseHandler;
import com.galrevia.main.lib.RewardsListAdapter;
import com.galrevia.main.lib.RowInfo;
import com.galrevia.main.lib.User;
import com.galrevia.main.model.RewardsRead;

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

public class NewsActivity extends CLActivity implements AdapterView.OnItemClickListener {
	private CLApplication mApplication;
	
	private Button btnBack;
	private ViewSwitcher switcher;
	private ListView listView;
	private RewardsListAdapter adapter;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news);
		mApplication = (CLApplication) getApplication();
		switcher = (ViewSwitcher) findViewById(R.id.switcher);
		listView = (ListView) findViewById(R.id.listView);
		
		adapter = new RewardsListAdapter(
				this, 
				R.layout.news_list_item, 
				R.layout.reward_list_section, 
				R.id.tvItemTitle, 
				R.id.imageAsync, 
				R.dimen.thumbnail_size2
		);
		
		listView.setAdapter(adapter);		
		listView.setOnItemClickListener(this);
		
		btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {				
				finish();
			}
		});
		
		loadItems();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * The current rows are handed to the framework and come back through
	 * getLastNonConfigurationInstance in loadItems, so a restart caused by a configuration change
	 * reuses them instead of fetching again.
	 */
	@Override
	public Object onRetainNonConfigurationInstance() {
		return adapter.getItems();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
	}
	
	public ListView getListView() {
		return listView;
	}

	public ViewSwitcher getSwitcher() {
		return switcher;
	}

	public void loadItems() {
		// Reuse the rows retained across a configuration change, if any
		List<RowInfo> savedItems = (List<RowInfo>) getLastNonConfigurationInstance();
		
		// An empty retained list is treated like no retained list, so a fresh fetch is started.
		if (savedItems != null && savedItems.size() > 0) {		
			adapter.setRows(savedItems);

		} else {
			String url = mApplication.getWsUrl("news-url");
			String wsUrl = url;
			// The hashstring value is CLUtil.md5 of id, username, password, lat and lon
			// concatenated in that order with no separators. With no known location, lat and lon
			// stay empty strings: both query values are sent empty and the hash covers only id,
			// username and password.
			String urlFormat = "%s?memberid=%s&username=%s&password=%s&lat=%s&long=%s&hashstring=%s";
			User user = mApplication.getCurrentUser();
			Location loc = mApplication.getCurrentLocation();
			String lat = "";
			String lon = "";
			
			if (loc != null) {
				lat = String.valueOf(loc.getLatitude());
				lon = String.valueOf(loc.getLongitude());
			}
			
			// Username and password are Uri-encoded in the query string but go into the hash
			// unencoded.
			url = String.format(urlFormat, url, user.id, Uri.encode(user.username), Uri.encode(user.password), lat, lon, CLUtil.md5(user.id + user.username + user.password + lat + lon));
			Log.i("CLWS", "Request New Rewards URL: " + wsUrl);
			
			//Toggle activity indicator
			switcher.showNext();

			//Retrieve the XML feed
			(new FetchXmlTask(this)).execute(url);
		}
	}
	
	/**
	 * A static nested class holding an explicit activity reference. doInBackground runs on a
	 * worker thread, and onPostExecute runs on the main thread, where it reaches the views only
	 * through the activity's getters.
	 */
	static class FetchXmlTask extends AsyncTask<String, String, List<RowInfo>> {
		private NewsActivity mActivity;
		private CLApplication mApplication;

		public FetchXmlTask(NewsActivity activity) {
			mActivity = activity;
			mApplication = (CLApplication) activity.getApplication();
		}

		@Override
		protected void onPostExecute(List<RowInfo> result) {
			// Both branches call showPrevious, so the switcher always leaves the loading view,
			// with or without rows.
			if (result == null) {
				Toast.makeText(mActivity, mActivity.getResources().getString(R.string.loading_error), Toast.LENGTH_SHORT).show();
				mActivity.getSwitcher().showPrevious();
			} else {
				RewardsListAdapter adapter = (RewardsListAdapter) mActivity.getListView().getAdapter();
				adapter.setRows(result);
				//Toggle activity indicator
				mActivity.getSwitcher().showPrevious();
			}
		}

		@Override
		protected List<RowInfo> doInBackground(String... uri) {
			DocumentBuilderFactory docBuilerFactory = DocumentBuilderFactory.newInstance();
			List<RowInfo> rows = new ArrayList<RowInfo>();
			// The user's read records are loaded once before parsing and then scanned linearly for
			// each row.
			DatabaseHandler db = new DatabaseHandler(mActivity.getApplicationContext());
			List<RewardsRead> rewardsRead = db.getAllRewardsReadByUserId(mApplication.getCurrentUser().id);			
			
			try {
				HttpURLConnection conn = (HttpURLConnection) (new URL(uri[0])).openConnection();
				conn.setRequestMethod("GET");
				conn.setRequestProperty("Accept", "application/xml");
				InputStream input = conn.getInputStream();
				DocumentBuilder docBuilder = docBuilerFactory.newDocumentBuilder();				
				Document docu = docBuilder.parse(input);
				Element elem = docu.getDocumentElement();			
				
				//Iterate records
				NodeList nodes = elem.getFirstChild().getChildNodes();

				// Records are children of the root's first child. Only children named "array", in
				// any letter case, are expanded, and each child of an array is treated as one
				// record.
				for (int i = 0; i < nodes.getLength(); i++) {
					Node node = nodes.item(i);

					if (node.getNodeName().equalsIgnoreCase("array")) {
						NodeList subNodes = node.getChildNodes();						
						
						for (int j = 0; j < subNodes.getLength(); j++) {
							NodeList props = subNodes.item(j).getChildNodes();
							RowInfo row = new RowInfo();
							row.type = "row";
							// Fields are picked by child position, not by tag name: child 3 is
							// parsed as the integer id and child 7 is the title. Text nodes such
							// as whitespace between tags count as children, so a change in the
							// feed's layout shifts these positions. A missing child or a
							// non-numeric id throws, and the whole result becomes null.
							row.id = Integer.parseInt(props.item(3).getTextContent());
							row.title = props.item(7).getTextContent();
							
							for (RewardsRead item : rewardsRead) {										
								if (item.getRewardId() == row.id) {
									row.read = true;
									break;
								} 								
							}
							
							rows.add(row);
						}
					}
				}
				
			} catch (Exception e) {
				// Any failure, whether network, parsing or a missing field, discards the rows
				// already parsed, so the caller gets either the full list or null.
				rows = null;
			}
			
			return rows;
		} // doInBackground
	} // FetchXmlTask
}
