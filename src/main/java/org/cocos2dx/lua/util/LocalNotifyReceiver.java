/*
 * Handles the alarm broadcast by posting a notification built from the intent's "title" and
 * "content" extras. The notification id is parsed from "tag", so a later alarm with the same tag
 * replaces the earlier notification. Tapping the notification starts AppActivity and dismisses the
 * notification.
 */
package org.cocos2dx.lua.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.cocos2dx.lua.AppActivity;

/** Shows the notification of a daily alarm that AppPlatform.addNotification set; a tap opens the game. */
public class LocalNotifyReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, AppActivity.class), 0);
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(android.R.drawable.ic_dialog_info)
				.setContentTitle(intent.getStringExtra("title"))
				.setContentText(intent.getStringExtra("content"))
				.setContentIntent(open)
				.setAutoCancel(true)
				.build();
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// A missing or non-numeric tag makes parseInt throw here, before anything is posted.
		manager.notify(Integer.parseInt(intent.getStringExtra("tag")), notification);
	}
}
