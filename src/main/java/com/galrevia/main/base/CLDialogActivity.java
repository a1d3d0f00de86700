/*
 * Builds a small dialog screen from intent extras: the layout to inflate, the title, the body text
 * and the button captions. Clicks go to two overridable hooks that by default just finish, so
 * subclasses change the reaction without touching the wiring.
 */
package com.galrevia.main.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galrevia.main.R;

/**
 * Dialog-styled screen showing the layout given in dialog_layout_id with the title, text and
 * button captions passed as extras.
 */
public class CLDialogActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extra = getIntent().getExtras();
		// Without a dialog_layout_id extra, custom_dialog1 is used. Any layout passed must contain
		// dialogTitle, dialogText and btnDialogPositive, or the lookups below return null and the
		// calls on them throw.
		setContentView(extra.getInt("dialog_layout_id", R.layout.custom_dialog1));

		((TextView) findViewById(R.id.dialogTitle)).setText(extra.getString("dialog_title"));
		((TextView) findViewById(R.id.dialogText)).setText(extra.getString("dialog_text"));

		Button positive = (Button) findViewById(R.id.btnDialogPositive);
		positive.setText(extra.getString("dialog_positive_text"));
		positive.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OnPositiveButtonClick();
			}
		});

		Button cancel = (Button) findViewById(R.id.btnDialogCancel);
		// The cancel button is optional: a one-button layout can leave out btnDialogCancel and
		// still work.
		if (cancel != null) {
			cancel.setText(extra.getString("dialog_cancel_text"));
			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					OnCancelButtonClick();
				}
			});
		}
	}

	protected void OnPositiveButtonClick() {
		finish();
	}

	protected void OnCancelButtonClick() {
		finish();
	}
}
