/*
 * Logs a member in from a username and password form. A click checks that neither field is empty,
 * then builds a signed GET URL and starts a background task with the login URL and the
 * membership-card URL. The task parses the XML reply, reads fixed child positions into a
 * LoginResult, and downloads the card image only after a "yes" status. The UI thread then
 * dismisses the progress dialog and passes the result to handleResult. That method either stores a
 * User and opens the main screen, or starts a dialog activity with an error message.
 */
package com.galrevia.main;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.galrevia.main.base.CLApplication;
import com.galrevia.main.base.CLDialogActivity;
import com.galrevia.main.base.CLMainActivity;
import com.galrevia.main.lib.CLActivity;
import com.galrevia.main.lib.CLUtil;
import com.galrevia.main.lib.User;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class LoginActivity extends CLActivity implements View.OnClickListener {
	
	private Button btnLogin;
	private CLApplication mApplication;
	private EditText etUsername, etPassword;
	
	private String mobileAppKey, urlFormat, loginUrl;
	private ProgressDialog progress;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	init();
    }
    
    public void init() {
    	setContentView(R.layout.login);
		
		mApplication = (CLApplication) getApplication();
    	
        btnLogin = (Button) findViewById(R.id.btnLogin);
        btnLogin.setOnClickListener(this);
        
        etUsername = (EditText) findViewById(R.id.etUsername);
        etPassword = (EditText) findViewById(R.id.etPassword);
        
        Resources res = getApplicationContext().getResources();
        mobileAppKey = res.getString(R.string.mobile_app_key);
        loginUrl = mApplication.getWsUrl("login");
        // The five %s slots are filled in order: base login URL, app key, encoded username,
        // encoded password, then the MD5 hash.
        urlFormat = "%s?mobile_app_key=%s&username=%s&password=%s&hashstring=%s";

    }
    
    /**
     * init rebuilds the layout and rebinds every field, so later reads in handleResult use the
     * EditTexts that are currently shown.
     */
    public void onConfigurationChanged(Configuration newConfig) {
    	super.onConfigurationChanged(newConfig);
    	init();
    }
    
    /**
     * There are three outcomes. A missing result or status shows a generic error dialog. A
     * case-insensitive "yes" copies the reply plus the typed credentials into a User, logs it in,
     * and finishes so back does not return here. Any other status, such as "no", shows the invalid
     * credentials dialog.
     */
    public void handleResult(LoginResult result) {
    	if(result == null || result.status == null) {
	    	Intent i = new Intent(this, CLDialogActivity.class);
	    	i.putExtra("dialog_layout_id", R.layout.custom_dialog1);
	    	i.putExtra("dialog_text", "Error occured, please try agian.");
	    	i.putExtra("dialog_title", "Login Failed!");
	    	i.putExtra("dialog_positive_text", "OKAY");
	    	startActivity(i);
    	} else if(result.status.equalsIgnoreCase("yes")) {
    		User user = new User();
    		user.name = result.name;
    		user.id = result.memberId;
    		user.expDate = result.expDate;
    		user.cardNumber = result.cardNumber;
    		user.username = etUsername.getText().toString();
    		user.password = etPassword.getText().toString();
    		user.unreadNotifications = result.unreadNotifications;
    		Log.i("", "result is " + result.memberType);
    		user.membertype = result.memberType;
    		mApplication.login(user);
    		Intent mainIntent = new Intent(this, CLMainActivity.class);
    		startActivity(mainIntent);
    		finish();
    	}
    	else {
    		Intent i = new Intent(this, CLDialogActivity.class);
	    	i.putExtra("dialog_layout_id", R.layout.custom_dialog1);
	    	i.putExtra("dialog_text", "Invalid username or password.");
	    	i.putExtra("dialog_title", "Login Failed!");
	    	i.putExtra("dialog_positive_text", "OKAY");
	    	startActivity(i);   		
	    }
    }
    
	@Override
	public void onClick(View v) {
		// Either field being empty stops the request before any network call or progress dialog.
		if(etUsername.getText().length() == 0 || etPassword.getText().length() == 0) {
	    	Intent i = new Intent(this, CLDialogActivity.class);
	    	i.putExtra("dialog_layout_id", R.layout.custom_dialog1);
	    	i.putExtra("dialog_text", "Please enter username and password.");
	    	i.putExtra("dialog_title", "Login Failed!");
	    	i.putExtra("dialog_positive_text", "OKAY");
	    	startActivity(i);
	    	return;
		}
		String username = etUsername.getText().toString();
		String password = etPassword.getText().toString();
		// The hash covers the raw, unencoded values in order: key, then username, then password.
		// For user "a b", only the URL parameter becomes "a+b", while the hash input keeps "a b".
		String hash = CLUtil.md5(mobileAppKey + username + password);
		String url = String.format(urlFormat, loginUrl, mobileAppKey, encodeParam(username), encodeParam(password), hash);
		progress = ProgressDialog.show(this, "Login", "Loading...");
		String url1 = mApplication.getWsUrl("membershipcard");
		Log.d("CLWS", "Login Request: " + loginUrl);
		Log.i("", "card url is " + url1);
		// Element 0 is the login URL and element 1 is the card image URL, which doInBackground
		// reads as uri[0] and uri[1].
		new FetchXmlTask(this).execute(new String[] {url, url1});
	}
	
	public ProgressDialog getProgressDialog() {
		return progress;
	}
	
	/**
	 * The value is percent-encoded for a query string, so "a b&c" becomes "a+b%26c". UTF-8 is
	 * always supported, so the fallback returning the raw value is not expected to run.
	 */
	private static String encodeParam(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}
	
	private static class LoginResult {
		public String status;
		public int memberId = 0;
		public String name;
		public String cardNumber;
		public String expDate;
		public int unreadNotifications;
		public String memberType;
	};
	
	/**
	 * Runs the network work off the UI thread. Its onPostExecute reaches back into the activity
	 * for the progress dialog and for handleResult.
	 */
	static class FetchXmlTask extends AsyncTask<String, String, LoginResult> {
		
		private LoginActivity mActivity;
		private CLApplication mApplication;
		public FetchXmlTask(LoginActivity acitivity) {
			mActivity = acitivity;
			mApplication = (CLApplication) mActivity.getApplication();
		}
		
		@Override
		protected void onPostExecute(LoginResult result) {
			Log.i("", "post execute login");
			ProgressDialog progress = mActivity.getProgressDialog();
			// Any exception from dismiss is swallowed so the result is still handled.
			if (progress != null) {
				try {
					progress.dismiss();
				} catch (Exception e) {

				}
			}
			if(result == null) {
				AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		        builder.setTitle("Login Failed").setMessage("Error occurred, please retry.").setPositiveButton("OK", null).show();
		    } else {
				mActivity.handleResult(result);
			}
			
		}
		
		@Override
		protected LoginResult doInBackground(String... uri) {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setExpandEntityReferences(false);
			LoginResult result = new LoginResult();
			try { 
	            URL url = new URL(uri[0]);
	            Log.i("", "uri is " + uri[0].split("\\?")[0]);
	            HttpURLConnection connection = (HttpURLConnection)url.openConnection();
	            connection.setRequestMethod("GET");
	            connection.setRequestProperty("Accept", "application/xml");
	 
	            InputStream xml = connection.getInputStream();
	            DocumentBuilder builder = factory.newDocumentBuilder();
	            Document dom = builder.parse(xml);
	            Element root = dom.getDocumentElement();
	            // The seven values sit at indices 3 through 27 in steps of 4, so the reply needs
	            // at least 28 children. A shorter list makes item() return null, and the exception
	            // lands in the catch with only the earlier fields filled.
	            NodeList items = root.getFirstChild().getChildNodes();
	            // values are read at fixed positions in the response
	            result.status = items.item(3).getTextContent();
	            result.memberId = Integer.parseInt(items.item(7).getTextContent());
	            result.name = items.item(11).getTextContent();
	            result.cardNumber = items.item(15).getTextContent();
	            result.expDate = items.item(19).getTextContent();
	            result.unreadNotifications = Integer.parseInt(items.item(23).getTextContent());
	            result.memberType = items.item(27).getTextContent();
	            connection.disconnect();
	            // The card image is fetched only on a successful login with a non-empty card URL.
	            // The decoded Bitmap is handed to the application.
	            if(result.status.equalsIgnoreCase("yes") && uri[1].length() > 0) {
	            	Log.i("", "load membership card from " + uri[1]);
	            	URL cardUrl = new URL(uri[1]);
	            	URLConnection conn = cardUrl.openConnection();
	            	conn.connect();
	            	// input stream to read file - with 8k buffer 
	            	BufferedInputStream bis = new BufferedInputStream(conn.getInputStream());
	            	Bitmap bm = BitmapFactory.decodeStream(bis);	                
	                bis.close();
	                mApplication.setCardBitmap(bm);
	            }
	        } catch (Exception e) {
	            // Fields read before a failure keep their values. A "no" status still leads to the
	            // invalid credentials dialog, and a complete "yes" whose card download fails still
	            // logs in without a card image.
	            e.printStackTrace();
	            // a "yes" that ends before its last field logs nobody in
	            if ("yes".equalsIgnoreCase(result.status) && result.memberType == null) result.status = null;
	        }
			return result;
		}
		
	}

}
