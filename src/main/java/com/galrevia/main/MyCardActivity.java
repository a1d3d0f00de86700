/*
 * Fills the My Card layout from state the application holds: the cached card bitmap, plus the
 * logged-in member's name and card number.
 */
package com.galrevia.main;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrevia.main.base.CLApplication;
import com.galrevia.main.lib.User;

/**
 * My Card tab: the membership card loaded at login and the member's details.
 */
public class MyCardActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	public void init() {
		setContentView(R.layout.my_card);
		CLApplication application = (CLApplication) getApplication();
		// getCurrentUser must return a member here, or the field reads below throw. The screen
		// therefore needs a completed login before it opens.
		User user = application.getCurrentUser();

		((ImageView) findViewById(R.id.ivCard)).setImageBitmap(application.getCardBitmap());
		((TextView) findViewById(R.id.tvFullName)).setText(user.name);
		((TextView) findViewById(R.id.tvMemberName)).setText(user.cardNumber);
	}
}
