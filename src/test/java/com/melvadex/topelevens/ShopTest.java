/*
 * Drives the shop screens of the running MainActivity by finding views by their text, as given or
 * reshaped, and clicking the nearest ancestor with a click listener. Screen.waitFor polls between
 * steps and idles the main looper, so results posted by background tasks reach the views. Outcomes
 * are checked on screen and in the Backend's comments, reports, payments, coins and prize claims,
 * which are read under a lock on the Backend object. Each test starts the app itself, logged out
 * or as ali, before it opens the shop, an item, the buy page or the purchase dialog.
 */
package com.melvadex.topelevens;

import static com.melvadex.topelevens.Screen.fa;
import static com.melvadex.topelevens.Screen.find;
import static com.melvadex.topelevens.Screen.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.melvadex.topelevens.market.BuyActivity;
import com.melvadex.topelevens.market.MarketMain;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Backend;

/** Shop, item detail, ordering, buying coins and free coins for an ad. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

	/** The newest dialog still showing that holds the text. */
	static View dialog(String s) {
		// The list is walked from its end, so the most recently shown match wins; dialogs that
		// have since closed are skipped by the isShowing check.
		java.util.List<android.app.Dialog> all = ShadowDialog.getShownDialogs();
		for (int i = all.size() - 1; i >= 0; i--) {
			View v = all.get(i).getWindow().getDecorView();
			if (all.get(i).isShowing() && find(v, s) != null) return v;
		}
		return null;
	}

	/**
	 * Polls for up to 20 s; returns false instead of failing, so callers wrap it in assertTrue.
	 */
	static boolean waitShows(View root, String s) { return Screen.waitFor(() -> find(root, s) != null, 20000); }

	/** Taps the text, or the nearest parent the app made clickable. */
	static void tap(View root, String s) {
		View v = find(root, s);
		// The failure message lists every shown text under root, which makes a wrong or unreshaped
		// label easy to spot.
		if (v == null) throw new AssertionError("not shown: " + s + " in " + Screen.texts(root));
		while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
		v.performClick();
		// The condition is never true: this only idles the looper for about 200 ms so the work the
		// click posted can run.
		Screen.waitFor(() -> false, 200);
	}

	static <T> T store(java.util.function.Function<Backend, T> f) {
		// Locks the Backend object, the same lock the other tests take when they read or change
		// its maps, so a read does not overlap a change.
		synchronized (Backend.get()) { return f.apply(Backend.get()); }
	}

	/** The shop has no menu row: it comes back when the crash recovery walks back to page 14 (MainActivity.onBackPressed). */
	static GridView openShop() {
		// The market page goes on first so that it lies under the recovery entry that
		// onBackPressed handles.
		MainActivity.pageStack.add(new PageInfoHolder(MainActivity.page_market));
		MainActivity.pageStack.add(new PageInfoHolder(MainActivity.forceCloseRecover));
		MainActivity.act.onBackPressed();
		GridView grid = (GridView) MainActivity.act.findViewById(R.id.ads_market_grid_view);
		// The first grid item's title also serves as the sign that the grid's data has arrived.
		assertTrue(waitShows(grid, "شال استقلال"));
		return grid;
	}

	static void openItem(String title, String content) {
		tap(openShop(), title);
		assertTrue(waitShows(root(), content));
	}

	/** Opens the purchase dialog from the own profile's boost button. */
	static void openPurchase() {
		Screen.startLoggedIn("ali", "secret1");
		// Waits for the home content before touching the menu, then gives the side menu about 300
		// ms to open.
		assertTrue(waitShows(root(), "لیگ برتر ایران"));
		MainActivity.act.findViewById(R.id.show_left_menu_button).performClick();
		Screen.waitFor(() -> false, 300);
		tap(root(), "پروفایل");
		assertTrue(waitShows(root(), "افزایش سرمایه"));
		tap(root(), "افزایش سرمایه");
		// Takes up to 30 s because the purchase plans are fetched before the dialog appears.
		assertTrue(Screen.waitFor(() -> dialog("بسته نقره ای") != null, 30000));
	}

	/** The row of the item's comment list (header, comments, footer) that shows s, as the list builds it when scrolled to. */
	static View listRow(String s) {
		ListView lv = (ListView) MainActivity.act.findViewById(R.id.market_item_comment_list_view);
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			// Each row is built by the adapter with no recycled view, so rows off screen are found
			// too, and clicks on them run the adapter's listeners.
			View v = lv.getAdapter().getView(i, null, lv);
			if (find(v, s) != null) return v;
		}
		return null;
	}

	static boolean waitRow(String s) { return Screen.waitFor(() -> listRow(s) != null, 20000); }

	/**
	 * True while the grid's "more products" item is shown; it disappears once nothing more can be
	 * loaded.
	 */
	static boolean more(GridView g) { return find(g, "محصولات بیشتر") != null; }

	@Test
	public void shopGridTabsAndMore() {
		Screen.start();
		GridView grid = openShop();
		assertEquals(fa("شال استقلال"), find(grid.getChildAt(0), "شال").getText().toString());
		assertTrue(more(grid));
		tap(root(), "برترین ها");
		assertTrue(Screen.waitFor(() -> find(grid.getChildAt(0), "پیراهن پرسپولیس") != null, 20000));
		assertTrue(find(grid, "450000") != null);
		assertTrue(more(grid));
		// After this load the footer is gone and the adapter holds exactly 3 entries.
		tap(grid, "محصولات بیشتر");
		assertTrue(Screen.waitFor(() -> !more(grid), 20000));
		assertEquals(3, grid.getAdapter().getCount());
	}

	@Test
	public void itemDetailShowsImagesPriceCommentsAndShares() {
		Screen.start();
		openItem("توپ فوتبال", "توپ استاندارد سایز پنج");
		assertTrue(find(root(), "300000") != null && find(root(), "تخفیف ویژه") != null && waitRow("نظری داده نشده است"));
		// The discounted ball shows 20 in the discount field; the shirt checked later hides that
		// field entirely.
		assertEquals("20", ((TextView) MainActivity.act.findViewById(R.id.market_item_discount)).getText().toString());
		ViewGroup strip = (ViewGroup) MainActivity.act.findViewById(R.id.scroll_layout);
		assertEquals(1, strip.getChildCount());
		// The item has one image in the strip; clicking it opens a preview dialog, and clicking
		// the preview image closes it.
		strip.getChildAt(0).performClick();
		Dialog preview = ShadowDialog.getLatestDialog();
		assertTrue(preview.isShowing());
		preview.findViewById(R.id.market_item_preview_image).performClick();
		assertFalse(preview.isShowing());
		tap(root(), "به اشتراک گذارید");
		// The started activity is a chooser; the share intent itself is wrapped in its
		// EXTRA_INTENT.
		Intent share = shadowOf(MainActivity.act).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("توپ استاندارد سایز پنج", share.getStringExtra(Intent.EXTRA_TEXT));
		MainActivity.act.onBackPressed();
		openItem("پیراهن پرسپولیس", "پیراهن اصلی فصل جدید");
		assertTrue(waitRow("سایزش کوچک بود") && listRow("کیفیت خوبی دارد") != null);
		assertEquals(View.GONE, MainActivity.act.findViewById(R.id.market_item_discount).getVisibility());
		tap(listRow("نظرات بیشتر"), "نظرات بیشتر");
		assertTrue(waitRow("پایان نظرات"));
		tap(root(), "+ نظر دهید");
		// Logged out, the comment button leads to the login prompt rather than the comment box.
		assertTrue(Screen.waitFor(() -> dialog("لطفا وارد حساب کاربری خود شوید") != null, 20000));
	}

	@Test
	public void commentPostedAndTappedCommentReported() {
		Screen.startLoggedIn("ali", "secret1");
		openItem("پیراهن پرسپولیس", "پیراهن اصلی فصل جدید");
		assertTrue(waitRow("سایزش کوچک بود"));
		int reports = store(b -> b.reports.size());
		tap(root(), "+ نظر دهید");
		Dialog box = ShadowDialog.getLatestDialog();
		EditText text = (EditText) box.findViewById(R.id.put_comment_content_title);
		text.setText("خوب");
		// The four-letter text is refused: after half a second the box is still open and nothing
		// was sent.
		box.findViewById(R.id.buy_popup_dlg_submit_image).performClick();
		Screen.waitFor(() -> false, 500);
		assertTrue(box.isShowing());
		text.setText("جنس پارچه عالی است");
		box.findViewById(R.id.buy_popup_dlg_submit_image).performClick();
		assertTrue(Screen.waitFor(() -> !box.isShowing(), 20000));
		// The stored comment names item 4001 and user 1, the logged-in ali.
		assertTrue(store(b -> b.comments.values().stream().anyMatch(c -> c.optInt("target") == 4001 && c.optInt("user") == 1 && c.optString("text").equals("جنس پارچه عالی است"))));
		tap(listRow("سایزش کوچک بود"), "سایزش کوچک بود");
		Dialog report = ShadowDialog.getLatestDialog();
		report.findViewById(R.id.market_report_dialog_submit_image).performClick();
		assertTrue(Screen.waitFor(() -> !report.isShowing(), 20000));
		// The report count read before the action is the index of the new report, which must name
		// comment 5005.
		assertEquals(5005, store(b -> b.reports.get(reports).optInt("commentId")).intValue());
	}

	static BuyActivity buyActivity() {
		openItem("توپ فوتبال", "توپ استاندارد سایز پنج");
		tap(root(), "خرید");
		// The click only records the intent; the test builds BuyActivity from it by hand.
		Intent i = shadowOf(MainActivity.act).getNextStartedActivity();
		return Robolectric.buildActivity(BuyActivity.class, i).setup().get();
	}

	static void fill(Activity a, String name, String phone, String address) {
		((EditText) a.findViewById(R.id.sender_name)).setText(name);
		((EditText) a.findViewById(R.id.sender_phone_number)).setText(phone);
		((EditText) a.findViewById(R.id.sender_address)).setText(address);
		a.findViewById(R.id.pay_submit_btn).performClick();
		// Idles about 300 ms so the submit's toast or finish has happened before the caller
		// checks.
		Screen.waitFor(() -> false, 300);
	}

	/** An order after logging out: the payment page opens, and the order is nobody's (the app sends a hash of no account). */
	@Test
	public void orderOpensPaymentPageAndShopReturnsToGrid() {
		Screen.startLoggedIn("ali", "secret1");
		MainActivity.act.findViewById(R.id.show_left_menu_button).performClick();
		MainActivity.act.findViewById(R.id.imageLogout).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_yes).performClick();
		assertNull(MainActivity.mDbUser.getmailpass());
		// The payment count taken now is the index the new order will get.
		int n = store(b -> b.payments.size());
		BuyActivity buy = buyActivity();
		assertTrue(Screen.shows(buy, fa("توپ فوتبال")) && Screen.shows(buy, "300000"));
		fill(buy, "مریم", "09120000000", "تهران، خیابان آزادی");
		assertTrue(Screen.waitFor(buy::isFinishing, 20000));
		Intent pay = shadowOf(buy).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, pay.getAction());
		JSONObject p = store(b -> b.payments.get(n));
		// The payment page URL is Backend.PAY followed by the order number the backend stored.
		assertEquals(Backend.PAY + p.optInt("order"), pay.getDataString());
		assertEquals(4002, p.optInt("item"));
		assertEquals("تهران، خیابان آزادی", p.optString("address"));
		assertFalse(p.optBoolean("paid"));
		assertEquals(0, p.optInt("user"));
		// Back in the shop, the pager stays on tab 1.
		assertEquals(1, MarketMain.mViewPager.getCurrentItem());
	}

	@Test
	public void orderNeedsNamePhoneAndAddress() {
		Screen.start();
		int n = store(b -> b.payments.size());
		BuyActivity buy = buyActivity();
		// Each call leaves exactly one field empty, and the toast names that field; no payment is
		// made and BuyActivity stays open.
		fill(buy, "", "0912", "تهران");
		assertEquals(fa("لطفا نام خود را وارد نمایید"), ShadowToast.getTextOfLatestToast());
		fill(buy, "مریم", "", "تهران");
		assertEquals(fa("لطفا تلفن خود را وارد نمایید"), ShadowToast.getTextOfLatestToast());
		fill(buy, "مریم", "0912", "");
		assertEquals(fa("لطفا آدرس خود را وارد نمایید"), ShadowToast.getTextOfLatestToast());
		assertFalse(buy.isFinishing());
		assertNull(shadowOf(buy).getNextStartedActivity());
		assertEquals(n, store(b -> b.payments.size()).intValue());
	}

	@Test
	public void buyCoinsOpensPaymentPageAndMarksNothingPaid() {
		openPurchase();
		// Coins are read before the purchase so the test can prove that opening the payment page
		// alone adds none.
		int n = store(b -> b.payments.size()), coins = store(b -> b.coins(1));
		Dialog dlg = ShadowDialog.getLatestDialog();
		tap(dialog("بسته نقره ای"), "بسته نقره ای");
		assertTrue(Screen.waitFor(() -> !dlg.isShowing(), 20000));
		Intent pay = shadowOf(MainActivity.act).getNextStartedActivity();
		JSONObject p = store(b -> b.payments.get(n));
		assertEquals(Backend.PAY + p.optInt("order"), pay.getDataString());
		assertEquals("2", p.optString("plan"));
		assertEquals(1, p.optInt("user"));
		// forUser 0 with user 1 records a purchase for oneself.
		assertEquals(0, p.optInt("forUser"));
		assertFalse(p.optBoolean("paid"));
		assertEquals(coins, store(b -> b.coins(1)).intValue());
	}

	/** The "not enough capital" dialog (stakes, extreme fans) leads to the same plans. */
	@Test
	public void lowMoneyDialogOpensPurchase() {
		Screen.startLoggedIn("ali", "secret1");
		MainActivity.showLowMoney();
		Dialog low = ShadowDialog.getLatestDialog();
		tap(dialog("افزایش سرمایه"), "افزایش سرمایه");
		// Tapping the button closes the low-money dialog before the plans dialog opens.
		assertFalse(low.isShowing());
		assertTrue(Screen.waitFor(() -> dialog("بسته نقره ای") != null, 30000));
	}

	@Test
	public void freeCoinsForAdClaimedOnce() {
		openPurchase();
		int coins = store(b -> b.coins(1));
		View adRow = dialog("بسته نقره ای").findViewById(R.id.imageView);
		assertTrue(adRow.isShown());
		adRow.performClick();
		WebView web = (WebView) ShadowDialog.getLatestDialog().findViewById(R.id.webView1);
		assertEquals("http://www.server.example/ads/7101", shadowOf(web).getLastLoadedUrl());
		// The page finishes twice, the second time under another URL, yet only one claim may be
		// recorded.
		shadowOf(web).getWebViewClient().onPageFinished(web, "http://www.server.example/ads/7101");
		shadowOf(web).getWebViewClient().onPageFinished(web, "http://www.server.example/ads/7101?r=1");
		assertTrue(Screen.waitFor(() -> !adRow.isShown(), 20000));
		// An extra half second lets a second claim, if one were sent, reach the backend before the
		// counts are checked.
		Screen.waitFor(() -> false, 500);
		assertEquals(1, store(b -> b.prizeClaims.size()).intValue());
		// One claim adds exactly 100 coins.
		assertEquals(coins + 100, store(b -> b.coins(1)).intValue());
	}
}
