// Stand-in for the app's backend (the Django service behind http://*.example/django/json/): JSON-RPC 2.0 at
// /django/json/, image GETs (a small generated PNG per file name, or the uploaded bytes), the three multipart
// uploads (/django/uploadpost/, /django/uploadcover/, /django/ui/) on 127.0.0.1:80, and the chat websocket
// ws://events.example:8000/events/. Every answer is computed from stubs/data.json plus what the app wrote since
// start (kept in memory). Hosts reach it through stubs/hosts (-Djdk.net.hosts.file). Payments are never marked paid.
package stubs.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Backend {
	public static final String IMG = "http://www.imagehost.example/img/";
	public static final String PAY = "http://www.server.example/pay/?order=";
	static final String[] EXPERT = {"تازه وارد", "کارشناس", "کارشناس ارشد", "استاد"};
	private static final String STOP_KEY = "stubs.backend.stop";
	private static Backend instance;

	// ---- the store: data file content plus everything written since start (read access for tests) ----
	public final JSONObject data;
	public final Map<Integer, JSONObject> users = new LinkedHashMap<>();
	public final Map<Integer, JSONObject> comments = new LinkedHashMap<>();   // {id, kind 0 news|1 match|2 video|3 item, target, user, time, text, star}
	public final Map<Integer, JSONObject> posts = new LinkedHashMap<>();      // {id, user, time, content, image}
	public final Map<Integer, JSONObject> messages = new LinkedHashMap<>();   // {id, from, to, time, type N|AF, content, delivered}
	public final Map<String, Map<Integer, Boolean>> votes = new HashMap<>();  // "type:id" -> user -> like?
	public final List<JSONObject> reports = new CopyOnWriteArrayList<>();     // {method, commentId, user}
	public final Map<String, JSONObject> stakes = new LinkedHashMap<>();      // "user:match" -> {user, match, amount, home}
	public final Map<String, Integer> support = new LinkedHashMap<>();        // "user:team" -> total coins given
	public final Set<String> friends = new LinkedHashSet<>();                 // "a:b" with a < b
	public final Set<String> friendRequests = new LinkedHashSet<>();          // "from:to"
	public final Set<String> teamLikes = new LinkedHashSet<>(), teamFollows = new LinkedHashSet<>(); // "user:team"
	public final Set<String> prizeClaims = new LinkedHashSet<>();             // "user:ad"
	public final List<JSONObject> payments = new CopyOnWriteArrayList<>();    // payment requests, never paid
	public final List<JSONObject> feedback = new CopyOnWriteArrayList<>();    // bug reports, app comments, contacts, ad clicks
	public final Map<String, byte[]> images = new HashMap<>();                // uploaded images by file name
	public final Map<String, Integer> hashes = new HashMap<>();               // hash -> user id
	public final List<String> calls = new CopyOnWriteArrayList<>();           // the JSON-RPC methods called, in order
	final Set<String> devices = new LinkedHashSet<>();
	final Map<Integer, Integer> visits = new HashMap<>();
	final AtomicInteger seq = new AtomicInteger(10000);
	static volatile long t0 = now();
	final Map<Integer, JSONObject> matches = new LinkedHashMap<>(), teams = new LinkedHashMap<>(), leagues = new LinkedHashMap<>(),
			news = new LinkedHashMap<>(), videos = new LinkedHashMap<>(), shop = new LinkedHashMap<>();
	private HttpServer http;
	private Chat chat;

	/** Starts the stand-in once (HTTP on 127.0.0.1:80, websocket on 127.0.0.1:8000) and returns it. */
	public static synchronized Backend start() {
		if (instance == null) {
			// A copy loaded by another class loader (another Robolectric sandbox) holds the ports: stop it first.
			Object other = System.getProperties().get(STOP_KEY);
			if (other instanceof Runnable)
				((Runnable) other).run();
			try {
				Backend b = new Backend(load());
				b.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
				b.http.createContext("/", b::serve);
				b.http.setExecutor(Executors.newCachedThreadPool());
				b.http.start();
				b.chat = b.new Chat();
				b.chat.setReuseAddr(true);
				b.chat.start();
				instance = b;
				System.getProperties().put(STOP_KEY, (Runnable) Backend::stop);
			} catch (Exception e) {
				throw new IllegalStateException("stand-in backend failed to start", e);
			}
		}
		return instance;
	}

	public static synchronized void stop() {
		if (instance == null)
			return;
		System.getProperties().remove(STOP_KEY);
		instance.http.stop(0);
		try {
			instance.chat.stop(1000);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		instance = null;
	}

	/** The running instance (null when stopped). */
	public static synchronized Backend get() { return instance; }

	static JSONObject load() throws IOException, JSONException {
		File f = new File("stubs/data.json");
		if (!f.exists())
			f = new File(System.getProperty("user.dir"), "../stubs/data.json");
		return new JSONObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
	}

	Backend(JSONObject data) throws JSONException {
		this.data = data;
		t0 = now();
		index("leagues", leagues); index("teams", teams); index("matches", matches);
		index("news", news); index("videos", videos); index("shop", shop); index("users", users);
		for (JSONObject u : users.values()) {
			JSONArray fr = u.getJSONArray("friends");
			for (int i = 0; i < fr.length(); i++)
				friends.add(pair(u.getInt("id"), fr.getInt(i)));
			JSONArray s = u.getJSONArray("support");
			for (int i = 0; i < s.length(); i++)
				support.put(u.getInt("id") + ":" + s.getJSONArray(i).getInt(0), s.getJSONArray(i).getInt(1));
		}
		for (JSONObject p : list(data.getJSONArray("posts")))
			posts.put(p.getInt("id"), obj("id", p.getInt("id"), "user", p.getInt("user"), "time", ago(p.getDouble("ago")), "content", p.getString("content"), "image", p.getString("image")));
		for (JSONObject c : list(data.getJSONArray("comments")))
			comments.put(c.getInt("id"), obj("id", c.getInt("id"), "kind", c.getInt("kind"), "target", c.getInt("target"), "user", c.getInt("user"), "time", ago(c.getDouble("ago")), "text", c.getString("text"), "star", c.getDouble("star")));
		for (JSONObject st : list(data.getJSONArray("stakes")))
			stakes.put(st.getInt("user") + ":" + st.getInt("match"), st);
		for (JSONObject m : list(data.getJSONArray("messages")))
			messages.put(m.getInt("id"), obj("id", m.getInt("id"), "from", m.getInt("from"), "to", m.getInt("to"), "time", ago(m.getDouble("ago")), "type", m.getString("type"), "content", m.getString("content"), "delivered", false));
	}

	void index(String key, Map<Integer, JSONObject> into) throws JSONException {
		for (JSONObject o : list(data.getJSONArray(key)))
			into.put(o.getInt("id"), o);
	}

	// ---------------------------------------------------------------- HTTP
	void serve(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		byte[] body = readAll(ex.getRequestBody());
		int code = 200;
		String type = "text/plain; charset=utf-8";
		byte[] out;
		try {
			if (path.startsWith("/django/json")) {
				out = rpc(new String(body, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
				type = "application/json; charset=utf-8";
			} else if (path.startsWith("/django/upload") || path.startsWith("/django/ui")) {
				String ct = ex.getRequestHeaders().getFirst("Content-Type");
				Map<String, byte[]> parts = multipart(body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim());
				synchronized (this) {
					out = (path.startsWith("/django/uploadpost") ? uploadPost(parts) : path.startsWith("/django/uploadcover") ? uploadCover(parts) : uploadUserPhoto(parts)).getBytes(StandardCharsets.UTF_8);
				}
			} else if (path.matches(".*\\.(png|jpg|jpeg|gif)$")) {
				String name = path.substring(path.lastIndexOf('/') + 1);
				synchronized (this) {
					out = images.containsKey(name) ? images.get(name) : png(name);
				}
				type = "image/png";
			} else if (path.startsWith("/apk/")) {   // the app update named by data.json latestVersion: 20 kB of bytes from the file name
				out = new byte[20000];
				new java.util.Random(path.hashCode()).nextBytes(out);
				type = "application/vnd.android.package-archive";
			} else if (path.startsWith("/aparat/")) {   // a video host page: its player link names the stored video's file
				JSONObject v = videos.get(Integer.valueOf(path.substring(path.lastIndexOf('/') + 1)));
				out = ("<html><head><meta property=\"og:video\" name=\"video_src\" content=\"http://www.server.example/aparat/player.swf?file=" + v.getString("url")
						+ "?type=apt\"></head><body>" + v.getString("title") + "</body></html>").getBytes(StandardCharsets.UTF_8);
				type = "text/html; charset=utf-8";
			} else if (path.startsWith("/pay/") || path.startsWith("/ads/")) {
				out = ("<html><body dir=\"rtl\">" + (path.startsWith("/pay/") ? "درگاه پرداخت آزمایشی؛ هیچ پرداختی انجام نمی شود" : "تبلیغ")
						+ "</body></html>").getBytes(StandardCharsets.UTF_8);
				type = "text/html; charset=utf-8";
			} else {
				code = 404;
				out = "not found".getBytes(StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			code = 500;
			out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	String rpc(String body) throws JSONException {
		JSONObject req = new JSONObject(body), res = new JSONObject();
		res.put("jsonrpc", "2.0");
		res.put("id", req.opt("id"));
		try {
			Object result;
			calls.add(req.getString("method"));
			synchronized (this) {
				result = call(req.getString("method"), req.optJSONArray("params") == null ? new JSONArray() : req.getJSONArray("params"));
			}
			res.put("result", result == null ? JSONObject.NULL : result);
			res.put("error", JSONObject.NULL);
		} catch (Exception e) {
			res.put("result", JSONObject.NULL);
			res.put("error", obj("code", -32000, "message", String.valueOf(e.getMessage())));
		}
		return res.toString();
	}

	/** One JSON-RPC method; p holds the params in wire order. */
	Object call(String m, JSONArray p) throws Exception {
		int me = p.length() > 0 ? user(p.optString(p.length() - 1)) : 0;
		switch (m) {
		// ---- account
		case "checkUserPass": return checkUserPass(p.getString(0), p.getString(1));
		case "device": return device(p);
		case "forgotPass": return byLogin(p.getString(0)) != null;
		case "bugReport": feedback.add(obj("kind", "bugReport", "text", p.getString(0), "user", me)); return true;
		case "appEmailComment": feedback.add(obj("kind", "appEmailComment", "title", p.getString(0), "body", p.getString(1), "email", p.getString(2), "user", me)); return true;
		case "contact": feedback.add(obj("kind", "contact", "text", p.getString(0), "user", me)); return true;
		case "chp": {
			JSONObject u = users.get(user(p.getString(1)));
			if (u == null || byLogin(p.getString(0)) != u) return false;
			u.put("password", p.getString(2));
			return true;
		}
		case "changeToPhone": {
			JSONObject u = byLogin(p.getString(0));
			if (u == null || !u.getString("password").equals(p.getString(1)) || p.getString(2).length() < 10)
				return arr(obj("result", false, "user", "", "pass", ""));
			u.put("phone", p.getString(2));
			return arr(obj("result", true, "user", p.getString(2), "pass", u.getString("password")));
		}
		case "checkDuplicateId": return byLogin(p.getString(0)) == null;
		case "regUser": {
			if (p.getString(0).isEmpty() || byLogin(p.getString(0)) != null) return "";
			int id = seq.incrementAndGet();
			users.put(id, obj("id", id, "username", p.getString(0).toLowerCase(), "email", p.getString(0).contains("@") ? p.getString(0).toLowerCase() : "", "phone", "", "password", p.getString(1),
					"status", "inactive", "name", p.getString(0), "city", "", "birthday", "0", "sex", 0, "image", "", "cover", JSONObject.NULL, "statusText", JSONObject.NULL,
					"coins", 500, "scores", new JSONArray("[0,0,0]"), "gold", 0, "silver", 0, "bronze", 0, "fav", new JSONArray(), "stars", new JSONArray()));
			return String.valueOf(id);
		}
		case "updateUserInfo": {
			JSONObject u = users.get(user(p.getString(0)));
			if (u == null) return false;
			u.put("sex", p.getInt(1)); u.put("name", p.getString(2)); u.put("city", p.getString(3)); u.put("birthday", p.getString(4));
			return true;
		}
		case "setStatus": if (me == 0) return false; users.get(me).put("statusText", p.getString(0)); return true;
		case "update": return p.getInt(1) < data.getJSONObject("latestVersion").getInt("code") ? arr(obj("url", data.getJSONObject("latestVersion").getString("url"))) : new JSONArray();
		// ---- live scores, leagues, teams, matches
		case "liveScore": return liveScore(p.getString(0));
		case "calendar": return calendar(me);
		case "leagueList": {
			JSONArray a = new JSONArray();
			for (JSONObject l : leagues.values()) a.put(obj("id", String.valueOf(l.getInt("id")), "name", l.getString("name"), "logo", IMG + l.getString("logo")));
			return a;
		}
		case "getLeagueTotalInfo": {
			JSONObject l = leagues.get(p.getInt(0));
			int lid = l.getInt("id");
			return arr(obj("info", arr(obj("name", l.getString("name"), "logo", IMG + l.getString("logo"))), "match", matchRows(x -> x.optInt("league") == lid),
					"table", table(lid), "news", page(newsRows(n -> has(n, "leagues", lid), "1"), 0, 6), "video", page(videoRows(v -> has(v, "leagues", lid), "1"), 0, 6)));
		}
		case "getTeamTotalInfo": {
			JSONObject t = teams.get(p.getInt(0));
			int tid = t.getInt("id");
			return arr(obj("info", arr(obj("name", t.getString("name"), "logo", IMG + t.getString("logo"), "starNo", t.getInt("likes") + count(teamLikes, tid), "fan", t.getInt("followers") + count(teamFollows, tid))),
					"match", matchRows(x -> x.optInt("home") == tid || x.optInt("away") == tid), "table", table(t.getInt("league")),
					"news", page(newsRows(n -> has(n, "teams", tid), "1"), 0, 6), "video", page(videoRows(v -> has(v, "teams", tid), "1"), 0, 6), "teamExtraFan", page(fans(tid, 0), 0, 10)));
		}
		case "getLeagueNewsHeader": return page(newsRows(n -> has(n, "leagues", p.optInt(1)), "1"), p.getInt(0), 6);
		case "getTeamNewsHeader": return page(newsRows(n -> has(n, "teams", p.optInt(1)), "1"), p.getInt(0), 6);
		case "getLeagueVideoHeader": return page(videoRows(v -> has(v, "leagues", p.optInt(1)), "1"), p.getInt(0), 6);
		case "getTeamVideoHeader": return page(videoRows(v -> has(v, "teams", p.optInt(1)), "1"), p.getInt(0), 6);
		case "likeTeam_W": { // a liked team is one of the user's favourite teams (sent back at login and in the profile)
			if (!toggle(teamLikes, me, p.getInt(0), p.getBoolean(1))) return false;
			JSONArray fav = users.get(me).getJSONArray("fav");
			for (int i = fav.length() - 1; i >= 0; i--) if (fav.getInt(i) == p.getInt(0)) fav.remove(i);
			if (p.getBoolean(1)) fav.put(p.getInt(0));
			return true;
		}
		case "followTeam_W": return toggle(teamFollows, me, p.getInt(0), p.getBoolean(1));
		case "addTeamStar": case "changeTeamStar": {
			if (me == 0) return false;
			JSONArray st = users.get(me).getJSONArray("stars");
			int tid = m.equals("addTeamStar") ? teamId(p.getString(0)) : p.getInt(0);
			for (int i = st.length() - 1; i >= 0; i--) if (st.getJSONArray(i).getInt(0) == tid) st.remove(i);
			st.put(new JSONArray().put(tid).put(p.getInt(1)));
			return true;
		}
		case "getMatchTotalInfo": return matchTotal(p.getInt(0), me);
		case "getMatchInfo": return arr(matchInfo(matches.get(p.getInt(0))));
		case "getMatchEvents": return events(matches.get(p.getInt(0)));
		case "getNotifEvent": return notifEvents(matches.get(p.getInt(0)));
		case "getArrayMatchInfo": {
			JSONArray a = new JSONArray();
			for (String id : p.getString(0).split(";"))
				if (id.trim().matches("\\d+") && matches.containsKey(Integer.valueOf(id.trim()))) {
					JSONObject r = matchRow(matches.get(Integer.valueOf(id.trim())));
					a.put(obj("matchId", r.get("matchId"), "home", r.get("home"), "away", r.get("away"), "homeGoal", r.get("homeGoal"), "awayGoal", r.get("awayGoal"), "status", r.get("status"),
							"matchCurrent", r.get("matchCurrent"), "jalaliDate", r.get("jalaliDate"), "tehranTime", r.get("tehranTime"), "homeLogo", r.get("homeLogo"), "awayLogo", r.get("awayLogo")));
				}
			return a;
		}
		case "favMatch": return favMatch(me);
		case "leagueMatch": return matchRows(x -> x.optInt("league") == p.optInt(0));
		case "teamMatch": return matchRows(x -> x.optInt("home") == p.optInt(0) || x.optInt("away") == p.optInt(0));
		case "getLeagueTable": case "getMatchLeagueTable": return table(p.getInt(0));
		case "getTeamLeagueTable": return table(teams.get(p.getInt(0)).getInt("league"));
		case "getMatchNewsHeader": return page(newsRows(matchNews(p.optInt(1)), "1"), p.getInt(0), 6);
		case "getMatchVideoHeader": return page(videoRows(matchNews(p.optInt(1)), p.length() > 3 ? new String[] {"1", "0", "2"}[p.getInt(2)] : "1"), p.getInt(0), 6); // (offset, match, sort as the tabs send it, hash)
		// ---- comments, likes, reports
		case "getMatchComments": return page(commentRows(1, p.getInt(0)), p.getInt(1), 10);
		case "getNewsComments": return page(commentRows(0, p.getInt(0)), p.getInt(1), 10);
		case "getVideoComments": return page(commentRows(2, p.getInt(0)), p.getInt(1), 10);
		case "getLastMatchComments": {
			JSONArray all = commentRows(1, p.getInt(0)), a = new JSONArray();
			for (int i = 0; i < all.length(); i++) if (all.getJSONObject(i).getInt("commentId") > p.optInt(1)) a.put(all.get(i));
			return a;
		}
		case "getItemComments": {
			JSONArray all = commentRows(3, p.getInt(0)), a = new JSONArray();
			for (int i = 0; i < all.length() && a.length() < 10; i++)
				if (p.optInt(1) == 0 || all.getJSONObject(i).getInt("commentId") < p.optInt(1)) a.put(all.get(i));
			return a;
		}
		case "setMatchComment2": return arr(commentRow(addComment(me, 1, p.getInt(0), p.getString(2), p.getDouble(3))));
		case "setNewsComment": return me != 0 && addComment(me, 0, p.getInt(0), p.getString(1), p.getDouble(2)) != null;
		case "setVideoComment": return me != 0 && addComment(me, 2, p.getInt(0), p.getString(1), p.getDouble(2)) != null;
		case "setItemComment": return me != 0 && addComment(me, 3, p.getInt(0), p.getString(2), p.getDouble(3)) != null;
		case "reportMatchComment": case "reportNewsComment": case "reportVideoComment": case "reportItemComment": {
			if (me == 0 || !comments.containsKey(p.getInt(0))) return false;
			reports.add(obj("method", m, "commentId", p.getInt(0), "user", me));
			return true;
		}
		case "like": {
			if (me == 0) return false;
			votes.computeIfAbsent(p.getInt(0) + ":" + p.getInt(1), k -> new HashMap<>()).put(me, p.getBoolean(2));
			return true;
		}
		// ---- news, videos
		case "getNewsHeader": return page(newsRows(n -> p.optInt(1) == 0 || n.optInt("category") == p.optInt(1), "1"), p.optInt(0), 10);
		case "getNewsDetail": {
			JSONObject n = news.get(p.getInt(0));
			return arr(obj("newsBrief", n.getString("brief"), "newsContent", n.getString("content"), "newsImage", IMG + n.getString("image"), "commentCount", String.valueOf(commentRows(0, n.getInt("id")).length()),
					"newsTitle", n.getString("title"), "newsDateTime", iso(ago(n.getDouble("ago"))), "newsResource", n.getString("resource")));
		}
		case "newsp": return page(newsRows(n -> true, "1"), 0, 5);
		// the video section's tabs send "0" newest (جدیدترین), "1" most starred (محبوب ترین), "2" most visited
		case "getVideoHeader": return page(videoRows(v -> true, new String[] {"1", "0", "2"}[p.getInt(1)]), p.getInt(0), 10);
		case "getVideoDetail": {
			JSONObject v = videos.get(p.getInt(0));
			visits.merge(v.getInt("id"), 1, Integer::sum);
			return arr(obj("videoBrief", v.getString("brief"), "videoContent", v.getString("content"), "videoImage", IMG + v.getString("image"), "videoUrl", v.getString("url"),
					"commentCount", String.valueOf(commentRows(2, v.getInt("id")).length()), "videoTitle", v.getString("title"), "videoDateTime", iso(ago(v.getDouble("ago"))), "videoResource", v.getString("resource")));
		}
		// ---- coins: stakes, fans, money, ranking, purchases, ads
		case "getMoney": {
			JSONObject s = stakes.get(me + ":" + p.getInt(0));
			return arr(obj("money", coins(me), "invest", s == null ? 0 : s.getInt("amount"), "side", s != null && s.getBoolean("home")));
		}
		case "invest": return invest(me, p.getInt(0), p.getInt(1), p.getBoolean(2));
		case "getMyInvests": return myInvests(me, p.getInt(0));
		case "getTeamExtraFan": return page(fans(p.getInt(0), 0), p.getInt(1), 10);
		case "getMatchExtraFan": {
			JSONObject x = matches.get(p.getInt(0));
			return page(fans(x.getInt("home"), x.getInt("away")), p.getInt(1), 10);
		}
		case "getExtraFanStatus": return arr(obj("money", coins(me), "price", support.getOrDefault(me + ":" + p.getInt(0), 0), "team", teams.get(p.getInt(0)).getString("name")));
		case "setTeamExtraFan": {
			int prev = support.getOrDefault(me + ":" + p.getInt(0), 0), add = p.getInt(1) - prev;
			if (me == 0 || !teams.containsKey(p.getInt(0)) || add <= 0 || add > coins(me)) return false;
			support.put(me + ":" + p.getInt(0), p.getInt(1));
			return true;
		}
		case "getHighscore": return arr(obj("dailyRank", ranking(0, me), "monthlyRank", ranking(1, me), "yearlyRank", ranking(2, me), "specialRank", special(me),
				"specialName", data.getJSONObject("special").getString("name")));
		case "getCreditPlan": {
			JSONArray plans = new JSONArray(), adv = new JSONArray();
			for (JSONObject pl : list(data.getJSONArray("plans"))) plans.put(obj("id", pl.getString("id"), "name", pl.getString("name"), "money", pl.getString("money"), "bonus", pl.getString("bonus")));
			for (JSONObject a : list(data.getJSONArray("prizeAds")))
				if (!prizeClaims.contains(me + ":" + a.getInt("id"))) adv.put(obj("image", IMG + a.getString("image"), "url", a.getString("url"), "id", String.valueOf(a.getInt("id"))));
			return arr(obj("plan", plans, "adv", adv));
		}
		case "prizeAdvClicked": return me != 0 && prizeClaims.add(me + ":" + p.getInt(0));
		case "requestPayment": return payment(user(p.getString(1)), obj("kind", "plan", "plan", p.getString(0), "forUser", p.getInt(2)));
		case "paymentRequest": return payment(me, obj("kind", "item", "item", p.getInt(0), "name", p.getString(1), "phone", p.getString(2), "address", p.getString(3), "note", p.getString(4)));
		case "adv": {
			for (JSONObject a : list(data.getJSONArray("ads")))
				if (has(a, "slots", p.getString(0)) || has(a, "slots", p.getString(0) + ":" + p.getString(1)))   // a slot is "position" or "position:type"
					return arr(obj("type", a.getString("type"), "image", url(a.getString("image")), "dialog", a.getBoolean("dialog"), "id", String.valueOf(a.getInt("id")), "url", a.getString("url"), "dialogurl", a.getString("dialogurl")));
			return new JSONArray();
		}
		case "advClicked": feedback.add(obj("kind", "advClicked", "ad", p.getString(0), "user", me)); return true;
		case "notification": return notifications(p);
		// ---- market
		case "getMarketItems": return marketItems(p.getInt(0), p.getString(1));
		case "getItemDetail": {
			JSONObject it = shop.get(p.getInt(0));
			JSONArray other = new JSONArray();
			for (int i = 0; i < it.getJSONArray("images").length(); i++)
				other.put(obj("image", IMG + it.getJSONArray("images").getString(i), "thumb", IMG + "t_" + it.getJSONArray("images").getString(i)));
			return arr(obj("itemContent", it.getString("content"), "itemImage", IMG + it.getString("image"), "itemSpecial", String.valueOf(it.getBoolean("special")),
					"itemSpecialText", it.getString("specialText"), "itemSpecialDiscount", it.getString("discount"), "otherImage", other));
		}
		// ---- profile, posts, feed, friends, messages
		case "loadProfile": return profile(p.getInt(0) == 0 ? me : p.getInt(0), me);
		case "getPost": return page(postRows(p.getInt(0) == 0 ? me : p.getInt(0)), p.getInt(1), 5); // 0 = self, as in loadProfile
		case "deletePost": {
			JSONObject po = posts.get(p.getInt(0));
			if (po == null || po.getInt("user") != me) return false;
			posts.remove(p.getInt(0));
			return true;
		}
		case "whatsUp": return whatsUp(me, p.getBoolean(0), p.getBoolean(1), p.getBoolean(2), p.getBoolean(3), p.getInt(4));
		case "getFriends": {
			JSONArray a = new JSONArray();
			for (int f : friendsOf(me)) a.put(userRow(f, me));
			return a;
		}
		case "findUser": {
			JSONArray a = new JSONArray();
			String q = p.getString(0).toLowerCase();
			for (JSONObject u : users.values())
				if (u.getInt("id") != me && (u.getString("name").toLowerCase().contains(q) || u.getString("username").contains(q) || u.getString("email").contains(q)))
					a.put(userRow(u.getInt("id"), me));
			return page(a, p.getInt(1), 10);
		}
		case "addFriend": {
			int to = p.getInt(0);
			if (me == 0 || to == me || !users.containsKey(to) || friends.contains(pair(me, to))) return false;
			if (friendRequests.add(me + ":" + to))
				addMessage(me, to, "AF", users.get(me).getString("name") + "--" + p.getString(1));
			return true;
		}
		case "acceptFriend": {
			int from = p.getInt(0);
			if (!friendRequests.remove(from + ":" + me)) return false;
			if (p.getBoolean(1)) friends.add(pair(from, me));
			messages.values().removeIf(x -> x.optString("type").equals("AF") && x.optInt("from") == from && x.optInt("to") == me);
			return true;
		}
		case "removeFriend": return friends.remove(pair(me, p.getInt(0)));
		case "sendMessage": {
			if (me == 0 || !users.containsKey(p.getInt(0))) return false;
			String subject = p.getString(1), text = p.getString(2);
			chat.push(addMessage(me, p.getInt(0), "N", subject.isEmpty() ? text : subject + "\n" + text));
			return true;
		}
		case "getAllConversation": {
			JSONArray a = new JSONArray();
			for (JSONObject x : messages.values())
				if (x.getInt("id") > p.getInt(0) && (x.getInt("from") == me || x.getInt("to") == me)) {
					if (x.getInt("to") == me) x.put("delivered", true);
					a.put(obj("id", x.getInt("id"), "content", x.getString("content"), "dateTime", iso(x.getLong("time")), "fromId", String.valueOf(x.getInt("from")),
							"toId", String.valueOf(x.getInt("to")), "type", x.getString("type"), "myself", x.getInt("from") == me));
				}
			return a;
		}
		case "getMessageNotif": {
			int n = 0;
			for (JSONObject x : messages.values()) if (x.getInt("to") == me && !x.getBoolean("delivered")) n++;
			return arr(obj("count", n));
		}
		case "deleteConversation": {
			int other = p.getInt(0);
			return messages.values().removeIf(x -> (x.optInt("from") == me && x.optInt("to") == other) || (x.optInt("from") == other && x.optInt("to") == me));
		}
		case "deleteMessage": {
			JSONObject x = messages.get(p.getInt(0));
			return x != null && (x.getInt("to") == me || x.getInt("from") == me) && messages.remove(p.getInt(0)) != null;
		}
		case "getConversationInfo": {
			String ids = p.getString(0).trim();
			JSONArray in = ids.startsWith("[") ? new JSONArray(ids) : new JSONArray().put(ids), a = new JSONArray();
			for (int i = 0; i < in.length(); i++) {
				int id = in.getInt(i) == 0 ? me : in.getInt(i);
				JSONObject u = users.get(id);
				if (u != null)
					a.put(obj("id", String.valueOf(in.getInt(i)), "thumb", thumb(u), "image", image(u), "name", u.getString("name"), "hisThumb", thumb(u)));
			}
			return a;
		}
		case "getConversation": {
			JSONObject u = users.get(p.getInt(0));
			JSONArray conv = new JSONArray();
			for (JSONObject x : messages.values())
				if ((x.getInt("from") == me && x.getInt("to") == p.getInt(0)) || (x.getInt("to") == me && x.getInt("from") == p.getInt(0)))
					conv.put(obj("dateTime", iso(x.getLong("time")), "content", x.getString("content"), "myself", x.getInt("from") == me));
			return arr(obj("conversation", page(conv, p.getInt(1), 20), "image", thumb(u), "name", u.getString("name")));
		}
		case "thumb": return arr(obj("thumb", users.containsKey(p.getInt(0)) ? thumb(users.get(p.getInt(0))) : ""));
		default: throw new IllegalArgumentException("unknown method " + m);
		}
	}

	// ---------------------------------------------------------------- users and the session hash
	/** The user bound to a hash (0 = nobody). Hashes are bound by "device" or found from the devices seen. */
	int user(String hash) {
		Integer id = hashes.get(hash);
		if (id != null)
			return id;
		for (String dev : devices)
			for (JSONObject u : users.values())
				for (String login : logins(u))
					if (sha1("+++" + dev + sha1("+++" + login + u.optString("password") + "---") + "---").equals(hash)) {
						hashes.put(hash, u.optInt("id"));
						return u.optInt("id");
					}
		return 0;
	}

	/** The user with this user name, e-mail or phone (null if none). */
	public synchronized JSONObject userByLogin(String login) { return byLogin(login); }

	/** Binds a hash to a user (tests may call it directly). */
	public synchronized void bindHash(String hash, int userId) { hashes.put(hash, userId); }

	JSONArray device(JSONArray p) throws JSONException {
		devices.add(p.getString(0) + p.getString(1));
		String up = p.optString(4);
		for (JSONObject u : users.values())
			for (String login : logins(u))
				if (!up.isEmpty() && sha1("+++" + login + u.optString("password") + "---").equals(up))
					hashes.put(sha1("+++" + p.getString(0) + p.getString(1) + up + "---"), u.getInt("id"));
		JSONObject a = data.getJSONObject("announcement");
		return arr(obj("id", a.getString("id"), "url", a.getString("url")));
	}

	List<String> logins(JSONObject u) {
		List<String> l = new ArrayList<>();
		for (String k : new String[] {"username", "email", "phone"})
			if (!u.optString(k).isEmpty()) l.add(u.optString(k).toLowerCase());
		return l;
	}

	JSONObject byLogin(String login) {
		for (JSONObject u : users.values())
			if (logins(u).contains(login.trim().toLowerCase()))
				return u;
		return null;
	}

	JSONArray checkUserPass(String login, String pass) throws JSONException {
		JSONObject u = byLogin(login);
		if (u == null || !u.getString("password").equals(pass))
			return arr(obj("status", 0, "email", login, "banDays", "0", "info", new JSONArray()));
		String st = u.getString("status");
		JSONArray star = new JSONArray(), fav = new JSONArray();
		for (int i = 0; i < u.getJSONArray("stars").length(); i++)
			star.put(obj("teamId", String.valueOf(u.getJSONArray("stars").getJSONArray(i).getInt(0)), "star", u.getJSONArray("stars").getJSONArray(i).getInt(1)));
		for (int i = 0; i < u.getJSONArray("fav").length(); i++) {
			JSONObject t = teams.get(u.getJSONArray("fav").getInt(i));
			fav.put(obj("teamId", String.valueOf(t.getInt("id")), "teamName", t.getString("name"), "teamLogo", IMG + t.getString("logo")));
		}
		JSONObject info = obj("name", u.getString("name"), "city", u.getString("city"), "birthday", u.getString("birthday"), "sex", String.valueOf(u.getInt("sex")), "image", u.getString("image").isEmpty() ? "" : image(u));
		return arr(obj("status", st.equals("active") ? 1 : st.equals("inactive") ? 2 : 3, "email", login, "banDays", u.optString("banDays", "0"),
				"info", arr(obj("star", star, "fav", fav, "info", arr(info)))));
	}

	JSONObject userRow(int id, int me) throws JSONException {
		JSONObject u = users.get(id);
		return obj("id", id, "name", u.getString("name"), "thumb", thumb(u), "smallThumb", thumb(u), "isFriend", friends.contains(pair(id, me)));
	}

	String image(JSONObject u) { return u.optString("image").isEmpty() ? IMG + "avatar_" + u.optInt("id") + ".png" : url(u.optString("image")); }

	String thumb(JSONObject u) { return image(u); }

	List<Integer> friendsOf(int me) {
		List<Integer> l = new ArrayList<>();
		for (String f : friends) {
			String[] ab = f.split(":");
			if (Integer.parseInt(ab[0]) == me) l.add(Integer.parseInt(ab[1]));
			else if (Integer.parseInt(ab[1]) == me) l.add(Integer.parseInt(ab[0]));
		}
		return l;
	}

	/** Coins: the data balance, minus stakes, plus returns of settled stakes, minus fan support, plus ad prizes. */
	public synchronized int coins(int id) {
		JSONObject u = users.get(id);
		if (u == null) return 0;
		int c = u.optInt("coins");
		for (JSONObject s : stakes.values())
			if (s.optInt("user") == id) c += stakeIncome(s) - s.optInt("amount");
		for (Map.Entry<String, Integer> e : support.entrySet())
			if (e.getKey().startsWith(id + ":")) c -= e.getValue();
		for (String pc : prizeClaims)
			if (pc.startsWith(id + ":")) c += prizeCoins(Integer.parseInt(pc.split(":")[1]));
		return c;
	}

	int prizeCoins(int ad) {
		for (JSONObject a : list(data.optJSONArray("prizeAds"))) if (a.optInt("id") == ad) return a.optInt("coins");
		return 0;
	}

	/** 0 while pending; 2x the stake when its side won, the stake back on a draw, 0 when lost. */
	int stakeIncome(JSONObject s) {
		JSONObject st = state(matches.get(s.optInt("match")));
		if (!st.optString("status").equals("Z")) return 0;
		int d = st.optInt("hg") - st.optInt("ag");
		return d == 0 ? s.optInt("amount") : (d > 0) == s.optBoolean("home") ? 2 * s.optInt("amount") : 0;
	}

	int victory(JSONObject s) {
		JSONObject st = state(matches.get(s.optInt("match")));
		if (!st.optString("status").equals("Z")) return 0;
		int d = st.optInt("hg") - st.optInt("ag");
		return d == 0 ? 2 : (d > 0) == s.optBoolean("home") ? 1 : -1;
	}

	boolean invest(int me, int match, int amount, boolean home) throws JSONException {
		JSONObject x = matches.get(match);
		if (me == 0 || x == null || amount < 200 || amount > coins(me) || !state(x).getString("status").equals("A"))
			return false;
		JSONObject s = stakes.get(me + ":" + match);
		if (s != null && s.getBoolean("home") != home)
			return false;
		if (s == null)
			stakes.put(me + ":" + match, s = obj("user", me, "match", match, "amount", 0, "home", home));
		s.put("amount", s.getInt("amount") + amount);
		return true;
	}

	JSONArray myInvests(int me, int offset) throws JSONException {
		JSONArray a = new JSONArray();
		List<JSONObject> l = new ArrayList<>(stakes.values());
		Collections.reverse(l);
		for (JSONObject s : l)
			if (s.getInt("user") == me) {
				JSONObject r = matchRow(matches.get(s.getInt("match")));
				int inc = stakeIncome(s);
				a.put(obj("matchId", s.getInt("match"), "home", r.get("home"), "homeLogo", r.get("homeLogo"), "homeGoal", r.get("homeGoal"), "away", r.get("away"), "awayLogo", r.get("awayLogo"),
						"awayGoal", r.get("awayGoal"), "status", r.get("status"), "matchCurrent", r.get("matchCurrent"), "jallali", r.get("jalaliDate"), "matchTime", r.get("tehranTime") + ":00",
						"invest", s.getInt("amount"), "income", inc, "score", victory(s) == 0 ? 0 : inc - s.getInt("amount"), "victory", victory(s), "side", s.getBoolean("home")));
			}
		return page(a, offset, 10);
	}

	int score(JSONObject u, int period) {
		int sc = u.optJSONArray("scores") == null ? 0 : u.optJSONArray("scores").optInt(period);
		for (JSONObject s : stakes.values())
			if (s.optInt("user") == u.optInt("id") && victory(s) != 0) sc += stakeIncome(s) - s.optInt("amount");
		return sc;
	}

	JSONArray ranking(int period, int me) throws JSONException {
		return rank(new ArrayList<>(users.values()), u -> score(u, period), me);
	}

	/** The special contest of data.json: those who staked on a match of its days (from..to, relative to today), by the score of those stakes. */
	JSONArray special(int me) throws JSONException {
		JSONObject sp = data.getJSONObject("special");
		Map<Integer, Integer> sc = new HashMap<>();
		for (JSONObject s : stakes.values()) {
			int day = matches.get(s.getInt("match")).getInt("day");
			if (day >= sp.getInt("from") && day <= sp.getInt("to"))
				sc.merge(s.getInt("user"), victory(s) == 0 ? 0 : stakeIncome(s) - s.getInt("amount"), Integer::sum);
		}
		List<JSONObject> l = new ArrayList<>();
		for (int id : sc.keySet()) l.add(users.get(id));
		return rank(l, u -> sc.get(u.optInt("id")), me);
	}

	JSONArray rank(List<JSONObject> l, ToIntFunction<JSONObject> score, int me) throws JSONException {
		l.sort(Comparator.comparingInt((JSONObject u) -> -score.applyAsInt(u)));
		JSONArray a = new JSONArray();
		for (int i = 0; i < l.size(); i++) {
			JSONObject u = l.get(i);
			a.put(obj("myself", u.getInt("id") == me, "name", u.getString("name"), "rank", String.valueOf(i + 1), "score", score.applyAsInt(u), "gold", String.valueOf(u.getInt("gold")),
					"silver", String.valueOf(u.getInt("silver")), "bronze", String.valueOf(u.getInt("bronze")), "image", image(u), "expertImage", IMG + "expert_" + level(u) + ".png", "userId", u.getInt("id")));
		}
		return a;
	}

	int level(JSONObject u) { return Math.min(EXPERT.length - 1, Math.max(0, score(u, 2) / 500)); }

	JSONArray fans(int team1, int team2) throws JSONException {
		List<Map.Entry<String, Integer>> l = new ArrayList<>();
		for (Map.Entry<String, Integer> e : support.entrySet()) {
			int t = Integer.parseInt(e.getKey().split(":")[1]);
			if (t == team1 || t == team2) l.add(e);
		}
		l.sort((x, y) -> y.getValue() - x.getValue());
		JSONArray a = new JSONArray();
		for (Map.Entry<String, Integer> e : l) {
			JSONObject u = users.get(Integer.parseInt(e.getKey().split(":")[0]));
			a.put(obj("bronze", String.valueOf(u.getInt("bronze")), "price", e.getValue(), "gold", String.valueOf(u.getInt("gold")), "thumb", thumb(u),
					"logo", IMG + teams.get(Integer.parseInt(e.getKey().split(":")[1])).getString("logo"), "silver", String.valueOf(u.getInt("silver")), "name", u.getString("name"), "userId", u.getInt("id")));
		}
		return a;
	}

	JSONArray profile(int id, int me) throws JSONException {
		JSONObject u = users.get(id);
		List<JSONObject> ranks = list(ranking(2, me));
		String rank = "";
		for (JSONObject r : ranks) if (r.getInt("userId") == id) rank = r.getString("rank");
		JSONObject info = obj("expertName", EXPERT[level(u)], "expertLevel", String.valueOf(level(u)), "expertImage", IMG + "expert_" + level(u) + ".png", "myself", id == me, "rank", rank,
				"score", score(u, 2), "gold", String.valueOf(u.getInt("gold")), "silver", String.valueOf(u.getInt("silver")), "bronze", String.valueOf(u.getInt("bronze")), "money", coins(id),
				"status", u.isNull("statusText") ? JSONObject.NULL : u.get("statusText"), "image", image(u), "name", u.getString("name"), "friendCount", String.valueOf(friendsOf(id).size()),
				"cover", u.isNull("cover") ? JSONObject.NULL : url(u.getString("cover")), "isFriend", friends.contains(pair(id, me)));
		JSONArray fan = new JSONArray(), fr = new JSONArray();
		for (int i = 0; i < u.getJSONArray("fav").length(); i++) {
			JSONObject t = teams.get(u.getJSONArray("fav").getInt(i));
			fan.put(obj("teamId", String.valueOf(t.getInt("id")), "id", t.getInt("id"), "name", t.getString("name"), "logo", IMG + t.getString("logo")));
		}
		for (int f : friendsOf(id)) fr.put(userRow(f, me));
		return arr(obj("info", arr(info), "fan", fan, "friend", fr, "post", page(postRows(id), 0, 5)));
	}

	JSONObject postRow(JSONObject po) throws JSONException {
		JSONObject u = users.get(po.getInt("user"));
		return obj("id", String.valueOf(po.getInt("id")), "type", "P", "thumb", thumb(u), "name", u.getString("name"), "content", po.getString("content"),
				"image", po.getString("image").isEmpty() ? "" : url(po.getString("image")), "like", likes(4, po.getInt("id"), true), "disLike", likes(4, po.getInt("id"), false),
				"time", iso(po.getLong("time")), "relatedId", po.getInt("user"), "realId", String.valueOf(po.getInt("id")));
	}

	JSONArray postRows(int userId) throws JSONException {
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject po : posts.values()) if (po.getInt("user") == userId) l.add(po);
		l.sort(Comparator.comparingLong((JSONObject po) -> -po.optLong("time")));
		JSONArray a = new JSONArray();
		for (JSONObject po : l) a.put(postRow(po));
		return a;
	}

	JSONArray whatsUp(int me, boolean results, boolean newsOn, boolean videosOn, boolean commentsOn, int lastId) throws JSONException {
		List<Integer> circle = friendsOf(me);
		circle.add(me);
		JSONObject mine = users.containsKey(me) ? users.get(me) : new JSONObject();   // news, videos and results: of the user's favourite teams only
		Predicate<JSONObject> ofFav = o -> { for (int i = 0; i < o.optJSONArray("teams").length(); i++) if (has(mine, "fav", o.optJSONArray("teams").opt(i))) return true; return false; };
		List<JSONObject> items = new ArrayList<>();
		for (JSONObject po : posts.values())
			if (circle.contains(po.getInt("user"))) items.add(postRow(po).put("sort", po.getLong("time")));
		if (newsOn)
			for (JSONObject n : news.values())
				if (ofFav.test(n)) items.add(obj("type", "N", "id", String.valueOf(n.getInt("id")), "name", n.getString("title"), "image", IMG + n.getString("image"), "content", n.getString("brief"),
						"like", likes(4, n.getInt("id"), true), "disLike", likes(4, n.getInt("id"), false), "time", iso(ago(n.getDouble("ago"))), "realId", String.valueOf(n.getInt("id")), "sort", ago(n.getDouble("ago"))));
		if (videosOn)
			for (JSONObject v : videos.values())
				if (ofFav.test(v)) items.add(obj("type", "V", "id", String.valueOf(v.getInt("id")), "name", v.getString("title"), "image", IMG + v.getString("image"), "content", v.getString("brief"),
						"like", likes(4, v.getInt("id"), true), "disLike", likes(4, v.getInt("id"), false), "time", iso(ago(v.getDouble("ago"))), "realId", String.valueOf(v.getInt("id")), "sort", ago(v.getDouble("ago"))));
		if (commentsOn)
			for (JSONObject c : comments.values())
				if (c.getInt("kind") < 3 && circle.contains(c.getInt("user"))) {
					JSONObject u = users.get(c.getInt("user"));
					String title = c.getInt("kind") == 0 ? news.get(c.getInt("target")).getString("title") : c.getInt("kind") == 2 ? videos.get(c.getInt("target")).getString("title")
							: teamName(matches.get(c.getInt("target")), "home") + "--" + teamName(matches.get(c.getInt("target")), "away");
					items.add(obj("type", new String[] {"NC", "MC", "VC"}[c.getInt("kind")], "id", String.valueOf(c.getInt("id")), "thumb", thumb(u), "name", u.getString("name"), "title", title,
							"content", c.getString("text"), "like", likes(c.getInt("kind"), c.getInt("id"), true), "disLike", likes(c.getInt("kind"), c.getInt("id"), false),
							"commentId", String.valueOf(c.getInt("id")), "time", iso(c.getLong("time")), "relatedId", c.getInt("user"), "realId", String.valueOf(c.getInt("target")), "sort", c.getLong("time")));
				}
		if (results)
			for (JSONObject x : matches.values()) {
				JSONObject st = state(x);
				if (st.getString("status").equals("Z") && (has(mine, "fav", x.getInt("home")) || has(mine, "fav", x.getInt("away"))))
					items.add(obj("type", "M", "id", String.valueOf(x.getInt("id")), "content", arr(obj("homeLogo", IMG + teams.get(x.getInt("home")).getString("logo"),
							"awayLogo", IMG + teams.get(x.getInt("away")).getString("logo"), "homeName", teamName(x, "home"), "awayName", teamName(x, "away"), "homeGoal", String.valueOf(st.getInt("hg")),
							"awayGoal", String.valueOf(st.getInt("ag")))).toString(), "like", likes(4, x.getInt("id"), true), "disLike", likes(4, x.getInt("id"), false),
							"time", iso(st.getLong("kick") + 105 * 60000L), "realId", String.valueOf(x.getInt("id")), "sort", st.getLong("kick") + 105 * 60000L));
			}
		items.removeIf(i -> i.optLong("sort") > now());
		items.sort(Comparator.comparingLong((JSONObject i) -> -i.optLong("sort")));
		int from = 0;
		for (int i = 0; lastId != 0 && i < items.size(); i++) if (items.get(i).optInt("id") == lastId) from = i + 1;
		JSONArray a = new JSONArray();
		for (int i = from; i < items.size() && a.length() < 10; i++) { items.get(i).remove("sort"); a.put(items.get(i)); }
		return a;
	}

	JSONObject addMessage(int from, int to, String type, String content) throws JSONException {
		int id = seq.incrementAndGet();
		JSONObject x = obj("id", id, "from", from, "to", to, "time", now(), "type", type, "content", content, "delivered", false);
		messages.put(id, x);
		return x;
	}

	String payment(int me, JSONObject req) throws JSONException {
		int order = seq.incrementAndGet();
		payments.add(req.put("order", order).put("user", me).put("paid", false));
		return PAY + order;
	}

	JSONArray notifications(JSONArray p) throws JSONException {
		String hash = p.getString(0);
		feedback.add(obj("kind", "notificationCounters", "hash", hash, "counters", p.toString()));
		JSONArray a = new JSONArray();
		for (JSONObject n : list(data.getJSONArray("notifications")))   // p[11], p[12]: the user's video and news notification settings
			if (!(n.getString("type").equals("video") && !p.optBoolean(11)) && !(n.getString("type").equals("news") && !p.optBoolean(12)))   // every call: the app keeps its own list of those shown
				a.put(obj("id", n.getInt("id"), "type", n.getString("type"), "url", n.getString("url"), "title", n.getString("title"), "content", n.getString("content"), "time", iso(now()), "resource", n.optString("resource")));
		return a;
	}

	JSONArray marketItems(int offset, String sort) throws JSONException {
		List<JSONObject> l = new ArrayList<>(shop.values());
		if (sort.equals("0")) Collections.reverse(l);
		if (sort.equals("2")) l.sort(Comparator.comparingDouble((JSONObject i) -> -i.optDouble("star")));
		JSONArray a = new JSONArray();
		for (JSONObject it : l)
			a.put(obj("pk", String.valueOf(it.getInt("id")), "fields", obj("itemTitle", it.getString("title"), "itemThumb", IMG + it.getString("thumb"), "itemStar", String.valueOf(it.getDouble("star")),
					"itemCost", it.getString("cost"), "itemSpecial", it.getBoolean("special"))));
		return page(a, offset, 10);
	}

	// ---------------------------------------------------------------- comments and likes
	JSONObject addComment(int me, int kind, int target, String text, double star) throws JSONException {
		if (me == 0) throw new IllegalStateException("not logged in");
		int id = seq.incrementAndGet();
		JSONObject c = obj("id", id, "kind", kind, "target", target, "user", me, "time", now(), "text", text, "star", star);
		comments.put(id, c);
		return c;
	}

	JSONObject commentRow(JSONObject c) throws JSONException {
		JSONObject u = users.get(c.getInt("user"));
		return obj("thumb", thumb(u), "name", u.getString("name"), "comment", c.getString("text"), "commentId", String.valueOf(c.getInt("id")), "star", String.valueOf(c.getDouble("star")),
				"like", String.valueOf(likes(c.getInt("kind"), c.getInt("id"), true)), "disLike", String.valueOf(likes(c.getInt("kind"), c.getInt("id"), false)), "userId", String.valueOf(c.getInt("user")));
	}

	/** Comments on one news (0), match (1), video (2) or shop item (3), newest first. */
	JSONArray commentRows(int kind, int target) throws JSONException {
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject c : comments.values()) if (c.getInt("kind") == kind && c.getInt("target") == target) l.add(c);
		l.sort(Comparator.comparingInt((JSONObject c) -> -c.optInt("id")));
		JSONArray a = new JSONArray();
		for (JSONObject c : l) a.put(commentRow(c));
		return a;
	}

	int likes(int type, int id, boolean like) {
		int n = 0;
		for (boolean v : votes.getOrDefault(type + ":" + id, Collections.emptyMap()).values()) if (v == like) n++;
		return n;
	}

	boolean toggle(Set<String> set, int me, int team, boolean on) {
		if (me == 0 || !teams.containsKey(team)) return false;
		if (on) set.add(me + ":" + team); else set.remove(me + ":" + team);
		return true;
	}

	int count(Set<String> set, int team) {
		int n = 0;
		for (String s : set) if (s.endsWith(":" + team)) n++;
		return n;
	}

	int teamId(String nameOrId) {
		for (JSONObject t : teams.values()) if (t.optString("name").equals(nameOrId) || String.valueOf(t.optInt("id")).equals(nameOrId)) return t.optInt("id");
		return 0;
	}

	// ---------------------------------------------------------------- news and videos
	JSONArray newsRows(Predicate<JSONObject> f, String sort) throws JSONException {
		JSONArray a = new JSONArray();
		for (JSONObject n : sorted(news.values(), f, sort))
			a.put(obj("id", String.valueOf(n.getInt("id")), "newsTitle", n.getString("title"), "newsResource", n.getString("resource"), "newsDateTime", iso(ago(n.getDouble("ago"))),
					"newsThumb", IMG + n.getString("image"), "newsStar", String.valueOf(n.getDouble("star")), "starCount", String.valueOf(n.getInt("starCount"))));
		return a;
	}

	/** Videos: sort "0" most starred, "1" newest, "2" most visited. */
	JSONArray videoRows(Predicate<JSONObject> f, String sort) throws JSONException {
		JSONArray a = new JSONArray();
		for (JSONObject v : sorted(videos.values(), f, sort))
			a.put(obj("id", String.valueOf(v.getInt("id")), "videoTitle", v.getString("title"), "videoResource", v.getString("resource"), "videoDateTime", iso(ago(v.getDouble("ago"))),
					"videoThumb", IMG + v.getString("image"), "videoStar", String.valueOf(v.getDouble("star")), "starCount", String.valueOf(v.getInt("starCount")),
					"visit", String.valueOf(v.getInt("visit") + visits.getOrDefault(v.getInt("id"), 0))));
		return a;
	}

	List<JSONObject> sorted(Iterable<JSONObject> all, Predicate<JSONObject> f, String sort) {
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject o : all) if (f.test(o) && ago(o.optDouble("ago")) <= now()) l.add(o);
		if (sort.equals("0")) l.sort(Comparator.comparingDouble((JSONObject o) -> -o.optDouble("star")));
		else if (sort.equals("2")) l.sort(Comparator.comparingInt((JSONObject o) -> -(o.optInt("visit") + visits.getOrDefault(o.optInt("id"), 0))));
		else l.sort(Comparator.comparingDouble((JSONObject o) -> o.optDouble("ago")));
		return l;
	}

	Predicate<JSONObject> matchNews(int matchId) {
		JSONObject x = matches.get(matchId);
		return n -> has(n, "matches", matchId) || (x != null && (has(n, "teams", x.optInt("home")) || has(n, "teams", x.optInt("away"))));
	}

	// ---------------------------------------------------------------- matches
	/** Live state from the clock: kick-off, status, minute, goals and the events so far. */
	JSONObject state(JSONObject x) {
		try {
			LocalDate day = LocalDate.now().plusDays(x.getInt("day"));
			long kick = x.has("rel") ? t0 + x.getInt("rel") * 60000L : day.atTime(LocalTime.parse(x.getString("time"))).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
			long min = Math.floorDiv(now() - kick, 60000L);
			String status;
			int cur = -1, upTo;
			if (x.has("status")) { status = x.getString("status"); upTo = -1; }
			else if (min < 0) { status = "A"; upTo = -1; }
			else if (min < 45) { status = "H1"; cur = (int) min + 1; upTo = cur; }
			else if (min < 60) { status = "B"; upTo = 45; }
			else if (min < 105) { status = "H2"; cur = (int) min - 14; upTo = cur; }
			else { status = "Z"; upTo = 200; }
			int hg = 0, ag = 0;
			JSONArray evs = new JSONArray(), all = x.getJSONArray("events");
			for (int i = 0; i < all.length(); i++) {
				JSONArray e = all.getJSONArray(i);
				if (e.getInt(0) > upTo) continue;
				evs.put(e);
				boolean home = e.getString(1).equals("h");
				String t = e.getString(2);
				if (t.equals("go") || t.equals("pg")) { if (home) hg++; else ag++; }
				if (t.equals("og")) { if (home) ag++; else hg++; }
			}
			return obj("day", day.toString(), "kick", kick, "status", status, "cur", cur, "hg", hg, "ag", ag, "events", evs);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	String teamName(JSONObject x, String side) { return teams.get(x.optInt(side)).optString("name"); }

	JSONObject matchRow(JSONObject x) throws JSONException {
		JSONObject st = state(x), l = leagues.get(x.getInt("league")), h = teams.get(x.getInt("home")), a = teams.get(x.getInt("away"));
		LocalDateTime k = LocalDateTime.ofInstant(Instant.ofEpochMilli(st.getLong("kick")), ZoneId.systemDefault());
		return obj("leagueId", String.valueOf(l.getInt("id")), "leagueName", l.getString("name"), "leagueLogo", IMG + l.getString("logo"), "status", st.getString("status"),
				"matchId", String.valueOf(x.getInt("id")), "matchDate", st.getString("day"), "jalaliDate", jalali(LocalDate.parse(st.getString("day"))), "tehranTime", k.format(DateTimeFormatter.ofPattern("HH:mm")),
				"matchCurrent", String.valueOf(st.getInt("cur")), "home", h.getString("name"), "homeLogo", IMG + h.getString("logo"), "homeGoal", String.valueOf(st.getInt("hg")),
				"away", a.getString("name"), "awayLogo", IMG + a.getString("logo"), "awayGoal", String.valueOf(st.getInt("ag")), "channel", x.optString("channel", "null"),
				"homeId", String.valueOf(h.getInt("id")), "awayId", String.valueOf(a.getInt("id")));
	}

	/** Match rows in league order, then kick-off order. */
	JSONArray matchRows(Predicate<JSONObject> f) throws JSONException {
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject x : matches.values()) if (f.test(x)) l.add(x);
		l.sort(Comparator.comparingInt((JSONObject x) -> x.optInt("league")).thenComparingLong(x -> state(x).optLong("kick")));
		JSONArray a = new JSONArray();
		for (JSONObject x : l) a.put(matchRow(x));
		return a;
	}

	JSONArray liveScore(String date) throws JSONException {
		LocalDate d = date.equals("today") ? LocalDate.now() : gregorian(date);
		return matchRows(x -> LocalDate.now().plusDays(x.optInt("day")).equals(d));
	}

	JSONArray calendar(int me) throws JSONException {
		Set<String> all = new LinkedHashSet<>(), fav = new LinkedHashSet<>();
		JSONArray favTeams = users.containsKey(me) ? users.get(me).getJSONArray("fav") : new JSONArray();
		for (JSONObject x : matches.values()) {
			int[] d = toJalali(LocalDate.now().plusDays(x.getInt("day")));
			String j = d[0] + "/" + d[1] + "/" + d[2]; // unpadded: DBUser keeps month as text and CalendarView asks for month + ""
			all.add(j);
			for (int i = 0; i < favTeams.length(); i++) if (favTeams.getInt(i) == x.getInt("home") || favTeams.getInt(i) == x.getInt("away")) fav.add(j);
		}
		JSONArray a = new JSONArray(), f = new JSONArray();
		for (String j : all) a.put(obj("jalaliDate", j));
		for (String j : fav) f.put(obj("jalaliDate", j));
		return arr(obj("alldays", a, "favdays", f));
	}

	JSONArray favMatch(int me) throws JSONException {
		JSONArray a = new JSONArray();
		if (!users.containsKey(me)) return a;
		JSONArray fav = users.get(me).getJSONArray("fav");
		for (JSONObject x : matches.values()) {
			JSONObject r = matchRow(x);
			boolean mine = false;
			for (int i = 0; i < fav.length(); i++) mine |= fav.getInt(i) == x.getInt("home") || fav.getInt(i) == x.getInt("away");
			if (mine && x.getInt("day") >= 0)
				a.put(obj("id", r.get("matchId"), "date", x.getInt("day") == 0 ? "today" : r.get("jalaliDate"), "start", r.get("tehranTime") + ":00Z", "home", r.get("homeLogo"), "away", r.get("awayLogo"),
						"homeName", r.get("home"), "awayName", r.get("away")));
		}
		return a;
	}

	JSONObject matchInfo(JSONObject x) throws JSONException {
		JSONObject r = matchRow(x);
		return obj("commentCount", String.valueOf(commentRows(1, x.getInt("id")).length()), "awayLogo", r.get("awayLogo"), "homeLogo", r.get("homeLogo"), "awayId", x.getInt("away"), "homeId", x.getInt("home"),
				"home", r.get("home"), "away", r.get("away"), "jalaliDate", r.get("jalaliDate"), "tehranTime", r.get("tehranTime"), "status", r.get("status"), "matchCurrent", Integer.parseInt(r.getString("matchCurrent")),
				"awayGoal", r.get("awayGoal"), "homeGoal", r.get("homeGoal"));
	}

	/** Events so far, with a kick-off row (ST), a live-stream row (TV, playerName = the match's "stream" URL) while it is not finished, and, when finished, a final-whistle row (FI). Date-times end ":ssZ": the app cuts the last four characters to show HH:mm. */
	JSONArray events(JSONObject x) throws JSONException {
		JSONObject st = state(x);
		JSONArray a = new JSONArray(), evs = st.getJSONArray("events");
		if (st.getString("status").equals("A") || x.has("status")) return a;
		a.put(obj("playerName", "", "teamLogo", "", "eventType", "ST", "eventTime", "0", "eventDateTime", iso(st.getLong("kick")) + "Z"));
		for (int i = 0; i < evs.length(); i++) {
			JSONArray e = evs.getJSONArray(i);
			a.put(obj("playerName", e.getString(3), "teamLogo", IMG + teams.get(x.getInt(e.getString(1).equals("h") ? "home" : "away")).getString("logo"), "eventType", e.getString(2),
					"eventTime", String.valueOf(e.getInt(0)), "eventDateTime", iso(st.getLong("kick") + e.getInt(0) * 60000L) + "Z"));
		}
		if (x.has("stream") && !st.getString("status").equals("Z")) // last, so the event rows keep their indexes (notification ids)
			a.put(obj("playerName", x.getString("stream"), "teamLogo", "", "eventType", "TV", "eventTime", "0", "eventDateTime", iso(st.getLong("kick")) + "Z"));
		if (st.getString("status").equals("Z"))
			a.put(obj("playerName", "", "teamLogo", "", "eventType", "FI", "eventTime", "90", "eventDateTime", iso(st.getLong("kick") + 105 * 60000L) + "Z"));
		return a;
	}

	JSONArray notifEvents(JSONObject x) throws JSONException {
		JSONArray ev = events(x), a = new JSONArray();
		for (int i = 0; i < ev.length(); i++) {
			JSONObject e = ev.getJSONObject(i);
			if (e.getString("eventType").equals("TV")) continue;   // the live-stream row belongs to the match page, not to event notifications
			String logo = e.getString("teamLogo"), club = logo.isEmpty() ? "" : logo.equals(IMG + teams.get(x.getInt("home")).getString("logo")) ? teamName(x, "home") : teamName(x, "away");
			a.put(obj("eventType", e.get("eventType"), "eventId", String.valueOf(x.getInt("id") * 100 + i), "matchId", String.valueOf(x.getInt("id")), "teamName", club, "playerName", e.get("playerName"),
					"eventTime", e.get("eventTime"), "eventDateTime", e.get("eventDateTime"), "home", teamName(x, "home"), "away", teamName(x, "away")));
		}
		return a;
	}

	JSONArray matchTotal(int id, int me) throws JSONException {
		JSONObject x = matches.get(id);
		int h = x.getInt("home"), aw = x.getInt("away");
		int hc = 0, ac = 0, hi = 0, ai = 0;
		double hs = 0, as = 0;
		for (JSONObject s : stakes.values())
			if (s.getInt("match") == id) {
				double ln = Math.log10(s.getInt("amount")) / Math.log10(20);
				if (s.getBoolean("home")) { hc++; hi += s.getInt("amount"); hs += Math.pow(ln, ln); } else { ac++; ai += s.getInt("amount"); as += Math.pow(ln, ln); }
			}
		JSONObject invest = obj("homeCount", hc, "awayCount", ac, "homeInvest", hi, "awayInvest", ai, "homeShare", hs, "awayShare", as, "homeResult", form(h, x), "awayResult", form(aw, x));
		return arr(obj("info", arr(matchInfo(x)), "events", events(x), "invest", arr(invest), "table", table(x.getInt("league")), "news", page(newsRows(matchNews(id), "1"), 0, 6),
				"video", page(videoRows(matchNews(id), "1"), 0, 6), "teamExtraFan", page(fans(h, aw), 0, 10), "comments", page(commentRows(1, id), 0, 10)));
	}

	/** Last five finished results of a team before a match: 1 won, 0 drawn, -1 lost. */
	JSONArray form(int team, JSONObject before) {
		List<JSONObject> l = new ArrayList<>();
		long k = state(before).optLong("kick");
		for (JSONObject x : matches.values()) {
			JSONObject st = state(x);
			if ((x.optInt("home") == team || x.optInt("away") == team) && st.optString("status").equals("Z") && st.optLong("kick") < k)
				l.add(obj("kick", st.optLong("kick"), "hg", st.optInt("hg"), "ag", st.optInt("ag"), "home", x.optInt("home") == team));
		}
		l.sort(Comparator.comparingLong((JSONObject st) -> -st.optLong("kick")));
		JSONArray a = new JSONArray();
		for (int i = 0; i < l.size() && i < 5; i++) {
			int d = l.get(i).optInt("hg") - l.get(i).optInt("ag");
			a.put(l.get(i).optBoolean("home") ? Integer.signum(d) : -Integer.signum(d));
		}
		return a;
	}

	/** League table from the finished matches: 3 points a win, 1 a draw; ordered by points, goal difference, goals. */
	JSONArray table(int leagueId) throws JSONException {
		Map<Integer, int[]> t = new LinkedHashMap<>(); // played, won, drawn, lost, for, against
		for (JSONObject tm : teams.values()) if (tm.getInt("league") == leagueId) t.put(tm.getInt("id"), new int[6]);
		for (JSONObject x : matches.values()) {
			JSONObject st = state(x);
			if (x.getInt("league") != leagueId || !st.getString("status").equals("Z")) continue;
			int hg = st.getInt("hg"), ag = st.getInt("ag");
			int[] h = t.get(x.getInt("home")), a = t.get(x.getInt("away"));
			h[0]++; a[0]++; h[4] += hg; h[5] += ag; a[4] += ag; a[5] += hg;
			if (hg > ag) { h[1]++; a[3]++; } else if (hg < ag) { a[1]++; h[3]++; } else { h[2]++; a[2]++; }
		}
		List<Integer> ids = new ArrayList<>(t.keySet());
		ids.sort(Comparator.comparingInt((Integer i) -> -(3 * t.get(i)[1] + t.get(i)[2])).thenComparingInt(i -> -(t.get(i)[4] - t.get(i)[5])).thenComparingInt(i -> -t.get(i)[4]));
		JSONObject l = leagues.get(leagueId);
		JSONArray a = new JSONArray();
		for (int id : ids) {
			int[] r = t.get(id);
			JSONObject tm = teams.get(id);
			a.put(obj("leagueId", leagueId, "leagueName", l.getString("name"), "leagueLogo", IMG + l.getString("logo"), "teamName", tm.getString("name"), "teamLogo", IMG + tm.getString("logo"),
					"matches", String.valueOf(r[0]), "win", String.valueOf(r[1]), "equal", String.valueOf(r[2]), "lose", String.valueOf(r[3]), "goalSub", String.valueOf(r[4] - r[5]),
					"score", String.valueOf(3 * r[1] + r[2]), "teamId", String.valueOf(id)));
		}
		return a;
	}

	// ---------------------------------------------------------------- uploads
	String uploadPost(Map<String, byte[]> parts) throws JSONException {
		int me = user(text(parts, "hash")), postId = Integer.parseInt(text(parts, "postId").isEmpty() ? "0" : text(parts, "postId"));
		if (me == 0) return "[]";
		JSONObject po = postId == 0 ? null : posts.get(postId);
		if (postId != 0 && (po == null || po.getInt("user") != me)) return "[]";
		if (po == null) {
			postId = seq.incrementAndGet();
			posts.put(postId, po = obj("id", postId, "user", me, "time", now(), "image", ""));
		}
		po.put("content", text(parts, "content"));
		if (parts.containsKey("image")) po.put("image", saveImage("post_" + postId + "_" + seq.incrementAndGet() + ".png", parts.get("image")));
		else if (text(parts, "deleteImage").equals("true")) po.put("image", "");
		return arr(postRow(po)).toString();
	}

	String uploadCover(Map<String, byte[]> parts) throws JSONException {
		int me = user(text(parts, "hash"));
		if (me == 0 || !parts.containsKey("cover")) return "";
		users.get(me).put("cover", saveImage("cover_" + me + "_" + seq.incrementAndGet() + ".png", parts.get("cover")));
		return IMG + users.get(me).getString("cover");
	}

	/** The avatar upload names its user by "id" (login); the app sends the literal "hash". */
	String uploadUserPhoto(Map<String, byte[]> parts) throws JSONException {
		JSONObject u = byLogin(text(parts, "id"));
		if (u == null || !parts.containsKey("file")) return "false";
		String name = "user_" + u.getInt("id") + "_" + text(parts, "type") + "_" + seq.incrementAndGet() + ".png";
		saveImage(name, parts.get("file"));
		if (text(parts, "type").equals("large") || u.optString("image").isEmpty()) u.put("image", name);
		return "true";
	}

	String saveImage(String name, byte[] bytes) {
		images.put(name, bytes);
		return name;
	}

	static String text(Map<String, byte[]> parts, String name) {
		return parts.containsKey(name) ? new String(parts.get(name), StandardCharsets.UTF_8) : "";
	}

	static Map<String, byte[]> multipart(byte[] body, String boundary) {
		Map<String, byte[]> parts = new HashMap<>();
		String s = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : s.split("--" + java.util.regex.Pattern.quote(boundary))) {
			int sep = part.indexOf("\r\n\r\n");
			if (sep < 0) continue;
			String head = part.substring(0, sep), content = part.substring(sep + 4);
			java.util.regex.Matcher nm = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
			if (!nm.find()) continue;
			if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
			parts.put(nm.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
		}
		return parts;
	}

	// ---------------------------------------------------------------- chat websocket
	/** ws://events.example:8000/events/: "hi" binds the socket to its user and delivers waiting messages; "im" stores and relays. */
	final class Chat extends WebSocketServer {
		final Map<WebSocket, Integer> sockets = new java.util.concurrent.ConcurrentHashMap<>();

		Chat() { super(new InetSocketAddress("127.0.0.1", 8000)); }

		@Override public void onOpen(WebSocket conn, ClientHandshake handshake) { }

		@Override public void onClose(WebSocket conn, int code, String reason, boolean remote) { sockets.remove(conn); }

		@Override public void onError(WebSocket conn, Exception ex) { if (conn != null) sockets.remove(conn); }

		@Override public void onStart() { }

		@Override
		public void onMessage(WebSocket conn, String text) {
			synchronized (Backend.this) {
				try {
					JSONObject in = new JSONObject(text);
					int me = user(in.optString("hash"));
					if (me == 0) return;
					sockets.put(conn, me);
					if (in.optString("type").equals("hi")) {
						JSONArray waiting = new JSONArray();
						for (JSONObject x : messages.values())
							if (x.getInt("to") == me && !x.getBoolean("delivered") && x.getString("type").equals("N")) {
								x.put("delivered", true);
								waiting.put(frame(x, false).put("type", (Object) null));
							}
						if (waiting.length() > 0) conn.send(obj("type", "imList", "content", waiting).toString());
					} else if (in.optString("type").equals("im")) {
						JSONObject c = in.getJSONObject("content");
						int to = Integer.parseInt(c.getString("toId"));
						if (!users.containsKey(to)) return;
						JSONObject x = addMessage(me, to, "N", c.getString("content"));
						push(x);
						conn.send(frame(x, true).toString());
					}
				} catch (Exception e) {
					conn.send(String.valueOf(obj("type", "error", "content", String.valueOf(e))));
				}
			}
		}

		/** Sends a stored message to its receiver's sockets (myself:false) and marks it delivered if any took it. */
		void push(JSONObject x) throws JSONException {
			for (Map.Entry<WebSocket, Integer> e : sockets.entrySet())
				if (e.getValue() == x.getInt("to") && e.getKey().isOpen()) {
					e.getKey().send(frame(x, false).toString());
					x.put("delivered", true);
				}
		}

		JSONObject frame(JSONObject x, boolean myself) throws JSONException {
			return obj("type", "im", "id", x.getInt("id"), "content", x.getString("content"), "datetime", iso(x.getLong("time")), "fromId", String.valueOf(x.getInt("from")),
					"toId", String.valueOf(x.getInt("to")), "myself", myself);
		}
	}

	// ---------------------------------------------------------------- helpers
	static long now() { return Instant.now().toEpochMilli(); }

	/** Data times are relative to the start of the stand-in, so they stay the same while it runs. */
	static long ago(double hours) { return t0 - (long) (hours * 3600000L); }

	static String iso(long ms) { return LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")); }

	static String url(String nameOrUrl) { return nameOrUrl.startsWith("http") ? nameOrUrl : IMG + nameOrUrl; }

	static String pair(int a, int b) { return Math.min(a, b) + ":" + Math.max(a, b); }

	static boolean has(JSONObject o, String key, Object v) {
		JSONArray a = o.optJSONArray(key);
		for (int i = 0; a != null && i < a.length(); i++) if (String.valueOf(a.opt(i)).equals(String.valueOf(v))) return true;
		return false;
	}

	static JSONObject obj(Object... kv) {
		JSONObject o = new JSONObject();
		try {
			for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1] == null ? JSONObject.NULL : kv[i + 1]);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		return o;
	}

	static JSONArray arr(Object... items) {
		JSONArray a = new JSONArray();
		for (Object i : items) a.put(i);
		return a;
	}

	static List<JSONObject> list(JSONArray a) {
		List<JSONObject> l = new ArrayList<>();
		for (int i = 0; a != null && i < a.length(); i++) l.add(a.optJSONObject(i));
		return l;
	}

	static JSONArray page(JSONArray a, int offset, int size) {
		JSONArray p = new JSONArray();
		for (int i = Math.max(0, offset); i < a.length() && p.length() < size; i++) p.put(a.opt(i));
		return p;
	}

	static String sha1(String s) {
		try {
			StringBuilder b = new StringBuilder();
			for (byte x : MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.ISO_8859_1))) b.append(String.format("%02x", x));
			return b.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
		return b.toByteArray();
	}

	/** A 16x16 PNG of one colour taken from the file name. */
	static byte[] png(String name) throws IOException {
		int h = name.hashCode();
		byte[] raw = new byte[16 * (1 + 16 * 3)];
		for (int y = 0; y < 16; y++)
			for (int x = 0; x < 16; x++) {
				raw[y * 49 + 1 + x * 3] = (byte) (h >> 16);
				raw[y * 49 + 2 + x * 3] = (byte) (h >> 8);
				raw[y * 49 + 3 + x * 3] = (byte) h;
			}
		Deflater d = new Deflater();
		d.setInput(raw);
		d.finish();
		byte[] z = new byte[2048];
		int zl = d.deflate(z);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
		chunk(out, "IHDR", new byte[] {0, 0, 0, 16, 0, 0, 0, 16, 8, 2, 0, 0, 0});
		chunk(out, "IDAT", java.util.Arrays.copyOf(z, zl));
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		out.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		out.write(t);
		out.write(data);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
	}

	// ---------------------------------------------------------------- Persian (Jalali) calendar
	static int[] toJalali(LocalDate g) {
		int[] gdm = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
		int gy = g.getYear(), gm = g.getMonthValue(), gd = g.getDayOfMonth(), gy2 = gm > 2 ? gy + 1 : gy;
		int days = 355666 + 365 * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + gdm[gm - 1];
		int jy = -1595 + 33 * (days / 12053);
		days %= 12053;
		jy += 4 * (days / 1461);
		days %= 1461;
		if (days > 365) { jy += (days - 1) / 365; days = (days - 1) % 365; }
		return days < 186 ? new int[] {jy, 1 + days / 31, 1 + days % 31} : new int[] {jy, 7 + (days - 186) / 30, 1 + (days - 186) % 30};
	}

	/** yyyy/MM/dd */
	static String jalali(LocalDate g) {
		int[] j = toJalali(g);
		return String.format("%04d/%02d/%02d", j[0], j[1], j[2]);
	}

	/** Jalali "y/m/d" (any zero padding) to the Gregorian date. */
	static LocalDate gregorian(String jalali) {
		String[] p = jalali.trim().split("/");
		int jy = Integer.parseInt(p[0]), jm = Integer.parseInt(p[1]), jd = Integer.parseInt(p[2]);
		LocalDate g = LocalDate.of(jy + 621, 3, 1);
		for (int i = 0; i < 400; i++, g = g.plusDays(1)) {
			int[] j = toJalali(g);
			if (j[0] == jy && j[1] == jm && j[2] == jd) return g;
		}
		throw new IllegalArgumentException("bad date " + jalali);
	}
}
