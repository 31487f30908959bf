/*
 * Runs the app's server task classes end to end under Robolectric. Each test logs in through
 * Screen, runs tasks synchronously with call(), and compares their JSON with rows read straight
 * from the backend's loaded data, so most expected values follow that data rather than being typed
 * in. The helpers data, ids and col reduce JSON to string lists for order-sensitive assertEquals.
 * The last test drives two WebSocketClient connections and waits on their Inbox listeners with
 * Screen.waitFor.
 */
package com.melvadex.topelevens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.AsyncTask;

import com.melvadex.topelevens.server.*;
import com.melvadex.topelevens.util.PersianReshape;
import com.melvadex.topelevens.websocket.WebSocketClient;
import com.melvadex.topelevens.websocket.WebSocketClient$Listener;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import stubs.backend.Backend;

/**
 * The app's own broadcast tasks (server/broadcast$*) against the stand-in backend, one test per group of calls, and the
 * chat websocket. Expected values come from stubs/data.json (ali/secret1 is user 1: 1000 coins, 300 given as fan support).
 */
@RunWith(RobolectricTestRunner.class)
public class BackendCallsTest {

	/** Each test gets a fresh store, read again from data.json. */
	@Before
	public void freshBackend() {
		Backend.stop();
	}

	/** Runs a broadcast task the way the app does (on the pool) and returns what its onPostExecute would get. */
	static <R> R call(AsyncTask<String, ?, R> task, String... args) throws Exception {
		// get blocks until doInBackground returns. A task that hangs fails with TimeoutException
		// after 30 s, and an exception inside the task surfaces as ExecutionException.
		return task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, args).get(30, TimeUnit.SECONDS);
	}

	/** Rows of one list in stubs/data.json (as the stand-in loaded it). */
	static List<JSONObject> data(String key) {
		List<JSONObject> l = new ArrayList<>();
		// optJSONArray returns null for a missing key, so an unknown key fails here with
		// NullPointerException.
		JSONArray a = Backend.get().data.optJSONArray(key);
		for (int i = 0; i < a.length(); i++) l.add(a.optJSONObject(i));
		return l;
	}

	static List<String> ids(List<JSONObject> rows) {
		List<String> l = new ArrayList<>();
		// Ids are compared as strings; optString turns a numeric id 106 into "106" and a missing
		// one into "".
		for (JSONObject o : rows) l.add(o.optString("id"));
		return l;
	}

	/** A write seen by the next read: the new comment first, then the ones shown before. */
	static void assertPrepended(String text, JSONArray before, JSONArray after) {
		// Works on a copy so before is unchanged. For before [a, b] and text c it expects exactly
		// [c, a, b], so an extra row or any reordering also fails.
		List<String> l = new ArrayList<>(col(before, "comment"));
		l.add(0, text);
		assertEquals(l, col(after, "comment"));
	}

	static List<String> col(JSONArray a, String key) {
		List<String> l = new ArrayList<>();
		for (int i = 0; i < a.length(); i++) l.add(a.optJSONObject(i).optString(key));
		return l;
	}

	@Test
	public void scoresAndMatchData() throws Exception {
		Screen.startLoggedIn("ali", "secret1");
		// today's matches (day 0), grouped by league, then by kick-off; 106 is finished 0-2 (away goal 18', penalty 84')
		List<JSONObject> today = data("matches");
		// The expected order is rebuilt from the data: keep day 0, then sort by league and then by
		// rel. List.sort is stable, so rows with equal keys keep their file order.
		today.removeIf(x -> x.optInt("day") != 0);
		today.sort(Comparator.comparingInt((JSONObject x) -> x.optInt("league")).thenComparingInt(x -> x.optInt("rel")));
		JSONArray live = call(new broadcast$liveScore() {}, "today", "x", "clickFromSideMenu");
		assertEquals(ids(today), col(live, "matchId"));
		List<String> leagues = new ArrayList<>();
		for (JSONObject x : today) leagues.add(x.optString("league"));
		assertEquals(leagues, col(live, "leagueId"));
		// Index 0 is match 106 only because of how the data sorts; index 2 must carry status A.
		JSONObject m106 = live.getJSONObject(0);
		assertEquals("Z", m106.getString("status"));
		assertEquals("0", m106.getString("homeGoal"));
		assertEquals("2", m106.getString("awayGoal"));
		assertEquals("A", live.getJSONObject(2).getString("status"));

		JSONObject total = call(new broadcast$getMatchTotalInfo() {}, "106", "x").getJSONObject(0);
		assertEquals("تراکتور", total.getJSONArray("info").getJSONObject(0).getString("home"));
		// The event types are checked in their exact order, and exactly one stake row is expected.
		assertEquals(Arrays.asList("ST", "go", "yc", "pg", "FI"), col(total.getJSONArray("events"), "eventType"));
		assertEquals(1, total.getJSONArray("invest").length());
		// league 1 table from the four finished matches: Persepolis 4 pts (+2), Sepahan 4 (+1), Esteghlal 2, Tractor 0
		JSONArray table = total.getJSONArray("table");
		assertEquals(Arrays.asList("1", "3", "2", "4"), col(table, "teamId"));
		assertEquals(Arrays.asList("4", "4", "2", "0"), col(table, "score"));
		assertEquals(1, table.getJSONObject(0).getInt("leagueId"));

		// no comments yet: the 5 s refresh sends "0" as the newest id and must get all comments (none)
		assertEquals(0, call(new broadcast$getLastMatchComment() {}, "106", "0").length());
		// The fourth argument is the rating as text; the reply gives it back as a decimal, so "4"
		// comes back as "4.0".
		JSONObject mine = call(new broadcast$setMatchComment() {}, "106", "ali", "بازی خوبی بود", "4", "0");
		assertEquals("علی رضایی", mine.getString("name"));
		assertEquals("4.0", mine.getString("star"));
		String id = mine.getString("commentId");
		// The id argument works as an exclusive lower bound: "0" returns the new comment, and
		// passing its own id returns nothing, so a refresh that sends the newest id it holds gets
		// no repeats.
		assertEquals(Arrays.asList(id), col(call(new broadcast$getLastMatchComment() {}, "106", "0"), "commentId"));
		assertEquals(0, call(new broadcast$getLastMatchComment() {}, "106", id).length());
		assertEquals(Arrays.asList(id), col(call(new broadcast$getMatchComment() {}, "106", "0"), "commentId"));
		// A known comment id can be reported; an unknown id such as 999 is refused.
		assertTrue(call(new broadcast$reportMatchComment() {}, id, "x"));
		assertFalse(call(new broadcast$reportMatchComment() {}, "999", "x"));

		// the service's event check: one row per event with its match and teams
		JSONArray notif = call(new broadcast$notifcheck() {}, "106", "hash");
		assertEquals(Arrays.asList("ST", "go", "yc", "pg", "FI"), col(notif, "eventType"));
		JSONObject goal = notif.getJSONObject(1);
		assertEquals("106", goal.getString("matchId"));
		assertEquals("پرسپولیس", goal.getString("away"));
		assertEquals("پرسپولیس", goal.getString("teamName"));   // the scorer's club, named in the goal notification
		assertFalse(col(call(new broadcast$notifcheck() {}, "107", "hash"), "eventType").contains("TV"));   // the stream link is no event
		String kick = notif.getJSONObject(0).getString("eventDateTime");   // shown as HH:mm: the app cuts after 'T' and drops 4 chars
		// The part after 'T' must be nine characters whose first five have the form HH:mm.
		assertTrue(kick, kick.substring(kick.indexOf('T') + 1, kick.length() - 4).matches("\\d\\d:\\d\\d"));
	}

	@Test
	public void newsAndVideo() throws Exception {
		Screen.startLoggedIn("ali", "secret1");
		List<JSONObject> news = data("news");
		news.sort(Comparator.comparingDouble((JSONObject n) -> n.optDouble("ago")));
		// With category "0" the first page holds at most the 10 rows with the smallest ago;
		// Math.min keeps subList in range when there are fewer rows.
		assertEquals(ids(news).subList(0, Math.min(10, news.size())), col(call(new broadcast$getNewsHeader() {}, "0", "0", "x"), "id"));
		news.removeIf(n -> n.optInt("category") != 2);
		// Category 2 is compared in full, so this holds only while that category fits on one page.
		assertEquals(ids(news), col(call(new broadcast$getNewsHeader() {}, "0", "2", "x"), "id"));
		JSONObject detail = call(new broadcast$getNewsContent() {}, "1001", "x").getJSONObject(0);
		assertEquals("شهرآورد با تساوی به پایان رسید", detail.getString("newsTitle"));
		assertTrue(call(new broadcast$setNewsComment() {}, "1001", "1", "خبر خوبی بود", "3", "0"));
		JSONArray nc = call(new broadcast$getNewsComment() {}, "1001", "0", "x");
		// The list has one more comment than the article's commentCount reported before the write,
		// and the new comment comes first.
		assertEquals(Integer.parseInt(detail.getString("commentCount")) + 1, nc.length());
		assertEquals("خبر خوبی بود", nc.getJSONObject(0).getString("comment"));
		assertTrue(call(new broadcast$reportNewsComment() {}, nc.getJSONObject(0).getString("commentId"), "x"));

		// a detail view counts a visit; most visited first (sort "2")
		assertEquals("دبل صلاح", call(new broadcast$getVideoDetail() {}, "2003", "x").getJSONObject(0).getString("videoTitle"));
		JSONArray vh = call(new broadcast$getVideoHeader() {}, "0", "2", "x");
		assertEquals(Arrays.asList("2002", "2001", "2003", "2004"), col(vh, "id"));
		// Index 2 is video 2003. The detail call above must run first, because its counted visit
		// is part of this 701 and of the order.
		assertEquals("701", vh.getJSONObject(2).getString("visit"));
		JSONArray vc0 = call(new broadcast$getVideoComments() {}, "2001", "0", "x");
		assertTrue(call(new broadcast$setVideoComment() {}, "2001", "1", "گل دیدنی", "5", "0"));
		JSONArray vc = call(new broadcast$getVideoComments() {}, "2001", "0", "x");
		assertPrepended("گل دیدنی", vc0, vc);
		assertTrue(call(new broadcast$reportVideoComment() {}, vc.getJSONObject(0).getString("commentId"), "x"));
	}

	@Test
	public void social() throws Exception {
		Screen.startLoggedIn("ali", "secret1");
		JSONObject prof = call(new broadcast$getProfile() {}, "0").getJSONObject(0);
		JSONObject info = prof.getJSONArray("info").getJSONObject(0);
		assertTrue(info.getBoolean("myself"));
		assertEquals("علی رضایی", info.getString("name"));
		// 700 rather than 1000, because the 300 coins given as fan support are deducted.
		assertEquals(700, info.getInt("money"));
		List<JSONObject> posts = data("posts");
		posts.removeIf(x -> x.optInt("user") != 1);
		posts.sort(Comparator.comparingDouble((JSONObject x) -> x.optDouble("ago")));
		// The profile carries at most the 5 newest of the user's own posts.
		assertEquals(ids(posts).subList(0, Math.min(5, posts.size())), col(prof.getJSONArray("post"), "id"));
		assertTrue(call(new broadcast$setStatus() {}, "فقط پرسپولیس"));
		assertEquals("فقط پرسپولیس", call(new broadcast$getProfile() {}, "0").getJSONObject(0).getJSONArray("info").getJSONObject(0).getString("status"));

		// User 2 starts as the only friend, and the search result for user 3 is not yet a friend.
		assertEquals(Arrays.asList("2"), col(call(new broadcast$getFriends() {}), "id"));
		JSONArray found = call(new broadcast$searchFriends() {}, "reza", "0");
		assertEquals(Arrays.asList("3"), col(found, "id"));
		assertFalse(found.getJSONObject(0).getBoolean("isFriend"));
		// The greeting goes along with the request; it shows up later in the conversation as an AF
		// row.
		assertTrue(call(new broadcast$addFriend() {}, "3", "سلام"));
		assertTrue(call(new broadcast$removeFriend() {}, "2"));
		// The list is empty after adding 3 and removing 2, so addFriend sends a request rather
		// than making a friend at once.
		assertEquals(0, call(new broadcast$getFriends() {}).length());

		// unread count (the service's task reads the service's DB handle), then the list marks them read
		MatchResultChecker.mDbUser = MainActivity.mDbUser;
		try {
			List<JSONObject> toAli = data("messages");
			toAli.removeIf(x -> x.optInt("to") != 1);
			// The unread count equals every message in the data addressed to user 1, whatever its
			// type.
			assertEquals(toAli.size(), (int) call(new broadcast$getNewMessagesCount() {}));
			assertTrue(call(new broadcast$SendMessage() {}, "2", "", "فردا می آیی؟"));
			JSONArray conv = call(new broadcast$getNewMessageList() {}, "0");
			int n = conv.length();
			// The last two rows are this user's own, oldest first: the friend request from above
			// (AF), then the message just sent (N).
			assertEquals(Arrays.asList("AF", "N"), col(conv, "type").subList(n - 2, n));
			assertEquals(Arrays.asList("true", "true"), col(conv, "myself").subList(n - 2, n));
			// An AF row's content is the sender's name and the greeting joined by "--".
			assertEquals("علی رضایی--سلام", conv.getJSONObject(n - 2).getString("content"));
			assertEquals("فردا می آیی؟", conv.getJSONObject(n - 1).getString("content"));
			assertTrue(col(conv, "content").contains(toAli.get(0).getString("content")));
			// Reading the list marks the messages as read, so the count drops to 0.
			assertEquals(0, (int) call(new broadcast$getNewMessagesCount() {}));
		} finally {
			// Reset even when an assertion fails, so the static handle does not carry this user
			// into later tests.
			MatchResultChecker.mDbUser = null;
		}
	}

	@Test
	public void shopAndCoins() throws Exception {
		Screen.startLoggedIn("ali", "secret1");
		// newest first (sort "0")
		List<JSONObject> shop = data("shop");
		// Sort "0" must return the data's shop rows in reverse file order, with the id in the "pk"
		// field.
		Collections.reverse(shop);
		JSONArray items = call(new broadcast$getMarketItems() {}, "0", "0", "x");
		// The title is nested under "fields" as itemTitle in this reply.
		assertEquals(ids(shop), col(items, "pk"));
		assertEquals(shop.get(0).getString("title"), items.getJSONObject(0).getJSONObject("fields").getString("itemTitle"));
		JSONObject item = call(new broadcast$getMarketContent() {}, "4002", "x").getJSONObject(0);
		assertEquals("20", item.getString("itemSpecialDiscount"));
		assertEquals(1, item.getJSONArray("otherImage").length());
		JSONArray ic0 = call(new broadcast$getItemComment() {}, "4001", "0", "x");
		assertTrue(call(new broadcast$setItemComment() {}, "4001", "ali", "ارسال سریع بود", "4.5", "x"));
		JSONArray ic = call(new broadcast$getItemComment() {}, "4001", "0", "x");
		assertPrepended("ارسال سریع بود", ic0, ic);
		assertTrue(call(new broadcast$reportItemComment() {}, ic.getJSONObject(0).getString("commentId"), "x"));

		// a stake on match 108 (not started) takes coins; below 200 or on a finished match is refused
		assertEquals(700, call(new broadcast$getMoney() {}, "108").getInt("money"));
		// The minimum stake is 200: 200 is accepted and 100 refused, and match 106 is refused
		// because it has finished.
		assertTrue(call(new broadcast$setInvest() {}, "108", "true", "200"));
		assertFalse(call(new broadcast$setInvest() {}, "108", "true", "100"));
		assertFalse(call(new broadcast$setInvest() {}, "106", "true", "200"));
		JSONObject money = call(new broadcast$getMoney() {}, "108");
		// 700 - 200 = 500 remain, the stake is 200, and side is true as passed in the "true"
		// argument.
		assertEquals(500, money.getInt("money"));
		assertEquals(200, money.getInt("invest"));
		assertTrue(money.getBoolean("side"));
		JSONObject inv = call(new broadcast$getMyInvests() {}, "0").getJSONObject(0);
		assertEquals(108, inv.getInt("matchId"));
		// A match that has not been played counts no victory.
		assertEquals(0, inv.getInt("victory"));

		// the ad prize is paid once per user and ad, and the ad leaves the list
		JSONObject plans = call(new broadcast$getPurchaseList() {}, "0").getJSONObject(0);
		assertEquals(Arrays.asList("1", "2", "3"), col(plans.getJSONArray("plan"), "id"));
		assertEquals(Arrays.asList("7101"), col(plans.getJSONArray("adv"), "id"));
		assertTrue(call(new broadcast$setPurchaseClickAd() {}, "7101"));
		// A second click on the same ad is refused.
		assertFalse(call(new broadcast$setPurchaseClickAd() {}, "7101"));
		assertEquals(0, call(new broadcast$getPurchaseList() {}, "0").getJSONObject(0).getJSONArray("adv").length());
		// 500 + 100 = 600, so the prize for ad 7101 is 100 coins.
		assertEquals(600, call(new broadcast$getMoney() {}, "108").getInt("money"));

		// payments: a payment page URL for an item and for a coin plan; nothing is credited or marked paid
		assertTrue(call(new broadcast$paymentRequest() {}, "4001", "علی", "09120000001", "تهران", "-", "x").startsWith(Backend.PAY));
		assertTrue(call(new broadcast$redirectPurchase() {}, "hash", "2", "0").startsWith(Backend.PAY));
		assertEquals(600, call(new broadcast$getMoney() {}, "108").getInt("money"));
		synchronized (Backend.get()) {
			// One payment row for each of the two requests above, read under the Backend
			// instance's lock.
			assertEquals(2, Backend.get().payments.size());
			for (JSONObject p : Backend.get().payments) assertFalse(p.getBoolean("paid"));
		}
	}

	@Test
	public void account() throws Exception {
		MainActivity act = Screen.startLoggedIn("ali", "secret1");
		// statuses as the app's start check handles them: 0 wrong password (nothing shown), 2 inactive, 3 banned
		assertEquals(0, call(new MainActivity$checkUPOnStart(act), "ali", "wrong").getJSONObject(0).getInt("status"));
		assertEquals(2, call(new MainActivity$checkUPOnStart(act), "reza", "secret3").getJSONObject(0).getInt("status"));
		// The dialog appears only after the task finishes, so the test polls for up to 5 s. Its
		// text is compared in reshaped form, as PersianReshape produces it.
		assertTrue(Screen.waitFor(() -> MainActivity.okDialog.isShowing()
				&& Screen.texts(MainActivity.okDialog).toString().contains(PersianReshape.reshape("فعال نشده")), 5000));
		// Dismissed so the next check's dialog is not confused with this one.
		MainActivity.okDialog.dismiss();
		JSONObject ban = call(new MainActivity$checkUPOnStart(act), "hamid", "secret4").getJSONObject(0);
		assertEquals(3, ban.getInt("status"));
		assertTrue(Screen.waitFor(() -> MainActivity.isBanned
				&& Screen.texts(MainActivity.okDialog).toString().contains(PersianReshape.reshape("7 روز")), 5000));
		// isBanned is static; clearing it keeps the ban from affecting later checks and tests.
		MainActivity.isBanned = false;
		JSONObject ok = call(new MainActivity$checkUPOnStart(act), "ali", "secret1").getJSONObject(0);
		assertEquals(1, ok.getInt("status"));
		assertEquals("ali", ok.getString("email"));

		// profile update and password change are seen by the next check
		assertTrue(call(new broadcast$updateInfo() {}, "", "", "1", "علی رضایی نیا", "کرج", "1371/1/1"));
		assertTrue(call(new broadcast$changePassword() {}, "ali", "secret1", "newpass"));
		// After the change, the old password gets status 0 like any wrong password.
		assertEquals(0, call(new MainActivity$checkUPOnStart(act), "ali", "secret1").getJSONObject(0).getInt("status"));
		JSONObject now = call(new MainActivity$checkUPOnStart(act), "ali", "newpass").getJSONObject(0);
		assertEquals(1, now.getInt("status"));
		JSONObject info = now.getJSONArray("info").getJSONObject(0).getJSONArray("info").getJSONObject(0);
		assertEquals("علی رضایی نیا", info.getString("name"));
		// The city sent by updateInfo ends up in the user record that MainActivity.mDbUser holds
		// after the successful check.
		assertEquals("کرج", MainActivity.mDbUser.getCity());
		assertTrue(call(new broadcast$ForgotPassword() {}, "ali@mail.example"));
		// An address that belongs to no user is refused.
		assertFalse(call(new broadcast$ForgotPassword() {}, "nobody"));
	}

	/** Collects what one websocket connection receives. */
	static class Inbox implements WebSocketClient$Listener {
		/**
		 * A thread-safe list and a volatile flag, because the callbacks arrive on the socket's
		 * thread while the test thread polls them.
		 */
		final List<JSONObject> got = new CopyOnWriteArrayList<>();
		volatile boolean open;
		public void onConnect() { open = true; }
		/**
		 * A frame that is not JSON throws IllegalStateException inside the library callback
		 * instead of being skipped.
		 */
		public void onMessage(String message) { try { got.add(new JSONObject(message)); } catch (Exception e) { throw new IllegalStateException(e); } }
		public void onMessage(byte[] data) { }
		public void onDisconnect(int code, String reason) { open = false; }
		public void onError(Exception error) { }

		boolean has(String type, String content, boolean myself) {
			for (JSONObject o : got)
				if (o.optString("type").equals(type) && (content == null || o.optString("content").equals(content)) && o.optBoolean("myself") == myself) return true;
			return false;
		}
	}

	static String frame(String hash, String type, Object content) throws Exception {
		return new JSONObject().put("hash", hash).put("type", type).put("content", content).toString();
	}

	@Test
	public void chatSocketRelaysBetweenTwoUsers() throws Exception {
		Screen.startLoggedIn("ali", "secret1");
		// The second user is bound to a fixed hash string on the backend, so that socket can
		// identify itself without a second login.
		String ali = MainActivity.mDbUser.getHash(), sara = "sara-device-hash";
		Backend.get().bindHash(sara, 2);
		URI uri = URI.create("ws://events.example:8000/events/");
		Inbox a = new Inbox(), s = new Inbox();
		// Null headers mean none are added to the handshake.
		WebSocketClient wa = new WebSocketClient(uri, a, null), ws = new WebSocketClient(uri, s, null);
		wa.connect();
		ws.connect();
		try {
			// Nothing is sent until both handshakes have finished.
			assertTrue(Screen.waitFor(() -> a.open && s.open, 10000));
			// "hi" binds ali's socket and hands over sara's waiting message as one imList
			wa.send(frame(ali, "hi", ""));
			// Exactly one frame is expected: the hi yields a single imList and nothing else.
			assertTrue(Screen.waitFor(() -> a.got.size() == 1, 10000));
			JSONObject list = a.got.get(0);
			assertEquals("imList", list.getString("type"));
			List<JSONObject> waiting = data("messages");
			// Waiting messages are the N rows addressed to user 1; only the first one is compared.
			waiting.removeIf(x -> x.optInt("to") != 1 || !x.optString("type").equals("N"));
			assertEquals(waiting.get(0).getString("content"), list.getJSONArray("content").getJSONObject(0).getString("content"));
			// The second socket also says hi before its im, so the server knows which user the
			// relayed message is from.
			ws.send(frame(sara, "hi", ""));
			ws.send(frame(sara, "im", new JSONObject().put("toId", "1").put("content", "آره دیدم")));
			// A relayed im reaches both sides: the receiver sees myself false, and the sender gets
			// an echo with myself true.
			assertTrue(Screen.waitFor(() -> a.has("im", "آره دیدم", false) && s.has("im", "آره دیدم", true), 10000));
			wa.send(frame(ali, "im", new JSONObject().put("toId", "2").put("content", "عالی بود")));
			assertTrue(Screen.waitFor(() -> s.has("im", "عالی بود", false) && a.has("im", "عالی بود", true), 10000));
			// Every frame the second socket got that is not its own echo must name user 1 as
			// sender.
			for (JSONObject o : s.got) if (!o.optBoolean("myself")) assertEquals("1", o.getString("fromId"));
		} finally {
			// Both sockets are closed even when an assertion fails.
			wa.disconnect();
			ws.disconnect();
		}
	}
}
