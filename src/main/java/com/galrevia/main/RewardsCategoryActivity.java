/*
 * Shows the list of reward categories and opens the search results screen for the tapped one.
 * loadItems takes categories first from a list retained across a configuration change, then from
 * the copy cached on CLApplication. It fetches from the web service only when neither source has
 * them. FetchXmlTask parses the XML off the main thread, skipping the first row. Its onPostExecute
 * both caches the list on the application and gives it to CategoryListAdapter, whose item ids are
 * the category ids that onItemClick passes on.
 */
package com.galrevia.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.galrevia.main.base.CLApplication;
import com.galrevia.main.lib.CLUtil;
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
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RewardsCategoryActivity extends Activity implements AdapterView.OnItemClickListener {
	private ListView listView;
	private ViewSwitcher switcher;
	private CLApplication mApplication;
	private Resources resources;
	private String wsUrl;
	private String urlFormat;
	static class Category {
		String name;
		List<String> subCatId;

		public Category(String _name) {
			name = _name;
			subCatId = new ArrayList<String>();
		}
	}

	/**
	 * View holder kept in each row's tag, so getView can reuse a recycled row without looking up
	 * its TextView again.
	 */
	static class Holder {
		public TextView text;
	}

	/**
	 * Adapter over RowInfo rows that shows only each row's title. setItems replaces the list
	 * reference and notifies the ListView.
	 */
	class CategoryListAdapter extends BaseAdapter {
		private Context context;
		private List<RowInfo> items;

		public CategoryListAdapter(Context ctx) {
			context = ctx;
			items = new ArrayList<RowInfo>();
		}

		@Override
		public int getCount() {
			return items.size();

		}

		@Override
		public RowInfo getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row id doubles as the adapter item id, which onItemClick narrows to int for the
			// categoryId extra.
			return items.get(position).id;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			Holder holder;
			if (v == null) {
				LayoutInflater vi = LayoutInflater.from(context);
				// Inflated with a null parent, so layout params on the layout's root are not
				// applied.
				v = vi.inflate(R.layout.category_list_item, null); // returned
																	// view
				holder = new Holder();
				holder.text = (TextView) v.findViewById(R.id.tvItemTitle);
				v.setTag(holder);
			} else {
				holder = (Holder) v.getTag();
			}

			holder.text.setText(getItem(position).title);

			return v;
		}

		/**
		 * The list is kept by reference. In onPostExecute the same list object is also passed to
		 * setCategories.
		 */
		public void setItems(List<RowInfo> items) {
			this.items = items;
			notifyDataSetChanged();
		}
		public List<RowInfo> getItems() {
			return items;
		}
	}
	
	static class FetchXmlTask extends AsyncTask<String, String, List<RowInfo>> {
		private RewardsCategoryActivity mActivity;
		private CLApplication mApplication;

		public FetchXmlTask(RewardsCategoryActivity activity) {
			mActivity = activity;
			mApplication = (CLApplication)activity.getApplication();
		}
		@Override
		protected void onPostExecute(List<RowInfo> result) {
			// Null means the download or parse failed. The cache and adapter are left as they
			// were, and the switcher still flips back.
			if (result == null) {				
				String msg = mActivity.getResources().getString(R.string.loading_error);				
				Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
				mActivity.getSwitcher().showPrevious();
			} else {
				// Cached on the application, which loadItems checks through getCategories before
				// it makes a request.
				mApplication.setCategories(result);
				CategoryListAdapter adapter = (CategoryListAdapter) mActivity.getListView().getAdapter();
				adapter.setItems(result);
								
				mActivity.getSwitcher().showPrevious();
			}
		}
		@Override
		protected List<RowInfo> doInBackground(String... uri) {
			DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
			List<RowInfo> items = new ArrayList<RowInfo>();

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
					// The first child of the list node is skipped, so only children from index 1
					// onward become categories.
					if (i == 0)
						continue;
					Node node = nodes.item(i);
					NodeList rowDetails = node.getChildNodes();
					RowInfo row = new RowInfo();
					row.type = "row";
					// Id and title are read from child positions 2 and 5. A non-numeric id throws
					// NumberFormatException and makes the whole result null.
					String id = rowDetails.item(2).getTextContent();
					row.id = Integer.parseInt(id);
					row.title = (rowDetails.item(5)).getTextContent();
					items.add(row);
				}
				return items;

			} catch (Exception e) {
				return null;
			}
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rewards_category_list);		

		mApplication = (CLApplication) getApplication();
		resources = mApplication.getResources();
		switcher = (ViewSwitcher)findViewById(R.id.switcher);
		listView = (ListView) findViewById(R.id.rewardsList);
		listView.setOnItemClickListener(this);
		listView.setAdapter(new CategoryListAdapter(this));

		wsUrl = getIntent().getStringExtra("url");
		Log.i("", "with url " + wsUrl);
		
		urlFormat = "%s?memberid=%s&username=%s&password=%s&lat=%s&long=%s&hashstring=%s";
		loadItems();
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object onRetainNonConfigurationInstance() {
		// Passes the adapter's current items to the next instance, and loadItems reuses them only
		// when they are non-empty.
		List<RowInfo> items = ((CategoryListAdapter)listView.getAdapter()).getItems();
		return items;
	}
	public ListView getListView() {
		return this.listView;
	}
	public ViewSwitcher getSwitcher() {
		return this.switcher;
	}
	public void loadItems() {
		List<RowInfo> items = (List<RowInfo>) getLastNonConfigurationInstance();
		// The three sources are tried in order: retained items if non-empty, then the application
		// cache if non-null, and otherwise a network fetch. For example, if the previous instance
		// was torn down before its fetch finished, its empty list is ignored and the cache is
		// tried next.
		if (items != null && items.size() > 0) {
			((CategoryListAdapter) listView.getAdapter()).setItems(items);
		} else if (mApplication.getCategories() != null) {
			((CategoryListAdapter) listView.getAdapter()).setItems(mApplication.getCategories());
		} else {
			User user = mApplication.getCurrentUser();
			Location loc = mApplication.getCurrentLocation();

			String lat = "";
			String lng = "";

			if (loc != null) {
				lat = String.valueOf(loc.getLatitude());
				lng = String.valueOf(loc.getLongitude());
			}
			// md5 is taken over id, username, password, lat and lng joined without separators. lat
			// and lng are empty strings when no location is known.
			String url = String.format(urlFormat, wsUrl, user.id, Uri.encode(user.username), Uri.encode(user.password), lat, lng,
					CLUtil.md5(user.id + user.username + user.password + lat + lng));
			Log.i("CLWS", "Request Categories URL: " + wsUrl);
			// Shows the switcher's next child until onPostExecute calls showPrevious on either
			// outcome.
			switcher.showNext();
			new FetchXmlTask(this).execute(url);
			Log.i("CLWS", "Request Rewards Category URL: " + wsUrl);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> lv, View v, int position, long id) {
		CategoryListAdapter adapter = (CategoryListAdapter) lv.getAdapter();
		Resources res = getResources();
		CLApplication app = (CLApplication) (getApplication());

		Intent intent;
		intent = new Intent(RewardsCategoryActivity.this, SearchResultActivity.class);

		intent.putExtra("activityType", 1);
		// categoryId is the category id parsed from the XML, narrowed from long to int. catTitle
		// is the tapped row's title, and title comes from the myrewards-title web service entry.
		intent.putExtra("categoryId", (int) (adapter.getItemId(position)));
		intent.putExtra("catTitle", adapter.getItem(position).title);
		intent.putExtra("title", app.getWsUrl("myrewards-title"));
		startActivity(intent);
	}

}
