/*
 * Dialog activity that reads a reward's id, title and link from its start intent and, when the
 * positive button is pressed, opens RewardWebViewActivity for that reward.
 */
package com.galrevia.main;

import android.content.Intent;
import android.os.Bundle;

import com.galrevia.main.base.CLDialogActivity;

public class NotificationDialogActivity extends CLDialogActivity {
	/**
	 * Extra keys the caller must use when starting this dialog.
	 */
	public static String ID = "id";
	public static String LINK = "link";
	public static String REWARD_TITLE = "reward_title";
	private int id;
	private String rewardTitle;
	private String link;	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The activity must be started with extras: getExtras returns null otherwise, and the
		// getInt call below throws.
		Bundle extra = getIntent().getExtras();

		id = extra.getInt(ID);
		rewardTitle = extra.getString(REWARD_TITLE);
		link = extra.getString(LINK);
	}
	
	@Override
	protected void OnPositiveButtonClick() {
		Intent i = new Intent(this, RewardWebViewActivity.class);
		i.putExtra("theme", "red");
		i.putExtra("headerTitle", getResources().getString(R.string.reward_details));
		i.putExtra("url", link);
		i.putExtra("rewardId", id);
		i.putExtra("rewardTitle", rewardTitle);
		
		startActivity(i);
		// The super call runs after the web view has been started.
		super.OnPositiveButtonClick();
	}
	
	@Override
	protected void OnCancelButtonClick() {
		super.OnPositiveButtonClick();
	}
}
