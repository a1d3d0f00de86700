/*
 * Shows a survey page in a WebView, loading the url extra and titled from the title extra. The
 * back button finishes the activity but is hidden when skip is "0". Navigating to exactly the
 * successurl extra finishes the activity instead of loading that page.
 */
package com.galrevia.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

public class SurveyActivity extends Activity {
	WebView webview;
	TextView tvTitle;
	Button btnBack;
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_survey);
		webview = (WebView)findViewById(R.id.survey);
		tvTitle = (TextView)findViewById(R.id.tvTitle);
		tvTitle.setText(getIntent().getStringExtra("title"));
		webview.loadUrl(getIntent().getStringExtra("url"));
		
		btnBack = (Button)findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SurveyActivity.this.finish();
			}
		});
		// The skip extra must be present, since equals is called on it; INVISIBLE keeps the
		// button's layout space.
		if (getIntent().getStringExtra("skip").equals("0")) {
			btnBack.setVisibility(View.INVISIBLE);
		}
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url.equals(getIntent().getStringExtra("successurl"))) {
					SurveyActivity.this.finish();
					return true;
				}
				return false;
			}
		});
	}
	
}
