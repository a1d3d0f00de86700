/*
 * Builds a status-bar notification from a broadcast's "msg", "link", "id" and "title" extras.
 * Tapping it opens RewardWebViewActivity for that reward in a new task that is kept out of the
 * recent-apps list.
 */
package com.galrevia.main;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class NotificationsReceiver extends BroadcastReceiver {
    /**
     * Same value as NoticeReceiver.NOTIFY_REWARDS_ID, so notifications from either receiver
     * replace each other, and NotificationsActivity cancels both.
     */
    public static final int NOTIFY_REWARDS_ID = 1;	
	
	@Override
	public void onReceive(Context context, Intent intent) {		
		Bundle extra = intent.getExtras();
		String msg = extra.getString("msg");

		NotificationManager mgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
				
		Intent i = new Intent(context, RewardWebViewActivity.class);
		i.putExtra("theme", "red");
		i.putExtra("headerTitle", context.getResources().getString(R.string.reward_details));
		i.putExtra("url", extra.getString("link"));
		// A missing "id" extra gives 0, the Bundle default for getInt.
		i.putExtra("rewardId", extra.getInt("id"));
		// NEW_TASK starts the reward page in its own task, and EXCLUDE_FROM_RECENTS keeps that
		// task out of the recent-apps list.
		i.addFlags(
				Intent.FLAG_ACTIVITY_NEW_TASK |
				Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
		);
		
		// A missing "title" extra falls back to the fixed text "New Reward".
		if (extra.getString("title") != null)
			i.putExtra("rewardTitle", extra.getString("title"));
		else
			i.putExtra("rewardTitle", "New Reward");
		
		// With request code 0 and FLAG_UPDATE_CURRENT, each broadcast overwrites the extras of the
		// existing pending intent. Because the notification id is fixed too, the visible
		// notification and its tap target both reflect the latest broadcast.
		PendingIntent pi = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT); // this reward's extras		
		Notification note = new Notification.Builder(context).setSmallIcon(R.drawable.ic_notification)
				.setTicker(msg).setWhen(System.currentTimeMillis())
				.setContentTitle("Rewards Notification!").setContentText(msg).setContentIntent(pi).build();
		
		mgr.notify(NOTIFY_REWARDS_ID, note);
	}
}
