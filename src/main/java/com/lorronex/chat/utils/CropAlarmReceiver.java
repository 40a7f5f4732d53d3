package com.lorronex.chat.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorronex.chat.CropLauncherActivity;
import com.lorronex.chat.R;

/**
 * Started by the reminder alarm; posts a notification that opens the launcher.
 */
public class CropAlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(context, CropLauncherActivity.class), 0);
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(R.drawable.icon)
				.setContentTitle(context.getString(R.string.reminder_title))
				.setContentText(context.getString(R.string.reminder_text))
				.setContentIntent(contentIntent)
				.setAutoCancel(true)
				.build();
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(0, notification);
	}
}
