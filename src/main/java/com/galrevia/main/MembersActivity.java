/*
 * Runs the members home screen: a grid of buttons that open rewards, news, notifications and
 * search screens, or open configured web pages in a browser. On creation it builds a survey-check
 * URL from the stored username, password and member id, then starts a background task. That task
 * fetches an XML key/value list and opens the survey screen when a non-empty survey-url comes
 * back. onResume refreshes the unread-notification badge and reruns the survey check when the
 * static pendingSurvey flag has been set. The URL lives in a static field, so the task reads
 * whatever onCreate built most recently.
 */
package com.galrevia.main;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galrevia.main.base.CLApplication;
import com.galrevia.main.lib.CLUtil;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MembersActivity extends Activity implements View.OnClickListener{

  private CLApplication mApplication;
  private TextView tvPortal;
  private TextView tvNotificationCount;
  private Button btnInstantRewards, btnClientPortal, btnHotOffers, btnNewOffers, btnnews, btngift, btnshop, btnPoints, btnNotifications, btnSearch;
  private String portalUrl = "http://members.portal.example";
  private String portalTitle;
  private Timer timer;
  private TimerTask task;
  /**
   * Set in onCreate and read by FetchXmlTask instead of the task's own argument.
   */
  private static String general_url = "";
  /**
   * Public and static, so it can be set from outside this instance. onResume clears it and starts
   * one new survey check.
   */
  public static boolean pendingSurvey = false;
  private int seconds;

	@Override
	  protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    mApplication = (CLApplication) getApplication();
	    SharedPreferences p = mApplication.getPreferences();
	    String username = p.getString("user_username", "");
	    String password = p.getString("user_password", "");
	    int memberid = p.getInt("user_id", 0);
	    pendingSurvey = false;
	    // Unlike the login request, hashstring here is the MD5 of the app key alone. Missing
	    // stored values become empty username and password and memberid 0.
	    general_url = String.format("%s/survey.php?mobile_app_key=%s&hashstring=%s&username=%s&password=%s&memberid=%d",
	    		mApplication.getWsGeneralUrl(), mApplication.getMobileAppKey(),
	    		CLUtil.md5(mApplication.getMobileAppKey()), 
	    		encodeParam(username), encodeParam(password), memberid);
	    init();
	    // Cleared after init so that the onResume which follows creation does not start a second
	    // check alongside the one started below.
	    pendingSurvey = false;
		new FetchXmlTask(this).execute(new String[]{""});
	  }
	  
	  public void init() {
		setContentView(R.layout.members_area);
	    btnInstantRewards = (Button) findViewById(R.id.btnInstantRewards);
	    btnInstantRewards.setOnClickListener(this);
	    
	    btnClientPortal = (Button) findViewById(R.id.btnClientPortal);
	    btnClientPortal.setOnClickListener(this);
	    btnNewOffers = (Button) findViewById(R.id.btnNewOffers);
	    btnNewOffers.setOnClickListener(this);
	    btnHotOffers = (Button) findViewById(R.id.btnHotOffers);
	    btnHotOffers.setOnClickListener(this);
	    btnSearch = (Button) findViewById(R.id.btnSearch);
	    btnSearch.setOnClickListener(this);
	    btnNotifications = (Button) findViewById(R.id.btnNotifications);
	    btnNotifications.setOnClickListener(this);
	    
	    
	    btngift = (Button) findViewById(R.id.btngift);
	    btngift.setOnClickListener(this);
	    
	    btnshop = (Button) findViewById(R.id.btnshop);
	    btnshop.setOnClickListener(this);
	    
	    
	    btnnews = (Button) findViewById(R.id.btnnews);
	    btnnews.setOnClickListener(this);
	    portalTitle = mApplication.getWsUrl("client-portal-title");
	    tvPortal = (TextView) findViewById(R.id.tvPortal);
	    tvPortal.setText(portalTitle);
	    portalUrl = mApplication.getWsUrl("client-portal-url");
	    tvNotificationCount = (TextView) findViewById(R.id.notification_count);
	    
		Log.i("", "mapplication is " + mApplication.getCurrentUser());
	  }
	  
	  public void onClick(View v) {
		  CLApplication application = (CLApplication) getApplication();
		  
		  if (v == btnInstantRewards) {
			  Intent i = new Intent(v.getContext(), InstantRewardsActivity.class);
			  if (v == btnClientPortal) {
				  Log.i("", "partners is" + application.getWsUrl("onlineshopping-title"));
				  i.putExtra(application.getWsUrl("onlineshopping-title"), application.getWsUrl("onlineshopping-url"));
			  } else {
				  Log.i("", "rewards");
				  // The extra's key is the configured value for "My Rewards" rather than a fixed
				  // name. Its value is the category search URL.
				  i.putExtra(application.getWsUrl("My Rewards"), application.getWsUrl("rewards-search-category"));
			  }			  
			  startActivity(i);
		  } else if (v == btnnews) {
			  Intent i = new Intent(v.getContext(), NewsActivity.class);
			  startActivity(i);
		  } else if (v == btnNotifications) {
			  Intent i = new Intent(v.getContext(), NotificationsActivity.class);
			  startActivity(i);
		  } else if (v == btnSearch) {
			  Intent i = new Intent(v.getContext(), SearchResultRewardActivity.class);
			  startActivity(i);
		  } else if (v == btnClientPortal || v == btngift || v == btnshop
				  || v == btnHotOffers || v == btnPoints || v == btnNewOffers) {
			  // Each link button maps to its own config key. When the value is missing, the
			  // portal, new offers, hot offers and points buttons fall back to a fixed default
			  // page. Gift and shop have no fallback, so data stays null and nothing is launched.
			  Intent browserIntent = new Intent(Intent.ACTION_VIEW);
			  PackageManager packageManager = getPackageManager();
			  Uri data = null;
			  if (v == btnClientPortal) {
				  Log.i("", "partner url " + application.getWsUrl("onlineshopping-url"));
				  String str = application.getWsUrl("onlineshopping-url");
				  if (str != null) {
					  data = Uri.parse(str);
				  } else {
					  data = Uri.parse("http://google.com");
				  }
			  } else if (v == btnNewOffers) {
				  String str = application.getWsUrl("themeparks-url");		    	
				  if (str != null) {
					  data = Uri.parse(str);
				  } else {
					  data = Uri.parse("http://google.com");
				  }
			  } else if (v == btngift) {
				  String str = application.getWsUrl("giftcards-url");			    	
				  if (str != null) {
					  data = Uri.parse(str);
				  }
			  } else if (v == btnshop) {
				  String str = application.getWsUrl("digital-cards-url");			    	
				  if (str != null) {
					  data = Uri.parse(str);				  
				  }
			  } else if (v == btnHotOffers) {
				  String str = application.getWsUrl("movies-url");			    	
				  if (str != null) {
					  data = Uri.parse(str);
				  } else {
					  data = Uri.parse("http://google.com");
				  }  
			  } else if (v == btnPoints) {
				  Log.i("", "read url " + application.getWsUrl("partneroffers-url"));
				  String str = application.getWsUrl("partneroffers-url");			    	
				  if (str != null) {
					  data = Uri.parse(str);
				  } else {
					  data = Uri.parse("http://google.com");
				  }  
			  }
			  if (data != null) {
				  browserIntent.setDataAndType(data, "text/html");
			
				  // prefer a stock browser activity when one is installed
				  List<ResolveInfo> list = packageManager.queryIntentActivities(browserIntent, 0);
				  // Every resolved activity whose class name contains "BrowserActivity" replaces
				  // the intent, so the last match wins. With no match, the generic text/html view
				  // intent is started as built.
				  for (ResolveInfo ri :list){
					  if (ri.activityInfo.name.contains("BrowserActivity")){ 
						 Intent desireIntent = packageManager.getLaunchIntentForPackage(ri.activityInfo.packageName);
						 ComponentName comp = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
						 desireIntent.setAction(Intent.ACTION_VIEW);
						 desireIntent.addCategory(Intent.CATEGORY_BROWSABLE);
						 desireIntent.setComponent(comp);
						 Uri uri = data;
						 desireIntent.setData(uri);
						 browserIntent = desireIntent;
					  }
				  }
				  startActivity(browserIntent);
			  }
		  }
	  }
	  
	  protected void onResume() {
		  super.onResume();
		  // Requires a logged-in current user. The badge shows only for a count above zero and is
		  // removed from the layout otherwise.
		  int unreadNotifications = mApplication.getCurrentUser().unreadNotifications;
		  if(unreadNotifications > 0) {
				tvNotificationCount.setText(String.valueOf(unreadNotifications));
				tvNotificationCount.setVisibility(View.VISIBLE);
			} else {
			  tvNotificationCount.setVisibility(View.GONE);
		  }
		  // The config value must parse as a decimal integer. The result is kept in seconds.
		  if (mApplication.getWsUrl("survey-interval") != null) {
			  seconds = Integer.parseInt(mApplication.getWsUrl("survey-interval"));
			  
			  Log.i("", "seconds is " + seconds);
		  } 
		  if (pendingSurvey) {
			  pendingSurvey = false;
			  new FetchXmlTask(this).execute(new String[]{""});
		  }
	  }
	  
	  public void onConfigurationChanged(Configuration newConfig) {
		  super.onConfigurationChanged(newConfig);
	  }
	  
	  public void onBackPressed() {
		  super.onBackPressed();
		  finish();
	  }
	  
	  /**
	   * An inner class, so onPostExecute can start the survey screen through MembersActivity.this.
	   * The string passed to execute is ignored.
	   */
	  class FetchXmlTask extends AsyncTask<String, String, HashMap<String, String>> {
			
		  private MembersActivity mActivity;
		  public FetchXmlTask(MembersActivity activity) {
			  mActivity = activity;
		  }
			
		  @Override
		  protected void onPostExecute(HashMap<String, String> results) {
			  Log.i("CL_Splash", "oNPostExecute");
			  if(results != null) {
				  // A present but empty survey-url means there is no survey, and nothing is
				  // started. The skip and successurl entries are passed along even when they are
				  // absent.
				  if (results.get("survey-url") != null) {		    
				    
				    Log.i("", results.get("survey-url"));
				    if (results.get("survey-url").length() > 0) {
				    	Intent intent = new Intent(MembersActivity.this, SurveyActivity.class);
				    	intent.putExtra("title", results.get("survey-title"));
				    	intent.putExtra("url", results.get("survey-url"));
				    	intent.putExtra("skip",  results.get("skip"));	
				    	intent.putExtra("successurl",  results.get("successurl"));
				    	MembersActivity.this.startActivity(intent);
				    }
				  } 
			  }
			
		  }
			
		  @Override
		  protected HashMap<String, String> doInBackground(String... uri) {
			  DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			  factory.setExpandEntityReferences(false);
			  HashMap<String, String> results = null;
			  try { 
				  Log.i("", "survey update with url " + general_url.split("\\?")[0]);
				  // Delays each check by 700 ms on the worker thread before the request.
				  Thread.sleep(700);
	            URL url = new URL(general_url);
	            HttpURLConnection connection = (HttpURLConnection)url.openConnection();
	            connection.setRequestMethod("GET");
	            connection.setRequestProperty("Accept", "application/xml");
	            InputStream xml = connection.getInputStream();
	            DocumentBuilder builder = factory.newDocumentBuilder();
	            Document dom = builder.parse(xml);
	            results = parseDom(dom);	            
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
			  return results;
		  }
	  }
	  
	  private static String encodeParam(String value) {
		  try {
			  return URLEncoder.encode(value, "UTF-8");
		  } catch (UnsupportedEncodingException e) {
			  return value;
		  }
	  }
	  
	  /**
	   * Walks the children of the root's first child. Each node named "key", in any case, takes
	   * its immediate next sibling's text as the value. For children key("survey-url"),
	   * string("u"), key("skip"), string("1"), the map is {survey-url=u, skip=1}. A repeated key
	   * keeps its last value, and a final key with no sibling throws a NullPointerException.
	   */
	  private static HashMap<String, String> parseDom(Document dom) {
		  HashMap<String, String> results = new HashMap<String, String>();
		  Element root = dom.getDocumentElement();
			NodeList items = root.getFirstChild().getChildNodes();
			int count = items.getLength();
			for(int i = 0; i < count; i++) {
				Node node = items.item(i);
				if(node.getNodeName().equalsIgnoreCase("key")) {
					String key = node.getTextContent();
					String value = node.getNextSibling().getTextContent();
					results.put(key, value);
				}
			}
		  return results;
	  }

	
}
