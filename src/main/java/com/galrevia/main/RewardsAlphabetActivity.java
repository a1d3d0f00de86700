/*
 * Lists rewards alphabetically, with section headers unless the list URL is the partner-offers
 * one. onCreate picks the adapter layout for that case, stores the incoming URL in a static field
 * and calls loadItems. loadItems either reuses rows retained across a configuration change, or
 * builds the signed request and starts FetchXmlTask. The task loads the user's read-reward
 * records, parses the XML into section and row entries, and marks rows already read. Its
 * onPostExecute fills the adapter and flips the switcher back. Tapping a row opens
 * RewardWebViewActivity for that reward.
 */
package com.galrevia.main;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.galrevia.main.base.CLApplication;
import com.galrevia.main.lib.AlphabetRewardsListAdapter;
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

public class RewardsAlphabetActivity extends Activity implements AdapterView.OnItemClickListener {
	private ListView listView;
	private ViewSwitcher switcher;
	private RewardsListAdapter adapter;
	/**
	 * Static so that the static FetchXmlTask can compare it with the partner-offers URL while
	 * parsing. It holds the URL set by the most recently created instance.
	 */
	private static String wsUrl;
	private String urlFormat;
	private CLApplication mApplication;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alphabet_rewards_list);

		mApplication = (CLApplication) getApplication();
		
		switcher = (ViewSwitcher) findViewById(R.id.rewardsAlphabetSwitcher);
		listView = (ListView) findViewById(R.id.rewardsAlphabetList); 
		listView.setFastScrollEnabled(true);
		
		Log.i("", "partner url is " + mApplication.getWsUrl("partneroffers-url"));
		
		// The partner-offers list uses the reward_section_none header layout, and every other URL
		// uses reward_list_section.
		if (getIntent().getStringExtra("url").equals(mApplication.getWsUrl("partneroffers-url"))) {
			Log.i("", "no section");
			adapter = new AlphabetRewardsListAdapter(this, R.layout.reward_list_item, R.layout.reward_section_none, R.id.tvItemTitle, R.id.imageAsync);			
		} else {
			adapter = new AlphabetRewardsListAdapter(this, R.layout.reward_list_item, R.layout.reward_list_section, R.id.tvItemTitle, R.id.imageAsync);	
		}
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		// Must be set before loadItems, which formats it into the request and whose task compares
		// it during parsing.
		wsUrl = getIntent().getStringExtra("url");

		urlFormat = "%s?memberid=%s&username=%s&password=%s&lat=%s&long=%s&hashstring=%s";
		loadItems();
	}
	

	public ListView getListView() {
		return this.listView;
	}
	public ViewSwitcher getSwitcher() {
		return this.switcher;
	}
	@SuppressWarnings("unchecked")
	@Override
	public Object onRetainNonConfigurationInstance() {
		// Hands the adapter's current rows to the next instance, so loadItems can skip the network
		// after a configuration change.
		List<RowInfo> rows = adapter.getItems();
		return rows;
	}
	
	public void loadItems() {
		// The result is non-null only when a previous instance returned rows. An empty retained
		// list still counts and is reused as it is.
		List<RowInfo> rows = (List<RowInfo>) getLastNonConfigurationInstance();	
		if (rows != null) {
			adapter.setRows(rows);
		} else {
			User user = mApplication.getCurrentUser();
			Location loc = mApplication.getCurrentLocation();

			String lat = "";
			String lng = "";

			if (loc != null) {
				lat = String.valueOf(loc.getLatitude());
				lng = String.valueOf(loc.getLongitude());
			}

			// Signed like the other requests in this app: md5 over id, username, password, lat and
			// lng joined without separators. The credentials are hashed raw but URI-encoded in the
			// query.
			String url = String.format(urlFormat, wsUrl, user.id, Uri.encode(user.username), Uri.encode(user.password), lat, lng,
					CLUtil.md5(user.id + user.username + user.password + lat + lng));

			// Flipped before the task starts. onPostExecute calls showPrevious on both success and
			// failure to undo it.
			switcher.showNext();
			new FetchXmlTask(this).execute(url);

			Log.i("CLWS", "Request Rewards alphabet URL: " + wsUrl);
		}		
	}
	
	@Override
	public void onItemClick(AdapterView<?> list, View v, int position, long id) {
		Intent intent;
		intent = new Intent(RewardsAlphabetActivity.this, RewardWebViewActivity.class);

		CLApplication app = (CLApplication)getApplication();
		intent.putExtra("theme", "lightblue");			
		RowInfo reward = (RowInfo) list.getItemAtPosition(position);
		intent.putExtra("url", reward.link);
		intent.putExtra("rewardId", reward.id);
		intent.putExtra("rewardTitle", reward.title);
		intent.putExtra("headerTitle",  getIntent().getStringExtra("title"));
		// Sets read on the in-memory row straight away. The stored read record is written by
		// RewardWebViewActivity.onCreate.
		reward.read = true;
		
		startActivity(intent);
	}
	
	/**
	 * Downloads and parses the rewards XML in the background, then pushes the rows into the
	 * activity's adapter on the main thread.
	 */
	static class FetchXmlTask extends AsyncTask<String, String, List<RowInfo>> {
		private RewardsAlphabetActivity mActivity;
		private CLApplication mApplication;

		public FetchXmlTask(RewardsAlphabetActivity activity) {
			mActivity = activity;
			mApplication = (CLApplication)activity.getApplication();
		}
		@Override
		protected void onPostExecute(List<RowInfo> result) {
			// Null stands for any failure in doInBackground. In that case a loading-error toast is
			// shown and the adapter is left unchanged.
			if (result != null) {
				Log.i("", "rewards list " + result.size());
				AlphabetRewardsListAdapter mAdapter = 
						(AlphabetRewardsListAdapter)mActivity.getListView().getAdapter();
				mAdapter.setRows(result);
				mAdapter.notifyDataSetChanged();
				
				mActivity.getSwitcher().showPrevious();
			} else {				
				String msg = mActivity.getResources().getString(R.string.loading_error);				
				Toast.makeText(mActivity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
				mActivity.getSwitcher().showPrevious();
			}
		}
		@Override
		protected List<RowInfo> doInBackground(String... uri) {
			DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
			List<RowInfo> items = new ArrayList<RowInfo>();
			DatabaseHandler db = new DatabaseHandler(mActivity.getApplicationContext());
			// Read records are loaded once, before the request, so each parsed row can be checked
			// against them without further queries. This runs on the background thread.
			List<RewardsRead> readIds = db.getAllRewardsReadByUserId(mApplication.getCurrentUser().id);
			try {
				URL rssUrl =  new URL(uri[0]);
				HttpURLConnection connection = (HttpURLConnection)rssUrl.openConnection();
				connection.setRequestMethod("GET");
				connection.setRequestProperty("Accept", "application/xml");


				InputStream in = connection.getInputStream();
				DocumentBuilder builder = builderFactory.newDocumentBuilder();
				Document dom = builder.parse(in);
				Element root = dom.getDocumentElement();
				NodeList nodes = root.getFirstChild().getChildNodes();
				for (int i = 0; i < nodes.getLength(); i++) {
					Node node = nodes.item(i);
					// Among the children of the root's first child, key nodes become section rows
					// and the children of array nodes become reward rows. Any other node,
					// including text nodes, is skipped.
					if (node.getNodeName().equalsIgnoreCase("key")) {
						// section header
						if (!wsUrl.equals(mApplication.getWsUrl("partneroffers-url"))) {
							RowInfo row = new RowInfo();
							row.type = "section";
							row.title = node.getTextContent();
							items.add(row);						
						}
					} else if (node.getNodeName().equalsIgnoreCase("array")) {
						NodeList rows = node.getChildNodes();
						for (int idx = 0; idx < rows.getLength(); idx++) {
							NodeList rowDetails = rows.item(idx).getChildNodes();
							RowInfo row = new RowInfo();
							row.type = "row";
							// Fields come from fixed child positions 3, 7, 11 and 15. Any
							// exception here, such as a non-numeric id or a missing child, nulls
							// the whole result.
							row.id = Integer.parseInt(rowDetails.item(3).getTextContent());
							row.title = rowDetails.item(7).getTextContent();
							row.thumbnail = rowDetails.item(11).getTextContent();
							row.link = rowDetails.item(15).getTextContent();
							// Linear scan per row, so r rows and n read records cost up to r×n
							// comparisons. The scan stops at the first match.
							for (RewardsRead rewardsRead: readIds) {
								if (rewardsRead.getRewardId() == row.id) {
									row.read = true;
									break;
								}
							}
							items.add(row);
						}
					}					
				}
				return items;

			} catch (Exception e) {
				return null;
			}

		}
	}
}
