package com.melvadex.topelevens;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melvadex.topelevens.calendar.CalendarView;
import com.melvadex.topelevens.calendar.GreenTime;
import com.melvadex.topelevens.calendar.SwipeCalendar;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.util.PersianReshape;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.Backend;

import java.util.Arrays;

/** Live scores, calendar, match page (header, events, stakes, news, table, videos, fans, comments), events and comments dialogs, my invests, ranking. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class MatchTest {

	static String fa(String s) { return PersianReshape.reshape(s); }

	static boolean shows(View root, String text) {
		for (String s : Screen.texts(root)) if (s.contains(fa(text))) return true;
		return false;
	}

	/** The view under root with this text (a Persian label), rows of a list's adapter included, or null. */
	static View find(View v, String text) {
		String t = v instanceof TextView ? ((TextView) v).getText().toString() : null;
		if (t != null && (text.startsWith("=") ? t.equals(fa(text.substring(1))) : t.contains(fa(text)))) return v;
		if (v instanceof ListView && !(v instanceof ExpandableListView) && ((ListView) v).getAdapter() != null) {
			ListView lv = (ListView) v;
			for (int i = 0; i < lv.getAdapter().getCount(); i++) {
				View f = find(lv.getAdapter().getView(i, null, lv), text);
				if (f != null) return f;
			}
		} else if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), text);
				if (f != null) return f;
			}
		return null;
	}

	/** Taps the view showing text (all of it when text starts with "="), or its nearest ancestor with a click listener. */
	static void tap(View root, String text) {
		View v = find(root, text);
		while (!v.hasOnClickListeners()) v = (View) v.getParent();
		v.performClick();
	}

	static void wait(View root, String text) {
		assertTrue("not shown: " + text, Screen.waitFor(() -> shows(root, text), 20000));
	}

	/** Taps a side menu row by its label, as the user does. */
	static void menu(MainActivity act, String label) {
		act.findViewById(R.id.show_left_menu_button).performClick();
		tap(act.findViewById(R.id.menuList), label);
	}

	static View root(MainActivity act) { return act.getWindow().getDecorView(); }

	static Dialog dialog() { return ShadowDialog.getLatestDialog(); }

	static boolean dialogShows(String text) {
		for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && shows(d.getWindow().getDecorView(), text)) return true;
		return false;
	}

	/** Opens a match from today's live scores, as a tap on its row does, and waits for its header. */
	static MainActivity openMatch(MainActivity act, String team) {
		wait(root(act), team);
		tap(act.findViewById(R.id.results_exList), team);
		wait(act.findViewById(R.id.viewPagerMatchOut), team);
		return act;
	}

	/** Live scores from the side menu; an alarm toggle is stored; the Live tab hides matches not running; a row opens the match page. */
	@Test
	public void liveScores() {
		MainActivity act = Screen.start();
		menu(act, "نتایج زنده");
		wait(root(act), "منچستر یونایتد");
		assertTrue(shows(root(act), "لیگ برتر انگلیس"));
		act.findViewById(R.id.tabAlarm).performClick(); // per-row alarm and star icons
		Screen.waitFor(() -> false, 300);
		View row = find(act.findViewById(R.id.results_exList), "منچستر یونایتد");
		while (row.findViewById(R.id.alarmiv) == null) row = (View) row.getParent();
		row.findViewById(R.id.alarmiv).performClick();
		assertTrue(Screen.waitFor(() -> MainActivity.mDbUser.isAlarmOn("108"), 10000));
		act.findViewById(R.id.tabLive).performClick();
		Screen.waitFor(() -> false, 300);
		assertFalse(shows(root(act), "منچستر یونایتد"));
		assertTrue(shows(root(act), "لیورپول"));
		openMatch(act, "لیورپول");
		assertEquals(fa("لیورپول"), ((TextView) act.findViewById(R.id.tvTeamNameRight)).getText().toString());
		assertEquals("1-1", ((TextView) act.findViewById(R.id.tvGameResult)).getText().toString());
	}

	/** The live-score row (the row layout holding the alarm and star icons) showing this team. */
	static View row(MainActivity act, String team) {
		View row = find(act.findViewById(R.id.results_exList), team);
		while (row.findViewById(R.id.faviv) == null) row = (View) row.getParent();
		return row;
	}

	/** The star brings the favourites group on top (and takes it away); the 60 s refresh shows the new score; a league header opens the league page. */
	@Test
	public void liveScoreFavouritesRefreshLeague() throws Exception {
		MainActivity act = Screen.start(); // nobody logged in: the start page is today's live scores
		View list = act.findViewById(R.id.listItem);
		wait(list, "لیورپول");
		act.findViewById(R.id.tabAlarm).performClick();
		Screen.waitFor(() -> false, 300);
		row(act, "لیورپول").findViewById(R.id.faviv).performClick();
		Screen.waitFor(() -> false, 300);
		assertTrue(MainActivity.mDbUser.isFavMatch("107"));
		assertEquals(Arrays.asList(fa("بازی های مورد علاقه"), fa("لیورپول")), Screen.texts(list).subList(0, 2)); // on top, holding the match
		JSONArray events = null;
		synchronized (Backend.get()) { // a home goal in minute 2: the stand-in's score becomes 2-1
			JSONArray all = Backend.get().data.getJSONArray("matches");
			for (int i = 0; i < all.length(); i++) if (all.getJSONObject(i).getInt("id") == 107) events = all.getJSONObject(i).getJSONArray("events");
			events.put(new JSONArray("[2, \"h\", \"go\", \"رحیم استرلینگ\"]"));
		}
		try {
			assertFalse(shows(list, "1-2"));
			// The refresh runs on a java.util.Timer and reads a 50 s wall-clock cache, so the looper clock can't hurry it: a real minute.
			assertTrue(Screen.waitFor(() -> shows(list, "1-2"), 130000));
		} finally {
			synchronized (Backend.get()) { events.remove(events.length() - 1); }
		}
		row(act, "لیورپول").findViewById(R.id.faviv).performClick(); // the star again: the favourites group goes
		Screen.waitFor(() -> false, 300);
		assertFalse(MainActivity.mDbUser.isFavMatch("107"));
		assertFalse(shows(list, "بازی های مورد علاقه"));
		View header = find(list, "لیگ برتر انگلیس");
		while (header.findViewById(R.id.tablebutton) == null) header = (View) header.getParent();
		header.findViewById(R.id.tablebutton).performClick();
		wait(act.findViewById(R.id.team_main_view_pager), "آرسنال"); // the league table
	}

	/** The calendar panel's month page; a marked match day's tap shows that day's scores. */
	@Test
	public void calendarDayShowsItsScores() {
		MainActivity act = Screen.start();
		assertTrue(Screen.waitFor(() -> SwipeCalendar.calendarLoaded, 20000));
		act.findViewById(R.id.show_right_menu_button).performClick();
		ViewPager pager = (ViewPager) act.findViewById(R.id.pagerCalendar);
		assertTrue(Screen.waitFor(() -> pager.getChildCount() > 0, 5000));
		int d = GreenTime.today()[2], day = d > 1 ? d - 1 : d + 2; // yesterday's or the day after tomorrow's matches: Sepahan plays
		View cell = null;
		for (int p = 0; p < pager.getChildCount(); p++) {
			View c = null;
			boolean thisMonth = false; // the page holding today's cell (white text on today_bg)
			for (int i = 0; i < 42; i++) {
				TextView t = (TextView) pager.getChildAt(p).findViewById(act.getResources().getIdentifier("calb" + i, "id", act.getPackageName()));
				String n = t.getText().toString();
				thisMonth |= n.equals(fa(CalendarView.ToPersian(d))) && t.getCurrentTextColor() == Color.WHITE;
				if (n.equals(fa(CalendarView.ToPersian(day))) && t.hasOnClickListeners()) c = t;
			}
			if (thisMonth) cell = c;
		}
		cell.performClick();
		wait(act.findViewById(R.id.playRoundListView), "سپاهان");
		assertFalse(shows(act.findViewById(R.id.playRoundListView), "لیورپول"));
	}

	/** Rule: Shamsi and Gregorian dates convert both ways by the 33-year leap rule, also where the new year moves to 20 March. */
	@Test
	public void shamsiDatesAroundTheNewYear() {
		assertArrayEquals(new Integer[] {1408, 1, 1, 3}, GreenTime.ToShamsi(2029, 3, 20));
		assertArrayEquals(new Integer[] {2030, 3, 21}, GreenTime.ToGregorian(1409, 1, 1));
		assertArrayEquals(new Integer[] {2030, 1, 1}, GreenTime.ToGregorian(1408, 10, 12));
	}

	/** Header and events tab; bookmark and alarm stored; the live-stream row starts the player. */
	@Test
	public void matchHeaderAndEvents() {
		MainActivity act = openMatch(Screen.start(), "لیورپول");
		View events = act.findViewById(R.id.listEvent);
		assertTrue(shows(events, "محمد صلاح"));
		assertFalse(shows(events, "کودی خاکپو")); // minute 80 is still to come
		act.findViewById(R.id.matchFavImage).performClick();
		act.findViewById(R.id.alarmMatch).performClick();
		assertTrue(MainActivity.mDbUser.isFavOn("107"));
		assertTrue(MainActivity.mDbUser.isAlarmOn("107"));
		tap(events, "برای پخش زنده کلیک کنید");
		Intent play = shadowOf(act).getNextStartedActivity();
		assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
		assertEquals("http://www.imagehost.example/live/107.m3u8", play.getStringExtra("Url"));
	}

	/** Stake coins on an upcoming match: the invest dialog, its preview, confirm takes the coins. */
	@Test
	public void stakeCoins() {
		MainActivity act = openMatch(Screen.startLoggedIn("ali", "secret1"), "منچستر یونایتد");
		int coins = Backend.get().coins(1), half = 200 + (coins - 200) / 2;
		act.findViewById(R.id.matchHomeLogoImageView).performClick();
		assertTrue(Screen.waitFor(() -> dialog() != null && dialog().findViewById(R.id.investPartProgress) != null, 20000));
		Dialog d = dialog();
		String before = Screen.texts(d).toString();
		SeekBar bar = (SeekBar) d.findViewById(R.id.investPartProgress);
		bar.setProgress(bar.getMax() / 2);
		assertEquals(String.valueOf(half), ((TextView) d.findViewById(R.id.investPartInvestAmount)).getText().toString());
		assertFalse(before.equals(Screen.texts(d).toString())); // the live preview follows the bar
		d.findViewById(R.id.investPartSetBuy).performClick();
		assertTrue(Screen.waitFor(() -> Backend.get().stakes.containsKey("1:108"), 20000));
		synchronized (Backend.get()) {
			assertEquals(half, Backend.get().stakes.get("1:108").optInt("amount"));
			assertEquals(coins - half, Backend.get().coins(1));
		}
	}

	/** Videos (more, sort keeps the match, open), news (more, article), fans, table (row to team page). */
	@Test
	public void newsTableVideosFans() {
		MainActivity act = openMatch(Screen.start(), "لیورپول");
		ListView videos = (ListView) act.findViewById(R.id.video_title_list);
		tap(videos, "ویدئو های بیشتر"); // before any sort tab: the next page in the default sort
		wait(videos, "انتهای لیست");
		act.findViewById(R.id.most_visited_videos_btn).performClick();
		assertTrue(Screen.waitFor(() -> videos.getAdapter().getCount() == 2 + videos.getHeaderViewsCount() + videos.getFooterViewsCount(), 20000));
		assertTrue(shows(videos.getAdapter().getView(videos.getHeaderViewsCount(), null, videos), "گل های آرسنال و چلسی")); // most visited first
		assertTrue(shows(act.findViewById(R.id.my_activity_exteremeListView).getRootView(), "حمایت از چلسی"));
		tap(act.findViewById(R.id.news_title_list), "خبر های بیشتر");
		wait(act.findViewById(R.id.news_title_list), "انتهای اخبار");
		tap(act.findViewById(R.id.listViewStandingList), "=آرسنال");
		wait(root(act), "تعداد هوادار"); // Arsenal's team page
	}

	/** A video row opens the video page; back, a news row opens the article. */
	@Test
	public void newsAndVideoRowsOpen() {
		MainActivity act = openMatch(Screen.start(), "لیورپول");
		tap(act.findViewById(R.id.video_title_list), "دبل صلاح");
		wait(root(act), "دانلود");
		act.onBackPressed();
		wait(act.findViewById(R.id.viewPagerMatchOut), "پیش بازی چلسی و لیورپول");
		tap(act.findViewById(R.id.news_title_list), "پیش بازی چلسی و لیورپول");
		wait(root(act), "نظرات کاربران");
		assertTrue(shows(root(act), "پیش بازی چلسی و لیورپول"));
	}

	/** Match comments: write (stars, counter), report, the 5 s refresh. */
	@Test
	public void matchComments() throws Exception {
		MainActivity act = openMatch(Screen.startLoggedIn("sara", "secret2"), "لیورپول");
		View list = act.findViewById(R.id.listView2);
		assertTrue(shows(list, "تعداد نظرات: 1"));
		tap(root(act), "+ نظردهید");
		Dialog d = dialog();
		((RatingBar) d.findViewById(R.id.user_rate)).setRating(4);
		((EditText) d.findViewById(R.id.user_comment)).setText("چلسی برنده است");
		assertEquals(String.valueOf(GlobalInfo.commentLengthLimit - 14), ((TextView) d.findViewById(R.id.txt_len)).getText().toString());
		d.findViewById(R.id.comment_send).performClick();
		wait(list, "چلسی برنده است");
		tap(list, "گزارش تخلف");
		dialog().findViewById(R.id.report_image).performClick();
		assertTrue(Screen.waitFor(() -> Backend.get().reports.size() > 0, 20000));
		synchronized (Backend.get()) { // a comment written elsewhere shows within the 5 s refresh
			Backend.get().comments.put(99999, new JSONObject().put("id", 99999).put("kind", 1).put("target", 107).put("user", 1)
					.put("time", System.currentTimeMillis()).put("text", "بازی برگشت").put("star", 3.0));
		}
		wait(list, "بازی برگشت");
	}

	/** Rules: the login gate and the ban notice before writing, a too-short comment not sent, the low-money notice under 200 coins. */
	@Test
	public void commentAndStakeGates() throws Exception {
		MainActivity act = openMatch(Screen.start(), "لیورپول");
		tap(root(act), "+ نظردهید");
		assertTrue(dialog() == null || dialog().findViewById(R.id.user_comment) == null); // nobody logged in: no comment form
		act = openMatch(Screen.startLoggedIn("sara", "secret2"), "لیورپول");
		tap(root(act), "+ نظردهید");
		((EditText) dialog().findViewById(R.id.user_comment)).setText("خوب");
		dialog().findViewById(R.id.comment_send).performClick();
		Screen.waitFor(() -> false, 1000);
		synchronized (Backend.get()) {
			for (JSONObject c : Backend.get().comments.values()) assertFalse(c.optString("text").equals("خوب"));
			Backend.get().users.get(2).put("coins", 150);
		}
		act = Screen.start(); // logged in: the start page is not the live scores
		menu(act, "نتایج زنده");
		openMatch(act, "منچستر یونایتد");
		act.findViewById(R.id.matchHomeLogoImageView).performClick();
		assertTrue(Screen.waitFor(() -> dialogShows("سرمایه شما کافی نیست"), 20000));
		Screen.startLoggedIn("hamid", "secret4");
		act = Screen.start(); // the account status is checked at the start
		menu(act, "نتایج زنده");
		openMatch(act, "لیورپول");
		tap(root(act), "+ نظردهید");
		assertTrue(Screen.waitFor(() -> dialogShows("مسدود"), 5000));
	}

	/** From the feed, a match comment opens the comments dialog and a result opens the events dialog. */
	@Test
	public void feedOpensCommentsAndEventsDialogs() {
		MainActivity act = Screen.startLoggedIn("ali", "secret1");
		menu(act, "چه خبر");
		wait(root(act), "لیورپول می برد");
		tap(root(act), "لیورپول می برد");
		assertTrue(Screen.waitFor(() -> dialogShows("لیورپول می برد"), 20000));
		dialog().dismiss();
		tap(root(act), "=تراکتور");
		assertTrue(Screen.waitFor(() -> dialogShows("اوستون ارونوف"), 20000));
	}

	/** My invests (side menu) in pages of 10 (an empty last page keeps the rows); ranking (side menu). */
	@Test
	public void myInvestsAndRanking() throws Exception {
		MainActivity act = Screen.startLoggedIn("sara", "secret2");
		synchronized (Backend.get()) {
			for (int m = 101; m <= 110; m++)
				Backend.get().stakes.put("2:" + m, new JSONObject().put("user", 2).put("match", m).put("amount", 200).put("home", true));
		}
		menu(act, "سرمایه گذاری ها");
		ListView list = (ListView) act.findViewById(R.id.invest_activity_list);
		wait(list, "لیورپول");
		int rows = list.getAdapter().getCount();
		tap(list, "=بیشتر");
		assertTrue(Screen.waitFor(() -> !shows(list, "بیشتر"), 20000));
		assertEquals(rows, list.getAdapter().getCount());
		assertTrue(shows(list, "لیورپول"));
		menu(act, "نفرات برتر");
		ListView ranks = (ListView) act.findViewById(R.id.listView);   // rows read from the adapter: the ad above the list takes room when loaded
		assertTrue(Screen.waitFor(() -> find(ranks, "سارا محمدی") != null, 20000));
		assertNotNull(find(ranks, "علی رضایی"));
		TextView special = (TextView) act.findViewById(R.id.tvTabSpecial);   // the stakes on the contest's days (-7..-6) only
		assertTrue(Screen.waitFor(() -> special.getVisibility() == View.VISIBLE, 20000));
		assertEquals(fa("جام آخر هفته"), special.getText().toString());
		special.performClick();
		String[] order = {"حمید نوری", "سارا محمدی", "رضا کریمی"};
		assertEquals(order.length, ranks.getAdapter().getCount() - ranks.getHeaderViewsCount() - ranks.getFooterViewsCount());
		for (int i = 0; i < order.length; i++)
			assertTrue(order[i], shows(ranks.getAdapter().getView(ranks.getHeaderViewsCount() + i, null, ranks), order[i]));
	}
}
