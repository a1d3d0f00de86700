/*
 * Shows a menu of reward categories whose targets are URLs looked up by key through the
 * application object. Each time the activity resumes, init wires the back button and the five
 * category buttons, and hides any button whose URL lookup is empty. The voucher button opens an
 * in-app activity. The other four open their URL through an ACTION_VIEW intent, which is pinned to
 * an activity whose class name contains "BrowserActivity" when one resolves. A configuration
 * change finishes the activity and starts a fresh instance.
 */
package com.galrevia.main;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galrevia.main.base.CLApplication;
import com.galrevia.main.lib.CLActivity;

import java.util.List;

public class NewOffersActivity extends CLActivity implements View.OnClickListener {

	/**
	 * Set in onClick from the clicked button's URL key and then read when the browser intent is
	 * built; it keeps the last chosen URL between clicks.
	 */
	private Uri uri;
	private Button btnBack;
	private Button btnvoucher,btnticket,btndaily,btnHotel,btnflight;
	private CLApplication mApplication;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myreward);
	}


	@Override
	public void onResume() {
		super.onResume();
		init();
	}


	/**
	 * Called from onResume rather than onCreate, so the listeners, title and button visibility are
	 * re-read from the current getWsUrl values every time the activity returns to the foreground.
	 */
	public void init(){
		mApplication=(CLApplication)getApplication();
		btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		// The title text comes from the same key lookup as the button URLs, under
		// "rewardsplus-title".
		Log.i("","tvTitle is "+ findViewById(R.id.tvTitle));
		((TextView)findViewById(R.id.tvTitle)).setText(mApplication.getWsUrl("rewardsplus-title"));	
		btnvoucher=(Button)findViewById(R.id.btnvoucher);
		btnvoucher.setOnClickListener(this);	
		btnticket=(Button)findViewById(R.id.btnticket);
		btnticket.setOnClickListener(this);
		btndaily=(Button)findViewById(R.id.btndaily);
		btndaily.setOnClickListener(this);
		btnHotel=(Button)findViewById(R.id.btnHotel);
		btnHotel.setOnClickListener(this);
		btnflight=(Button)findViewById(R.id.btnflight);
		btnflight.setOnClickListener(this);
		Log.i("","voucher url is " + mApplication.getWsUrl("vouchers-url")); 
		Log.i("","ticket url is " + mApplication.getWsUrl("onlineshopping-url"));
		Log.i("","daily url is " + mApplication.getWsUrl("deals-url"));
		Log.i("","hotel url is " + mApplication.getWsUrl("hotels-url"));
		Log.i("","flight url is " + mApplication.getWsUrl("flights-url"));
		Log.i("","the length is " + TextUtils.length(mApplication.getWsUrl("flights-url")));
		// INVISIBLE rather than GONE keeps the hidden button's space in the layout, so the other
		// buttons keep their positions. The voucher button is hidden on an empty "vouchers-url"
		// even though its click never reads that URL.
		if(TextUtils.isEmpty(mApplication.getWsUrl("vouchers-url"))){
			btnvoucher.setVisibility(View.INVISIBLE);
		}
		if(TextUtils.isEmpty(mApplication.getWsUrl("onlineshopping-url"))){
			btnticket.setVisibility(View.INVISIBLE);		
		}
		if(TextUtils.isEmpty(mApplication.getWsUrl("deals-url"))){
			btndaily.setVisibility(View.INVISIBLE);		
		}
		if(TextUtils.isEmpty(mApplication.getWsUrl("flights-url"))){
			btnflight.setVisibility(View.INVISIBLE);		
		}
		if(TextUtils.isEmpty(mApplication.getWsUrl("hotels-url"))){
			btnHotel.setVisibility(View.INVISIBLE);		
		}

	}
	@Override
	public void onClick(View v) {

		if (v == btnvoucher) {
			Intent i = new Intent(v.getContext(), VoucherActivity.class);
			startActivity(i);
		}


		// Exactly one of the four branches below sets uri, because v has already been matched
		// against these same four buttons.
		if (v == btnticket || v== btndaily || v== btnflight || v== btnHotel){
			Intent browserIntent = new Intent(Intent.ACTION_VIEW);
			final PackageManager packageManager = getPackageManager();
			if (v==btnticket){
				String url = mApplication.getWsUrl("onlineshopping-url");
				uri = Uri.parse(url);
			}
			else if (v== btndaily){
				String url = mApplication.getWsUrl("deals-url"); 
				uri = Uri.parse(url);
			}
			else if (v== btnflight){
				String url = mApplication.getWsUrl("flights-url"); 
				uri = Uri.parse(url);
			}
			else if (v== btnHotel){
				String url = mApplication.getWsUrl("hotels-url"); 
				uri = Uri.parse(url);
			}

			// With the "text/html" type added, queryIntentActivities lists only activities whose
			// filters accept this URL together with that MIME type.
			browserIntent.setDataAndType(uri, "text/html");
			final List<ResolveInfo> list = packageManager.queryIntentActivities(browserIntent, 0);

			// Every match is checked, so if several class names contain "BrowserActivity" the last
			// one in the list is used. If none does, the plain ACTION_VIEW intent is started
			// unchanged and the system picks the handler.
			for (ResolveInfo resolveInfo : list) {
				final String name = resolveInfo.activityInfo.name;
				// Target the stock browser activity directly when it handles the URL
				if(name.contains("BrowserActivity")){
					// The launch intent is reshaped by replacing its action, category, component
					// and data, so it opens that exact browser activity on the chosen URL instead
					// of the package's launcher screen.
					browserIntent = packageManager.getLaunchIntentForPackage(resolveInfo.activityInfo.packageName);
					ComponentName comp = new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
					browserIntent.setAction(Intent.ACTION_VIEW); 
					browserIntent.addCategory(Intent.CATEGORY_BROWSABLE); 
					browserIntent.setComponent(comp); 
					browserIntent.setData(uri); 
				}
			}
			startActivity(browserIntent);

		}		
	}


	/**
	 * Instead of letting the current views adapt, the activity finishes and starts a new copy of
	 * itself, so onCreate and init run again under the new configuration.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		finish();
		Intent i = new Intent(this, NewOffersActivity.class);
		startActivity(i);		
	}

}
