/*
 * Runs the startup chain as a series of AsyncTasks, each started from the previous one's
 * onPostExecute. The steps are push registration, sending the registration id to the push server,
 * fetching the general settings XML into the application's URL map, and then either an automatic
 * login with stored credentials or LoginActivity. onCreate sets the static general_url that
 * FetchXmlTask later reads, so it must run before that task. A successful automatic login
 * downloads the membership card image, builds a User in login() and opens CLMainActivity; a failed
 * login step ends on LoginActivity.
 */
package com.galrevia.main;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.galrevia.main.base.CLApplication;
import com.galrevia.main.base.CLMainActivity;
import com.galrevia.main.lib.CLUtil;
import com.galrevia.main.lib.User;
import com.galrevia.main.push.GCMRegistrarCompat;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SplashActivity extends Activity {
	static String general_url = "";
	static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
	String regid = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		
		CLApplication application = (CLApplication)getApplication();
		// The general URL carries the mobile app key and its MD5 as hashstring. It is built here,
		// before the chain starts, because FetchXmlTask reads it from this static field.
		general_url = String.format(
	                "%s/general.php?mobile_app_key=%s&hashstring=%s",
	                application.getWsGeneralUrl(),
	                application.getMobileAppKey(),
	                CLUtil.md5(application.getMobileAppKey()));
		 new RegisterTask(this).execute(SENDER_ID);
		
	}

	public void onResume() {
		super.onResume();
		// Sets MembersActivity's static pendingSurvey flag each time this screen resumes.
		MembersActivity.pendingSurvey = true;
	}
	
	class SendTokenToServer extends AsyncTask<String, String, HashMap<String, String>> {
		@Override
		protected void onPostExecute(HashMap<String, String> results) {
	        Log.i("CL_Splash","oNPostExecute send token");
            new FetchXmlTask(SplashActivity.this).execute("");
		}
		
		private SplashActivity mActivity;
		public SendTokenToServer(SplashActivity activity) {
			mActivity = activity;
		}
        @Override
        protected HashMap<String, String> doInBackground(String... uri) {
        	String urlString;
        	// Stores the registration id passed in by RegisterTask into the activity's regid
        	// field.
        	regid = uri[0];
        	
        	DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();

	        try {
	            CLApplication application = (CLApplication)mActivity.getApplication();
	            Thread.sleep(700);
	            String appname = SplashActivity.this.getResources().getString(R.string.notification_name);
	            PackageInfo pInfo;
	            String appversion = "";
	            
				try {
					pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
					appversion = pInfo.versionName;
					String appbuild = String.format("%d", getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				
				// UDID
				String udid = android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);

	            // Device name
	            String devicename = android.os.Build.DEVICE;
	            // Device model
	            String modelname = android.os.Build.MODEL;
	            // Version of the OS
	            String deviceversion = android.os.Build.VERSION.RELEASE;
	            
	            String apiurl = application.getWsGeneralUrl();
	            String pushbadge = "disabled";
	            String pushalert = "disabled";
	            String pushsound = "disabled";
	            // Each device value is URL-encoded; the three push flags are always sent as
	            // disabled.
	            urlString = String.format(
			                "%s?task=%s&appname=%s&appversion=%s&deviceuid=%s&devicetoken=%s&devicename=%s&devicemodel=%s&deviceversion=%s&pushbadge=%s&pushalert=%s&pushsound=%s",
			                "https://members.service.example/ma/gcm/gcm.php", "register", Uri.encode(appname),
			                Uri.encode(appversion), Uri.encode(udid), Uri.encode(regid), Uri.encode(devicename), Uri.encode(modelname), Uri.encode(deviceversion), pushbadge,
			                pushalert, pushsound);     

	            URL url = new URL(urlString);
	            Log.i("", "url is " + urlString);
	            HttpURLConnection connection = (HttpURLConnection)url.openConnection();
	            connection.setRequestMethod("GET");
	            connection.setRequestProperty("Accept","application/xml");
	            InputStream xml = connection.getInputStream();
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        return null;
        }

}


	private class RegisterTask extends GCMRegistrarCompat.BaseRegisterTask {

		RegisterTask(SplashActivity actvity) {
			super(actvity);
		}

		@Override
		public void onPostExecute(String regid) {
			Log.d(this.getClass().getSimpleName(), "registered as: " + regid);
			// Hands the registration id to SendTokenToServer, continuing the chain.
			new SendTokenToServer(SplashActivity.this).execute(regid);

		}

	}
	

	
	static class FetchXmlTask extends AsyncTask<String, String, HashMap<String, String>> {
		private SplashActivity mActivity;
		public FetchXmlTask(SplashActivity activity) {
			mActivity = activity;
		}
        @Override
        protected HashMap<String, String> doInBackground(String... uri) {
        	DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        	// Refuse DOCTYPE declarations so no external entities get resolved
        	try {
        		dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        	} catch (ParserConfigurationException e) {
        		// If the parser rejects that feature, entity references are at least left
        		// unexpanded.
        		dbf.setExpandEntityReferences(false);
        	}

	        try {
	            Log.i("","general update with url " + general_url);
	            // The request goes out after a 700 ms pause.
	            Thread.sleep(700);
	            URL url = new URL(general_url);
	            HttpURLConnection connection = (HttpURLConnection)url.openConnection();
	            connection.setRequestMethod("GET");
	            connection.setRequestProperty("Accept","application/xml");
	            InputStream xml = connection.getInputStream();
	        	
	          DocumentBuilder db = dbf.newDocumentBuilder();
	
		      Document dom = db.parse(xml);
		      HashMap<String, String> results = parseDom(dom);
		      return results;
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        // Any network or parse failure yields null, which onPostExecute treats as no update.
	        return null;
        }

        @Override
        protected void onPostExecute(HashMap<String, String> results) {
            Log.i("CL_Splash","oNPostExecute");
            CLApplication application = (CLApplication)mActivity.getApplication();
            // Null results leave the URL map unchanged; the login decision below still runs.
            if (results != null) {
                application.updateUrlMap(results);
            }
            Log.i("","login " + application.getPreferences().getBoolean("logged_in", false));
            // The stored logged_in flag decides between a silent login with the saved credentials
            // and showing LoginActivity.
            if (application.getPreferences().getBoolean("logged_in", false)) {
            	SharedPreferences p = application.getPreferences();
            	String username = p.getString("user_username", "");
            	String password = p.getString("user_password", "");
            	String mobileAppKey= application.getMobileAppKey();
            	String loginUrl = application.getWsUrl("login");
            	String urlFormat = "%s?mobile_app_key=%s&username=%s&password=%s&hashstring=%s";
            	// The hashstring is the MD5 of the app key, username and password joined in that
            	// order, e.g. key K, user u, password p hashes "Kup". Username and password are
            	// URL-encoded in the query but hashed raw.
            	String hash = CLUtil.md5(mobileAppKey+username+password);
            	String url = String.format(urlFormat, loginUrl, mobileAppKey,Uri.encode(username),Uri.encode(password),hash);
            	String cardUrl = application.getWsUrl("membershipcard");
                Log.d("CLWS", "Login Request: " + loginUrl);

            	// LoginTask receives the login URL first and the card image URL second.
            	new LoginTask(mActivity).execute(url, cardUrl);
        	}
        	else {
                Intent i = new Intent(application.getApplicationContext(), LoginActivity.class);
                mActivity.startActivity(i);        		
        	}
        }
        
        
    }

	/**
	 * Reads key/value pairs from the children of the root's first child. Each node named key, in
	 * any case, gives the map key, and the text of its immediate next sibling gives the value. For
	 * <r><d><key>login</key><string>/x</string></d></r> the result is {login=/x}. Other nodes are
	 * skipped, and a repeated key keeps its last value.
	 */
	private static HashMap<String, String> parseDom(Document dom) {
		HashMap<String, String> results = new HashMap<String, String>();
		Element root = dom.getDocumentElement(); 
		Node rootChild = root.getFirstChild();
		NodeList items = rootChild.getChildNodes();
		
		for (int i=0;i<items.getLength();i++){
		   Node key = items.item(i);
		   if (key.getNodeName().equalsIgnoreCase("key")) {
			   results.put(key.getTextContent(),key.getNextSibling().getTextContent());
		   }
		}
		return results;
	}
	
	/**
	 * Holds the fields parsed from one login response.
	 */
	private static class LoginResult {
		public String status;
		public int memberId;
		public String name;
		public String cardNumber;
		public String expDate;
		public int unreadNotifications;
	}
	static class LoginTask extends AsyncTask<String, String, LoginResult> {
		private SplashActivity mActivity;
		private CLApplication mApplication;
		
		public LoginTask(SplashActivity acitivity) {
			mActivity = acitivity;
			mApplication= (CLApplication)mActivity.getApplication();
		}
		
        @Override
        protected LoginResult doInBackground(String... uri) {
        	DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        	// Refuse DOCTYPE declarations so no external entities get resolved
        	try {
        		dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        	} catch (ParserConfigurationException e) {
        		dbf.setExpandEntityReferences(false);
        	}
            LoginResult result = new LoginResult();
            Log.i("","login");
	        try {
	            URL url = new URL(uri[0]);
	            Log.i("","login url is " + url.getHost() + url.getPath());
	            HttpURLConnection connection = (HttpURLConnection)url.openConnection();
	            connection.setRequestMethod("GET");
	            connection.setRequestProperty("Accept","application/xml");
	            InputStream xml = connection.getInputStream();
	        	
	          DocumentBuilder db = dbf.newDocumentBuilder();
	
		      Document dom = db.parse(xml);
		      Element root = dom.getDocumentElement(); 
		      
		      Node rootChild = root.getFirstChild();
		      NodeList items = rootChild.getChildNodes();
		      // Fields are read from fixed child positions 3, 7, 11, 15, 19 and 23, in that order.
		      // A response with a different layout throws or mixes up fields, and any exception
		      // makes the whole result null.
		      result.status = items.item(3).getTextContent();
		      result.memberId = Integer.parseInt(items.item(7).getTextContent());
		      result.name = items.item(11).getTextContent();
		      result.cardNumber = items.item(15).getTextContent();
		      result.expDate = items.item(19).getTextContent();
		      result.unreadNotifications = Integer.parseInt(items.item(23).getTextContent());
		      connection.disconnect();
		      // The card image is fetched only when status is yes. The decoded Bitmap is stored on
		      // the application before login runs.
		      if (result.status.equalsIgnoreCase("yes")) {
		      
			      Log.i("","load card image with uri" + uri[1]);
		    	  URL cardUrl = new URL(uri[1]);
		          URLConnection conn = cardUrl.openConnection();
		          conn.connect();
		          BufferedInputStream bis = new BufferedInputStream(conn.getInputStream());
		          Bitmap bm = BitmapFactory.decodeStream(bis);
		          bis.close();
		          mApplication.setCardBitmap(bm);
		      }
	        } catch (Exception e) {
	            e.printStackTrace();
	            result = null;
	        }
	        return result;
        }

        @Override
        protected void onPostExecute(LoginResult result) {
        	this.cancel(true);
        	Log.i("","result is " + result);
        	// A null result, or any status other than yes, sends the user to LoginActivity.
        	if (result == null || !result.status.equalsIgnoreCase("yes")) {
                Intent i = new Intent(mApplication.getApplicationContext(), LoginActivity.class);
                mActivity.startActivity(i);
        	}
        	else {
        		mActivity.login(result);
        	}
        }        
	}
	
	/**
	 * Combines the server response with stored preferences. Id, username, password and member type
	 * come from preferences, defaulting to 0 or empty. Name, card number, expiry and unread count
	 * come from result. The User is passed to application.login before CLMainActivity opens.
	 */
	public void login(LoginResult result) {
		CLApplication application = (CLApplication)getApplication();
		SharedPreferences p = application.getPreferences();
    	User u = new User();
		u.id = p.getInt("user_id", 0);
		u.name = result.name;
		u.username = p.getString("user_username", "");
		u.password = p.getString("user_password", "");
		u.cardNumber = result.cardNumber;
		u.expDate = result.expDate;
		u.membertype = p.getString("user_membertype", "");
		u.unreadNotifications = result.unreadNotifications;
		application.login(u);
        Intent i = new Intent(application.getApplicationContext(), CLMainActivity.class);
        startActivity(i);
	}
}
