package com.melvadex.topelevens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.melvadex.topelevens.calendar.GreenTime;
import com.melvadex.topelevens.server.MatchResultChecker;
import com.melvadex.topelevens.server.StartUpReceiver;
import com.melvadex.topelevens.util.PersianReshape;
import com.melvadex.topelevens.widget.WidgetAppWidgetProvider;

import org.alexd.jsonrpc.JSONRPCClient;
import org.alexd.jsonrpc.JSONRPCParams;
import org.json.JSONObject;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.Backend;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

/** The background service (MatchResultChecker) started the way the app starts it, its loops driven by the looper clock. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)   // the chat socket, once open, stays open for the JVM: its test comes first
public class ServiceTest {

	static Application app() { return RuntimeEnvironment.getApplication(); }

	/** Creates the service from the intent MainActivity handed to startService. */
	static MatchResultChecker service() {
		Intent i = shadowOf(app()).getNextStartedService();
		return Robolectric.buildService(MatchResultChecker.class, i).create().startCommand(0, 1).get();
	}

	/** Moves the looper clock on, then waits until the background tasks it started are done. */
	static void advance(long seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
		assertTrue(Screen.settle(30000));
	}

	static Notification notif(int id) {
		return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
	}

	static String title(int id) {
		assertTrue(Screen.waitFor(() -> notif(id) != null, 20000));
		return String.valueOf(notif(id).extras.getCharSequence(Notification.EXTRA_TITLE));
	}

	static String today() { Integer[] t = GreenTime.today(); return t[0] + "/" + t[1] + "/" + t[2]; }

	static String minutesAgo(int m) { return new SimpleDateFormat("HH:mm").format(new Date(System.currentTimeMillis() - m * 60000L)); }

	/** MainActivity starts the service by its action; its chat socket (opened after login) takes a message sara sends. Boot starts it too. */
	@Test
	public void a1_serviceStartsFromMainActivityAndKeepsChatSocket() throws Exception {
		Screen.startLoggedIn("ali", "secret1");
		Intent started = shadowOf(app()).peekNextStartedService();
		assertEquals(MatchResultChecker.class.getName(), app().getPackageManager().resolveService(started, 0).serviceInfo.name);
		service();
		Backend b = Backend.get();
		JSONObject waiting;
		boolean wasDelivered;
		synchronized (b) { b.bindHash("service-test-sara", 2); waiting = b.messages.get(6001); wasDelivered = waiting.getBoolean("delivered"); }
		assertTrue(JSONRPCClient.create("http://www.server.example/django/json/", JSONRPCParams.Versions.VERSION_2).callBoolean("sendMessage", "1", "", "سلام از سارا", "service-test-sara"));
		int sent = 0;
		synchronized (b) { for (JSONObject m : b.messages.values()) if (m.getString("content").equals("سلام از سارا")) sent = m.getInt("id"); }
		String id = String.valueOf(sent);
		try {
			// a socket left down by an earlier test's stand-in restart comes back at the keeper's next 97 s round
			assertTrue(Screen.waitFor(() -> id.equals(MainActivity.mDbUser.getLastMessageId()), 110000));
		} finally {
			synchronized (b) { b.messages.remove(sent); waiting.put("delivered", wasDelivered); }   // the data as it was, for other tests
		}

		Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
		assertEquals(StartUpReceiver.class.getName(), app().getPackageManager().queryBroadcastReceivers(boot, 0).get(0).activityInfo.name);
		new StartUpReceiver().onReceive(app(), boot);
		assertEquals(MatchResultChecker.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
	}

	/** The events of a match with an alarm become notifications, once. */
	@Test
	public void alarmedMatchEventsNotifiedOnce() {
		Screen.start();
		MainActivity.mDbUser.setAlarmForMatch("107", today(), minutesAgo(70));
		service();
		advance(10);
		assertTrue(title(107).contains(" - "));
		assertTrue(MainActivity.mDbUser.addDetail("107", "go", "نیکولاس جکسون", "14"));
		((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
		advance(20);
		assertNull(notif(107));
	}

	/** The user's favourite matches load; the widget shows the current one, goals are notified and the final result stored. */
	@Test
	public void favouriteMatchesFillWidgetAndNotifyGoals() {
		Screen.startLoggedIn("ali", "secret1");
		WidgetAppWidgetProvider.currentMatchIdx = 0;
		int widget = shadowOf(AppWidgetManager.getInstance(app())).createWidget(WidgetAppWidgetProvider.class, R.layout.activity_main_widget);
		service();
		advance(10);
		assertEquals(4, MainActivity.mDbUser.getTagStatus("match_fav").size());
		advance(60);
		assertTrue(Screen.waitFor(() -> "final".equals(widgetText(widget, R.id.widgetState)), 20000));
		assertEquals("0", widgetText(widget, R.id.widgetHomeGoal));
		assertEquals("2", widgetText(widget, R.id.widgetAwayGoal));
		assertTrue(String.valueOf(notif(106).extras.getCharSequence(Notification.EXTRA_TEXT)).contains("0-2"));
		assertTrue(title(107).equals("گل"));
		assertEquals("Z", MainActivity.mDbUser.getfavMatchStatus("106"));
		assertEquals("2", MainActivity.mDbUser.getfavMatchResultAway("106"));
	}

	static String widgetText(int widget, int id) {
		View v = shadowOf(AppWidgetManager.getInstance(app())).getViewFor(widget);
		return v == null ? null : ((TextView) v.findViewById(id)).getText().toString();
	}

	/** News and info notifications by the settings (video off), each once; video once switched on; tapping info opens its text. */
	@Test
	public void generalNotificationsOnceBySettingsAndTapOpensInfo() {
		Screen.start();
		MainActivity.mDbUser.setNewsNotifSts(1);
		MainActivity.mDbUser.setVideoNotifSts(0);
		service();
		advance(10);
		assertEquals(PersianReshape.reshape("خبر از شهرآورد با تساوی به پایان رسید"), title(6759));
		assertNull(notif(3297));
		Intent tap = shadowOf(notif(9842).contentIntent).getSavedIntent();
		MainActivity.mDbUser.setVideoNotifSts(1);
		((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
		advance(3600);
		assertEquals(PersianReshape.reshape("ویدئو از خلاصه شهرآورد"), title(3297));
		assertNull(notif(6759));
		assertNull(notif(9842));

		MainActivity opened = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
		Intent next = shadowOf(opened).getNextStartedActivity();
		assertEquals(InfoActivity.class.getName(), next.getComponent().getClassName());
		InfoActivity info = Robolectric.buildActivity(InfoActivity.class, next).setup().get();
		assertTrue(Screen.shows(info, PersianReshape.reshape("جدول لیگ ها به روز شد")));
	}

	/** The update answer names a file; it is downloaded to the end and the install notification opens it. */
	@Test
	public void updateDownloadsFileAndPostsInstallNotification() {
		File apk = new File("/sdcard/topelevens.apk");
		boolean made = new File("/sdcard").mkdirs();   // the app's fixed download folder
		apk.delete();
		try {
			Screen.start();
			service();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
			assertTrue(Screen.waitFor(() -> notif(12586) != null, 20000));
			assertEquals(20000, apk.length());
			Intent install = shadowOf(notif(12586).contentIntent).getSavedIntent();
			assertEquals("application/vnd.android.package-archive", install.getType());
			assertEquals(apk.getPath(), install.getData().getPath());
		} finally {
			apk.delete();
			if (made) new File("/sdcard").delete();
		}
	}

	/** The new-message poll counts the waiting messages and posts the notification. */
	@Test
	public void newMessageCountPollPostsNotification() throws Exception {
		Backend.start();
		JSONObject waiting = new JSONObject().put("id", 6901).put("from", 1).put("to", 2).put("time", System.currentTimeMillis())
				.put("type", "AF").put("content", "").put("delivered", false);
		int count = 1;
		synchronized (Backend.get()) {
			for (JSONObject m : Backend.get().messages.values()) if (m.getInt("to") == 2 && !m.getBoolean("delivered")) count++;
			Backend.get().messages.put(6901, waiting);
		}
		try {
			Screen.startLoggedIn("sara", "secret2");
			service();
			advance(10);
			assertEquals(count + PersianReshape.reshape(" پیغام جدید "), title(com.melvadex.topelevens.nitofication.notification.NOTIF_ID_NEW_MESSAGE));
		} finally {
			synchronized (Backend.get()) { Backend.get().messages.remove(6901); }
		}
	}

	/** The player plays a URL and the link scraped from a video page; the widget image opens in a viewer; a download click opens the list. */
	@Test
	public void smallActivitiesPlayViewAndOpenDownloads() throws Exception {
		Screen.start();
		String url = "http://www.imagehost.example/video/2001.mp4";
		PlayActivity play = Robolectric.buildActivity(PlayActivity.class, new Intent().putExtra("Url", url)).setup().get();
		assertEquals(url, shadowOf((VideoView) play.findViewById(R.id.videoView1)).getVideoURIString());
		PlayActivity page = Robolectric.buildActivity(PlayActivity.class, new Intent().putExtra("Url", "http://www.server.example/aparat/v/2001")).setup().get();
		VideoView pageVideo = (VideoView) page.findViewById(R.id.videoView1);
		assertTrue(Screen.waitFor(() -> (url + "?type=apt").equals(shadowOf(pageVideo).getVideoURIString()), 20000));

		try (FileOutputStream out = app().openFileOutput("widget_news.jpg", 0)) { out.write(new byte[] {1, 2, 3}); }
		ZoomNewsWidgetActivity zoom = Robolectric.buildActivity(ZoomNewsWidgetActivity.class,
				new Intent().putExtra("showImage", 1).putExtra("imgAdr", "widget_news.jpg")).setup().get();
		Intent view = shadowOf(zoom).getNextStartedActivity();
		assertEquals("image/*", view.getType());
		assertEquals(3, new File(view.getData().getPath()).length());

		Intent click = new Intent(DownloadManager.ACTION_NOTIFICATION_CLICKED);
		assertEquals(DownloadReceiver.class.getName(), app().getPackageManager().queryBroadcastReceivers(click, 0).get(0).activityInfo.name);
		new DownloadReceiver().onReceive(app(), click);
		assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, shadowOf(app()).getNextStartedActivity().getAction());
	}

	/** Kick-off: notified only within five minutes of the start and only for a match without an alarm, silent at night if so set; alarms older than three hours are dropped. */
	@Test
	public void rulesKickOffNotificationAndOldAlarms() {
		Screen.start();
		MainActivity.mDbUser.setFavMatch("108", "today", minutesAgo(2), "", "", "الف", "ب");
		MainActivity.mDbUser.setFavMatch("110", "today", minutesAgo(2), "", "", "ج", "د");
		MainActivity.mDbUser.setAlarmForMatch("110", today(), minutesAgo(2));
		MainActivity.mDbUser.setFavMatch("109", "today", minutesAgo(10), "", "", "ه", "و");
		MainActivity.mDbUser.setAlarmForMatch("106", today(), minutesAgo(200));
		MainActivity.mDbUser.setSilentMidnightSts(1);
		int hour = java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY);
		service();
		advance(10);
		assertEquals("شروع بازی", String.valueOf(notif(108).extras.getCharSequence(Notification.EXTRA_TITLE)));
		assertEquals(hour >= 1 && hour < 8, notif(108).sound == null);
		assertNull(notif(110));
		assertNull(notif(109));
		assertFalse(MainActivity.mDbUser.isAlarmOn("106"));
		assertEquals("START", MainActivity.mDbUser.getfavMatchStatus("109"));
	}
}
