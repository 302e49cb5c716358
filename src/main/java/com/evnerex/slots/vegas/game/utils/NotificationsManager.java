/*
 * Runs the repeating bonus reminder. scheduleRepeatingNotification sets an RTC wakeup alarm whose
 * broadcast reaches the nested Receiver, which posts a notification from the title and message
 * extras. The notification id and the broadcast's request code are both 1. clearNotification
 * removes only the posted notification and leaves the alarm scheduled.
 */
package com.evnerex.slots.vegas.game.utils;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evnerex.slots.vegas.game.R;
import com.evnerex.slots.vegas.game.VegasSlotsActivity;

public class NotificationsManager {
	static final int NOTIFICATION_ID = 1;
	static final String CHANNEL_ID = "bonus";

	// the same PendingIntent each time, so scheduling again replaces the alarm
	public static void scheduleRepeatingNotification(Context context, String message, String title, int firstDelaySeconds, int intervalSeconds) {
		Intent intent = new Intent(context, Receiver.class).putExtra("title", title).putExtra("message", message);
		// Delays are in seconds and become milliseconds through 1000L, so they stay long: 28800
		// for both fires first in eight hours, then every eight hours. FLAG_UPDATE_CURRENT swaps
		// in the newest extras.
		PendingIntent alarm = PendingIntent.getBroadcast(context, NOTIFICATION_ID, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).setRepeating(AlarmManager.RTC_WAKEUP,
				System.currentTimeMillis() + firstDelaySeconds * 1000L, intervalSeconds * 1000L, alarm);
	}

	public static void clearNotification(Context context) {
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
	}

	// posts the reminder when the alarm fires; tapping it opens the game
	public static class Receiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			// Creating a channel that already exists changes nothing, so repeating this on every
			// alarm keeps a single channel.
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name),
					NotificationManager.IMPORTANCE_DEFAULT));
			PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, VegasSlotsActivity.class),
					PendingIntent.FLAG_IMMUTABLE);
			manager.notify(NOTIFICATION_ID, new Notification.Builder(context, CHANNEL_ID)
					.setSmallIcon(R.drawable.icon)
					.setContentTitle(intent.getStringExtra("title"))
					.setContentText(intent.getStringExtra("message"))
					.setContentIntent(open)
					.setAutoCancel(true)
					.build());
		}
	}
}
