/*
 * Lists hot-offer rewards for the signed-in member in a sectioned ListView and opens the tapped
 * one in RewardWebViewActivity. loadItems either reuses rows retained across a configuration
 * change, or builds a signed GET request from the current user and location and runs FetchXmlTask.
 * That task reads the user's read-reward records from the local database, parses the XML into
 * section and reward rows, and flags rows whose id was read. In onPostExecute it fills the list
 * adapter, or shows a loading-error toast. The ViewSwitcher flips to its other child before the
 * request and back after it, on success or failure.
 */
package com.galrevia.main;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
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

public class HotOffersActivity extends CLActivity implements AdapterView.OnItemClickListener {
	
	private CLApplication mApplication;
	private ViewSwitcher switcher;
	private ListView listView;
	private RewardsListAdapter adapter;
	private Button btnBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hot_offers);
		
        mApplication = (CLApplication) getApplication();
		
		switcher = (ViewSwitcher) findViewById(R.id.switcher);
		listView = (ListView) findViewById(R.id.listView);
        listView.setFastScrollEnabled(true);
        
        // initial adapter
        adapter = new RewardsListAdapter(this, R.layout.reward_list_item2, R.layout.reward_list_section, 
        		R.id.tvItemTitle, R.id.imageAsync, R.dimen.thumbnail_size2);
        
        // The list gets an empty adapter at once; loadItems and FetchXmlTask later fill this same
        // adapter through setRows, and the task finds it again through getListView().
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
	    
        listView.setFastScrollEnabled(true);    

    }
    
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	public Object onRetainNonConfigurationInstance() {
		// Hands the adapter's rows to the next instance; loadItems reuses them only when they are
		// non-null and non-empty, otherwise it fetches again.
		return adapter.getItems();
	}
	
	public ListView getListView() {
		return listView;
	}
	
	public ViewSwitcher getSwitcher() {
		return switcher;
	}
	
	public void loadItems() {
		@SuppressWarnings("unchecked")
		List<RowInfo> list = (List<RowInfo>) getLastNonConfigurationInstance();    	
    	
    	if (list != null && list.size() > 0) {
    		adapter.setRows(list);
    	} else {
	    	String strUrlRef = mApplication.getWsUrl("shownsave-url");
	    	// Placeholders in order: base URL, member id, encoded username, encoded password,
	    	// latitude, longitude and hash.
	    	String strRequest = "%s?memberid=%s&username=%s&password=%s&lat=%s&long=%s&hashstring=%s";
	    	
	    	User user = mApplication.getCurrentUser();
	    	Location loc = mApplication.getCurrentLocation();
	    	// Without a known location both coordinates stay empty, so lat and long go out blank
	    	// and add nothing to the hash input.
	    	String lat = "";
	    	String lng = "";
	    	if (loc != null) {
	    		lat = String.valueOf(loc.getLatitude());
	    		lng = String.valueOf(loc.getLongitude());
	    	}
	    	
	    	// The hash input joins id, username, password, lat and lng unencoded; for id 42,
	    	// username u1, password p2 and no location it is "42u1p2".
	    	String strUrl = String.format(strRequest, strUrlRef, user.id, Uri.encode(user.username), Uri.encode(user.password)
	    			, lat, lng
	    			, CLUtil.md5("" + user.id + user.username + user.password + lat + lng));
	    	// the full request URL carries the password, so only the base URL is logged
	    	Log.i("CLWS", "Request New Rewards URL: " + strUrlRef);		
    		
    		// perform web connection to load rewards
			switcher.showNext();    		
			new FetchXmlTask(this).execute(strUrl);
    	}		
	}
	
	/**
	 * Static nested task that keeps an explicit activity reference and reaches the list and
	 * switcher through the activity's getters.
	 */
	static class FetchXmlTask extends AsyncTask<String, String, List<RowInfo>> {
		
		private HotOffersActivity mActivity;
		private CLApplication mApplication;
		
		public FetchXmlTask(HotOffersActivity activity) {
			mActivity = activity;
			mApplication = (CLApplication) activity.getApplication();
		}
		
		// can use UI thread here
    	protected void onPostExecute(List<RowInfo> result) {
    		// null stands for any failure in doInBackground; the adapter's current rows are left
    		// as they were.
    		if (result == null) {
    			Toast.makeText(mActivity, mActivity.getResources().getString(R.string.loading_error), Toast.LENGTH_SHORT).show();
    			mActivity.getSwitcher().showPrevious();
    		} else {
    	    	// The adapter is read back from the ListView, where onCreate installed it.
    	    	RewardsListAdapter adapter = (RewardsListAdapter) mActivity.getListView().getAdapter();
    	    	adapter.setRows(result);
    	    	
    			mActivity.getSwitcher().showPrevious();
    		}
    	}    	
    	
    	@Override
    	protected List<RowInfo> doInBackground(String... uri) {
    		
            DocumentBuilderFactory dbf  = DocumentBuilderFactory.newInstance();    		
            dbf.setExpandEntityReferences(false);
            List<RowInfo> list = new ArrayList<RowInfo>();
            
            Context mContext = mActivity.getApplicationContext();            
            DatabaseHandler db = new DatabaseHandler(mContext);            
            // Read records for the current user id are loaded before the request and drive the
            // read flag set on each reward row below.
            List<RewardsRead> rewards = db.getAllRewardsReadByUserId(mApplication.getCurrentUser().id);
            
            try {
            	URL url = new URL(uri[0]);
            	HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            	conn.setRequestMethod("GET");
            	conn.setRequestProperty("Accept", "application/xml");

            	final InputStream in = conn.getInputStream();
            	final DocumentBuilder db1 = dbf.newDocumentBuilder();
            	final Document dom = db1.parse(in);
            	final Element documentElement = dom.getDocumentElement();
            	
        		// Rows come from the children of the root's first child, so that container element
        		// must directly follow the root's opening tag with no text node before it.
        		Node node = documentElement.getFirstChild();
        		
        		NodeList rows = node.getChildNodes();
        		
        		int id;
        		String title;
        		String thumbnail;
        		String link;        		

        		// Children named key become section rows titled by their text; children named
        		// array supply the reward rows under that section; indenting text nodes match
        		// neither name and are skipped.
        		for (int i = 0; i < rows.getLength(); i++) {
        			node = rows.item(i);
        			if (node.getNodeName().equalsIgnoreCase("key")) {
                    	RowInfo sectionRow = new RowInfo();
                    	sectionRow.type = "section";
                    	sectionRow.title = node.getTextContent();
                    	list.add(sectionRow);        				
        			} else if (node.getNodeName().equalsIgnoreCase("array")) {
                		// each child holds the properties of one item
        				NodeList dicts = node.getChildNodes();
                		for (int j = 0; j < dicts.getLength(); j++) {
                			NodeList rowDetails = dicts.item(j).getChildNodes();
                			
                    		// Indices 3, 7, 11 and 15 are the second, fourth, sixth and eighth
                    		// child elements when indenting text nodes sit between them; a
                    		// non-numeric id makes parseInt throw and fails the whole load.
                    		RowInfo row = new RowInfo();
                    		row.type = "row";                		
                    		
                    		// properties are read by fixed child position
                    		id = Integer.parseInt(rowDetails.item(3).getTextContent());
                    		title = rowDetails.item(7).getTextContent();
                    		thumbnail = rowDetails.item(11).getTextContent();
                    		link = rowDetails.item(15).getTextContent();

                    		row.id = id;
                    		row.title = title;
                    		row.thumbnail = thumbnail;
                    		row.link = link;
                    		
                    		// Linear scan of the read records; the first match on reward id marks
                    		// the row read, so duplicate records change nothing.
                    		for (RewardsRead reward : rewards) {
                    			if (reward.getRewardId() == id) {
                    				row.read = true;
                    				break;
                    			}
                    		}
                    		
                    		list.add(row);		
                		}
        			}
        		}
        		
            } catch (Exception ex) {
            	// Any network, parse or position failure discards even the rows parsed so far, and
            	// onPostExecute treats null as an error.
            	list = null;
            }

            return list;
    		
    	}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		RowInfo row = (RowInfo) parent.getItemAtPosition(position);
		Resources res = getResources();
	
		// The extras tell RewardWebViewActivity which page to load and which reward id and title
		// it is showing.
		Intent i = new Intent(this, RewardWebViewActivity.class);
		i.putExtra("theme", "green");
		i.putExtra("headerTitle", res.getString(R.string.hot_product));
		i.putExtra("url", row.link);
		i.putExtra("rewardId", row.id);
		i.putExtra("rewardTitle", row.title);
		
		// Changes only this in-memory row, with no database write here; the next load takes the
		// read flag from the stored records instead.
		row.read = true;
		
		startActivity(i);		
	}
	

}
