/*
 * Reads and writes the app's local SQLite data through the single SQLiteDatabase handle held in
 * mDb. That data covers the account rows in software, the settings and hints flags, team likes and
 * rates, calendar day markers, cached server JSON in offline_data, chat messages and conversation
 * info, favourite and alarmed matches, and a stack of visited pages. A caller builds DBUser, runs
 * createDatabase, then open, which assigns mDb; the query methods all use mDb, so they depend on
 * open having run. Per-user queries find the current account through getmailpass, the software row
 * with active=1, which activateUser and logOut switch. Cached JSON carries a yyyyMMdd_HHmmss
 * timestamp, and loaders compare its age with a freshness window, falling back to old data when
 * GlobalInfo reports no connection.
 */
package com.melvadex.topelevens.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.PageInfoHolder;
import com.melvadex.topelevens.calendar.GreenTime;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.message.ConversationDetailHolder;
import com.melvadex.topelevens.message.MessageDetailHolder;
import com.melvadex.topelevens.server.MatchResultChecker;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Access to the app's local SQLite database.
 */
public class DBUser {

	protected static final String TAG = "DataAdapter";
	/**
	 * Handle shared by every query method. Within this class it is assigned only in open(), so it
	 * is null until open() has run.
	 */
	public SQLiteDatabase mDb;
	private final Context context;
	/**
	 * Helper behind createDatabase, open and close, built once per DBUser in the constructor.
	 */
	private DBHelper dbHelper;

	public DBUser(Context context) {
		this.context = context;
		dbHelper = new DBHelper(this.context);
	}

	/**
	 * Asks the helper to create the database and returns this, so open() can be chained. Failure
	 * surfaces as an Error, not an exception.
	 */
	public DBUser createDatabase() {
		boolean done = false;
		try {
			// The body runs once: done becomes true as soon as createDataBase returns, and an
			// Error leaves through the catch instead.
			while (!done) {
				dbHelper.createDataBase();
				done = true;
			}

		} catch (Error mIOException) {
			try {
				// Pauses 100 ms before throwing a new Error named UnableToCreateDatabase; the
				// caught Error is not attached to it.
				Thread.sleep(100);
			} catch (Exception e) {
				e.printStackTrace();
			}
			throw new Error("UnableToCreateDatabase");
		}
		return this;
	}

	/**
	 * Makes the database usable and returns this. A SQLException from the helper is passed on
	 * unchanged.
	 */
	public DBUser open() throws SQLException {
		try {
			// The helper's own connection is opened and closed first; mDb then receives a readable
			// database from the helper.
			dbHelper.openDataBase();
			dbHelper.close();
			mDb = dbHelper.getReadableDatabase();
		} catch (SQLException mSQLException) {
			throw mSQLException;
		}
		return this;
	}

	public void close() {
		dbHelper.close();
	}

	/**
	 * Collects the day column of every calendarevents row for the given month and year, of any
	 * type, one slot per row, with duplicates kept. The array is sized from getCount, so it fits
	 * the rows exactly, and no match gives a zero-length array rather than null.
	 */
	public int[] getCalendarEvents(String month, String year) {
		String s = "SELECT day FROM calendarevents where month='" + month
				+ "' AND year='" + year + "'";

		Cursor c = mDb.rawQuery(s, null);
		int[] days;
		if (c.getCount() > 0) {
			days = new int[c.getCount()];
			int i = 0;
			if (c.moveToFirst()) {
				days[i] = c.getInt(0);
				i++;
				while (c.moveToNext()) {
					days[i] = c.getInt(0);
					i++;
				}
			}
			c.close();
		} else {
			c.close();
			days = new int[0];
		}
		return days;
	}

	/**
	 * Same as getCalendarEvents but only for rows of type 2, which calendarEventsAddBatch writes
	 * for the favdays list.
	 */
	public int[] getCalendarFavTeamEvents(String month, String year) {
		String s = "SELECT day FROM calendarevents where month='" + month
				+ "' AND year='" + year + "' AND type=2 ";

		Cursor c = mDb.rawQuery(s, null);
		int[] days;
		if (c.getCount() > 0) {
			days = new int[c.getCount()];
			int i = 0;
			if (c.moveToFirst()) {
				days[i] = c.getInt(0);
				i++;
				while (c.moveToNext()) {
					days[i] = c.getInt(0);
					i++;
				}
			}
			c.close();
		} else {
			c.close();
			days = new int[0];
		}
		return days;
	}

	/**
	 * Reads totrun from the lowest-_id row and writes that value plus one to the row with _id 1,
	 * so a stored 4 becomes 5. The cursor is read without checking moveToFirst, so the table must
	 * hold at least one row.
	 */
	public void incTotalRun() {
		Cursor cursor = mDb.rawQuery(
				"SELECT totrun FROm software where 1=1 order by _id", null);
		cursor.moveToFirst();
		int t = cursor.getInt(0);
		cursor.close();
		ContentValues initialValues = new ContentValues();
		initialValues.put("totrun", t + 1);
		mDb.update("software", initialValues, " _id = " + 1, null);
	}

	/**
	 * Same read-then-write step as incTotalRun, applied to the totplay counter.
	 */
	public void incTotalPlay() {
		Cursor cursor = mDb.rawQuery(
				"SELECT totplay FROm software where 1=1 order by _id", null);
		cursor.moveToFirst();
		int t = cursor.getInt(0);
		cursor.close();
		ContentValues initialValues = new ContentValues();
		initialValues.put("totplay", t + 1);
		mDb.update("software", initialValues, " _id = " + 1, null);
	}

	/**
	 * Returns the totrun value that incTotalRun advances, read from the lowest-_id row.
	 */
	public int totalRun() {
		Cursor cursor = mDb.rawQuery(
				"SELECT totrun FROm software where 1=1 order by _id", null);
		cursor.moveToFirst();
		int t = cursor.getInt(0);
		cursor.close();
		return t;
	}

	public int totalPlay() {
		Cursor cursor = mDb.rawQuery(
				"SELECT totplay FROm software where 1=1 order by _id", null);
		cursor.moveToFirst();
		int t = cursor.getInt(0);
		cursor.close();
		return t;
	}

	/**
	 * Writes to every software row with active=1. activateUser clears active on all rows before
	 * setting it for one email, so this edits the current account.
	 */
	public void setName(String s) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("name", s);
		mDb.update("software", initialValues, "active = 1", null);
	}

	public void setAge(String s) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("age", s);
		mDb.update("software", initialValues, "active = 1", null);
	}

	public void setCity(String s) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("city", s);
		mDb.update("software", initialValues, "active = 1", null);
	}

	public void setSex(String s) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("sex", s);
		mDb.update("software", initialValues, "active = 1", null);
	}

	/**
	 * Returns name from the active account row, or null when no row is active. getAge, getCity and
	 * getSex follow the same pattern for their columns.
	 */
	public String getName() {
		Cursor cursor = mDb
				.rawQuery(
						"SELECT name FROm software where active=1",
						null);
		if (cursor.moveToFirst()) {

			String s = cursor.getString(0);

			cursor.close();
			return s;
		} else {
			cursor.close();
			return null;

		}

	}

	public String getAge() {
		Cursor cursor = mDb
				.rawQuery(
						"SELECT age FROm software where active=1",
						null);
		if (cursor.moveToFirst()) {

			String s = cursor.getString(0);

			cursor.close();
			return s;
		} else {
			cursor.close();
			return null;

		}

	}

	public String getCity() {
		Cursor cursor = mDb
				.rawQuery(
						"SELECT city FROm software where active=1",
						null);
		if (cursor.moveToFirst()) {

			String s = cursor.getString(0);

			cursor.close();
			return s;
		} else {
			cursor.close();
			return null;

		}

	}

	public String getSex() {
		Cursor cursor = mDb
				.rawQuery(
						"SELECT sex FROm software where active=1",
						null);
		if (cursor.moveToFirst()) {

			String s = cursor.getString(0);

			cursor.close();
			return s;
		} else {
			cursor.close();
			return null;

		}

	}

	/**
	 * Returns the firstlogin flag of the active row and clears it to 0 in the same call. A stored
	 * 1 therefore returns true once, and later calls find 0 and return false. With no active row
	 * it returns false and writes nothing.
	 */
	public boolean isFirstLogin() {
		@SuppressWarnings("unused")
		boolean i = true;

		Cursor cursor = mDb.rawQuery(
				"SELECT firstlogin FROm software where active=1", null);
		if (cursor.moveToFirst()) {

			int q = cursor.getInt(0);

			cursor.close();
			ContentValues initialValues = new ContentValues();
			// The flag is reset even when it was already 0, before the stored value decides the
			// result.
			initialValues.put("firstlogin", 0);
			mDb.update("software", initialValues, "active = 1", null);
			if (q != 1)
				i = false;
		} else {
			cursor.close();
			return false;

		}
		return i;

	}

	/**
	 * The 1 = 1 clause updates every settings row, so the table behaves as a single record.
	 */
	public void setHash(String value) {

		ContentValues initialValues = new ContentValues();
		initialValues.put("hash", value);
		mDb.update("settings", initialValues, "1 = 1", null);
	}

	/**
	 * Turns both a missing settings row and a NULL column into an empty string, so callers never
	 * receive null.
	 */
	public String getHash() {
		String s = null;

		Cursor cursor = mDb.rawQuery("SELECT hash FROM settings", null);
		if (cursor.moveToFirst()) {

			s = cursor.getString(0);

		}
		cursor.close();
		if (s == null)
			s = "";
		return s;
	}

	/**
	 * Written to the row with _id 1, whichever account that row holds, rather than to the active
	 * row.
	 */
	public void setRegCode(String code) {

		ContentValues contentValues = new ContentValues();
		contentValues.put("regcode", code);

		mDb.update("software", contentValues, " _id = " + 1, null);
	}

	/**
	 * Reads the lowest-_id row, which is the row setRegCode wrote while _id 1 exists. The table
	 * must not be empty.
	 */
	public String getRegCode() {
		Cursor cursor = mDb
				.rawQuery(
						"SELECT regcode FROm software where 1=1 order by _id",
						null);
		cursor.moveToFirst();
		String s = cursor.getString(0);
		cursor.close();
		return s;

	}

	public void setIMEI(String imei) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("imei", imei);
		mDb.update("software", contentValues, " _id = " + 1, null);
	}

	/**
	 * Same row as getRegCode; a NULL imei is returned as an empty string.
	 */
	public String getIMEI() {

		Cursor cursor = mDb
				.rawQuery(
						"SELECT imei FROm software where 1=1 order by _id",
						null);
		cursor.moveToFirst();
		String s = cursor.getString(0);

		cursor.close();

		if (s == null)
			s = "";
		return s;

	}

	/**
	 * Returns {email lowercased, password} of the active row. It returns null when no row is
	 * active or when either value is empty. Many methods below use element 0 as the account key,
	 * so they expect an active account with both fields set.
	 */
	public String[] getmailpass() {
		Cursor cursor = mDb.rawQuery(
				"SELECT email,password FROm software where active=1", null);
		if (cursor.moveToFirst()) {
			String[] s = new String[2];
			// Lowercasing matches activateUser, which stores emails lowercased. An email written
			// in mixed case through setUserPass is still returned lowercased here.
			s[0] = cursor.getString(0).toLowerCase();
			s[1] = cursor.getString(1);
			cursor.close();
			if (s[0].equals("") || s[1].equals(""))
				s = null;

			return s;
		} else {
			cursor.close();
			return null;

		}

	}

	/** The logged-in username (getmailpass()[0]). */
	public String getUserName() {
		return getmailpass()[0];
	}

	/** Friends cached locally: none are stored (no table), so callers fetch them from the server. */
	public JSONArray getAllFriend() {
		return new JSONArray();
	}

	/**
	 * Reads the lowest-_id row, not the active row, and expects the table to hold at least one
	 * row.
	 */
	public String[] getNameEmail() {
		Cursor cursor = mDb.rawQuery(
				"SELECT name,email FROm software where 1=1 order by _id", null);
		String[] s = new String[2];
		cursor.moveToFirst();
		s[0] = cursor.getString(0);
		s[1] = cursor.getString(1);
		cursor.close();

		return s;

	}

	/**
	 * Updates the fixed row _id 1 of online. Nothing in this class inserts that row, so an update
	 * with no such row changes nothing.
	 */
	public void setOnlineContact(String name, String email, String tel) {
		ContentValues cv = new ContentValues();
		cv.put("name", name);
		cv.put("email", email);
		cv.put("tel", tel);
		mDb.update("online", cv, "_id = 1", null);
	}

	/**
	 * Returns name, email, tel and lastscore in that order from row _id 1. lastscore has no setter
	 * in this class.
	 */
	public String[] getOnlineContact() {
		Cursor cursor = mDb
				.rawQuery(
						"SELECT name,email,tel,lastscore FROm online where _id=1",
						null);
		String[] s = new String[4];
		cursor.moveToFirst();
		s[0] = cursor.getString(0);
		s[1] = cursor.getString(1);
		s[2] = cursor.getString(2);
		s[3] = cursor.getString(3);
		cursor.close();

		return s;

	}

	public void setNameEmail(String name, String email) {
		ContentValues cv = new ContentValues();
		cv.put("name", name);
		cv.put("email", email);
		mDb.update("software", cv, " _id = " + 1, null);
	}

	/**
	 * Language index from the lowest-_id row, written by set_language on row _id 1.
	 * get_setting_elements_name treats 0 as the fa column.
	 */
	public int get_language() {

		Cursor cursor = mDb
				.rawQuery(
						"SELECT lan FROm software where 1=1 order by _id",
						null);
		cursor.moveToFirst();
		int s = cursor.getInt(0);
		cursor.close();

		return s;

	}

	/**
	 * lang 0 reads the fa column and any other value reads en. The first row by _id for viewName
	 * supplies the label, and such a row must exist.
	 */
	public String get_setting_elements_name(String viewName, int lang) {
		String s = "SELECT " + (lang == 0 ? "fa" : "en")
				+ " FROm lang where view_name='" + viewName + "' order by _id";
		Cursor cursor = mDb.rawQuery(s, null);
		cursor.moveToFirst();
		String name = cursor.getString(0);
		cursor.close();
		return name;
	}

	/**
	 * Each of these four getters reads one column of the lowest-_id software row. set_start_kind,
	 * set_goal_kind, set_start_sound and set_goal_sound write the same four columns on row _id 1.
	 */
	public int get_start_goal_sound_kind() {
		Cursor cursor = mDb.rawQuery(
				"SELECT start_sound_kind FROm software where 1=1 order by _id",
				null);
		cursor.moveToFirst();
		int s = cursor.getInt(0);
		cursor.close();
		return s;

	}

	public int get_goal_sound_kind() {
		Cursor cursor = mDb
				.rawQuery(
						"SELECT goal_sound_kind FROm software where 1=1 order by _id",
						null);
		cursor.moveToFirst();
		int s = cursor.getInt(0);
		cursor.close();

		return s;

	}

	public int get_start_goal_sound_status() {
		Cursor cursor = mDb
				.rawQuery(
						"SELECT start_fin_sound FROm software where 1=1 order by _id",
						null);
		cursor.moveToFirst();
		int s = cursor.getInt(0);
		cursor.close();
		return s;

	}

	public int get_goal_sound_status() {
		Cursor cursor = mDb
				.rawQuery(
						"SELECT goal_sound FROm software where 1=1 order by _id",
						null);
		cursor.moveToFirst();
		int s = cursor.getInt(0);
		cursor.close();

		return s;

	}

	/**
	 * Returns false only when the update throws. An update that matches no row still returns true;
	 * the other boolean setters below behave the same way.
	 */
	public boolean set_language(int i) {
		boolean result = true;
		try {
			ContentValues contentValues = new ContentValues();
			contentValues.put("lan", i);
			mDb.update("software", contentValues, "_id = 1", null);
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	public boolean set_start_kind(int i) {
		boolean result = true;
		try {
			ContentValues contentValues = new ContentValues();
			contentValues.put("start_sound_kind", i);
			mDb.update("software", contentValues, "_id = 1", null);
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	public boolean set_goal_kind(int i) {
		boolean result = true;
		try {
			ContentValues contentValues = new ContentValues();
			contentValues.put("goal_sound_kind", i);
			mDb.update("software", contentValues, "_id = 1", null);
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	public boolean set_start_sound(int i) {
		boolean result = true;
		try {
			ContentValues contentValues = new ContentValues();
			contentValues.put("start_fin_sound", i);
			mDb.update("software", contentValues, "_id = 1", null);
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	public boolean set_goal_sound(int i) {
		boolean result = true;
		try {
			ContentValues contentValues = new ContentValues();
			contentValues.put("goal_sound", i);
			mDb.update("software", contentValues, "_id = 1", null);
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	/**
	 * Overwrites email and password of the active row without lowercasing; getmailpass lowercases
	 * the email when it reads it back.
	 */
	public boolean setUserPass(String user, String pass) {
		boolean result = true;
		try {
			ContentValues contentValues = new ContentValues();
			contentValues.put("email", user);
			contentValues.put("password", pass); 
			mDb.update("software", contentValues, "active = 1", null);
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	/**
	 * Inserts without checking for an existing row, so liking a team twice stores two rows.
	 * getTeamLike and isFavoriteTeam still answer true, and removeTeamLike deletes both rows.
	 */
	public boolean setTeamLike(String username, String teamid, String name,
			String logo) {
		boolean result = true;
		try {
			ContentValues contentValues = new ContentValues();
			contentValues.put("username", username);
			contentValues.put("teamid", teamid);
			contentValues.put("teamname", name);
			contentValues.put("logo", logo);
			mDb.insert("teamlikes", null, contentValues);
		} catch (Exception e) {
			result = false;
			Log.e("set team like", e.toString());
		}
		return result;
	}

	/**
	 * Deletes any earlier rating before inserting, which keeps one row per user and team: rating 3
	 * and then 5 leaves only 5. teamid goes into the delete clause unquoted, so a non-numeric id
	 * makes the delete fail and the method return false before inserting.
	 */
	public boolean setTeamRate(String username, String teamid, int rate) {
		boolean result = false;
		try {
			mDb.delete("teamrate", "username='" + username + "' AND teamid="
					+ teamid, null);
			ContentValues contentValues = new ContentValues();
			contentValues.put("username", username);
			contentValues.put("teamid", teamid);
			contentValues.put("rate", rate);
			mDb.insert("teamrate", null, contentValues);
			result = true;
		} catch (Exception e) {

		}
		return result;
	}

	/**
	 * Returns the stored rate, or -1 when the pair has no rating or the query fails.
	 */
	public int getTeamRate(String username, String teamid) {
		int rate = -1;
		try {
			String s = "SELECT rate FROM teamrate where username='" + username
					+ "' AND teamid=" + teamid;

			Cursor c = mDb.rawQuery(s, null);
			if (c.moveToFirst()) {
				rate = c.getInt(0);
			}
			c.close();
		} catch (Exception e) {

		}

		return rate;
	}

	/**
	 * Removes every liked team of the user; logOut calls it while the account is still active.
	 */
	public boolean emptyTeamLikes(String username) {
		boolean result = true;
		try {
			mDb.delete("teamlikes", "username='" + username + "'", null);
		} catch (Exception e) {
			result = false;
			Log.e("empty team like", e.toString());
		}
		return result;
	}

	public boolean emptyTeamRates(String username) {
		boolean result = true;
		try {
			mDb.delete("teamrate", "username='" + username + "'", null);
		} catch (Exception e) {
			result = false;
			Log.e("empty teamrate", e.toString());
		}
		return result;
	}

	/**
	 * Checks teamlikes for the current account using bound arguments, and returns false when no
	 * account is active.
	 */
	public boolean isFavoriteTeam(String teamid) {
		if (getmailpass() == null)
			return false;

		Cursor cursor = mDb.query("teamlikes", new String[] { "teamid" },
				"username=? and teamid=?", new String[] { getmailpass()[0],
						teamid }, null, null, null);

		if (cursor.moveToFirst()) {
			cursor.close();
			return true;
		}
		cursor.close();
		return false;
	}

	/**
	 * Returns true when at least one row matches. Here teamid is quoted, while removeTeamLike
	 * places it unquoted.
	 */
	public boolean getTeamLike(String username, String teamid) {
		boolean result = false;
		try {
			String s = "SELECT * FROM teamlikes where username='" + username
					+ "' AND teamid='" + teamid + "'";

			Cursor c = mDb.rawQuery(s, null);
			Log.e("query", s);
			if (c.moveToFirst()) {

				result = true;
			}

			c.close();
		} catch (Exception e) {
			Log.e("get team like", e.toString());
		}
		return result;
	}

	public boolean removeTeamLike(String username, String teamid) {
		boolean result = true;
		try {
			mDb.delete("teamlikes",
					"username='" + username + "' AND teamid=" + teamid, null);
		} catch (Exception e) {
			result = false;
			Log.e("remove team like", e.toString());
		}
		return result;
	}

	/**
	 * Each inner list holds teamid, teamname and logo in that order, one list per teamlikes row of
	 * the user. With no rows the outer list is empty.
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<ArrayList<String>> getFavTeams(String username) {

		String s = "SELECT teamid,teamname,logo FROM teamlikes where username='"
				+ username + "'";
		Cursor cursor = mDb.rawQuery(s, null);
		ArrayList<ArrayList<String>> teams = new ArrayList<>();
		ArrayList<String> elements = new ArrayList<>();
		if (cursor.moveToFirst()) {
			elements.add(cursor.getString(0));
			elements.add(cursor.getString(1));
			elements.add(cursor.getString(2));
			// A clone is added because elements is cleared and refilled for the next row; adding
			// elements itself would leave every entry pointing at the same list.
			teams.add((ArrayList<String>) elements.clone());
			while (cursor.moveToNext()) {
				elements.clear();
				elements.add(cursor.getString(0));
				elements.add(cursor.getString(1));
				elements.add(cursor.getString(2));
				teams.add((ArrayList<String>) elements.clone());
			}

		}
		Log.e("get fav teams", teams.toString());
		cursor.close();

		return teams;
	}
	
	/**
	 * Returns the stored report, or an empty string when none is stored.
	 */
	public String getBugReport() {
		String result = "";
		Cursor cursor = mDb.rawQuery(
				"SELECT report FROM bug_report", null);
		if (cursor.moveToFirst()) {
			result = cursor.getString(0);
		}
		cursor.close();
		
		return result;
	}
	
	/**
	 * Deleting every row before inserting keeps only the latest report, which getBugReport reads
	 * back.
	 */
	public void setBugReport(String report) {
		mDb.delete("bug_report", "1=1", null);
			ContentValues contentValues = new ContentValues();
			contentValues.put("report", report);
			mDb.insert("bug_report", null, contentValues);
	}
	
	public void clearPagesStack() {
		mDb.delete("page_stack", " 1 = 1 ", null);
	}

	/**
	 * Appends one navigation record. getPageStack later reads all such rows and empties the table.
	 */
	public void putPageInStack(int leagueId, String liveScoreDate, int matchId,
			String newsDetail0, String newsDetail1, String newsDetail2,
			String newsDetail4, int page, int teamId) {
		ContentValues values = new ContentValues();
		values.put("page", page);
		values.put("matchid", matchId);
		values.put("livescoredate", liveScoreDate);
		values.put("teamid", teamId);
		values.put("leagueid", leagueId);
		values.put("newsdetail0", newsDetail0);
		values.put("newsdetail1", newsDetail1);
		values.put("newsdetail2", newsDetail2);
		values.put("newsdetail4", newsDetail4);
		mDb.insert("page_stack", null, values);
	}
	
	/**
	 * Turns every page_stack row into a PageInfoHolder, created with the page number and then
	 * filled field by field, and then clears the table. A second call returns an empty list until
	 * putPageInStack adds more rows. No ORDER BY is given, so the list follows the order SQLite
	 * returns.
	 */
	public ArrayList<PageInfoHolder> getPageStack() {
		String s = "SELECT page,matchid,livescoredate,teamid,leagueid,newsdetail0,newsdetail1,newsdetail2,newsdetail4 FROM page_stack ";
		Cursor cursor = mDb.rawQuery(s, null);
		ArrayList<PageInfoHolder> pages = new ArrayList<>();
		if (cursor.moveToFirst()) {
			PageInfoHolder holder = new PageInfoHolder(cursor.getInt(0));
			holder.matchId = cursor.getInt(1);
			holder.liveScoreDate = cursor.getString(2);
			holder.teamId = cursor.getInt(3);
			holder.leagueId = cursor.getInt(4);
			holder.newsDetail0 = cursor.getString(5);
			holder.newsDetail1 = cursor.getString(6);
			holder.newsDetail2 = cursor.getString(7);
			holder.newsDetail4 = cursor.getString(8);
			pages.add(holder);
			while (cursor.moveToNext()) {
				holder = new PageInfoHolder(cursor.getInt(0));
				holder.matchId = cursor.getInt(1);
				holder.liveScoreDate = cursor.getString(2);
				holder.teamId = cursor.getInt(3);
				holder.leagueId = cursor.getInt(4);
				holder.newsDetail0 = cursor.getString(5);
				holder.newsDetail1 = cursor.getString(6);
				holder.newsDetail2 = cursor.getString(7);
				holder.newsDetail4 = cursor.getString(8);
				pages.add(holder);
			}

		}
		cursor.close();
		clearPagesStack();
		return pages;

	}
	

	/**
	 * Returns the click counter for the type. When no row matches, moveToFirst fails, getInt
	 * throws, and the catch leaves the initial 0 as the result.
	 */
	public int getNotifClick(String type) {
		int click = 0;

		try {
			String s = "SELECT click FROM notif_stats where type='" + type
					+ "'";
			Cursor cursor = mDb.rawQuery(s, null);
			cursor.moveToFirst();
			click = cursor.getInt(0);
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return click;
	}

	/**
	 * Same lookup as getNotifClick for the show counter; a missing type yields 0.
	 */
	public int getNotifShow(String type) {
		int show = 0;

		try {
			String s = "SELECT show FROM notif_stats where type='" + type + "'";
			Cursor cursor = mDb.rawQuery(s, null);
			cursor.moveToFirst();
			show = cursor.getInt(0);
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return show;
	}

	/**
	 * Writes links[i][0] to url, [1] to ad_text and [2] to image_link on rows _id 0 to 3. links
	 * must therefore have four rows of at least three entries each.
	 */
	public void setAdLinks(String[][] links) {

		for (int i = 0; i < 4; i++) {
			try {
				ContentValues contentValues = new ContentValues();
				contentValues.put("url", links[i][0]);
				contentValues.put("ad_text", links[i][1]);
				contentValues.put("image_link", links[i][2]);
				mDb.update("adver", contentValues, " _id = " + i, null);
			} catch (SQLException mSQLException) {
				throw mSQLException;
			}

		}

	}

	/**
	 * Each result row is image_link, ad_text, url, image_name, which differs from the order
	 * setAdLinks takes: links[i][0] here is what setAdLinks received as links[i][2]. adver must
	 * hold between one and four rows, because the array has four rows and the first read is
	 * unchecked.
	 */
	public String[][] getAdLinks() {
		String[][] links = new String[4][4];
		try {
			Cursor cursor = mDb.rawQuery(
					"SELECT image_link,ad_text,url,image_name FROm adver where 1=1 order by _id",
					null);
			int i = 0;
			cursor.moveToFirst();
			links[i][0] = cursor.getString(0);
			links[i][1] = cursor.getString(1);
			links[i][2] = cursor.getString(2);
			links[i++][3] = cursor.getString(3);
			while (cursor.moveToNext()) {

				links[i][0] = cursor.getString(0);
				links[i][1] = cursor.getString(1);
				links[i][2] = cursor.getString(2);
				links[i++][3] = cursor.getString(3);
			}

			cursor.close();

		} catch (SQLException mSQLException) {
			throw mSQLException;
		}
		return links;
	}

	/**
	 * Returns user, password and imei from row _id 1, in that order; the row must exist.
	 */
	public String[] getUserPassIMEI() {
		try {
			Cursor cursor = mDb
					.rawQuery(
							"SELECT user,password,imei FROm software where _id=1",
							null);
			String[] vals = new String[3];
			int i = 0;
			cursor.moveToFirst();
			vals[i++] = cursor.getString(0);
			vals[i++] = cursor.getString(1);
			vals[i++] = cursor.getString(2);
			cursor.close();

			return vals;

		} catch (SQLException mSQLException) {
			throw mSQLException;
		}

	}

	/**
	 * Stores 1 or 0 in every settings row; getDownloadImagesSts treats only 1 as true.
	 */
	public boolean setDownloadImagesSts(int sts) {
		boolean result = false;
		try {
			ContentValues contentValues = new ContentValues();
			contentValues.put("dont_download_images", sts);
			mDb.update("settings", contentValues, "1 = 1", null);
			result = true;
		} catch (Exception e) {
			result = false;
			Log.e("db dont_download_images", e.toString());
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Activity flags are stored as the text true or false by setActivityLogSettings, so only the
	 * exact string true yields true. The three getters that follow read their flags the same way.
	 */
	public boolean getActivityNewsStatus() {
		Cursor cursor = mDb.rawQuery(
				"SELECT activityNewsStatus FROm software where active=1", null);
		cursor.moveToFirst();
		String s = cursor.getString(0);

		cursor.close();
		return s.equals("true");
	}

	public boolean getActivityResultStatus() {
		Cursor cursor = mDb
				.rawQuery(
						"SELECT activityResultStatus FROm software where active=1",
						null);
		cursor.moveToFirst();
		String s = cursor.getString(0);

		cursor.close();
		return s.equals("true");
	}

	public boolean getActivityVideoStatus() {
		Cursor cursor = mDb
				.rawQuery(
						"SELECT activityVideoStatus FROm software where active=1",
						null);
		cursor.moveToFirst();
		String s = cursor.getString(0);

		cursor.close();
		return s.equals("true");
	}

	public boolean getActivityCommentStatus() {
		Cursor cursor = mDb
				.rawQuery(
						"SELECT activityCommentStatus FROm software where active=1",
						null);
		cursor.moveToFirst();
		String s = cursor.getString(0);

		cursor.close();
		return s.equals("true");
	}

	/**
	 * Writes all four activity flags at once to the active row, each converted to its text form.
	 */
	public void setActivityLogSettings(boolean news, boolean video,
			boolean result, boolean comment) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("activityNewsStatus", String.valueOf(news));
		contentValues.put("activityVideoStatus", String.valueOf(video));
		contentValues.put("activityResultStatus", String.valueOf(result));
		contentValues.put("activityCommentStatus", String.valueOf(comment));
		mDb.update("software", contentValues, " active = 1", null);
	}

	/**
	 * A stored 1 means true; any other value, or a missing settings row, means false.
	 */
	public boolean getDownloadImagesSts() {
		boolean result = false;
		Cursor cursor = mDb.rawQuery(
				"SELECT dont_download_images FROm settings", null);
		if (!cursor.moveToFirst()) {
			cursor.close();
			Log.e("videonotif is", "not set default 0");
		} else {
			int s = cursor.getInt(0);

			cursor.close();

			if (s == 1)
				result = true;
		}
		return result;
	}

	/**
	 * Unlike the other settings getters, a missing row defaults to true here.
	 */
	public boolean getSilentMidnightSts() {
		boolean result = false;
		Cursor cursor = mDb.rawQuery("SELECT silent_midnight FROm settings",
				null);
		if (!cursor.moveToFirst()) {
			cursor.close();
			Log.e("silent_midnight is", "not set default 1");
			result = true;
		} else {
			int s = cursor.getInt(0);

			cursor.close();

			if (s == 1)
				result = true;
		}
		return result;
	}

	/**
	 * Returns true only when silent-midnight is on and the hour of day is 1 to 7. At 03:15 it
	 * returns true; at 00:30 or 08:00 it returns false. The hour comes from Calendar.getInstance,
	 * which uses the device's default time zone.
	 */
	public boolean getSilentSts() {
		boolean result = true;
		Calendar calander = Calendar.getInstance();
		int hour = calander.get(Calendar.HOUR_OF_DAY);

		if (!getSilentMidnightSts() || hour == 0 || hour >= 8)
			result = false;

		return result;
	}

	/**
	 * Returns the stored wifi status, or 0 when the settings row is missing.
	 */
	public int get_wifi_sts() {
		int s = 0;
		Cursor cursor = mDb.rawQuery("SELECT wifi_sts FROm settings", null);
		if (!cursor.moveToFirst()) {
			cursor.close();
			Log.e("wifi sts is", "not set default 0");
		} else {
			s = cursor.getInt(0);

			cursor.close();
			Log.e("wifi sts is", s + "");
		}
		return s;
	}

	/**
	 * Like the settings setters that follow, this writes to every settings row and returns false
	 * only when the update throws.
	 */
	public boolean setSilentMidnightSts(int sts) {
		boolean result = false;
		try {
			ContentValues contentValues = new ContentValues();
			contentValues.put("silent_midnight", sts);
			mDb.update("settings", contentValues, "1 = 1", null);
			result = true;
		} catch (Exception e) {
			result = false;
			Log.e("db silent_midnight", e.toString());
			e.printStackTrace();
		}
		return result;
	}

	public boolean setNewsNotifSts(int sts) {
		boolean result = false;
		try {
			ContentValues contentValues = new ContentValues();
			contentValues.put("newsnotif", sts);
			mDb.update("settings", contentValues, "1 = 1", null);
			result = true;
		} catch (Exception e) {
			result = false;
			Log.e("db newsnotif", e.toString());
			e.printStackTrace();
		}
		return result;
	}

	public boolean setVideoNotifSts(int sts) {
		boolean result = false;
		try {
			ContentValues contentValues = new ContentValues();
			contentValues.put("videonotif", sts);
			mDb.update("settings", contentValues, "1 = 1", null);
			result = true;
		} catch (Exception e) {
			result = false;
			Log.e("db videonotif", e.toString());
			e.printStackTrace();
		}
		return result;
	}

	public boolean setVibrateSts(int sts) {
		boolean result = false;
		try {
			ContentValues contentValues = new ContentValues();
			contentValues.put("vibrate", sts);
			mDb.update("settings", contentValues, "1 = 1", null);
			result = true;
		} catch (Exception e) {
			result = false;
			Log.e("db setVibrateSts", e.toString());
			e.printStackTrace();
		}
		return result;
	}

	public boolean set_wifi_sts(int sts) {
		boolean result = false;
		try {
			ContentValues contentValues = new ContentValues();
			contentValues.put("wifi_sts", sts);
			mDb.update("settings", contentValues, "1 = 1", null);
			result = true;
		} catch (Exception e) {
			result = false;
			Log.e("db set wifi sts", e.toString());
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * A stored 1 means true; another value or a missing row means false. getVideoNotifSts and
	 * getVibrateSts behave the same way.
	 */
	public boolean getNewsNotifSts() {
		boolean result = false;
		Cursor cursor = mDb.rawQuery("SELECT newsnotif FROm settings", null);
		if (!cursor.moveToFirst()) {
			cursor.close();
			Log.e("newsnotif is", "not set default 0");
		} else {
			int s = cursor.getInt(0);

			cursor.close();
			Log.e("newsnotif is", s + "");
			if (s == 1)
				result = true;
		}
		return result;
	}

	public boolean getVideoNotifSts() {
		boolean result = false;
		Cursor cursor = mDb.rawQuery("SELECT videonotif FROm settings", null);
		if (!cursor.moveToFirst()) {
			cursor.close();
			Log.e("videonotif is", "not set default 0");
		} else {
			int s = cursor.getInt(0);

			cursor.close();
			Log.e("videonotif is", s + "");
			if (s == 1)
				result = true;
		}
		return result;
	}

	public boolean getVibrateSts() {
		boolean result = false;
		Cursor cursor = mDb.rawQuery("SELECT vibrate FROm settings", null);
		if (!cursor.moveToFirst()) {
			cursor.close();
			Log.e("vibrate is", "not set default 0");
		} else {
			int s = cursor.getInt(0);

			cursor.close();
			Log.e("vibrate is", s + "");
			if (s == 1)
				result = true;
		}
		return result;
	}

	/**
	 * Upserts the cached JSON keyed by type and id, stamped with the current local time as
	 * yyyyMMdd_HHmmss so loadOffline can measure its age. Saving the same pair again replaces val
	 * and date instead of adding a row.
	 */
	public void saveOffline(String id, String data, String type) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("val", data);
		initialValues.put("id", id);
		initialValues.put("type", type);
		String date = new SimpleDateFormat("yyyyMMdd_HHmmss")
				.format(new Date());
		initialValues.put("date", date);
		String s = "SELECT val FROM offline_data WHERE type='" + type
				+ "' AND id='" + id + "'";
		Cursor cursor = mDb.rawQuery(s, null);
		boolean flag = false;
		if (cursor.moveToFirst()) {
			flag = true;
		}
		cursor.close();

		if (flag) {
			mDb.update("offline_data", initialValues, " type='" + type
					+ "' AND id='" + id + "'", null);
		} else {
			mDb.insert("offline_data", null, initialValues);
		}
	}

	/**
	 * Returns the cached JSON for type and id when it is younger than maxAge milliseconds, or at
	 * any age when GlobalInfo reports no connection. Otherwise it returns null, as it also does
	 * for a missing row or a val that is not a JSON array. Saved 90 seconds ago gives diff 90000,
	 * which passes a maxAge of 120000 but not one of 60000.
	 */
	public JSONArray loadOffline(String id, String type, long maxAge) {
		JSONArray result = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
		String currentDateandTime = sdf.format(new Date());
		String s = "SELECT date,val FROM offline_data WHERE type='" + type
				+ "' AND id='" + id + "'";
		Cursor cursor = mDb.rawQuery(s, null);
		if (cursor.moveToFirst()) {
			String saveDate = cursor.getString(0);
			Long diff = null;
			try {
				// The current time is formatted and parsed back, so both dates are cut to whole
				// seconds in the same way before subtracting.
				Date date1 = sdf.parse(saveDate);
				Date date2 = sdf.parse(currentDateandTime);

				diff = date2.getTime() - date1.getTime();

			} catch (Exception e) {
				e.printStackTrace();
			}
			// cached data is used while still fresh or when offline
			if ((diff < maxAge) || (!GlobalInfo.isConnected())) {

				try {
					result = new JSONArray(cursor.getString(1));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		cursor.close();
		return result;
	}

	/**
	 * Returns whether the shortcut flag was already 1, then sets it to 1. A stored 0 returns false
	 * once and true from then on. A missing settings row returns true and writes nothing.
	 */
	public boolean shortCutSet() {
		boolean i = true;

		Cursor cursor = mDb.rawQuery("SELECT shortcut FROM settings", null);
		if (!cursor.moveToFirst()) {

			cursor.close();
		} else {
			int q = cursor.getInt(0);
			cursor.close();
			try {
				ContentValues initialValues = new ContentValues();
				initialValues.put("shortcut", 1);
				mDb.update("settings", initialValues, "1 = 1", null);

			} catch (Exception e1) {
				Log.e("db shortcut", e1.toString());
			}
			Log.e("db shortcut is ", "" + q);
			if (q != 1)
				i = false;

		}

		return i;
	}

	/**
	 * Upserts a match cache row under type match. No date column is written, and getOfflineMatch
	 * reads the row back regardless of its age.
	 */
	public void setOfflineMatch(String id, String data) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("val", data);
		initialValues.put("id", id);
		initialValues.put("type", "match");
		String s = "SELECT val FROM offline_data WHERE type='match' AND id='"
				+ id + "'";
		Cursor cursor = mDb.rawQuery(s, null);
		boolean flag = false;
		if (cursor.moveToFirst()) {
			flag = true;
		}
		cursor.close();

		if (flag) {
			mDb.update("offline_data", initialValues, " type='match' AND id='"
					+ id + "'", null);
		} else {
			mDb.insert("offline_data", null, initialValues);
		}
	}

	/**
	 * Keeps a single log row whose username is the literal any, whatever username is passed,
	 * holding the day of the year of the call.
	 */
	public void calendarEventsUpdateLog(String username) {
		Log.e("refresh update log", "refresh update log");
		mDb.delete("calendarupdatelog", "username='any'", null);
		Calendar c = Calendar.getInstance();
		ContentValues values = new ContentValues();
		values.put("username", "any");
		values.put("date", c.get(Calendar.DAY_OF_YEAR));
		mDb.insert("calendarupdatelog", null, values);
	}

	/**
	 * Returns false for every username, so a caller that checks this before refreshing refreshes
	 * every time.
	 */
	public boolean calendarEventsIsUptodate(String username) {
		return false;
	}

	public void calendarEventsAdd(String year, String month, String day,
			String type) {
		ContentValues values = new ContentValues();
		values.put("year", year);
		values.put("month", month);
		values.put("day", day);
		values.put("type", type);
		mDb.insert("calendarevents", null, values);
	}

	/**
	 * Inserts one calendarevents row per entry, with alldays as type 1 and favdays as type 2. Each
	 * jalaliDate is split on slashes, so a value a/b/c stores year a, month b and day c. Earlier
	 * rows are kept; removeAllEventsFromCalendar clears them.
	 */
	public void calendarEventsAddBatch(JSONObject alldays) {
		// All inserts share one transaction. Any exception, such as a missing key or a date with
		// fewer than three parts, skips setTransactionSuccessful, and endTransaction then discards
		// every insert of the batch.
		mDb.beginTransaction();
		try {
			// One ContentValues is reused, and all four keys are overwritten on each pass, so no
			// value carries over from the previous entry.
			ContentValues values = new ContentValues();
			JSONArray json = alldays.getJSONArray("alldays");
			for (int i = 0; i < json.length(); i++) {
				JSONObject mObject = json.getJSONObject(i);

				String str_date = mObject.getString("jalaliDate");
				String[] date_arr = str_date.split("/");
				values.put("year", date_arr[0]);
				values.put("month", date_arr[1]);
				values.put("day", date_arr[2]);
				values.put("type", "1");
				mDb.insert("calendarevents", null, values);
			}
			JSONArray json2 = alldays.getJSONArray("favdays");
			for (int i = 0; i < json2.length(); i++) {
				JSONObject mObject = json2.getJSONObject(i);
				String str_date = mObject.getString("jalaliDate");
				String[] date_arr = str_date.split("/");
				values.put("year", date_arr[0]);
				values.put("month", date_arr[1]);
				values.put("day", date_arr[2]);
				values.put("type", "2");
				mDb.insert("calendarevents", null, values);

			}
			mDb.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		}

		mDb.endTransaction();
	}

	/**
	 * lev 0 writes score_easy and any other value writes score_hard, on rows matching cat and
	 * level_title.
	 */
	public void setLevelScore(int title, int cat, int score, int lev) {
		try {
			ContentValues contentValues = new ContentValues();
			if (lev == 0)
				contentValues.put("score_easy", score);
			else
				contentValues.put("score_hard", score);

			mDb.update("level", contentValues, "cat = " + cat
					+ " and level_title = " + title, null);
		} catch (SQLException mSQLException) {
			throw mSQLException;
		}
	}

	/**
	 * Fills the caller's list with one ConversationDetailHolder per conversation of the current
	 * account, each with the newest message as its preview.
	 */
	public void getMessagesList(ArrayList<ConversationDetailHolder> list) {
		// Resets the shared new-message counter in MatchResultChecker every time the list is
		// built.
		MatchResultChecker.newMessagesCount = 0;
		// The subquery groups the account's messages by conversation partner, one row per partner
		// carrying an id from that group as id2. The join adds the partner's conversationInfo, and
		// the rows are ordered by id2, highest first.
		String s = "SELECT conversationInfo.id,conversationInfo.url,conversationInfo.name,conversationInfo.largeUrl,id2 "
				+ "FROM conversationInfo JOIN "
				+ " (SELECT messages.conversationUserId,messages.id AS id2 "
				+ " FROM messages WHERE messages.accountUserName=? "
				+ " GROUP BY conversationUserId ) ON conversationInfo.id=conversationUserId GROUP BY conversationInfo.id ORDER BY id2 DESC";
		Cursor cursor = mDb.rawQuery(s, new String[] { getmailpass()[0] });
		if (cursor.moveToFirst()) {
			do {
				// Rows whose conversation id is 0 are skipped.
				if (cursor.getInt(0) != 0) {
					ConversationDetailHolder holder = new ConversationDetailHolder();
					holder.contactId = cursor.getInt(0);
					holder.smallImage = cursor.getString(1);
					holder.contactName = cursor.getString(2);
					holder.largeImage = cursor.getString(3);
					// Fetches the conversation's highest-id message for the preview, read flag,
					// date and type. The join guarantees each listed partner has at least one
					// message.
					String s2 = "SELECT content,read,date,type FROM messages WHERE accountUserName=?"
							+ " AND conversationUserId='"
							+ holder.contactId
							+ "'  ORDER BY id DESC LIMIT 0,1";
					Cursor cursor2 = mDb.rawQuery(s2, new String[] { getmailpass()[0] });
					cursor2.moveToFirst();
					holder.lastMessage = cursor2.getString(0);
					holder.read = cursor2.getString(1);
					holder.lastMessageDate = cursor2.getString(2);
					holder.type = cursor2.getString(3);
					cursor2.close();
					// Messages of type AF get a fixed preview text instead of their content.
					if(holder.type.equals("AF"))
						holder.lastMessage = "درخواست دوستی";

					// Entries are appended; the caller's list is not cleared first.
					list.add(holder);
				}
			} while (cursor.moveToNext());
		}
		cursor.close();
	}

	public void removeOffline(String id, String type) {
		mDb.delete("offline_data", "id='" + id + "' AND type='" + type + "'",
				null);
	}

	/**
	 * Returns the cached match array, or null when no row exists or val is not a JSON array.
	 */
	public JSONArray getOfflineMatch(String id) {
		JSONArray result = null;

		String s = "SELECT val FROM offline_data WHERE type='match' AND id='"
				+ id + "'";
		Cursor cursor = mDb.rawQuery(s, null);
		if (cursor.moveToFirst()) {
			try {
				result = new JSONArray(cursor.getString(0));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		cursor.close();
		return result;
	}

	/**
	 * Returns id, content and date of the newest message in the conversation with that user for
	 * the current account. The conversation must hold at least one message.
	 */
	public MessageDetailHolder getFriendRequestFromUser(int id) {
		MessageDetailHolder messageHolder = new MessageDetailHolder();
		String s2 = "SELECT id,content,date FROM messages WHERE accountUserName=?"
				+ " AND conversationUserId='"
				+ id
				+ "'  ORDER BY id DESC LIMIT 0,1";
		Cursor cursor2 = mDb.rawQuery(s2, new String[] { getmailpass()[0] });
		cursor2.moveToFirst();
		messageHolder.id = cursor2.getInt(0);
		messageHolder.content = cursor2.getString(1);
		messageHolder.date = cursor2.getString(2);
		cursor2.close();
		return messageHolder;
	}

	public void setMessageRead(String id) {
		ContentValues values = new ContentValues();
		values.put("read", 1);
		mDb.update("messages", values, " id='" + id + "'", null);
	}

	/**
	 * Deletes the message only after a lookup finds it; any failure is logged and swallowed.
	 */
	public void deleteMessage(String id) {
		try {
			String s = "SELECT id FROm messages where id='" + id + "'";
			Cursor cursor = mDb.rawQuery(s, null);
			if (cursor.moveToFirst()) {

				cursor.close();
				mDb.delete("messages", "id='" + id + "'", null);
			} else {
				cursor.close();
			}

		} catch (Exception e) {
			Log.e("removedalaram", e.toString());
		}
	}

	/**
	 * Deletes the whole conversation with one partner, limited to the current account's messages.
	 */
	public void deleteConversation(String conversationUserId) {
		try {
			mDb.delete("messages", "accountUserName=? AND conversationUserId='"
					+ conversationUserId + "'",
					new String[] { getmailpass()[0] });
		} catch (Exception e) {
			Log.e("removedalaram", e.toString());
		}
	}

	/**
	 * Plain insert, with no check for an existing row carrying the same id.
	 */
	public void setConversationInfo(String id, String url, String largeUrl,
			String name) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("id", id);
		contentValues.put("url", url);
		contentValues.put("largeUrl", largeUrl);
		contentValues.put("name", name);
		mDb.insert("conversationInfo", null, contentValues);
	}

	/**
	 * When several rows share the id, the loop keeps the last row's url and name. No row gives
	 * empty strings for both keys.
	 */
	public JSONObject getConversationInfo(String id) {
		String s = "SELECT url,name FROM conversationInfo WHERE id='" + id
				+ "'";
		Cursor cursor = mDb.rawQuery(s, null);
		JSONObject result = new JSONObject();
		try {
			if (cursor.moveToFirst()) {
				do {
					result.put("url", cursor.getString(0));
					result.put("name", cursor.getString(1));
				} while (cursor.moveToNext());
			} else {
				result.put("url", "");
				result.put("name", "");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		cursor.close();
		return result;
	}

	/**
	 * Marks messages read by their fromUser column, unlike getConversation, which marks them by
	 * conversationUserId.
	 */
	public void setConversationRead(String id) {
		ContentValues values = new ContentValues();
		values.put("read", 1);
		mDb.update("messages", values, " fromUser='" + id + "'", null);
	}

	/**
	 * Makes the given email the only active account, creating its software row when none exists.
	 * The password is stored as passed.
	 */
	public void activateUser(String user, String password) {
		user = user.toLowerCase();
		Log.e("activating account", user);
		ContentValues values = new ContentValues();
		// Clearing active on every row first means that afterwards only rows with this email are
		// active.
		values.put("active", 0);
		mDb.update("software", values, "1 = 1", null);

		String query = "SELECT * FROM software where email=?";
		Cursor cursor = mDb.rawQuery(query, new String[] { user });
		if (cursor.moveToFirst()) { // existing account
			cursor.close();
			Log.e("activate", "existing account");
			values = new ContentValues();
			values.put("active", 1);
			values.put("password", password);
			mDb.update("software", values, "email=?", new String[] { user });
		} else { // new account
			cursor.close();
			Log.e("activate", "new account");
			values = new ContentValues();
			values.put("active", 1);
			values.put("email", user);
			values.put("password", password);
			mDb.insert("software", null, values);
		}
		// Recomputes the hash through the shared MainActivity.mDbUser instance rather than through
		// this object.
		GlobalInfo.generateHash(MainActivity.mDbUser);
	}

	/**
	 * The team likes and rates are emptied before active is cleared, because getmailpass can only
	 * find the username while an active row exists.
	 */
	public void logOut() {
		emptyTeamLikes(getmailpass()[0]);
		emptyTeamRates(getmailpass()[0]);
		// Removes every favourite match and the conversationInfo row with id 0.
		mDb.delete("match_fav", "1=1", null);
		mDb.delete("conversationInfo", "id=0", null);

		ContentValues values = new ContentValues();
		values.put("active", 0);
		mDb.update("software", values, "1 = 1", null);

		GlobalInfo.generateHash(this);
	}

	/**
	 * Read-increment-write on the show counter, so a stored 7 becomes 8. A type with no row throws
	 * inside the try and is only logged, so no counter is created.
	 */
	public void notifShow(String type) {
		try {
			String s = "SELECT show FROM notif_stats where type='" + type + "'";
			Cursor cursor = mDb.rawQuery(s, null);
			cursor.moveToFirst();
			int t = cursor.getInt(0); 
			cursor.close();
			ContentValues initialValues = new ContentValues();
			initialValues.put("show", t + 1);
			mDb.update("notif_stats", initialValues, "type = '" + type + "'",
					null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same increment as notifShow, applied to the click counter.
	 */
	public void notifClick(String type) {
		try {
			String s = "SELECT click FROM notif_stats where type='" + type
					+ "'";
			Cursor cursor = mDb.rawQuery(s, null);
			cursor.moveToFirst();
			int t = cursor.getInt(0); 
			cursor.close();
			ContentValues initialValues = new ContentValues();
			initialValues.put("click", t + 1);
			mDb.update("notif_stats", initialValues, "type = '" + type + "'",
					null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Upserts the current account's vote on a post, keyed by postType, commentId and username; a
	 * later call overwrites the earlier dir.
	 */
	public void setLike(String id, String type, int dir) {
		ContentValues values = new ContentValues();
		values.put("commentId", id);
		values.put("postType", type);
		values.put("like", dir);
		values.put("username", getmailpass()[0]);
		String s = "SELECT * FROM likes WHERE postType='" + type
				+ "' AND commentId='" + id + "' AND username=?";
		Cursor cursor = mDb.rawQuery(s, new String[] { getmailpass()[0] });
		boolean existing = false;
		if (cursor.moveToFirst()) {
			existing = true;
		}
		cursor.close();
		if (existing) {
			mDb.update("likes", values, " postType='" + type
					+ "' AND commentId='" + id + "' AND username=?",
					new String[] { getmailpass()[0] });
		} else {
			mDb.insert("likes", null, values);
		}
	}

	/**
	 * Returns the stored like value, or 0 when there is no vote or the query fails.
	 */
	public int getLike(String id, String type) {
		int result = 0;
		try {
			String s = "SELECT like FROM likes WHERE postType='" + type
					+ "' AND commentId='" + id + "' AND username=?";
			Cursor cursor = mDb.rawQuery(s, new String[] { getmailpass()[0] });
			if (cursor.moveToFirst()) {
				try {
					result = cursor.getInt(0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			cursor.close();
		} catch (Exception e) {
			result = 0;
		}

		return result;
	}

	/**
	 * No alarm gives the placeholder 1/1/1, and a failing query gives null. getAlarmedMatchTime
	 * uses 0:0 in the same way.
	 */
	public String getAlarmedMatchDate(String id) {
		String date = null;
		try {
			String s = "SELECT day FROm match_alarm where match='" + id + "'";
			Cursor cursor = mDb.rawQuery(s, null);
			date = "1/1/1";
			if (cursor.moveToFirst()) {
				date = cursor.getString(0);
			}

			cursor.close();
		} catch (Exception e) {
			Log.e("settag error", e.toString());
			date = null;
		}

		return date;
	}

	public String getAlarmedMatchTime(String id) {
		String time = null;
		try {
			String s = "SELECT time FROm match_alarm where match='" + id + "'";
			Cursor cursor = mDb.rawQuery(s, null);
			time = "0:0";
			if (cursor.moveToFirst()) {
				time = cursor.getString(0);
			}

			cursor.close();
		} catch (Exception e) {
			Log.e("settag error", e.toString());
			time = null;
		}

		return time;
	}

	/**
	 * Returns an empty string for a missing row, a NULL state or a failure, so the result is never
	 * null.
	 */
	public String getfavMatchStatus(String id) {
		String state = "";
		try {
			String s = "SELECT state FROm match_fav where match='" + id + "'";
			Cursor cursor = mDb.rawQuery(s, null);
			if (cursor.moveToFirst()) {
				state = cursor.getString(0);
			}
			cursor.close();
			if (state == null)
				state = "";
		} catch (Exception e) {
			Log.e("settag error", e.toString());
			state = "";
		}

		return state;
	}

	/**
	 * A missing row gives 0 and a failure gives null; getfavMatchResultAway follows the same
	 * rules.
	 */
	public String getfavMatchResultHome(String id) {
		String result = null;
		try {
			String s = "SELECT resulthome FROm match_fav where match='" + id
					+ "'";
			Cursor cursor = mDb.rawQuery(s, null);
			result = "0";
			if (cursor.moveToFirst()) {
				result = cursor.getString(0);
			}
			cursor.close();
		} catch (Exception e) {
			Log.e("settag error", e.toString());
			result = null;
		}

		return result;
	}

	public String getfavMatchResultAway(String id) {
		String result = null;
		try {
			String s = "SELECT resultaway FROm match_fav where match='" + id
					+ "'";
			Cursor cursor = mDb.rawQuery(s, null);
			result = "0";
			if (cursor.moveToFirst()) {
				result = cursor.getString(0);
			}
			cursor.close();
		} catch (Exception e) {
			Log.e("settag error", e.toString());
			result = null;
		}

		return result;
	}

	/**
	 * Returns the stored day, 1/1/1 when the match is not a favourite, or null on failure.
	 * deleteObsoleteFavs parses this value together with getfavMatchTime.
	 */
	public String getfavMatchDate(String id) {
		String date = null;
		try {
			String s = "SELECT day FROm match_fav where match='" + id + "'";
			Cursor cursor = mDb.rawQuery(s, null);
			date = "1/1/1";
			if (cursor.moveToFirst()) {
				date = cursor.getString(0);
			}

			cursor.close();
		} catch (Exception e) {
			Log.e("settag error", e.toString());
			date = null;
		}

		return date;
	}

	public String getfavMatchTime(String id) {
		String time = null;
		try {
			String s = "SELECT time FROm match_fav where match='" + id + "'";
			Cursor cursor = mDb.rawQuery(s, null);
			time = "0:0";
			if (cursor.moveToFirst()) {
				time = cursor.getString(0);
			}

			cursor.close();
		} catch (Exception e) {
			Log.e("settag error", e.toString());
			time = null;
		}

		return time;
	}

	/**
	 * A missing row gives an empty string and a failure gives null. The other name and logo
	 * getters below follow the same rules.
	 */
	public String getfavMatchHomeName(String id) {
		String time = null;
		try {
			String s = "SELECT homename FROm match_fav where match='" + id
					+ "'";
			Cursor cursor = mDb.rawQuery(s, null);
			time = "";
			if (cursor.moveToFirst()) {
				time = cursor.getString(0);
			}

			cursor.close();
		} catch (Exception e) {
			Log.e("settag error", e.toString());
			time = null;
		}

		return time;
	}

	public String getfavMatchAwayName(String id) {
		String time = null;
		try {
			String s = "SELECT awayname FROm match_fav where match='" + id
					+ "'";
			Cursor cursor = mDb.rawQuery(s, null);
			time = "";
			if (cursor.moveToFirst()) {
				time = cursor.getString(0);
			}
			cursor.close();
		} catch (Exception e) {
			Log.e("settag error", e.toString());
			time = null;
		}
		return time;
	}

	public String getfavMatchHomeLogo(String id) {
		String time = null;
		try {
			String s = "SELECT homelogo FROm match_fav where match='" + id
					+ "'";
			Cursor cursor = mDb.rawQuery(s, null);
			time = "";
			if (cursor.moveToFirst()) {
				time = cursor.getString(0);
			}
			cursor.close();
		} catch (Exception e) {
			Log.e("settag error", e.toString());
			time = null;
		}
		return time;
	}

	public String getfavMatchAwayLogo(String id) {
		String time = null;
		try {
			String s = "SELECT awaylogo FROm match_fav where match='" + id
					+ "'";
			Cursor cursor = mDb.rawQuery(s, null);
			time = "";
			if (cursor.moveToFirst()) {
				time = cursor.getString(0);
			}
			cursor.close();
		} catch (Exception e) {
			Log.e("settag error", e.toString());
			time = null;
		}
		return time;
	}

	/**
	 * Compares the score with the last one stored for this id and then stores the new score either
	 * way. An unseen id is compared with 0 and 0, so an unseen 0-0 returns false while an unseen
	 * 1-0 returns true. Repeating the same score returns false.
	 */
	public boolean isNewResult(String id, String homeResult, String awayResult) {
		boolean newResult = false;
		String s = "SELECT home,away FROM last_game_result WHERE id='" + id
				+ "'";
		Cursor cursor = mDb.rawQuery(s, null);
		String resultHome = "0";
		String resultaway = "0";
		boolean existing = false;
		if (cursor.moveToFirst()) {
			resultHome = cursor.getString(0);
			resultaway = cursor.getString(1);
			existing = true;
		}
		cursor.close();

		if (!homeResult.equals(resultHome) || !awayResult.equals(resultaway))
			newResult = true;

		ContentValues values = new ContentValues();
		values.put("id", id);
		values.put("home", homeResult);
		values.put("away", awayResult);

		if (existing) {
			mDb.update("last_game_result", values, "id = '" + id + "'", null);
		} else {
			mDb.insert("last_game_result", null, values);
		}

		return newResult;
	}

	/**
	 * Records the final score and sets state to Z. A failure is printed and otherwise ignored.
	 */
	public void setFavMatchFinalResult(String id, String homeResult,
			String awayResult) {
		Log.e("db set final result ", "id " + id + " home: " + homeResult
				+ " away: " + awayResult);

		try {
			ContentValues initialValues = new ContentValues();
			
			initialValues.put("resulthome", homeResult);
			initialValues.put("resultaway", awayResult);
			initialValues.put("state", "Z");
			
			mDb.update("match_fav", initialValues, "match = '" + id + "'", null);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Overwrites only the state column of the favourite match; SQL errors reach the caller.
	 */
	public void setFavMatchStatus(String id, String state) {
		try {
			ContentValues initialValues = new ContentValues();
			initialValues.put("state", state);
			mDb.update("match_fav", initialValues, "match = '" + id + "'", null);
		} catch (SQLException mSQLException) {
			throw mSQLException;
		}

	}
	/**
	 * Changes the password of the active account row.
	 */
	public void updatePassword(String password) {
		ContentValues values = new ContentValues();
		values.put("password", password);
		mDb.update("software",values,"active=1",null);
	}

	/**
	 * Tags the message with the current account's email in accountUserName, which every message
	 * query here filters on.
	 */
	public void saveMessage(MessageDetailHolder message) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("content", message.content);
		contentValues.put("read", message.read);
		contentValues.put("id", message.id);
		contentValues.put("date", message.date);
		contentValues.put("fromId", message.fromId);
		contentValues.put("toId", message.toId);
		contentValues.put("type", message.type);
		contentValues.put("conversationUserId",
				message.conversationUserId);
		contentValues.put("accountUserName", getmailpass()[0]);
		mDb.insert("messages", null, contentValues);
		try {
			mDb.insertWithOnConflict("messages", null, contentValues,
					SQLiteDatabase.CONFLICT_REPLACE);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Marks the whole conversation read, then returns one page of it, newest first. Each entry
	 * holds dateTime, content and myself.
	 */
	public JSONArray getConversation(String conversationUserId, int start) {
		ContentValues cv2 = new ContentValues();
		cv2.put("read", 1);
		mDb.update("messages", cv2, "accountUserName=? AND "
				+ "conversationUserId='" + conversationUserId
				+ "'", new String[] { getmailpass()[0] });

		// LIMIT start, conversationListLimit pages the list: with a limit of 20, start 20 returns
		// the 21st to the 40th newest messages.
		String s = "SELECT date,content,fromId FROM messages WHERE accountUserName=?"
				+ " AND conversationUserId='"
				+ conversationUserId
				+ "' "
				+ "ORDER BY id DESC LIMIT " + start + "," + GlobalInfo.conversationListLimit;
		Cursor cursor = mDb.rawQuery(s, new String[] { getmailpass()[0] });
		JSONArray result = new JSONArray();
		if (cursor.moveToFirst()) {
			do {
				JSONObject object = new JSONObject();
				try {
					object.put("dateTime", cursor.getString(0));
					object.put("content", cursor.getString(1));
					// A fromId of 0 marks a message sent by the account itself.
					object.put("myself", cursor.getString(2).equals("0"));
					result.put(object);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} while (cursor.moveToNext());
		}
		cursor.close();
		return result;
	}

	/**
	 * Lists partner ids that have messages but no conversationInfo row: first senders other than
	 * 0, then recipients. An id that appears in both queries is listed twice.
	 */
	public JSONArray getNewConversations() {
		JSONArray result = new JSONArray();
		String s = "SELECT fromId FROM messages WHERE accountUserName=?"
				+ " AND fromId <> 0 AND "
				+ "fromId NOT IN (SELECT id FROM conversationInfo) GROUP BY fromId ";
		Cursor cursor = mDb.rawQuery(s, new String[] { getmailpass()[0] });
		if (cursor.moveToFirst()) {
			do {
				result.put(cursor.getString(0));
			} while (cursor.moveToNext());
		}

		cursor.close();
		s = "SELECT toId FROM messages WHERE accountUserName=? "
				+ "AND toId NOT IN (SELECT id FROM conversationInfo) GROUP BY toId ";
		cursor = mDb.rawQuery(s, new String[] { getmailpass()[0] });
		if (cursor.moveToFirst()) {
			do {
				result.put(cursor.getString(0));
			} while (cursor.moveToNext());
		}

		cursor.close();
		return result;
	}

	/**
	 * Returns the highest message id for the current account, or 0 when it has no messages.
	 */
	public String getLastMessageId() {
		String s = "SELECT id FROM messages WHERE accountUserName=?"
				+ " ORDER BY id DESC LIMIT 1";
		Cursor cursor = mDb.rawQuery(s, new String[] { getmailpass()[0] });
		String result = "0";
		if (cursor.moveToFirst())
			try {
				result = cursor.getString(0);
			} catch (Exception e) {
				e.printStackTrace();
			}

		cursor.close();
		return result;
	}

	public void removeAllEventsFromCalendar() {
		mDb.delete("calendarevents", "1=1", null);
	}

	/**
	 * today is replaced by GreenTime.today() joined with slashes. The alarm is inserted only when
	 * the match has none, so an existing alarm keeps its original day and time.
	 */
	public void setAlarmForMatch(String id, String date, String time) {
		if (date.compareTo("today") == 0)
			date = String.valueOf(GreenTime.today()[0]) + "/" + String.valueOf(GreenTime.today()[1])
					+ "/" + String.valueOf(GreenTime.today()[2]);

		try {
			String s = "SELECT match FROm match_alarm where match='" + id + "'";
			Cursor cursor = mDb.rawQuery(s, null);
			if (cursor.moveToFirst()) {
			} else {

				ContentValues cv = new ContentValues();
				cv.put("match", id);
				cv.put("day", date);
				cv.put("time", time);
				mDb.insert("match_alarm", null, cv);
			}
			cursor.close();
		} catch (Exception e) {
			Log.e("settag error", e.toString());
		}
	}

	/**
	 * True when an alarm row exists for the match; a failing query is logged and yields false.
	 */
	public boolean isAlarmOn(String id) {
		boolean result = false;
		try {
			String s = "SELECT day FROm match_alarm where match='" + id + "'";
			Cursor cursor = mDb.rawQuery(s, null);
			if (cursor.moveToFirst()) {
				result = true;
				cursor.close();
			} else {
				cursor.close();
			}

		} catch (Exception e) {
			Log.e("settag error", e.toString());
		}
		return result;
	}

	/**
	 * True when this notification id and type were recorded by setExNotif before; failures yield
	 * false.
	 */
	public boolean isExNotif(String notifId, String type) {
		boolean result = false;
		try {
			String s = "SELECT * FROm ex_notif where type='" + type
					+ "' AND id='" + notifId + "'";
			Cursor cursor = mDb.rawQuery(s, null);
			if (cursor.moveToFirst()) {
				result = true;
				cursor.close();
			} else {
				cursor.close();
			}

		} catch (Exception e) {
			Log.e("isExNotif db", e.toString());
		}
		return result;
	}

	/**
	 * Records a notification as seen so isExNotif reports it from then on. Errors are only logged.
	 */
	public void setExNotif(String notifId, String type) {
		try {
			ContentValues cv = new ContentValues();
			cv.put("id", notifId);
			cv.put("type", type);
			mDb.insert("ex_notif", null, cv);
		} catch (Exception e) {
			Log.e("setLastGlobalNotifId db", e.toString());
		}
	}

	/**
	 * Deleting first keeps a single row, so getLastForceCloseTime reads the latest time.
	 */
	public void setLastForceCloseTime(String time) {
		mDb.delete("last_force_close", " 1 = 1 ", null);
		ContentValues cv = new ContentValues();
		cv.put("time", time);
		mDb.insert("last_force_close", null, cv);
	}

	/**
	 * Returns the stored time, or 0 when nothing has been recorded.
	 */
	public String getLastForceCloseTime() {
		String result = "0";
		Cursor cursor = mDb.rawQuery("SELECT time FROM last_force_close", null);
		if (cursor.moveToFirst()) {
			result = cursor.getString(0);
		}
		cursor.close();
		return result;
	}

	/**
	 * Returns true the first time an id is seen and records it, so later calls with the same id
	 * return false. The id is placed unquoted in the query.
	 */
	public boolean isNewStartupDialog(String id) {
		String s = "SELECT * FROM startupDialog WHERE id=" + id;
		Cursor cursor = mDb.rawQuery(s, null);
		boolean result = false;
		if (cursor.getCount() == 0) {
			result = true;
			ContentValues contentValue = new ContentValues();
			contentValue.put("id", id);
			mDb.insert("startupDialog", null, contentValue);
		}
		cursor.close();
		return result;
	}

	/**
	 * Returns true when the detail row already existed; otherwise it inserts the row and returns
	 * false, so the first sighting reports false.
	 */
	public boolean addDetail(String mid, String type, String pname, String time) {
		String s = "SELECT * FROm detail where mid='" + mid + "' AND type='"
				+ type + "' AND pname='" + pname + "' AND time='" + time + "'";
		Cursor cursor = mDb.rawQuery(s, null);
		boolean existing = false;
		if (cursor.moveToFirst()) {
			existing = true;
			cursor.close();
		} else {
			cursor.close();
			ContentValues cv = new ContentValues();
			cv.put("mid", mid);
			cv.put("type", type);
			cv.put("pname", pname);
			cv.put("time", time);
			mDb.insert("detail", null, cv);
		}
		return existing;
	}

	/**
	 * table must name a table with a match column, such as match_fav. Ids come back as ints in the
	 * order SQLite returns them, and any failure gives the list collected so far, empty if the
	 * query itself failed.
	 */
	public ArrayList<Integer> getTagStatus(String table) {
		ArrayList<Integer> result = new ArrayList<>();
		try {
			String s = "SELECT match FROm " + table + " where 1=1";
			Cursor cursor = mDb.rawQuery(s, null);
			if (cursor.moveToFirst()) {
				result.add(cursor.getInt(0));
				while (cursor.moveToNext()) {
					result.add(cursor.getInt(0));
				}
			}
			cursor.close();
		} catch (Exception e) {
			Log.e("gettag error", e.toString());
		}
		return result;
	}

	/**
	 * Inserts the match id into the given table only when it is not already there, so repeated
	 * calls leave one row.
	 */
	public void setTagStatus(String table, String id) {
		try {
			Log.e("setting", table);
			String s = "SELECT match FROm " + table + " where match='" + id
					+ "'";
			Cursor cursor = mDb.rawQuery(s, null);
			if (!cursor.moveToFirst()) {
				ContentValues cv = new ContentValues();
				cv.put("match", id);
				mDb.insert(table, null, cv);
			}
			cursor.close();
		} catch (Exception e) {
			Log.e("settag error", e.toString());
		}
	}

	/**
	 * Deletes the match id from the given table when present; errors are only logged.
	 */
	public void removeTagStatus(String table, String id) {
		try {
			String s = "SELECT match FROm " + table + " where match='" + id
					+ "'";
			Cursor cursor = mDb.rawQuery(s, null);
			if (cursor.moveToFirst()) {

				cursor.close();
				mDb.delete(table, "match='" + id + "'", null);
			} else {
				cursor.close();
			}

		} catch (Exception e) {
			Log.e("removedalaram", e.toString());
		}
	}

	/**
	 * Removes favourite matches whose stored day and time lie far enough in the past.
	 */
	public void deleteObsoleteFavs() {
		try {
			ArrayList<Integer> favs = getTagStatus("match_fav");
			for (int i = 0; i < favs.size(); i++) {
				String date = getfavMatchDate(String.valueOf(favs.get(i)));
				String time = getfavMatchTime(String.valueOf(favs.get(i)));
				// The current date is built from GreenTime.today() with slashes, the same form
				// setFavMatch stores for today, so both dates parse with one pattern.
				String currentDate = GreenTime.today()[0] + "/"
						+ GreenTime.today()[1] + "/" + GreenTime.today()[2];
				String currentTime = new SimpleDateFormat("HH:mm")
						.format(new Date());
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd_HH:mm");
				Date now;
				Date matchDate;
				try {
					now = sdf.parse(currentDate + "_" + currentTime);
					matchDate = sdf.parse(date + "_" + time);
				} catch (ParseException e) {
					e.printStackTrace();
					// A single favourite that cannot be parsed ends the whole pass, and later
					// favourites are left unchecked.
					return;
				}
				// drop favourites whose match time is more than 15 hours ago
				if (now.getTime() - matchDate.getTime() > 15 * 60 * 60 * 1000L) {
					// A match stored at 20:00 and checked at 12:00 the next day is 16 hours past
					// and is deleted.
					Log.e("deleting obsolete fav", favs.get(i) + " date : "
							+ date);
					mDb.delete("match_fav", "match='" + favs.get(i) + "'", null);
				}
			}
		} catch (Exception e) {
			Log.e("deleting obsolete fav", e.toString());
		}
	}

	/**
	 * today is replaced by GreenTime.today(). The row is inserted only when the match is not
	 * already a favourite, so existing logos, names and dates are kept.
	 */
	public void setFavMatch(String id, String date, String time,
			String homeLogo, String awayLogo, String homeName, String awayName) {
		Log.e("db set fav ", "id: " + id + " date: " + date + " time: " + time);

		if (date.compareTo("today") == 0)
			date = String.valueOf(GreenTime.today()[0]) + "/" + String.valueOf(GreenTime.today()[1])
					+ "/" + String.valueOf(GreenTime.today()[2]);

		try {
			String s = "SELECT match FROm match_fav where match='" + id + "'";
			Cursor cursor = mDb.rawQuery(s, null);
			if (cursor.moveToFirst()) {
				// exists
			} else {
				Log.e("db set fav ", "new");
				// new
				ContentValues cv = new ContentValues();
				cv.put("match", id);
				cv.put("day", date);
				cv.put("time", time);
				cv.put("homelogo", homeLogo);
				cv.put("awaylogo", awayLogo);
				cv.put("homename", homeName);
				cv.put("awayname", awayName);
				mDb.insert("match_fav", null, cv);
			}
			cursor.close();
		} catch (Exception e) {
			Log.e("settag error", e.toString());
		}
	}

	/**
	 * True when a favourite row exists for the match; a failing query is logged and yields false.
	 */
	public boolean isFavOn(String id) {
		boolean result = false;
		try {
			String s = "SELECT day FROm match_fav where match='" + id + "'";
			Cursor cursor = mDb.rawQuery(s, null);
			if (cursor.moveToFirst()) {
				result = true;
				cursor.close();
			} else {
				cursor.close();
			}

		} catch (Exception e) {
			Log.e("settag error", e.toString());
		}
		return result;
	}

	/**
	 * Same test as isFavOn but without the try, so query errors reach the caller.
	 */
	public boolean isFavMatch(String id) {
		boolean result = false;
		String s = "SELECT match FROm match_fav where match='" + id + "' ";

		Cursor cursor = mDb.rawQuery(s, null);
		if (cursor.moveToFirst()) {
			result = true;
			cursor.close();
		} else {
			cursor.close();
		}

		return result;
	}

	/**
	 * Returns whether uploadContacts was already 1, then sets it to 1. A stored 0 returns false
	 * once and true afterwards; a missing row returns true.
	 */
	public boolean isContactUploaded() {
		boolean i = true;

		Cursor cursor = mDb.rawQuery("SELECT uploadContacts FROM settings",
				null);
		if (!cursor.moveToFirst()) {

			cursor.close();
		} else {
			int q = cursor.getInt(0);
			cursor.close();
			try {
				ContentValues initialValues = new ContentValues();
				initialValues.put("uploadContacts", 1);
				mDb.update("settings", initialValues, "1 = 1", null);

			} catch (Exception e1) {
				Log.e("db shortcut", e1.toString());
			}

			if (q != 1)
				i = false;

		}

		return i;
	}

	/**
	 * item is a column name of hints. The first call for an item returns false and marks it as
	 * shown; later calls return true.
	 */
	public boolean hint(String item) {
		boolean shown = false;
		String query = "SELECT " + item + " FROM hints";
		Cursor cursor = mDb.rawQuery(query, null);
		int i = 0;
		if (cursor.moveToFirst()) {
			i = cursor.getInt(0);
		}
		cursor.close();

		if (i != 0) {
			shown = true;
		} else {
			ContentValues values = new ContentValues();
			values.put(item, 1);
			mDb.update("hints", values, "1=1", null);
		}

		return shown;
	}

	/**
	 * Returns the cached count from settings. When that count is 0, it measures the count and
	 * stores the result.
	 */
	public int getPersianConvert() {
		int persian = 0;
		Cursor cursor = mDb.rawQuery("SELECT persian FROM settings", null);
		cursor.moveToFirst();
		persian = cursor.getInt(0);
		cursor.close();
		if (persian == 0) {

			// count separate glyph groups of a two-letter word to see how the device shapes Persian text
			String str = "ما";
			Paint pt = new Paint();
			pt.setTextSize((float) 13);
			pt.setColor(Color.BLACK);

			// Draws the text at x 25 with its baseline at y 25, in 13-pixel type, on a transparent
			// 50 by 50 bitmap.
			Bitmap myBitmap = Bitmap.createBitmap(50, 50,
					Bitmap.Config.ARGB_8888);
			Canvas cnv = new Canvas(myBitmap);
			cnv.drawText(str, 25, 25, pt);
			int start = 0;
			int ch = 0;
			// Scans column by column. A column counts as inked when any pixel is exactly opaque
			// black, and each run of inked columns after a blank one adds one. Inked columns 26 to
			// 31 and 33 to 36 would give 2; anti-aliased pixels that are not pure black are
			// ignored.
			for (int i = 0; i < 50; i++) {
				ch = 0;
				for (int j = 0; j < 50; j++) {
					if (myBitmap.getPixel(i, j) == Color.BLACK) {
						ch = 1;
						break;
					}
				}
				if (ch == 1 && start == 0) {
					persian++;
					start = 1;

				}
				if (ch == 0 && start == 1) {
					start = 0;
				}
			}
			// The count is written back even when it is 0, and a stored 0 makes the next call
			// measure again.
			ContentValues cv = new ContentValues();
			cv.put("persian", persian);
			mDb.update("settings", cv, " 1 = 1", null);
		}
		return persian;
	}

	/**
	 * Returns cached live scores for a day, or null when no fresh enough row exists. today is
	 * replaced by GreenTime.today(), the same key saveLiveScore uses.
	 */
	public JSONArray loadLiveScore(String date) {
		JSONArray result = null;
		ContentValues initialValues = new ContentValues();

		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
		String currentDateandTime = sdf.format(new Date());
		if (date.equals("today"))
			date = String.valueOf(GreenTime.today()[0]) + "/" + String.valueOf(GreenTime.today()[1])
					+ "/" + String.valueOf(GreenTime.today()[2]);
		String currentDate = String.valueOf(GreenTime.today()[0]) + "/"
				+ String.valueOf(GreenTime.today()[1]) + "/" + String.valueOf(GreenTime.today()[2]);
		SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy/MM/dd");
		Date d1 = null;
		Date d2 = null;

		try {

			d2 = dayFormat.parse(date);
			d1 = dayFormat.parse(currentDate);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Days from the requested date to today, rounded. A date three days back gives 3, and a
		// future date gives a negative number.
		int diffDate = (int) Math.round((d1.getTime() - d2.getTime())
				/ (24.0 * 60 * 60 * 1000));

		String s = "SELECT date,val FROM offline_data WHERE type='live_score' AND id='"
				+ date + "'";
		Cursor cursor = mDb.rawQuery(s, null);
		if (cursor.moveToFirst()) {
			String saveDate = cursor.getString(0);
			Long diff = null;
			try {
				Date date1 = sdf.parse(saveDate);
				Date date2 = sdf.parse(currentDateandTime);

				diff = date2.getTime() - date1.getTime();

			} catch (Exception e) {
				e.printStackTrace();
			}
			// The cache is used when it is under 50 seconds old, or when the day is at least two
			// days past and the cache is younger than diffDate minus 2 days, or when offline. For
			// diffDate 5, a cache 2 days old is accepted because it is under 3 days. For diffDate
			// 2 the second test never holds.
			if ((diff < (50 * 1000))||(diffDate>=2&&diff< (((diffDate-2)*24*60*60*1000))) || (!GlobalInfo.isConnected())) {

				try {
					result = new JSONArray(cursor.getString(1));
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		cursor.close();
		return result;
	}

	/**
	 * Upserts the live-score cache for a day with a fresh timestamp. today becomes the GreenTime
	 * date, so loadLiveScore finds the same key.
	 */
	public void saveLiveScore(String id, String data) {
		ContentValues initialValues = new ContentValues();
		if (id.equals("today"))
			id = String.valueOf(GreenTime.today()[0]) + "/" + String.valueOf(GreenTime.today()[1])
					+ "/" + String.valueOf(GreenTime.today()[2]);
		initialValues.put("val", data);
		initialValues.put("id", id);
		initialValues.put("type", "live_score");
		String date = new SimpleDateFormat("yyyyMMdd_HHmmss")
				.format(new Date());
		initialValues.put("date", date);
		String s = "SELECT val FROM offline_data WHERE type='live_score' AND id='"
				+ id + "'";
		Cursor cursor = mDb.rawQuery(s, null);
		boolean flag = false;
		if (cursor.moveToFirst()) {
			flag = true;
		}
		cursor.close();

		if (flag) {
			mDb.update("offline_data", initialValues,
					" type='live_score' AND id='" + id + "'", null);
		} else {
			mDb.insert("offline_data", null, initialValues);
		}
	}

	/**
	 * Upserts the league list under type league_list with a fresh timestamp, which loadLeagueList
	 * measures against its one-day window.
	 */
	public void saveLeagueList(String id, String data) {
		ContentValues initialValues = new ContentValues();

		initialValues.put("val", data);
		initialValues.put("id", id);
		initialValues.put("type", "league_list");

		String currentDateandTime = new SimpleDateFormat("yyyyMMdd_HHmmss")
				.format(new Date());
		initialValues.put("date", currentDateandTime);
		String s = "SELECT val FROM offline_data WHERE type='league_list' AND id='"
				+ id + "'";
		Cursor cursor = mDb.rawQuery(s, null);
		boolean flag = false;
		if (cursor.moveToFirst()) {
			flag = true;
		}
		cursor.close();

		if (flag) {
			mDb.update("offline_data", initialValues,
					" type='league_list' AND id='" + id + "'", null);
		} else {
			mDb.insert("offline_data", null, initialValues);
		}
	}

	/**
	 * Returns the cached league list when it was saved less than 24 hours ago, or at any age when
	 * offline. Otherwise, and also when the row is missing or val is not a JSON array, it returns
	 * null.
	 */
	public JSONArray loadLeagueList(String id) {
		JSONArray result = null;

		String currentDateandTime = new SimpleDateFormat("yyyyMMdd_HHmmss")
				.format(new Date());
		Long diff = null;
		String s = "SELECT date,val FROM offline_data WHERE type='league_list' AND id='"
				+ id + "'";
		Cursor cursor = mDb.rawQuery(s, null);
		if (cursor.moveToFirst()) {
			String saveData = cursor.getString(0);
			try {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
				Date date1 = sdf.parse(saveData);
				Date date2 = sdf.parse(currentDateandTime);

				diff = date2.getTime() - date1.getTime();

			} catch (Exception e) {
				e.printStackTrace();
			}
			if ((diff < (24 * 60 * 60 * 1000)) || (!GlobalInfo.isConnected())) {

				try {
					result = new JSONArray(cursor.getString(1));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		cursor.close();
		return result;
	}
}
