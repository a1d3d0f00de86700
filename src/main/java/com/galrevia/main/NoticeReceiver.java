/*
 * Turns a broadcast into a status-bar notification whose ticker and text are the intent's "title"
 * extra; tapping it opens NotificationsActivity.
 */
package com.galrevia.main;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NoticeReceiver extends BroadcastReceiver {
	 /**
	  * Fixed id, so each new notification replaces the previous one. NotificationsActivity cancels
	  * this id when it opens.
	  */
	 public static final int NOTIFY_REWARDS_ID = 1;	
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String msg = intent.getExtras().getString("title");

		NotificationManager mgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		Intent i = new Intent(context, NotificationsActivity.class);		
		PendingIntent pi = PendingIntent.getActivity(context, 0, i, 0);
		Notification note = new Notification.Builder(context).setSmallIcon(R.drawable.ic_notification)
				.setTicker(msg).setWhen(System.currentTimeMillis())
				.setContentTitle("Perks Network Rewards").setContentText(msg).setContentIntent(pi).build();
		
		mgr.notify(NOTIFY_REWARDS_ID, note);
	}
}
