/*
 * Hosts a WebView set up entirely from intent extras: theme, header text, zoom, wide viewport,
 * initial scale and the url to load. The back button finishes the screen. A WebViewClient sends
 * each finished page load to onPageFinishedLoading, which subclasses can override.
 */
package com.galrevia.main;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.galrevia.main.base.CLApplication;
import com.galrevia.main.lib.CLActivity;

/**
 * Shows the page in url under the headerTitle header.
 */
public class WebViewActivity extends CLActivity {
	protected CLApplication mApplication;
	protected WebView webView;
	/**
	 * Becomes true once finish runs and is never reset.
	 */
	protected boolean finished = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extra = getIntent().getExtras();
		// The theme must be applied before setContentView to affect the inflated views. Any other
		// theme value, or none, keeps the default.
		if ("lightblue".equals(extra.getString("theme"))) {
			setTheme(R.style.Theme_CL_LightBlue);
		}
		setContentView(R.layout.rewards_details);
		mApplication = (CLApplication) getApplication();

		((TextView) findViewById(R.id.tvTitle)).setText(extra.getString("headerTitle"));
		((Button) findViewById(R.id.btnBack)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(extra.getBoolean("enableZoom", false));
		webView.getSettings().setUseWideViewPort(extra.getBoolean("wideViewPort", false));
		// An initialScale of 0, the default here, leaves the scale to the WebView.
		webView.setInitialScale(extra.getInt("initialScale", 0));
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				onPageFinishedLoading();
			}
		});
		webView.loadUrl(extra.getString("url"));
	}

	/**
	 * Called each time a page has loaded.
	 */
	protected void onPageFinishedLoading() {
		findViewById(R.id.progressBar).setVisibility(View.GONE);
	}

	@Override
	public void finish() {
		finished = true;
		super.finish();
	}
}
