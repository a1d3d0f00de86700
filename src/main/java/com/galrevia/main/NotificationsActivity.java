/*
 * Lists the current user's notifications from the "notifications" web service and opens a tapped
 * one in RewardWebViewActivity. onCreate removes the status-bar notification posted under
 * NoticeReceiver.NOTIFY_REWARDS_ID, builds the list, and calls loadItems. loadItems restores
 * retained rows or starts FetchXmlTask with a signed URL. The task hands parsing to
 * RowInfo.parseNotificationsFromUrl, and its result leads to one of three outcomes: an error
 * toast, a populated list, or an empty-state message.
 */
package com.galrevia.main;

import android.app.NotificationManager;
import android.content.Context;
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.galrevia.main.base.CLApplication;
import com.galrevia.main.lib.CLActivity;
import com.galrevia.main.lib.CLUtil;
import com.galrevia.main.lib.NotificationsListAdapter;
import com.galrevia.main.lib.RowInfo;
import com.galrevia.main.lib.User;

import java.util.List;

public class NotificationsActivity extends CLActivity implements AdapterView.OnItemClickListener {
	private CLApplication mApplication;
	private Resources resources;
	private Button btnBack;
	private ViewSwitcher switcher;
	private ProgressBar wsProgress;
	private TextView tvNoItems;
	private ListView listView;
	private NotificationsListAdapter adapter;
	private String wsUrl;
	private String urlFormat;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notifications);
		mApplication = (CLApplication) getApplication();
		resources = mApplication.getResources();
		
		NotificationManager mgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Opening this screen clears the notification posted by NoticeReceiver, which uses the
		// same id.
		mgr.cancel(NoticeReceiver.NOTIFY_REWARDS_ID);		
		
		switcher = (ViewSwitcher) findViewById(R.id.switcher);
		listView = (ListView) findViewById(R.id.listView);
		adapter = new NotificationsListAdapter(this);
		
		listView.setAdapter(adapter);		
		listView.setOnItemClickListener(this);
		
		btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {				
				finish();
			}
		});
		
		wsProgress = (ProgressBar) findViewById(R.id.wsPrgress);
		tvNoItems = (TextView) findViewById(R.id.tvNoItems);
		wsUrl = mApplication.getWsUrl("notifications");
		// The hash in the last slot is md5 of id, username, password, lat and lon joined with no
		// separators; without a location fix, lat and lon are empty in both the query and the
		// hash.
		urlFormat = "%s?memberid=%s&username=%s&password=%s&lat=%s&long=%s&hashstring=%s";
		
		loadItems();
	}
	
	@Override
	public Object onRetainNonConfigurationInstance() {
		return adapter.getItems();
	}

	public ListView getListView() {
		return listView;
	}

	public ViewSwitcher getSwitcher() {
		return switcher;
	}
	
	public ProgressBar getProgressBar() {
		return wsProgress;
	}
	
	public TextView getNoItemTextView() {
		return tvNoItems;
	}

	public void loadItems() {
		// Reuse the rows retained across a configuration change, if any
		List<RowInfo> savedItems = (List<RowInfo>) getLastNonConfigurationInstance();
		
		// Only a non-empty retained list is reused; otherwise the feed is fetched again.
		if (savedItems != null && savedItems.size() > 0) {		
			adapter.setItems(savedItems);

		} else {
			User user = mApplication.getCurrentUser();
			Location loc = mApplication.getCurrentLocation();
			String lat = "";
			String lon = "";
			
			if (loc != null) {
				lat = String.valueOf(loc.getLatitude());
				lon = String.valueOf(loc.getLongitude());
			}
			
			String url = String.format(urlFormat, wsUrl, user.id, Uri.encode(user.username), Uri.encode(user.password), lat, lon, CLUtil.md5(user.id + user.username + user.password + lat + lon));
			
			//Toggle activity indicator
			switcher.showNext();
			// The loading view starts with the spinner shown and the empty-state text hidden;
			// onPostExecute swaps them when no notifications come back.
			wsProgress.setVisibility(View.VISIBLE);
			tvNoItems.setVisibility(View.GONE);

			Log.i("CLWS", "Request Notifications URL: " + wsUrl);
			//Retrieve the XML feed
			new FetchXmlTask(this).execute(url);
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// The item comes from the adapter. The unread dot is hidden directly on the tapped view,
		// and row.read is set on that same row object before the reward page opens.
		RowInfo row = (RowInfo) parent.getItemAtPosition(position);
		Intent i = new Intent(this, RewardWebViewActivity.class);
		i.putExtra("theme", "red");
		i.putExtra("headerTitle", resources.getString(R.string.reward_details));
		i.putExtra("url", row.link);
		i.putExtra("rewardId", row.id);
		i.putExtra("rewardTitle", row.title);
		
		ImageView imgDot = (ImageView) v.findViewById(R.id.imgDot);
		imgDot.setVisibility(View.INVISIBLE);
		
		row.read = true;
		startActivity(i);
	}	
	
	static class FetchXmlTask extends AsyncTask<String, String, List<RowInfo>> {
		private NotificationsActivity mActivity;
		private CLApplication mApplication;

		public FetchXmlTask(NotificationsActivity activity) {
			mActivity = activity;
			mApplication = (CLApplication) activity.getApplication();
		}

		@Override
		protected void onPostExecute(List<RowInfo> result) {
			if (result == null) {
				Toast.makeText(mActivity, mActivity.getResources().getString(R.string.loading_error), Toast.LENGTH_SHORT).show();
				mActivity.getSwitcher().showPrevious();
			} else if (result.size() > 0) {
				NotificationsListAdapter adapter = (NotificationsListAdapter) mActivity.getListView().getAdapter();
				adapter.setItems(result);
				//Toggle activity indicator
				mActivity.getSwitcher().showPrevious();
				
			} else {
				// In the empty case the switcher stays on the loading view, but the spinner is
				// replaced by the no-items text.
				mActivity.getProgressBar().setVisibility(View.GONE);
				mActivity.getNoItemTextView().setVisibility(View.VISIBLE);
			}			
		}

		@Override
		protected List<RowInfo> doInBackground(String... uri) {			
			// onPostExecute treats a null return as a load error and an empty list as having no
			// notifications.
			return RowInfo.parseNotificationsFromUrl(uri[0]);
		} // doInBackground
	} // FetchXmlTask
	
}
