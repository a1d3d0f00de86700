/*
 * Shows the rewards of one category as a list headed by the category title, loaded from a web
 * service as XML. onCreate builds the request from the "id" extra and sets up the back button and
 * list adapter. loadItems then either reuses rows retained across a configuration change or flips
 * the ViewSwitcher to its loading view and starts FetchXmlTask. The task parses each reward in the
 * background and marks it read when the local database has a record for the current user.
 * onPostExecute hands the rows to the adapter and flips the switcher back, and tapping a row opens
 * it in WebViewActivity.
 */
package com.galrevia.main;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ViewSwitcher;

import com.galrevia.main.base.CLApplication;
import com.galrevia.main.lib.DatabaseHandler;
import com.galrevia.main.lib.RewardsListAdapter;
import com.galrevia.main.lib.RowInfo;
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
import org.w3c.dom.NodeList;

public class RewardsInCategoryActivity extends Activity implements AdapterView.OnItemClickListener {

	private String category;
	private String url;

	private Button btnBack;
	private ListView listView;
	private ViewSwitcher switcher;

	private RewardsListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle extras = getIntent().getExtras();

		int categoryId = extras.getInt("id");
		String urlFormat = "http://members.portal.example/ma/ws/rewards/rewards-search.php?category=%d&state=0&keywords=";
		// The category id is the only value filled in, so an id of 5 gives category=5 with state 0
		// and empty keywords.
		url = String.format(urlFormat, categoryId);

		category = extras.getString("category");

		setContentView(R.layout.rewards_in_category);

		btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		switcher = (ViewSwitcher) findViewById(R.id.switcher);

		listView = (ListView) findViewById(R.id.rewardsList);
		adapter = new RewardsListAdapter(this, R.layout.reward_list_item, R.layout.reward_list_section,
				R.id.tvItemTitle, R.id.imageAsync);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		loadItems();
	}

	@Override
	public Object onRetainNonConfigurationInstance() {
		// The adapter's rows are kept across a configuration change so that loadItems in the new
		// instance can show them without a second request.
		return adapter.getItems();
	}

	public ListView getListView() {
		return listView;
	}

	public ViewSwitcher getSwitcher() {
		return switcher;
	}

	public String getCategoryTitle() {
		return category;
	}

	public void loadItems() {
		@SuppressWarnings("unchecked")
		List<RowInfo> result = (List<RowInfo>) getLastNonConfigurationInstance();
		// An empty retained list is treated like no list and triggers a fresh fetch.
		if (result != null && result.size() > 0) {
			adapter.setRows(result);
		} else {
			// showNext moves to the loading view, and onPostExecute's showPrevious moves back, so
			// the two calls must stay paired.
			switcher.showNext();
			FetchXmlTask task = new FetchXmlTask(this);
			task.execute(new String[] { url });
			Log.i("CLWS", "Request Rewards In Category URL: " + url);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		RowInfo rw = (RowInfo) parent.getItemAtPosition(position);
		Resources res = getResources();
		Intent i = new Intent(this, WebViewActivity.class);
		i.putExtra("theme", "lightblue");
		i.putExtra("headerTitle", res.getString(R.string.instant_rewards));
		i.putExtra("url", rw.link);
		i.putExtra("rewardId", rw.id);

		// The dot is hidden on the tapped view right away, and rw.read is set as well so the row
		// model matches what is shown.
		ImageView imgDot = (ImageView) v.findViewById(R.id.imgDot);
		imgDot.setVisibility(View.INVISIBLE);
		rw.read = true;

		startActivity(i);

	}

	/**
	 * Static, so the task reaches the activity only through the mActivity reference passed in.
	 */
	static class FetchXmlTask extends AsyncTask<String, String, List<RowInfo>> {

		private RewardsInCategoryActivity mActivity;
		private CLApplication mApplication;

		public FetchXmlTask(RewardsInCategoryActivity activity) {
			mActivity = activity;
			mApplication = (CLApplication) activity.getApplication();
		}

		@Override
		protected void onPostExecute(List<RowInfo> sections) {
			// The adapter is taken from the list view, which holds the instance created in
			// onCreate.
			RewardsListAdapter adapter = (RewardsListAdapter) mActivity.getListView().getAdapter();
			adapter.setRows(sections);

			mActivity.getSwitcher().showPrevious();

		}

		@Override
		protected List<RowInfo> doInBackground(String... uri) {

			HttpURLConnection con;
			InputStream is;
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// initialization
			List<RowInfo> items = new ArrayList<RowInfo>();

			String category = mActivity.getCategoryTitle();
			// The header row is added first so it sits at position 0, above every reward row.
			RowInfo item = new RowInfo();
			item.title = category;
			item.type = "header";
			items.add(item);

			// The list that holds the header and all the rewards
			List<RowInfo> rewards = items;

			try {
				// Prepare the stream
				URL url;
				url = new URL(uri[0]);
				con = (HttpURLConnection) url.openConnection();

				con.setRequestMethod("GET");
				con.setRequestProperty("Accept", "application/xml");

				is = con.getInputStream();
				DocumentBuilder db = dbf.newDocumentBuilder();
				Document dom = db.parse(is);
				Element docEle = dom.getDocumentElement();

				// Rewards are the children of the root's first child, and each field is read from
				// a fixed child position (3, 7, 11 and 15), so the response must keep that node
				// order.
				NodeList n = docEle.getFirstChild().getChildNodes();
				for (int i = 0; i < n.getLength(); i++) {
					// parsing the reward
					NodeList l = n.item(i).getChildNodes();

					// Create new reward row
					RowInfo rewardsResult = new RowInfo();
					rewardsResult.type = "row";
					// A non-numeric id throws here, which the catch below turns into a null result
					// for the whole list.
					rewardsResult.id = Integer.parseInt(l.item(3).getTextContent());
					rewardsResult.title = l.item(7).getTextContent();
					rewardsResult.thumbnail = l.item(11).getTextContent();
					rewardsResult.link = l.item(15).getTextContent();

					// The database is queried once per reward for the current user, and any match
					// marks the row as read.
					DatabaseHandler db2 = new DatabaseHandler(mActivity.getApplicationContext());
					List<RewardsRead> result2 = db2.findRewardsRead(rewardsResult.id, mApplication.getCurrentUser().id);
					if (result2.size() > 0) {
						rewardsResult.read = true;
					} else {
						rewardsResult.read = false;
					}

					rewards.add(rewardsResult);
				}

			} catch (Exception e) {
				// Any failure while connecting, parsing or reading a node drops the header and the
				// rows parsed so far, and null is returned.
				rewards = null;
			}

			return rewards;

		}

	}
}
