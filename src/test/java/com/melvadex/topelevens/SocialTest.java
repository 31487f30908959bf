package com.melvadex.topelevens;

import static com.melvadex.topelevens.Screen.fa;
import static com.melvadex.topelevens.Screen.find;
import static com.melvadex.topelevens.Screen.menu;
import static com.melvadex.topelevens.Screen.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melvadex.topelevens.server.MatchResultChecker;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.Backend;

import java.io.File;
import java.net.URI;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Profile, posts, likes, friends, messages and chat, the what's-up feed, extreme fans and gifts. */
@RunWith(RobolectricTestRunner.class)
public class SocialTest {

	/** Each test starts from the data file: the stand-in's store would otherwise carry one test's writes into the next. */
	@Before
	public void freshBackend() { Backend.stop(); }

	/** Waits for a shown dialog that shows s (a waiting dialog may open on top of it or after it). */
	static Dialog dialogWith(String s) {
		Dialog[] found = new Dialog[1];
		if (!Screen.waitFor(() -> {
			for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && shows(d.getWindow().getDecorView(), s)) { found[0] = d; return true; }
			return false; }, 20000)) throw new AssertionError("no dialog shows " + s);
		return found[0];
	}

	static void tapDialog(String s) { tap(dialogWith(s).getWindow().getDecorView(), s); }

	static boolean shows(View root, String s) { return find(root, s) != null; }

	/** Waits until root shows s, failing with what it shows instead. */
	static void see(View root, String s) {
		if (!Screen.waitFor(() -> shows(root, s), 20000)) throw new AssertionError("not shown: " + s + " in " + Screen.texts(root));
	}

	/** Taps the text (or the nearest parent the app made clickable). */
	static void tap(View root, String s) {
		View v = find(root, s);
		if (v == null) throw new AssertionError("not shown: " + s + " in " + Screen.texts(root));
		while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
		v.performClick();
		Screen.waitFor(() -> false, 200);
	}

	static <T> T store(java.util.function.Function<Backend, T> f) {
		synchronized (Backend.get()) { return f.apply(Backend.get()); }
	}

	/** Own profile from the side menu, then another user's profile from a friend row. */
	@Test
	public void profileShowsOwnAndFriends() {
		Screen.startLoggedIn("ali", "secret1");
		menu("پروفایل");
		see(root(), "علی رضایی");
		see(root(), "هواداری پرسپولیس");
		see(root(), "منتظر بازی با سپاهان هستم");
		see(root(), "X 700");
		tap(root(), "سارا محمدی");
		see(root(), "سپاهان قهرمان می شود");
		assertFalse(shows(root(), "منتظر بازی با سپاهان هستم"));
	}

	/** Typing a new status shows the save button; saving stores it and hides the button. */
	@Test
	public void editStatusSaves() {
		Screen.startLoggedIn("ali", "secret1");
		menu("پروفایل");
		see(root(), "هواداری پرسپولیس");
		View save = MainActivity.act.findViewById(R.id.setStautsButton);
		assertEquals(View.GONE, save.getVisibility());
		((EditText) MainActivity.act.findViewById(R.id.statusInputEdit)).setText("عاشق فوتبال");
		assertEquals(View.VISIBLE, save.getVisibility());
		save.performClick();
		assertTrue(Screen.waitFor(() -> save.getVisibility() == View.GONE, 20000));
		assertEquals("عاشق فوتبال", store(b -> b.users.get(1).optString("statusText")));
	}

	/** Answers the image picker the app started with this request code, as Android would, with a small PNG file. */
	static void pick(int requestCode) throws Exception { pick(requestCode, 300, 200); }

	static void pick(int requestCode, int width, int height) throws Exception {
		org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(MainActivity.act).getNextStartedActivityForResult();
		assertEquals(requestCode, started.requestCode);
		File f = File.createTempFile("pick", ".png");
		javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", f);
		shadowOf(MainActivity.act).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
	}

	/** A store row from key/value pairs. */
	static JSONObject row(Object... kv) {
		java.util.Map<String, Object> m = new java.util.HashMap<>();
		for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
		return new JSONObject(m);
	}

	static View posts() { return MainActivity.act.findViewById(R.id.profilePostsContainer); }

	static JSONObject post(String content) {
		return store(b -> { for (JSONObject p : b.posts.values()) if (p.optString("content").equals(content)) return p; return null; });
	}

	/** A post with an image (picker 872), edited with a new image (873), deleted; then a new cover (871), also from a panorama. */
	@Test
	public void postsWithImageEditDeleteAndCover() throws Exception {
		Screen.startLoggedIn("ali", "secret1");
		menu("پروفایل");
		see(root(), "منتظر بازی با سپاهان هستم");
		tap(root(), "حرفی داری اینجا بنویس");
		((EditText) MainActivity.act.findViewById(R.id.postEdit)).setText("پست تازه");
		MainActivity.act.findViewById(R.id.addImageContainer).performClick();
		pick(MainActivity.PROFILE_POST);
		MainActivity.act.findViewById(R.id.addPostButton).performClick();
		see(posts(), "پست تازه");
		assertTrue(post("پست تازه").optString("image").startsWith("post_"));
		String image = post("پست تازه").optString("image");
		tap(posts(), "پست تازه");
		tapDialog("ویرایش");
		Dialog edit = dialogWith("ثبت");
		((EditText) edit.findViewById(R.id.contentField)).setText("پست ویرایش شده");
		edit.findViewById(R.id.imageButton).performClick();
		pick(MainActivity.EDIT_POST);
		edit.findViewById(R.id.submitButton).performClick();
		see(posts(), "پست ویرایش شده");
		JSONObject edited = post("پست ویرایش شده");
		assertFalse(image.equals(edited.optString("image")));
		tap(posts(), "پست ویرایش شده");
		tapDialog("حذف");
		assertTrue(Screen.waitFor(() -> post("پست ویرایش شده") == null, 20000));
		assertFalse(shows(posts(), "پست ویرایش شده"));
		tap(root(), "برای تغییر عکس کاور کلیک کنید");
		pick(MainActivity.PROFILE_COVER);
		assertTrue(Screen.waitFor(() -> store(b -> b.users.get(1).optString("cover")).startsWith("cover_1_"), 20000));
		String cover = store(b -> b.users.get(1).optString("cover"));
		tap(root(), "برای تغییر عکس کاور کلیک کنید");
		pick(MainActivity.PROFILE_COVER, 400, 100);   // a panorama, lower than 1.8:1: cropped to its height
		assertTrue(Screen.waitFor(() -> !cover.equals(store(b -> b.users.get(1).optString("cover"))), 20000));
	}

	/** Like then dislike a friend's post in the what's-up feed: counts on screen and one stored vote that flips; a video's dislike. */
	@Test
	public void likeThenDislikeFeedPost() {
		Screen.startLoggedIn("ali", "secret1");
		Robolectric.buildActivity(MainActivity.class).setup();
		see(root(), "سپاهان قهرمان می شود");
		View row = find(root(), "سپاهان قهرمان می شود");
		while (row.findViewById(R.id.likeButton) == null) row = (View) row.getParent();
		row.findViewById(R.id.likeButton).performClick();
		assertEquals("1", ((TextView) row.findViewById(R.id.likeCount)).getText().toString());
		assertTrue(Screen.waitFor(() -> Boolean.TRUE.equals(store(b -> b.votes.getOrDefault("4:3002", new java.util.HashMap<>()).get(1))), 20000));
		row.findViewById(R.id.dislikeButton).performClick();
		assertEquals("0", ((TextView) row.findViewById(R.id.likeCount)).getText().toString());
		assertEquals("1", ((TextView) row.findViewById(R.id.disLikeCount)).getText().toString());
		assertTrue(Screen.waitFor(() -> Boolean.FALSE.equals(store(b -> b.votes.get("4:3002").get(1))), 20000));
		see(root(), "گل های تراکتور و پرسپولیس");   // a video row: the dislike goes to its dislike count too
		View video = find(root(), "گل های تراکتور و پرسپولیس");
		while (video.findViewById(R.id.dislikeButton) == null) video = (View) video.getParent();
		String likes = ((TextView) video.findViewById(R.id.likeCount)).getText().toString();
		video.findViewById(R.id.dislikeButton).performClick();
		assertEquals(likes, ((TextView) video.findViewById(R.id.likeCount)).getText().toString());
		assertEquals("1", ((TextView) video.findViewById(R.id.disLikeCount)).getText().toString());
	}

	/** Remove a friend; search, open a profile and send a request; the other user (after logging out and in) accepts it in the message list. */
	@Test
	public void friendsRemoveSearchRequestAccept() {
		Screen.startLoggedIn("ali", "secret1");
		menu("پروفایل");
		see(root(), "سارا محمدی");
		tap(root(), "سارا محمدی");
		see(root(), "ارسال هدیه");
		MainActivity.act.findViewById(R.id.friendbuttonView).performClick();
		tapDialog("بله");
		assertTrue(Screen.waitFor(() -> !store(b -> b.friends.contains("1:2")), 20000));
		menu("پروفایل");
		see(root(), "جستجو");
		((EditText) MainActivity.act.findViewById(R.id.profileSearchEdit)).setText("سارا");
		tap(root(), "جستجو");
		View search = dialogWith("سارا محمدی").getWindow().getDecorView();
		tapDialog("بیشتر");
		assertTrue(Screen.waitFor(() -> !shows(search, "بیشتر"), 20000));
		tapDialog("سارا محمدی");
		see(root(), "ارسال هدیه");
		MainActivity.act.findViewById(R.id.friendbuttonView).performClick();
		((EditText) dialogWith("ارسال درخواست").findViewById(R.id.input)).setText("دوست شویم");
		tapDialog("ارسال درخواست");
		assertTrue(Screen.waitFor(() -> store(b -> b.friendRequests.contains("1:2")), 20000));
		MainActivity.act.findViewById(R.id.show_left_menu_button).performClick();
		MainActivity.act.findViewById(R.id.imageLogout).performClick();
		tap(dialogWith("خروج از حساب کاربری").getWindow().getDecorView(), "بله");
		assertTrue(Screen.waitFor(() -> MainActivity.mDbUser.getmailpass() == null, 20000));
		Screen.startLoggedIn("sara", "secret2");
		menu("گفتگو");
		see(root(), "درخواست دوستی");
		tap(root(), "درخواست دوستی");
		see(root(), "دوست شویم");
		MainActivity.act.findViewById(R.id.quickMessage_accept).performClick();
		assertTrue(Screen.waitFor(() -> store(b -> b.friends.contains("1:2")), 20000));
		assertTrue(Screen.settle(20000));   // the message list it returns to is loaded here, not in the next test
	}

	/** A plain websocket client speaking the app's protocol for the second user. */
	static class Peer extends WebSocketClient {
		final List<JSONObject> got = new CopyOnWriteArrayList<>();
		Peer() throws Exception { super(new URI("ws://127.0.0.1:8000/events/")); connectBlocking(); send("{\"type\":\"hi\",\"hash\":\"peer-sara\"}"); }
		@Override public void onOpen(ServerHandshake h) { }
		@Override public void onMessage(String m) { try { got.add(new JSONObject(m)); } catch (Exception e) { } }
		@Override public void onClose(int c, String r, boolean remote) { }
		@Override public void onError(Exception e) { }
		boolean has(String text) { for (JSONObject o : got) if (o.toString().contains(text)) return true; return false; }
		void say(String text) { send("{\"type\":\"im\",\"hash\":\"peer-sara\",\"content\":{\"toId\":\"1\",\"content\":\"" + text + "\"}}"); }
	}

	/** Message list, a conversation, chat over the websocket both ways, a notification when the chat is closed, and compose. */
	@Test
	public void messagesChatAndCompose() throws Exception {
		Screen.startLoggedIn("ali", "secret1");
		Robolectric.buildService(MatchResultChecker.class).create();
		Backend.get().bindHash("peer-sara", 2);
		Peer sara = new Peer();
		menu("گفتگو");
		see(root(), "سلام، بازی امروز را دیدی؟");
		tap(root(), "سلام، بازی امروز را دیدی؟");
		see(root(), "سارا محمدی");
		((EditText) MainActivity.act.findViewById(R.id.newMessage_plainTextInput)).setText("آره دیدم");
		// The service's thread connects the socket; until then a send only shows the app's error toast.
		View chat = MainActivity.act.findViewById(R.id.conversation_listView);
		assertTrue(Screen.waitFor(() -> { MainActivity.act.findViewById(R.id.newMessage_button).performClick(); return shows(chat, "آره دیدم"); }, 30000));
		assertTrue(Screen.waitFor(() -> sara.has("آره دیدم"), 10000));
		sara.say("عالی بود");
		see(chat, "عالی بود");
		menu("پروفایل");
		sara.say("کجایی؟");
		NotificationManager nm = (NotificationManager) MainActivity.act.getSystemService(Context.NOTIFICATION_SERVICE);
		assertTrue(Screen.waitFor(() -> shadowOf(nm).getNotification(137465) != null, 20000));
		see(root(), "سارا محمدی");
		View friendRow = find(MainActivity.act.findViewById(R.id.profileFriendsContainer), "سارا محمدی");
		while (friendRow.findViewById(R.id.sendMessage) == null) friendRow = (View) friendRow.getParent();
		friendRow.findViewById(R.id.sendMessage).performClick();
		((TextView) MainActivity.act.findViewById(R.id.myMessage_subject)).setText("دعوت");
		((EditText) MainActivity.act.findViewById(R.id.myMessage_message)).setText("فردا بازی کنیم");
		MainActivity.act.findViewById(R.id.myMessage_sendButton).performClick();
		assertTrue(Screen.waitFor(() -> sara.has("فردا بازی کنیم"), 20000));
		see(root(), "فردا بازی کنیم");
		sara.close();
	}

	/** The start screen when logged in is the what's-up feed: posts, news and results (of favourite teams); more; a news item opens its detail. */
	@Test
	public void whatsUpFeedIsTheStartScreen() {
		Screen.startLoggedIn("ali", "secret1");
		Robolectric.buildActivity(MainActivity.class).setup();
		see(root(), "منتظر بازی با سپاهان هستم");
		see(root(), "سپاهان قهرمان می شود");
		see(root(), "چلسی - لیورپول");
		assertFalse(shows(root(), "شهرآورد با تساوی به پایان رسید"));
		tap(root(), "بیشتر");
		see(root(), "شهرآورد با تساوی به پایان رسید");
		assertFalse(shows(root(), "پیروزی سپاهان با پنالتی"));   // newer, but of a team that is not one of ali's favourites
		tap(root(), "پرسپولیس در تبریز برد");
		dialogWith("پرسپولیس در تبریز برد");
	}

	/** Live scores -> match -> team page: its extreme fans list; supporting the team again (minimum 100 after earlier support) spends coins. */
	@Test
	public void extremeFansSupportWithCoins() {
		Screen.startLoggedIn("ali", "secret1");
		tap(root(), "تراکتور");
		Screen.waitFor(() -> MainActivity.act.findViewById(R.id.t2_logo) != null && MainActivity.act.findViewById(R.id.t2_logo).hasOnClickListeners(), 20000);
		MainActivity.act.findViewById(R.id.t2_logo).performClick();
		see(root(), "حمایت از پرسپولیس");
		ListView fans = (ListView) MainActivity.act.findViewById(R.id.my_activity_exteremeListView);
		assertTrue(Screen.waitFor(() -> fans.getAdapter().getCount() == 3, 20000));
		see(fans.getAdapter().getView(0, null, fans), "علی رضایی");
		see(fans.getAdapter().getView(1, null, fans), "سارا محمدی");
		tap(root(), "حمایت از پرسپولیس");
		((SeekBar) dialogWith("حمایت بیشتر").findViewById(R.id.myView_EFD_seekBar)).setProgress(0);
		tapDialog("تایید");
		assertTrue(Screen.waitFor(() -> store(b -> b.support.get("1:1")) == 400, 20000));
		assertEquals(600, (int) store(b -> b.coins(1)));
	}

	/** Own profile: "increase capital" and another's: "send gift" open the coin plans of the purchase dialog. */
	@Test
	public void boostAndGiftOpenPurchase() {
		Screen.startLoggedIn("ali", "secret1");
		menu("پروفایل");
		see(root(), "افزایش سرمایه");
		tap(root(), "افزایش سرمایه");
		dialogWith("بسته برنزی").dismiss();
		tap(root(), "سارا محمدی");
		see(root(), "ارسال هدیه");
		tap(root(), "ارسال هدیه");
		dialogWith("بسته طلایی");
	}

	/** Rule: a first support needs 500 coins; with less (sara has 350) the low-money dialog shows and nothing is stored. */
	@Test
	public void supportBelowMinimumShowsLowMoney() {
		Screen.startLoggedIn("sara", "secret2");
		tap(root(), "تراکتور");
		Screen.waitFor(() -> MainActivity.act.findViewById(R.id.t1_logo) != null, 20000);
		MainActivity.act.findViewById(R.id.t1_logo).performClick();
		see(root(), "حمایت از تراکتور");
		tap(root(), "حمایت از تراکتور");
		dialogWith("سرمایه شما کافی نیست");
		assertFalse(store(b -> b.support.containsKey("2:4")));
	}

	/** Rules: posts come 5 a page and "more" goes after the last page; own profile shows 2 friends then "more" opens them all; the teams tab. */
	@Test
	public void profilePostPagesFriendsDialogAndTeamsTab() throws Exception {
		Screen.startLoggedIn("ali", "secret1");
		store(b -> { b.friends.add("1:3"); b.friends.add("1:4");
			for (int i = 1; i <= 4; i++) b.posts.put(3100 + i, row("id", 3100 + i, "user", 1, "time", System.currentTimeMillis() - i * 60000L, "content", "پست " + i, "image", ""));
			return null; });
		menu("پروفایل");
		see(posts(), "پست 4");
		assertFalse(shows(posts(), "امروز بازی خوبی بود"));
		tap(root(), "بیشتر");
		see(posts(), "امروز بازی خوبی بود");
		assertFalse(shows(root(), "بیشتر"));
		tap(root(), "ادامه ...");
		dialogWith("حمید نوری");
		dialogWith("رضا کریمی");
		dialogWith("سارا محمدی").dismiss();
		tap(root(), "تیم ها");
		see(MainActivity.act.findViewById(R.id.profileFavContainer), "لیورپول");
	}

	/** Rules: declining a friend request removes it without a friendship; a long conversation pages 20 at a time and "more" goes at the end. */
	@Test
	public void declineRequestAndConversationPages() throws Exception {
		Screen.startLoggedIn("ali", "secret1");
		store(b -> { b.friendRequests.add("3:1");
			b.messages.put(7100, row("id", 7100, "from", 3, "to", 1, "time", System.currentTimeMillis(), "type", "AF", "content", "رضا کریمی--سلام رضا هستم", "delivered", false));
			for (int i = 1; i <= 25; i++)
				b.messages.put(7000 + i, row("id", 7000 + i, "from", 2, "to", 1, "time", System.currentTimeMillis() - (30 - i) * 60000L, "type", "N", "content", "پیام " + i, "delivered", false));
			return null; });
		menu("گفتگو");
		see(root(), "درخواست دوستی");
		tap(root(), "درخواست دوستی");
		see(root(), "سلام رضا هستم");
		MainActivity.act.findViewById(R.id.quickMessage_delete).performClick();
		assertTrue(Screen.waitFor(() -> store(b -> !b.friendRequests.contains("3:1")), 20000));
		assertFalse(store(b -> b.friends.contains("1:3")));
		see(root(), "پیام 25");
		assertFalse(shows(root(), "درخواست دوستی"));
		tap(root(), "پیام 25");
		ListView chat = (ListView) MainActivity.act.findViewById(R.id.conversation_listView);
		assertTrue(Screen.waitFor(() -> chat.getAdapter() != null && chat.getAdapter().getCount() == 21, 10000));
		View more = chat.getAdapter().getView(0, null, chat);
		assertEquals(View.VISIBLE, more.getVisibility());
		more.performClick();
		assertEquals(27, chat.getAdapter().getCount());
		assertEquals(View.GONE, more.getVisibility());
	}

	/** Rule: a comment row in the feed votes under its comment's type (1 = match), and switching like to dislike moves the counts. */
	@Test
	public void feedCommentRowLikeThenDislike() {
		Screen.startLoggedIn("ali", "secret1");
		Robolectric.buildActivity(MainActivity.class).setup();
		see(root(), "لیورپول می برد");
		View row = find(root(), "لیورپول می برد");
		while (row.findViewById(R.id.likeButton) == null) row = (View) row.getParent();
		row.findViewById(R.id.likeButton).performClick();
		assertTrue(Screen.waitFor(() -> Boolean.TRUE.equals(store(b -> b.votes.getOrDefault("1:5002", new java.util.HashMap<>()).get(1))), 20000));
		row.findViewById(R.id.dislikeButton).performClick();
		assertEquals("0", ((TextView) row.findViewById(R.id.likeCount)).getText().toString());
		assertEquals("1", ((TextView) row.findViewById(R.id.disLikeCount)).getText().toString());
		assertTrue(Screen.waitFor(() -> Boolean.FALSE.equals(store(b -> b.votes.get("1:5002").get(1))), 20000));
	}

	/** Feed rows of other types open their own views: a match comment its match's comments, a video its detail, a result its events. */
	@Test
	public void feedOpensCommentsVideoAndEvents() {
		Screen.startLoggedIn("ali", "secret1");
		Robolectric.buildActivity(MainActivity.class).setup();
		see(root(), "لیورپول می برد");
		tap(root(), "لیورپول می برد");
		dialogWith("لیورپول می برد").dismiss();
		tap(root(), "گل های تراکتور و پرسپولیس");
		dialogWith("خلاصه بازی امروز").dismiss();
		tap(root(), "نتیجه بازی");
		dialogWith("اوستون ارونوف");
	}
}
