/*
 * Drives the app's news and video sections under Robolectric the way a user would: each test
 * starts the activity through Screen, opens a section with menu, finds and taps views by their
 * reshaped Persian text, and waits with await until the UI or the Backend's store shows the
 * result. Assertions read list rows built from adapters, dialogs held in static fields of
 * NewsDetail, VideoDetail and MainActivity, intents popped from the activity's shadow, and the
 * Backend's comments, reports and feedback collections. The @Before step stops the Backend, so
 * every test begins from its data file and the counts asserted at the end of a test cover only
 * that test's writes.
 */
package com.melvadex.topelevens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.melvadex.topelevens.news.NewsDetail;
import com.melvadex.topelevens.news.NewsMain;
import com.melvadex.topelevens.util.PersianReshape;
import com.melvadex.topelevens.video.VideoDetail;
import com.melvadex.topelevens.video.VideoMain;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.BooleanSupplier;

import stubs.backend.Backend;

/** News and video sections, their detail pages and the ad slots, from the side menu against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NewsVideoTest {

	/** Each test starts from the data file: the stand-in's store would otherwise keep what earlier tests wrote. */
	@Before
	public void freshStore() { Backend.stop(); }

	/**
	 * Every label lookup goes through r, so a plain Persian literal compares equal to the reshaped
	 * text the app's TextViews hold.
	 */
	static String r(String s) { return PersianReshape.reshape(s); }

	/**
	 * Turns a false result from Screen.waitFor after 20 s into a failed assertion, so a load that
	 * never finishes fails at the step that waited for it.
	 */
	static void await(BooleanSupplier c) { assertTrue(Screen.waitFor(c, 20000)); }

	/** The shown TextView whose text contains the text; list rows (headers and footers too) come from the list's adapter. */
	static TextView find(View v, String text) {
		// A view that isn't VISIBLE is skipped with its whole subtree, so text in a GONE ad slot
		// or a hidden tab never matches.
		if (v.getVisibility() != View.VISIBLE) return null;
		if (v instanceof TextView && ((TextView) v).getText().toString().contains(r(text))) return (TextView) v;
		// List rows come from the adapter rather than the list's children, which reaches rows
		// scrolled out of view; header and footer views are included because a list with headers
		// serves them through its adapter.
		if (v instanceof ListView && ((ListView) v).getAdapter() != null) {
			ListView lv = (ListView) v;
			for (int i = 0; i < lv.getAdapter().getCount(); i++) {
				// Each getView call with a null convertView builds a new, detached row, so the
				// view returned is a fresh copy whose listeners are those the adapter set.
				TextView t = find(lv.getAdapter().getView(i, null, lv), text);
				if (t != null) return t;
			}
		} else if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				TextView t = find(((ViewGroup) v).getChildAt(i), text);
				if (t != null) return t;
			}
		// The match is contains, and the first hit depth-first wins: a search for "1 نظر" would
		// also hit a row reading "11 نظر".
		return null;
	}

	/** Clicks the nearest clickable view around the text, as a tap on it does. */
	static View tap(View root, String text) {
		View v = find(root, text);
		// The assertion names the missing text instead of letting the parent climb below throw a
		// NullPointerException.
		assertNotNull(text, v);
		while (!v.hasOnClickListeners()) v = (View) v.getParent();
		// The climb above stops at the first ancestor with a click listener; performClick runs
		// that listener at once, as a tap's click would.
		v.performClick();
		return v;
	}

	static View root(MainActivity act) { return act.getWindow().getDecorView(); }

	/** Taps the side-menu row with this label. */
	static void menu(MainActivity act, String label) {
		// The menu row is then looked up among the adapter's rows, so a label scrolled out of view
		// is still found.
		act.findViewById(R.id.show_left_menu_button).performClick();
		ListView lv = act.findViewById(R.id.menuList);
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			View row = lv.getAdapter().getView(i, null, lv);
			// Screen.texts gives the row's texts as a list, so contains needs one text equal to
			// the reshaped label, not just holding it.
			if (Screen.texts(row).contains(r(label))) { row.performClick(); return; }
		}
		// Reached only when no row of the menu carries the label.
		throw new AssertionError("no menu row " + label);
	}

	/** The text of a list's first data row. */
	static String firstRow(ListView lv) {
		// Starting at getHeaderViewsCount skips the header rows (the ad slot among them); joining
		// the row's texts lets one contains check cover the title and its other fields.
		return String.join(" ", Screen.texts(lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv)));
	}

	/**
	 * Finds a comment by kind, target and exact text; these tests use kind 0 with target 1001 for
	 * the news article and kind 2 with target 2001 for the video.
	 */
	static JSONObject stored(int kind, int target, String text) {
		synchronized (Backend.get()) {
			for (JSONObject c : Backend.get().comments.values())
				if (c.optInt("kind") == kind && c.optInt("target") == target && c.optString("text").equals(text)) return c;
		}
		return null;
	}

	/**
	 * User 1 is the account "ali", the one logged in by the tests that report comments.
	 */
	static boolean reported(String method, int commentId) {
		for (JSONObject o : Backend.get().reports)
			if (o.optString("method").equals(method) && o.optInt("commentId") == commentId && o.optInt("user") == 1) return true;
		return false;
	}

	/**
	 * True once the Backend's feedback holds an advClicked entry for this ad id.
	 */
	static boolean adClicked(String id) {
		for (JSONObject o : Backend.get().feedback)
			if (o.optString("kind").equals("advClicked") && o.optString("ad").equals(id)) return true;
		return false;
	}

	/**
	 * Counts comments for a kind and target whatever their text, so a test can show that rejected
	 * posts added nothing.
	 */
	static int count(int kind, int target) {
		synchronized (Backend.get()) {
			int n = 0;
			for (JSONObject c : Backend.get().comments.values()) if (c.optInt("kind") == kind && c.optInt("target") == target) n++;
			return n;
		}
	}

	/** Opens a news article from the news section and waits for one of its comments (or the no-comment note). */
	static ListView openNews(MainActivity act, String title, String shown) {
		// The title is awaited before the tap because the list fills asynchronously; the second
		// wait targets the detail list R.id.lv, where shown is a comment or the no-comment note.
		View root = root(act);
		await(() -> find(root, title) != null);
		tap(root, title);
		ListView lv = act.findViewById(R.id.lv);
		await(() -> find(lv, shown) != null);
		return lv;
	}

	/** Opens a video from the video section and waits for one of its comments. */
	static ListView openVideo(MainActivity act, String title, String shown) {
		// Same pattern as openNews, on the video title list and then the video comment list.
		ListView list = act.findViewById(R.id.videoTitle_listView1);
		await(() -> find(list, title) != null);
		tap(list, title);
		ListView lv = act.findViewById(R.id.video_comment_list);
		await(() -> find(lv, shown) != null);
		return lv;
	}

	static void report(ListView lv, String comment) {
		// The match is the comment's TextView inside a freshly built row; the loop climbs to the
		// view holding the report button.
		View row = find(lv, comment);
		while (row.findViewById(R.id.comment_report) == null) row = (View) row.getParent();
		row.findViewById(R.id.comment_report).performClick();
	}

	/**
	 * Each call pops one started intent from the shadow, so calls must follow the order the
	 * activities were started.
	 */
	static Intent started(MainActivity act) { return shadowOf(act).getNextStartedActivity(); }

	/** The news list, its category tabs, "more news" and opening an article. */
	@Test
	public void newsSectionListsTabsPagesAndOpensAnArticle() {
		MainActivity act = Screen.start();
		View root = root(act);
		menu(act, "اخبار");
		await(() -> find(root, "پرسپولیس در تبریز برد") != null);
		assertNotNull(find(root, "شهرآورد با تساوی به پایان رسید"));
		// Before "more news" the first page lacks this article; the tap then loads the next page
		// and the end-of-news footer.
		assertNull(find(root, "یوونتوس مربی تازه گرفت"));
		tap(root, "خبر های بیشتر");
		await(() -> find(root, "یوونتوس مربی تازه گرفت") != null && find(root, "انتهای اخبار") != null);
		act.findViewById(R.id.international_news).performClick();
		// Waiting for the old item to vanish as well as the new one to appear proves the tab
		// replaced the list rather than appended to it.
		await(() -> find(root, "صلاح لیورپول را به صدر برد") != null && find(root, "پرسپولیس در تبریز برد") == null);
		act.findViewById(R.id.national_news).performClick();
		await(() -> find(root, "پیروزی سپاهان با پنالتی") != null && find(root, "صلاح لیورپول را به صدر برد") == null);
		tap(root, "پیروزی سپاهان با پنالتی");
		// The detail sits on page 0 of the NewsMain pager; page 1 is the list, which back returns
		// to.
		assertEquals(0, NewsMain.mViewPager.getCurrentItem());
		await(() -> find(act.findViewById(R.id.lv), "ایسنا") != null);
		assertEquals(r("پیروزی سپاهان با پنالتی"), ((TextView) act.findViewById(R.id.newsTitle)).getText().toString());
	}

	/** An article with its comments; post and report a comment, share it, save its image. */
	@Test
	public void newsDetailPostsReportsSharesAndSavesImage() {
		MainActivity act = Screen.startLoggedIn("ali", "secret1");
		menu(act, "اخبار");
		ListView lv = openNews(act, "شهرآورد با تساوی به پایان رسید", "بازی خوبی بود");
		assertNotNull(find(lv, "1 نظر"));
		assertNotNull(find(lv, "ورزش سه"));

		act.findViewById(R.id.put_comment).performClick();
		// The comment dialog is read from the static field NewsDetail.dialog, which the button's
		// click fills.
		Dialog d = NewsDetail.dialog;
		((RatingBar) d.findViewById(R.id.ratingBar)).setRating(4);
		((EditText) d.findViewById(R.id.inputComment)).setText("تحلیل خوبی بود");
		d.findViewById(R.id.sendComment).performClick();
		await(() -> stored(0, 1001, "تحلیل خوبی بود") != null);
		// User 1 is "ali", who is logged in here.
		assertEquals(1, stored(0, 1001, "تحلیل خوبی بود").optInt("user"));
		// The toast text is compared without r, since toasts are read as raw strings.
		await(() -> "نظر شما با موفقیت ثبت گردید.".equals(ShadowToast.getTextOfLatestToast()));

		report(lv, "بازی خوبی بود");
		NewsDetail.dialog.findViewById(R.id.setreportImage).performClick();
		await(() -> reported("reportNewsComment", 5001));

		tap(lv, "به اشتراک گذارید...");
		// Position 1 of the share alert's list is the share item; the started intent is a chooser
		// whose EXTRA_INTENT holds the ACTION_SEND with the article text.
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
		Intent share = started(act).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("به تساوی یک بر یک رسیدند"));

		ImageView image = (ImageView) lv.getAdapter().getView(0, null, lv).findViewById(R.id.newsimage);
		// The save dialog is opened only once the image has loaded as a bitmap; the saved file is
		// named after the article id 1001.
		await(() -> image.getDrawable() instanceof BitmapDrawable);
		image.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.save).performClick();
		assertTrue(new File(Environment.getExternalStorageDirectory(), "yaazdah/news_1001.png").exists());
	}

	/** The video list, its sort tabs, "more videos", opening a video and back to the list. */
	@Test
	public void videoSectionSortsPagesOpensAndGoesBack() {
		MainActivity act = Screen.start();
		menu(act, "ویدئو");
		ListView lv = act.findViewById(R.id.videoTitle_listView1);
		await(() -> find(lv, "دبل صلاح") != null);
		// The default order puts this video first; most visited puts "گل های آرسنال و چلسی" first,
		// most starred "دبل صلاح".
		assertTrue(firstRow(lv).contains(r("گل های تراکتور و پرسپولیس")));
		act.findViewById(R.id.newvideo_most_visited_video).performClick();
		// getCount() > 3 guards against reading the first row of the list the tab replaces.
		await(() -> lv.getAdapter().getCount() > 3 && firstRow(lv).contains(r("گل های آرسنال و چلسی")));
		act.findViewById(R.id.newvideo_most_stared_video).performClick();
		await(() -> lv.getAdapter().getCount() > 3 && firstRow(lv).contains(r("دبل صلاح")));
		tap(lv, "ویدئو های بیشتر");
		await(() -> find(lv, "انتهای لیست") != null);
		tap(lv, "خلاصه شهرآورد");
		assertEquals(0, VideoMain.mViewPager.getCurrentItem());
		await(() -> find(act.findViewById(R.id.video_comment_list), "گل های بازی") != null);
		assertEquals(r("خلاصه شهرآورد"), ((TextView) act.findViewById(R.id.video_detail_title)).getText().toString());
		act.onBackPressed();
		// Back from a video returns the pager from page 0 (detail) to page 1 (list).
		assertEquals(1, VideoMain.mViewPager.getCurrentItem());
	}

	/** A video with its comments; post and report a comment, play and download it. */
	@Test
	public void videoDetailPostsReportsPlaysAndDownloads() {
		MainActivity act = Screen.startLoggedIn("ali", "secret1");
		menu(act, "ویدئو");
		ListView lv = openVideo(act, "خلاصه شهرآورد", "گل زیبایی بود");
		assertNotNull(find(lv, "1 نظر"));

		act.findViewById(R.id.video_put_comment).performClick();
		Dialog d = VideoDetail.dialog;
		((RatingBar) d.findViewById(R.id.video_comment_dialog_rating)).setRating(5);
		((EditText) d.findViewById(R.id.video_comment_dialog_input)).setText("خلاصه کاملی بود");
		d.findViewById(R.id.video_comment_dialog_send).performClick();
		await(() -> stored(2, 2001, "خلاصه کاملی بود") != null);
		assertEquals(5, stored(2, 2001, "خلاصه کاملی بود").optInt("star"));

		report(lv, "گل زیبایی بود");
		VideoDetail.dialog.findViewById(R.id.video_report_dialog_submit).performClick();
		await(() -> reported("reportVideoComment", 5003));

		View header = lv.getAdapter().getView(0, null, lv);
		header.findViewById(R.id.video_detail_play).performClick();
		Intent play = started(act);
		assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
		// The player is built from the started intent so its VideoView can show which URI it was
		// given.
		PlayActivity player = Robolectric.buildActivity(PlayActivity.class, play).setup().get();
		assertEquals("http://www.imagehost.example/video/2001.mp4", shadowOf((VideoView) player.findViewById(R.id.videoView1)).getVideoURIString());

		header.findViewById(R.id.video_detail_download).performClick();
		DownloadManager dm = (DownloadManager) act.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
		// Request 0 is the first download enqueued on the shadow DownloadManager.
		assertEquals("http://www.imagehost.example/video/2001.mp4", shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());
		act.sendBroadcast(new Intent(DownloadManager.ACTION_NOTIFICATION_CLICKED));
		// The 200 ms pause lets the notification-click receiver run before the application's
		// started activity is read.
		Screen.waitFor(() -> false, 200);
		assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, shadowOf(act.getApplication()).getNextStartedActivity().getAction());
	}

	/** Ad slots show the adv call's ad; a click is reported and opens the page or the dialog WebView. */
	@Test
	public void adSlotsShowAdsAndReportClicks() {
		MainActivity act = Screen.start();
		menu(act, "اخبار");
		ListView news = act.findViewById(R.id.news_list);
		// Row 0 of the news adapter is the header holding the image ad once the adv call has
		// answered.
		await(() -> news.getHeaderViewsCount() > 0 && news.getAdapter() != null);
		View header = news.getAdapter().getView(0, null, news);
		await(() -> header.findViewById(R.id.adImageView) != null);
		ImageView ad = (ImageView) header.findViewById(R.id.adImageView);
		ad.performClick();
		Intent page = started(act);
		// The image ad opens its page as an intent with the ad URL as data, and the click reaches
		// the Backend's feedback.
		assertEquals("http://www.server.example/ads/7001", page.getDataString());
		await(() -> adClicked("7001"));

		menu(act, "ویدئو");
		ListView videos = act.findViewById(R.id.videoTitle_listView1);
		await(() -> videos.getAdapter() != null && videos.getAdapter().getView(0, null, videos).findViewById(R.id.webView) != null);
		View web = videos.getAdapter().getView(0, null, videos).findViewById(R.id.webView);
		long t = SystemClock.uptimeMillis();
		Dialog before = ShadowDialog.getLatestDialog();
		// DOWN at y=1, MOVE to y=200 and UP at y=200 form a 199-pixel drag, which must not open
		// the ad dialog.
		web.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		web.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 1, 200, 0));
		web.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 200, 0));
		// assertSame holds because no new dialog was created, so the latest dialog is the one
		// captured before the drag.
		assertSame(before, ShadowDialog.getLatestDialog());   // a scroll over the ad is no click
		// DOWN and UP at the same point form a tap, which opens the dialog whose WebView loads the
		// ad page.
		web.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		web.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("http://www.server.example/ads/7002", shadowOf((android.webkit.WebView) ShadowDialog.getLatestDialog().findViewById(R.id.webview)).getLastLoadedUrl());
		await(() -> adClicked("7002"));

		tap(videos, "دبل صلاح");
		ListView detail = act.findViewById(R.id.video_comment_list);
		await(() -> detail.getAdapter() != null && detail.getAdapter().getView(0, null, detail).findViewById(R.id.adViewAdad) != null);
		// Row 0 of the video detail list is its header, which holds the ad view.
		assertTrue(((ir.adad.AdView) detail.getAdapter().getView(0, null, detail).findViewById(R.id.adViewAdad)).isActive());
	}

	/** Posting needs a text other than the placeholder and a star (news) or more than 3 letters (video); a banned account only gets a notice. */
	@Test
	public void commentPostsNeedTextAndStarsAndNoBan() {
		MainActivity act = Screen.startLoggedIn("ali", "secret1");
		menu(act, "اخبار");
		openNews(act, "شهرآورد با تساوی به پایان رسید", "بازی خوبی بود");
		act.findViewById(R.id.put_comment).performClick();
		Dialog d = NewsDetail.dialog;
		((RatingBar) d.findViewById(R.id.ratingBar)).setRating(3);
		// Rating 3 with no text gives the empty-comment notice; rating 0 with text gives the star
		// notice.
		d.findViewById(R.id.sendComment).performClick();
		assertNotNull(find(MainActivity.okDialog.getWindow().getDecorView(), "لطفا ابتدا نظر خود را درون باکس آن وارد کنید."));
		((RatingBar) d.findViewById(R.id.ratingBar)).setRating(0);
		((EditText) d.findViewById(R.id.inputComment)).setText("بدون ستاره");
		d.findViewById(R.id.sendComment).performClick();
		assertNotNull(find(MainActivity.okDialog.getWindow().getDecorView(), "لطفا ستاره دهی را انجام دهید"));
		// The static ban flag is set directly; the put-comment button then shows only the ban
		// notice and NewsDetail.dialog stays the same dialog.
		MainActivity.isBanned = true;
		act.findViewById(R.id.put_comment).performClick();
		assertNotNull(find(MainActivity.okDialog.getWindow().getDecorView(), "اکانت شما به دلیل استفاده از کلمات نا مناسب مسدود شده است."));
		assertTrue(d == NewsDetail.dialog);

		menu(act, "ویدئو");
		openVideo(act, "خلاصه شهرآورد", "گل زیبایی بود");
		act.findViewById(R.id.video_put_comment).performClick();
		((RatingBar) VideoDetail.dialog.findViewById(R.id.video_comment_dialog_rating)).setRating(4);
		VideoDetail.dialog.findViewById(R.id.video_comment_dialog_send).performClick();
		assertEquals("لطفا نظر خود را وارد کنید", ShadowToast.getTextOfLatestToast());
		// Clearing the toasts makes the next assertion prove a new toast was shown for the
		// three-letter "خوب".
		ShadowToast.reset();
		((EditText) VideoDetail.dialog.findViewById(R.id.video_comment_dialog_input)).setText("خوب");
		VideoDetail.dialog.findViewById(R.id.video_comment_dialog_send).performClick();
		assertEquals("لطفا نظر خود را وارد کنید", ShadowToast.getTextOfLatestToast());
		Screen.waitFor(() -> false, 300);
		// Each target holds one comment from the data file, so these counts show that no rejected
		// post was stored.
		assertEquals(1, count(0, 1001));
		assertEquals(1, count(2, 2001));
	}

	/** Without an account, reporting or posting a news or video comment shows the login prompt and sends nothing. */
	@Test
	public void commentActionsWithoutAccountShowTheLoginPrompt() {
		MainActivity act = Screen.start();
		menu(act, "اخبار");
		ListView news = openNews(act, "شهرآورد با تساوی به پایان رسید", "بازی خوبی بود");
		report(news, "بازی خوبی بود");
		assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "لطفا وارد حساب کاربری خود شوید"));
		ShadowDialog.getLatestDialog().dismiss();
		// The static field is cleared so assertNull below proves the login prompt came instead of
		// a comment dialog.
		NewsDetail.dialog = null;
		tap(root(act), "+ نظردهید");
		assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "لطفا وارد حساب کاربری خود شوید"));
		assertNull(NewsDetail.dialog);
		ShadowDialog.getLatestDialog().dismiss();
		menu(act, "ویدئو");
		ListView lv = openVideo(act, "خلاصه شهرآورد", "گل زیبایی بود");
		VideoDetail.dialog = null;
		act.findViewById(R.id.video_put_comment).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "لطفا وارد حساب کاربری خود شوید"));
		ShadowDialog.getLatestDialog().dismiss();
		report(lv, "گل زیبایی بود");
		assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "لطفا وارد حساب کاربری خود شوید"));
		assertNull(VideoDetail.dialog);
		// The fresh store from @Before holds no reports, so emptiness shows neither report was
		// sent.
		assertTrue(Backend.get().reports.isEmpty());
	}

	/** A second article and a second visit to the videos get their own list header; an ad slot with no ad is hidden. */
	@Test
	public void revisitsRebuildHeadersAndEmptyAdSlotsHide() {
		MainActivity act = Screen.start();
		ListView scores = act.findViewById(R.id.listItem);
		// With no ad for this slot the header's ads container is GONE; the start page is the
		// live-score list.
		await(() -> scores.getHeaderViewsCount() > 0 && scores.getAdapter().getView(0, null, scores).findViewById(R.id.adsContainer).getVisibility() == View.GONE);

		menu(act, "اخبار");
		openNews(act, "شهرآورد با تساوی به پایان رسید", "بازی خوبی بود");
		act.onBackPressed();
		assertEquals(1, NewsMain.mViewPager.getCurrentItem());
		ListView lv = openNews(act, "صلاح لیورپول را به صدر برد", "نظری داده نشده است");
		// A second article gets exactly one header, not the first article's header plus its own.
		assertEquals(1, lv.getHeaderViewsCount());
		assertNotNull(find(lv, "اسکای"));
		assertNull(find(lv, "بازی خوبی بود"));

		// The second visit must build its own WebView ad header in the video list.
		for (int visit = 0; visit < 2; visit++) {
			menu(act, "ویدئو");
			ListView videos = act.findViewById(R.id.videoTitle_listView1);
			await(() -> find(videos, "دبل صلاح") != null);
			await(() -> videos.getAdapter().getView(0, null, videos).findViewById(R.id.webView) != null);
		}
	}
}
