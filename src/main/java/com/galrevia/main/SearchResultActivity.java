/*
 * Lists the rewards that match either a search or a category, chosen by the "activityType" extra.
 * onCreate reads the filters, applies the light blue theme for categories before inflating the
 * layout, then sets up the list, header and back button. loadItems reuses any rows from
 * getLastNonConfigurationInstance, or else builds a hashed request from the user, location, state,
 * category and keywords and runs FetchXmlTask. The task reads the user's read rewards from the
 * local database once, parses each reward from the XML and marks the ones already read.
 * onPostExecute shows an error toast, a list topped by a heading row, or a no-items message.
 */
package com.galrevia.main;

import android.content.Intent;
import android.content.res.Resources;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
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
import org.w3c.dom.NodeList;

public class SearchResultActivity extends CLActivity implements AdapterView.OnItemClickListener {

	/**
	 * These int values are what the "activityType" extra carries.
	 */
	public static final int ACTIVITY_SEARCH = 0;
	public static final int ACTIVITY_CATEGORY = 1;

	public final static String ACTIVITY_TYPE = "activityType";

	public enum ActivityType {
		ActivitySearch, ActivityCategory,
	};

	private int activityType;
	private int categoryId;
	private int stateId;
	private String catTitle = "";
	private String keywords = "";

	private ViewSwitcher switcher;
	private ListView listView;
	private TextView tvHeader;

	private RewardsListAdapter adapter;
	private Button btnBack;
	private ProgressBar wsProgress;
	private TextView tvNoItems;
	private String urlFormat;
	private String wsUrl;

	private CLApplication mApplication;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle extras = getIntent().getExtras();

		// Search is the default when there are no extras or no type.
		activityType = ACTIVITY_SEARCH;

		if (extras != null) {
			// -1 marks an absent filter, and loadItems sends an absent filter as an empty
			// parameter.
			categoryId = extras.getInt("categoryId", -1);
			stateId = extras.getInt("stateId", -1);
			catTitle = extras.getString("catTitle");
			keywords = extras.getString("keywords");
			activityType = extras.getInt("activityType", ACTIVITY_SEARCH);
		}

		if (activityType == ACTIVITY_CATEGORY) {
			// The theme has to be set before setContentView so the layout is inflated with it.
			setTheme(R.style.Theme_CL_LightBlue);
		}

		setContentView(R.layout.search_result);

		mApplication = (CLApplication) getApplication();

		switcher = (ViewSwitcher) findViewById(R.id.switcher);

		listView = (ListView) findViewById(R.id.listView);
		adapter = new RewardsListAdapter(this, R.layout.reward_list_item, R.layout.reward_list_section,
				R.id.tvItemTitle, R.id.imageAsync, R.dimen.thumbnail_size);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		tvHeader = (TextView) findViewById(R.id.tvHeader);
		if (activityType == ACTIVITY_CATEGORY) {
			String title = getIntent().getStringExtra("title");
			// Without a "title" extra the header falls back to the instant rewards string.
			if (title != null) {
				tvHeader.setText(getIntent().getStringExtra("title"));
			} else {
				tvHeader.setText(getResources().getString(R.string.instant_rewards));
			}
		}

		btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		wsProgress = (ProgressBar) findViewById(R.id.wsPrgress);

		tvNoItems = (TextView) findViewById(R.id.tvNoItems);

		wsUrl = mApplication.getWsUrl("rewards-search-category-result");
		// The placeholders are filled in order: URL, member id, username, password, lat, long,
		// state, category, keyword and hash.
		urlFormat = "%s?memberid=%s&username=%s&password=%s&lat=%s&long=%s&state=%s&category=%s&keyword=%s&hashstring=%s";

		Log.i("", "the url is " + wsUrl);

		loadItems();

	}

	// Returns the category title used as the list header
	public String getCategoryTitle() {
		return catTitle;
	}

	public ListView getListView() {
		return listView;
	}

	public ViewSwitcher getSwitcher() {
		return switcher;
	}

	public TextView getNoResultTextView() {
		return tvNoItems;
	}

	public ProgressBar getProgressBar() {
		return wsProgress;
	}

	public void loadItems() {
		@SuppressWarnings("unchecked")
		List<RowInfo> result = (List<RowInfo>) getLastNonConfigurationInstance();
		if (result != null && result.size() > 0) {
			adapter.setRows(result);
		} else {
			// Start loading
			// Get the parameters to append
			User user = mApplication.getCurrentUser();
			Location currLoc = mApplication.getCurrentLocation();
			String lat = "", lon = "";
			if (currLoc != null) {
				lat = String.valueOf(currLoc.getLatitude());
				lon = String.valueOf(currLoc.getLongitude());
			}

			// These are Objects so each can hold either an empty string or an int. For example,
			// stateId -1 and categoryId 5 give state= (empty) and category=5.
			Object stId = "";
			Object catId = "";
			String kw = keywords != null ? keywords : "";
			if (stateId > -1)
				stId = stateId;

			if (categoryId > -1)
				catId = categoryId;

			String url = String.format(urlFormat, wsUrl, user.id, Uri.encode(user.username), Uri.encode(user.password), lat, lon, stId, catId, Uri.encode(kw),
					CLUtil.md5(user.id + user.username + user.password + lat + lon + stateId + categoryId + keywords));
			Log.i("", "The url to get item is " + wsUrl);
			// Switching to the loading view also shows the progress bar and hides any earlier
			// no-items message.
			switcher.showNext();
			wsProgress.setVisibility(View.VISIBLE);
			tvNoItems.setVisibility(View.GONE);
			// Update connection
			FetchXmlTask task = new FetchXmlTask(this);
			task.execute(new String[] { url });
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		RowInfo rw = (RowInfo) parent.getItemAtPosition(position);

		Resources res = getResources();
		Intent i = new Intent(this, RewardWebViewActivity.class);
		// Search results open with the yellow theme and the search title, and category results
		// with light blue and the "title" extra.
		if (activityType == ACTIVITY_SEARCH) {
			i.putExtra("theme", "yellow");
			i.putExtra("headerTitle", res.getString(R.string.search));
		} else {
			i.putExtra("theme", "lightblue");
			i.putExtra("headerTitle", getIntent().getStringExtra("title"));
		}
		i.putExtra("url", rw.link);
		i.putExtra("rewardId", rw.id);
		i.putExtra("rewardTitle", rw.title);

		// Only the row model is marked read here; the tapped view is left unchanged.
		rw.read = true;
		startActivity(i);
	}

	static class FetchXmlTask extends AsyncTask<String, String, List<RowInfo>> {

		private SearchResultActivity mActivity;
		private CLApplication mApplication;

		public FetchXmlTask(SearchResultActivity activity) {
			mActivity = activity;
			mApplication = (CLApplication) activity.getApplication();
		}

		@Override
		protected void onPostExecute(List<RowInfo> result) {
			if (result == null) {
				Resources res = mActivity.getResources();
				Toast t = Toast.makeText(mActivity, res.getString(R.string.loading_error), Toast.LENGTH_SHORT);
				t.show();
				mActivity.getSwitcher().showPrevious();
			} else if (result.size() > 0) {
				// With no category title the heading shows a count, e.g. 12 parsed rewards give
				// "12 results". The count is taken before filterList, so it can exceed the rows
				// shown.
				RowInfo rowTitle = new RowInfo();

				String catName = mActivity.getCategoryTitle();
				if (catName != null) {
					rowTitle.title = catName;
				} else {
					rowTitle.title = result.size() + " results";
				}

				List<RowInfo> items = filterList(result);
				// The heading is inserted after filtering, so filterList only ever sees reward
				// rows.
				items.add(0, rowTitle);

				RewardsListAdapter adapter = (RewardsListAdapter) mActivity.getListView().getAdapter();
				adapter.setRows(items);
				mActivity.getSwitcher().showPrevious();
			} else {
				// In the empty case the switcher stays on its second view; the progress bar is
				// hidden and the no-items text is shown instead.
				mActivity.getProgressBar().setVisibility(View.GONE);
				mActivity.getNoResultTextView().setVisibility(View.VISIBLE);
			}

		}

		@Override
		protected List<RowInfo> doInBackground(String... uri) {

			HttpURLConnection con;
			InputStream is;
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// initialization
			List<RowInfo> items = new ArrayList<RowInfo>();

			DatabaseHandler db2 = new DatabaseHandler(mActivity.getApplicationContext());
			// The read records are loaded once, before the request, and then matched in memory
			// against each reward.
			List<RewardsRead> allRead = db2.getAllRewardsReadByUserId(mApplication.getCurrentUser().id);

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

				// The layout matches the category screen, but the thumbnail and link are read from
				// child positions 19 and 23.
				NodeList n = docEle.getFirstChild().getChildNodes();
				for (int i = 0; i < n.getLength(); i++) {

					// parse the reward
					NodeList l = n.item(i).getChildNodes();
					// Create new reward row
					RowInfo rewardsResult = new RowInfo();
					rewardsResult.type = "row";
					rewardsResult.id = Integer.parseInt(l.item(3).getTextContent());
					rewardsResult.title = l.item(7).getTextContent();
					rewardsResult.thumbnail = l.item(19).getTextContent();
					rewardsResult.link = l.item(23).getTextContent();

					// The scan stops at the first matching record, and a reward with no match
					// keeps its default read value.
					for (RewardsRead rr : allRead) {
						if (rr.getRewardId() == rewardsResult.id) {
							rewardsResult.read = true;
							break;
						}
					}
					items.add(rewardsResult);
				}

			} catch (Exception e) {
				e.printStackTrace();
				// Any failure returns null, which onPostExecute reports with the error toast.
				items = null;
			}

			return items;

		}
	}

	/**
	 * Eliminates consecutive items with the same id from the list
	 */
	private static List<RowInfo> filterList(List<RowInfo> result) {
		// Only adjacent duplicates are dropped, so ids 4, 4, 7, 4 give 4, 7, 4.
		List<RowInfo> res = new ArrayList<RowInfo>();

		// rowId starts at 0, so a first row whose id is 0 is dropped as well.
		int rowId = 0;
		for (RowInfo row : result) {
			if (row.id != rowId) {
				rowId = row.id;
				res.add(row);
			}
		}

		return res;
	}

}
