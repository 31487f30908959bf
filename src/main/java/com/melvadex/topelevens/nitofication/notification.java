/*
 * Builds and posts status-bar notifications that open MainActivity, for new messages, alarms,
 * general pushes and updates. Most methods build an Intent with CLEAR_TOP and SINGLE_TOP, may
 * attach a Bundle whose "type" string labels the kind of notification, and wrap it in a
 * PendingIntent. They then configure a NotificationCompat.Builder and post the result through
 * NotificationManager. Methods with a silent flag skip sound when it is true. The notification id
 * passed to notify decides which earlier notification a new one replaces. The class keeps no state
 * between calls.
 */
package com.melvadex.topelevens.nitofication;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.util.DateDifference;
import com.melvadex.topelevens.util.PersianReshape;

public class notification {

	/**
	 * This is the fixed id for new-message notifications, so each call replaces the previous one
	 * instead of adding another.
	 */
	public static final int NOTIF_ID_NEW_MESSAGE = (int) 137465;

	public notification() {
	}

	public void newMessageNotification(Service context,
			int count_communication, int icon_id, boolean vibrate,
			boolean silent) {

		Intent intent = new Intent(context, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		Bundle timebon = new Bundle();
		timebon.putString("type", "newMessage");
		timebon.putInt("notif", 1);
		intent.putExtras(timebon);

		String contentTitle = 
				PersianReshape.reshape(" پیغام جدید ");
		String tickerText = 
				PersianReshape.reshape("برای مشاهده کلیک کنید");

		// The count is added after reshaping. For 3 the title is "3" followed by the reshaped
		// phrase, and the digits never pass through the reshaper.
		contentTitle = count_communication + contentTitle;

		intent.setAction(context.getPackageName());
		long when = System.currentTimeMillis();
		// The request code is the current time cut to an int, so calls in different milliseconds
		// get separate PendingIntents, and FLAG_UPDATE_CURRENT does not overwrite the extras of
		// one still shown.
		PendingIntent contentIntent = PendingIntent.getActivity(context,
				(int) System.currentTimeMillis(), intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				context).setContentIntent(contentIntent)
				.setSmallIcon(icon_id).setContentTitle(contentTitle)
				.setContentText(tickerText).setWhen(when).setAutoCancel(true);

		if (!silent)
			mBuilder.setSound(RingtoneManager
					.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

		// The vibration pattern waits 0 ms, vibrates 250 ms, pauses 150 ms, then vibrates 250 ms
		// again.
		if (vibrate)
			mBuilder.setVibrate(new long[] { 0, 250, 150, 250 });

		// The LED is green, on for 100 ms and off for 5000 ms, on devices that have one.
		mBuilder.setLights(Color.GREEN, 100, 5000);
		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.notify(NOTIF_ID_NEW_MESSAGE, mBuilder.getNotification());
	}

	/**
	 * Posts an alarm notification from an Activity under the caller's notificationId, so reusing
	 * an id replaces the earlier one; notificationTitle is shown only as the ticker.
	 */
	public void sendalarmnotification(Activity context, int notificationId,
			String notificationTitle, String contentTitle, String contentText,
			int icon_id, String soundFileName, boolean vibrate, boolean silent) {
		String ticker = notificationTitle;

		Intent notificationIntent = new Intent(context, MainActivity.class);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Request code 0 and an Intent without extras mean every call reuses the same
		// PendingIntent, updated in place.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		long when = System.currentTimeMillis();
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				context).setContentIntent(contentIntent)
				.setSmallIcon(icon_id).setContentTitle(contentTitle)
				.setContentText(contentText).setWhen(when).setTicker(ticker)
				.setAutoCancel(true);

		if (!silent) {
			// A non-null soundFileName is parsed as a URI and used instead of the default
			// notification sound.
			if (soundFileName != null)
				mBuilder.setSound(Uri.parse(soundFileName));
			else
				mBuilder.setSound(RingtoneManager
						.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
		}

		if (vibrate)
			mBuilder.setVibrate(new long[] { 0, 250, 150, 250 });

		mBuilder.setLights((Color.GREEN), 100, 5000);
		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.notify(notificationId, mBuilder.getNotification());
	}

	/**
	 * This is the Service variant of the alarm notification. Its Intent carries "notif" set to
	 * notificationId and "type" set to "matchid", and a time-based request code keeps each
	 * PendingIntent's extras separate.
	 */
	public void sendalarmnotification(Service context,
			int notificationId, int messageid, String notificationTitle,
			String contentTitle, String contentText, int icon_id,
			String soundFileName, boolean vibrate, boolean silent) {
		String ticker = notificationTitle;
		Intent notificationIntent = null;

		Bundle timebon = new Bundle();
		timebon.putInt("notif", notificationId);
		timebon.putString("type", "matchid");

		notificationIntent = new Intent(context, MainActivity.class);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		notificationIntent.putExtras(timebon);

		PendingIntent contentIntent = PendingIntent.getActivity(context,
				(int) System.currentTimeMillis(), notificationIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		long when = System.currentTimeMillis();
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				context).setContentIntent(contentIntent)
				.setSmallIcon(icon_id).setContentTitle(contentTitle)
				.setContentText(contentText).setWhen(when).setTicker(ticker)
				.setAutoCancel(true);

		if (!silent) {
			if (soundFileName != null)
				mBuilder.setSound(Uri.parse(soundFileName));
			else
				mBuilder.setSound(RingtoneManager
						.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
		}

		if (vibrate)
			mBuilder.setVibrate(new long[] { 0, 250, 150, 250 });

		mBuilder.setLights((Color.GREEN), 100, 5000);
		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.notify(notificationId, mBuilder.getNotification());

	}


	/**
	 * Posts a general push from a Service, choosing the extras, title prefix and notification id
	 * from notificationType; notificationType must not be null because equals is called on it.
	 */
	public void sendgeneralfication(Service context, int notificationId,
			int messageid, String picid, String notificationTitle,
			String contentText, int icon_id, String soundFileName,
			boolean vibrate, String notificationType, String dateTime,
			String source, boolean silent) {
		Intent notificationIntent = null;
		// nid keeps the caller's id for the "notif" extra, because notificationId is overwritten
		// below for every known type.
		int nid = notificationId;

		notificationIntent = new Intent(context, MainActivity.class);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);

		Bundle timebon;

		// Each notification type gets its own fixed notification id
		if (notificationType.equals("adv")) {
			timebon = new Bundle();
			timebon.putInt("notif", nid);
			timebon.putString("type", "adv");
			// For ads, picid is passed on as the "url" extra.
			timebon.putString("url", picid);
			notificationIntent.putExtras(timebon);
			notificationTitle =
					PersianReshape.reshape(notificationTitle);
			notificationId = 2365;
		} else if (notificationType.equals("info")) {
			timebon = new Bundle();
			timebon.putInt("notif", nid);
			timebon.putString("type", "info");
			timebon.putString("title", notificationTitle);
			timebon.putString("text", contentText);
			notificationIntent.putExtras(timebon);
			notificationTitle =
					PersianReshape.reshape(notificationTitle);
			notificationId = 9842;
		} else if (notificationType.equals("video")) {
			timebon = new Bundle();
			timebon.putInt("notif", nid);
			timebon.putString("type", "video");
			timebon.putString("title", notificationTitle);
			// The "time" extra holds the DateDifference.calculate result for dateTime, not the raw
			// value.
			timebon.putString("time",
					DateDifference.calculate(dateTime));
			timebon.putString("source", source);
			notificationIntent.putExtras(timebon);
			// The prefix is joined before reshaping so that the whole title is reshaped together.
			notificationTitle = "ویدئو از " + notificationTitle;
			notificationTitle = 
					PersianReshape.reshape(notificationTitle);
			notificationId = 3297;
		} else if (notificationType.equals("news")) {
			timebon = new Bundle();
			timebon.putInt("notif", nid);
			timebon.putString("type", "news");
			timebon.putString("title", notificationTitle);
			timebon.putString("time",
					DateDifference.calculate(dateTime));
			timebon.putString("source", source);
			notificationIntent.putExtras(timebon);
			notificationTitle = "خبر از " + notificationTitle;
			notificationTitle = 
					PersianReshape.reshape(notificationTitle);
			notificationId = 6759;
		}

		// An unknown type leaves the Intent without extras, leaves the title unreshaped and keeps
		// the caller's notificationId.
		notificationIntent.setAction(context.getPackageName());

		PendingIntent contentIntent = PendingIntent.getActivity(context,
				(int) System.currentTimeMillis(), notificationIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		long when = System.currentTimeMillis();
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				context).setContentIntent(contentIntent)
				.setSmallIcon(icon_id).setContentTitle(notificationTitle)
				.setContentText(contentText).setWhen(when)
				.setAutoCancel(true);

		if (!silent) {
			if (soundFileName != null)
				mBuilder.setSound(Uri.parse(soundFileName));
			else
				mBuilder.setSound(RingtoneManager
						.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
		}

		if (vibrate)
			mBuilder.setVibrate(new long[] { 0, 250, 150, 250 });

		mBuilder.setLights((Color.GREEN), 100, 5000);
		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.notify(notificationId, mBuilder.getNotification());

	}

	/**
	 * Posts an update notification for an Intent the caller supplies, always with the default
	 * sound and with no vibration or lights. The fixed id 12586 makes each call replace the
	 * previous update notification.
	 */
	public void sendupdatenotification(Intent notificationIntent,
			Service context, String notificationTitle, String ticker,
			String contentText, int icon_id) {
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		long when = System.currentTimeMillis();
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				context).setContentIntent(contentIntent)
				.setSmallIcon(icon_id).setContentTitle(notificationTitle)
				.setContentText(contentText).setWhen(when).setTicker(ticker)
				.setAutoCancel(true);

		mBuilder.setSound(RingtoneManager
				.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.notify(12586, mBuilder.getNotification());
	}
}
