package com.galrevia.main;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NoticeReceiver extends BroadcastReceiver {
	 public static final int NOTIFY_REWARDS_ID = 1;	
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String msg = intent.getExtras().getString("title");

		NotificationManager mgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification note = new Notification(R.drawable.ic_notification, msg, System.currentTimeMillis());
		
		Intent i = new Intent(context, NotificationsActivity.class);		
		PendingIntent pi = PendingIntent.getActivity(context, 0, i, 0);
		note.setLatestEventInfo(context, "Perks Network Rewards", msg, pi);
		
		mgr.notify(NOTIFY_REWARDS_ID, note);
	}
}
