/*
 * Robolectric tests that drive the main activity and the login, sign-up and info-form activities
 * through real clicks, then check the top of the page stack, the latest dialog or toast, and what
 * the Backend recorded. The helpers share the flow: menu opens the left panel and clicks a row by
 * its reshaped title, top reads the page of the last stack entry, and dialogShows searches the
 * latest dialog's texts. The Backend and the static MainActivity fields (pageStack, mDbUser and
 * the dialog fields) outlive single activities, so activities built later in a test see what
 * earlier steps stored. Much of the work runs in the background, so assertions poll through
 * Screen.waitFor with time limits.
 */
package com.melvadex.topelevens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melvadex.topelevens.calendar.SwipeCalendar;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.login.InfoFormActivity;
import com.melvadex.topelevens.login.LoginActivity;
import com.melvadex.topelevens.login.SignupActivity;
import com.melvadex.topelevens.util.PersianReshape;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.security.Permission;

import stubs.backend.Backend;

/** Side menu, back stack, login/account, settings, contact us, exit, network messages, crash recovery, notifications. */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {

	/** The stand-in's store lives in a static: start every test from data.json and leave nothing changed behind. */
	@Before
	@After
	public void freshBackend() { Backend.stop(); }

	/**
	 * Views hold reshaped Persian text, so every expected string goes through the same reshaping
	 * before comparison; a raw literal would not equal the TextView contents.
	 */
	static String fa(String s) { return PersianReshape.reshape(s); }

	/**
	 * Reads the page of the last stack entry, cast because the stack is read as plain objects; on
	 * an empty stack the index is -1 and the get call fails.
	 */
	static int top() { return ((PageInfoHolder) MainActivity.pageStack.get(MainActivity.pageStack.size() - 1)).page; }

	/** Opens the left panel with its button and clicks the row titled t. */
	static void menu(MainActivity act, String t) {
		// The panel is opened through its button first, as a user would, before a row is clicked.
		act.findViewById(R.id.show_left_menu_button).performClick();
		ListView list = act.findViewById(R.id.menuList);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// A null convertView makes the adapter build a fresh row for each position, so the
			// title is read from a new view each time.
			View row = list.getAdapter().getView(i, null, list);
			if (fa(t).equals(((TextView) row.findViewById(R.id.title)).getText().toString())) {
				row.performClick();
				// The condition never holds, so this only spends its 300 ms, giving the page
				// switch time to run before the caller asserts.
				Screen.waitFor(() -> false, 300);
				return;
			}
		}
		// Reached only when no row's title matched, so a renamed menu entry fails here with its
		// title in the message.
		throw new AssertionError("no menu row " + t);
	}

	static boolean dialogShows(String text) {
		Dialog d = ShadowDialog.getLatestDialog();
		// Only the newest dialog is searched, so a dialog shown after the wanted one hides it; the
		// match is by substring of the reshaped text, not equality.
		return d != null && d.isShowing() && Screen.texts(d).stream().anyMatch(s -> s.contains(fa(text)));
	}

	static JSONObject user(int id) {
		// Locked on the Backend instance because its request threads change the same collections;
		// id 1 is ali and id 2 is sara in these tests.
		synchronized (Backend.get()) { return Backend.get().users.get(id); }
	}

	static JSONObject feedback(String kind) throws Exception {
		synchronized (Backend.get()) {
			// Returns the first entry of the given kind, or null when none has been sent yet,
			// which lets callers poll it.
			for (JSONObject f : Backend.get().feedback) if (f.getString("kind").equals(kind)) return f;
		}
		return null;
	}

	/** Opens a date picker from its field and clicks row pos. */
	static void pick(TextView field, int pos) {
		field.performClick();
		// Assumes the picker just opened is the latest dialog and its rows sit in R.id.list.
		ListView l = ShadowDialog.getLatestDialog().findViewById(R.id.list);
		l.getAdapter().getView(pos, null, l).performClick();
	}

	static long announcements() {
		// Counts every dialog shown so far in the test, open or dismissed, that carries a
		// loadingText view, which is how an announcement is recognised.
		return ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.loadingText) != null).count();
	}

	static LoginActivity login(String user, String pass) {
		// Robolectric does not launch activities from started intents, so the login screen is
		// built here directly and filled in.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_username_edittext)).setText(user);
		((EditText) login.findViewById(R.id.login_password_edittext)).setText(pass);
		// Only starts the check; callers wait for finishing or a dialog, since the answer arrives
		// asynchronously.
		login.findViewById(R.id.login_ok_button).performClick();
		return login;
	}

	/** Every side-menu row opens its page, the header opens the own profile, the logout icon asks, the right panel shows the calendar. */
	@Test
	public void sideMenuOpensEachPage() {
		MainActivity act = Screen.startLoggedIn("ali", "secret1");
		// Parallel to pages below: row i must bring page constant i to the top, and the row title
		// labels a failing assertion.
		String[] rows = {"چه خبر", "نتایج زنده", "اخبار", "ویدئو", "رقابت ها", "نفرات برتر", "گفتگو", "سرمایه گذاری ها", "تنظیمات", "تماس با ما"};
		int[] pages = {18, 1, 3, 4, 11, 20, 15, 19, 6, 13};
		for (int i = 0; i < rows.length; i++) {
			menu(act, rows[i]);
			assertEquals(rows[i], pages[i], top());
		}
		// The ranking is opened again and must show a user name from the start data before the
		// test goes on.
		menu(act, "نفرات برتر");
		assertTrue(Screen.waitFor(() -> Screen.shows(act, fa("سارا محمدی")), 20000));
		// The exit row only opens its confirmation here; it is not answered.
		menu(act, "خروج از برنامه");
		assertTrue(dialogShows("خروج از حساب برنامه"));
		act.findViewById(R.id.show_left_menu_button).performClick();
		assertEquals(View.VISIBLE, act.findViewById(R.id.panelLeft).getVisibility());
		// The panel header shows the logged-in user's name.
		assertEquals(fa("علی رضایی"), ((TextView) act.findViewById(R.id.textViewUserName)).getText().toString());
		act.findViewById(R.id.layoutShowProfile).performClick();
		assertEquals(MainActivity.page_profile, top());
		// A profile opened from the header is expected to carry "0" in newsDetail0.
		assertEquals("0", ((PageInfoHolder) MainActivity.pageStack.get(MainActivity.pageStack.size() - 1)).newsDetail0);
		act.findViewById(R.id.show_left_menu_button).performClick();
		act.findViewById(R.id.imageLogout).performClick();
		assertTrue(dialogShows("خروج از حساب کاربری"));
		// The calendar must have loaded before the right panel is opened.
		assertTrue(Screen.waitFor(() -> SwipeCalendar.calendarLoaded, 20000));
		act.findViewById(R.id.show_right_menu_button).performClick();
		assertEquals(View.VISIBLE, act.findViewById(R.id.panelRight).getVisibility());
	}

	/** Ranking -> a user's profile -> back to the ranking -> "press back again" -> exit. */
	@Test
	public void backWalksThePageStack() {
		// Started without a login.
		MainActivity act = Screen.start();
		menu(act, "نفرات برتر");
		ListView list = act.findViewById(R.id.listView);
		// Waits for the ranking adapter to have rows before any is clicked.
		assertTrue(Screen.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 20000));
		// Skipping getHeaderViewsCount positions makes this the first data row, not a header.
		list.getAdapter().getView(list.getHeaderViewsCount(), null, list).performClick();
		assertEquals(MainActivity.page_profile, top());
		// The first back pops the profile and returns to the ranking.
		act.onBackPressed();
		assertEquals(MainActivity.page_ranking, top());
		assertTrue(Screen.waitFor(() -> Screen.shows(act, fa("سارا محمدی")), 20000));
		// On the ranking the first back only shows the toast and leaves the activity running; the
		// second back finishes it.
		act.onBackPressed();
		assertEquals(fa("برای خروج دوباره دکمه بازگشت را بزنید"), ShadowToast.getTextOfLatestToast());
		assertFalse(act.isFinishing());
		act.onBackPressed();
		assertTrue(act.isFinishing());
	}

	/** Login gate -> LoginActivity, right password, device registration; next start checks the e-mail account and migrates it to the phone. */
	@Test
	public void loginGateLoginAndPhoneMigration() throws Exception {
		// Not logged in, so a page that needs an account shows the sign-in prompt.
		MainActivity act = Screen.start();
		menu(act, "گفتگو");
		assertTrue(dialogShows("لطفا وارد حساب کاربری خود شوید"));
		ShadowDialog.getLatestDialog().findViewById(R.id.login).performClick();
		// getNextStartedActivity consumes the intent, so each started activity is read once.
		Intent next = shadowOf(act).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		// Logs in with the e-mail form of the account; getmailpass()[0] then holds it exactly as
		// typed.
		LoginActivity login = login("ali@mail.example", "secret1");
		assertTrue(Screen.waitFor(() -> login.isFinishing(), 20000));
		assertEquals("ali@mail.example", MainActivity.mDbUser.getmailpass()[0]);
		assertEquals(fa("علی رضایی"), fa(MainActivity.mDbUser.getName()));
		// Device registration is done once some hash in the Backend maps to user id 1.
		assertTrue(Screen.waitFor(() -> { synchronized (Backend.get()) { return Backend.get().hashes.containsValue(1); } }, 20000));

		// A second start: mDbUser still holds the e-mail account, so start-up asks for a phone
		// number.
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(Screen.waitFor(() -> MainActivity.enterPhoneNumber_dialog != null && MainActivity.enterPhoneNumber_dialog.isShowing(), 20000));
		Dialog d = MainActivity.enterPhoneNumber_dialog;
		d.findViewById(R.id.button_request).performClick();
		// Uri.encode percent-encodes the #, so the dialled data is compared in encoded form.
		assertEquals(Uri.parse("tel:" + Uri.encode("*720*90*4*1#")), shadowOf(again).getNextStartedActivity().getData());
		((EditText) d.findViewById(R.id.txt_phone_number)).setText("09120000001");
		((EditText) d.findViewById(R.id.txt_activation_code)).setText("4411");
		d.findViewById(R.id.button_confirm).performClick();
		assertTrue(Screen.waitFor(() -> !d.isShowing(), 20000));
		// After confirmation the stored user name is the phone number instead of the e-mail.
		assertEquals("09120000001", MainActivity.mDbUser.getmailpass()[0]);
	}

	/** Login rules: the untouched hints (refused on the phone), wrong password, inactive and banned accounts (the ban is found again at the next start). */
	@Test
	public void loginRefusesWrongInactiveBanned() {
		// The start also sets up mDbUser, which the login screens then read and write.
		Screen.start();
		LoginActivity hints = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Clearing the log makes the check below see only calls caused by this click.
		Backend.get().calls.clear();
		// The fields still hold their hints; the click must be refused on the phone.
		hints.findViewById(R.id.login_ok_button).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.wrong_userpass_ok_button) != null);
		// No checkUserPass may reach the Backend within 2 seconds, proving the refusal happened
		// before any request.
		assertFalse(Screen.waitFor(() -> Backend.get().calls.contains("checkUserPass"), 2000));
		ShadowDialog.getLatestDialog().dismiss();
		LoginActivity wrong = login("ali", "nope");
		// Either a dialog with the back text or the wrong-password dialog counts as the refusal.
		assertTrue(Screen.waitFor(() -> dialogShows("بازگشت") || ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.wrong_userpass_ok_button) != null, 20000));
		assertFalse(wrong.isFinishing());
		// A null getmailpass means no account was stored after the refused login.
		assertNull(MainActivity.mDbUser.getmailpass());
		LoginActivity inactive = login("reza", "secret3");
		assertTrue(Screen.waitFor(() -> dialogShows("اکانت شما هنوز فعال نشده"), 20000));
		assertFalse(inactive.isFinishing());
		assertNull(MainActivity.mDbUser.getmailpass());
		LoginActivity banned = login("hamid", "secret4");
		// A banned login still finishes the login screen; the ban dialog appears after it.
		assertTrue(Screen.waitFor(() -> banned.isFinishing(), 20000));
		assertTrue(dialogShows("7 روز مسدود"));
		ShadowDialog.getLatestDialog().dismiss();
		// A fresh start re-checks the stored account, and the ban must be found again.
		Robolectric.buildActivity(MainActivity.class).setup();		// next start: the stored account is checked again
		assertTrue(Screen.waitFor(() -> MainActivity.isBanned && dialogShows("7 روز مسدود"), 20000));
	}

	/** The sign-up screen (help text, get-code button), and logout from the side panel. */
	@Test
	public void signUpScreenAndLogout() {
		// Started without a login, so the chat row shows the login or register prompt.
		MainActivity act = Screen.start();
		menu(act, "گفتگو");
		// A one-element array lets the lambda store the dialog it finds, since lambdas can only
		// capture effectively final locals.
		Dialog[] prompt = {null};   // looked for among the shown dialogs: a waiting box of the start-up tasks may come later
		assertTrue(Screen.waitFor(() -> (prompt[0] = ShadowDialog.getShownDialogs().stream()
				.filter(d -> d.isShowing() && d.findViewById(R.id.register) != null).findFirst().orElse(null)) != null, 20000));
		prompt[0].findViewById(R.id.register).performClick();
		// The register button starts the sign-up screen, which is then built directly.
		assertEquals(SignupActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
		SignupActivity su = Robolectric.buildActivity(SignupActivity.class).setup().get();
		assertTrue(Screen.shows(su, fa("*720*90*4*1#")));
		su.findViewById(R.id.signup_get_code_button).performClick();
		assertEquals(Intent.ACTION_DIAL, shadowOf(su).getNextStartedActivity().getAction());

		// Sara's account has one favourite team, and it must be loaded before logout so clearing
		// it is observable.
		MainActivity a2 = Screen.startLoggedIn("sara", "secret2");
		assertTrue(Screen.waitFor(() -> MainActivity.mDbUser.getFavTeams("sara").size() == 1, 20000));
		a2.findViewById(R.id.show_left_menu_button).performClick();
		a2.findViewById(R.id.imageLogout).performClick();
		// Confirming logout clears the stored account and the favourites and returns to the live
		// score page.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_yes).performClick();
		assertNull(MainActivity.mDbUser.getmailpass());
		assertEquals(0, MainActivity.mDbUser.getFavTeams("sara").size());
		assertEquals(MainActivity.page_liveScore, top());
		assertTrue(Screen.waitFor(() -> Screen.shows(a2, fa("لیگ برتر ایران")), 20000));
	}

	/** The personal info form from settings: sex, photo (563, round crops, two uploads), name, city, birth date, sent and stored; a refused or failed send keeps nothing and closes the waiting box. */
	@Test
	public void personalInfoFormSendsAndStores() throws Exception {
		MainActivity act = Screen.startLoggedIn("ali", "secret1");
		menu(act, "تنظیمات");
		act.findViewById(R.id.setting_acc_change_info).performClick();
		Intent next = shadowOf(act).getNextStartedActivity();
		assertEquals(InfoFormActivity.class.getName(), next.getComponent().getClassName());
		// The form is built from the captured intent so it gets the extras the settings page
		// passed.
		InfoFormActivity form = Robolectric.buildActivity(InfoFormActivity.class, next).setup().get();
		form.findViewById(R.id.female_totall).performClick();
		form.findViewById(R.id.account_form_prof_frame).performClick();
		org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
		// Choosing a photo starts a picker activity for result with request code 563.
		assertEquals(563, pick.requestCode);
		// A real 200 by 300 PNG is registered as the content of the URI, so the form's content
		// resolver can read and decode it.
		Bitmap bmp = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, png);
		Uri uri = Uri.parse("content://photos/1");
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
		shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
		Bitmap shown = ((android.graphics.drawable.BitmapDrawable) ((ImageView) form.findViewById(R.id.account_form_prof_frame)).getDrawable()).getBitmap();
		// The 200 by 300 source is shown at a width of 150, so the form crops and scales it.
		assertEquals(150, shown.getWidth());
		((EditText) form.findViewById(R.id.hint1)).setText("مریم");
		((EditText) form.findViewById(R.id.hint2)).setText("کرج");
		TextView year = form.findViewById(R.id.year);
		// Picks by row position; the test expects month row 0 and day row 30 to be stored as 12
		// and 1, hence the expected date built below.
		pick(year, 2);
		pick(form.findViewById(R.id.month), 0);
		pick(form.findViewById(R.id.day), 30);
		String age = year.getText() + "/12/1";
		// The session hash is bound to id 999, which the Backend has no user for, so the first
		// send is refused.
		String hash = GlobalInfo.getHash(MainActivity.mDbUser);
		Backend.get().bindHash(hash, 999);	// a session the server doesn't know: it refuses, nothing is kept, the box goes
		form.findViewById(R.id.bt).performClick();
		// The newest dialog right after the click is the waiting box that must close even on
		// refusal.
		Dialog waiting = ShadowDialog.getLatestDialog();
		assertTrue(Screen.waitFor(() -> !waiting.isShowing(), 20000));
		assertEquals("خطا", ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());
		// A refused send leaves the local name unchanged.
		assertFalse("مریم".equals(MainActivity.mDbUser.getName()));
		// Rebinding the hash to user 1 lets the second send succeed and finish the form.
		Backend.get().bindHash(hash, 1);
		form.findViewById(R.id.bt).performClick();
		assertTrue(Screen.waitFor(() -> form.isFinishing(), 20000));
		JSONObject u = user(1);
		assertEquals("مریم", u.getString("name"));
		assertEquals("کرج", u.getString("city"));
		assertEquals(age, u.getString("birthday"));
		assertEquals(2, u.getInt("sex"));
		assertTrue(u.getString("image").contains("large"));
		// Two sends with two crops each give four user_1_ images in the Backend.
		synchronized (Backend.get()) { assertEquals(4, Backend.get().images.keySet().stream().filter(k -> k.startsWith("user_1_")).count()); } // two sends, two crops each
		assertEquals("مریم", MainActivity.mDbUser.getName());
		assertEquals(age, MainActivity.mDbUser.getAge());
		assertEquals("2", MainActivity.mDbUser.getSex());
		// With the Backend stopped the send fails by timeout, hence the longer 60 second wait.
		Backend.stop();	// server unreachable
		form.findViewById(R.id.bt).performClick();
		Dialog unsent = ShadowDialog.getLatestDialog();
		assertTrue(Screen.waitFor(() -> !unsent.isShowing(), 60000));
		// Logging out right after the click, while the photos upload, must still close the waiting
		// box.
		form.findViewById(R.id.bt).performClick();	// signed out while the photos upload: the box goes all the same
		Dialog sending = ShadowDialog.getLatestDialog();
		MainActivity.mDbUser.logOut();
		assertTrue(Screen.waitFor(() -> !sending.isShowing(), 20000));
	}

	/** Every settings choice is stored and shown again; change password reaches chp; test notification posts. */
	@Test
	public void settingsAreStoredAndShownAgain() throws Exception {
		MainActivity act = Screen.startLoggedIn("sara", "secret2");
		menu(act, "تنظیمات");
		int[] toggles = {R.id.setting_notif_vibrate_layout, R.id.setting_notif_news_layout, R.id.setting_notif_video_layout,
				R.id.setting_notif_goal_sound_icon, R.id.setting_notif_start_end_sound_icon, R.id.setting_download_linear, R.id.setting_silent_midnight_layout};
		int[] icons = {R.id.setting_notif_vibrate_icon, R.id.setting_notif_news_icon, R.id.setting_notif_video_icon,
				R.id.setting_notif_goal_sound_icon, R.id.setting_notif_start_end_sound_icon};
		int[] before = new int[icons.length];
		// The resource id each icon was drawn from is recorded, so a flip shows as a different id
		// after reopening.
		for (int i = 0; i < icons.length; i++) before[i] = shadowOf(((ImageView) act.findViewById(icons[i])).getDrawable()).getCreatedFromResId();
		boolean img = ((android.widget.CheckBox) act.findViewById(R.id.setting_download_image_chk)).isChecked();
		boolean silent = ((android.widget.CheckBox) act.findViewById(R.id.setting_silent_midnight_chk)).isChecked();
		// Two of the toggles are the sound icons themselves, clicked directly rather than through
		// their layouts.
		for (int id : toggles) act.findViewById(id).performClick();
		act.findViewById(R.id.setting_connection_wifi).performClick();
		act.findViewById(R.id.setting_notif_goal_sound_layout).performClick();
		// The test expects sound button 3 to store kind 2 and button 2 below to store kind 1.
		ShadowDialog.getLatestDialog().findViewById(R.id.setting_goal_sound_3).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.setting_goal_sound_conf_btn).performClick();
		act.findViewById(R.id.setting_notif_start_end_sound_layout).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.setting_goal_sound_2).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.setting_goal_sound_conf_btn).performClick();
		act.findViewById(R.id.setting_language_lay).performClick();
		assertEquals(1, MainActivity.mDbUser.get_language());
		assertEquals(2, MainActivity.mDbUser.get_goal_sound_kind());
		assertEquals(1, MainActivity.mDbUser.get_start_goal_sound_kind());
		// Choosing Wi-Fi only stores a Wi-Fi status of 0.
		assertEquals(0, MainActivity.mDbUser.get_wifi_sts());

		// Reopening settings rebuilds the page from stored values, so every assertion below reads
		// what was saved.
		menu(act, "تنظیمات");
		for (int i = 0; i < icons.length; i++)
			assertTrue("icon " + i, before[i] != shadowOf(((ImageView) act.findViewById(icons[i])).getDrawable()).getCreatedFromResId());
		assertEquals(!img, ((android.widget.CheckBox) act.findViewById(R.id.setting_download_image_chk)).isChecked());
		assertEquals(!silent, ((android.widget.CheckBox) act.findViewById(R.id.setting_silent_midnight_chk)).isChecked());
		assertTrue(((android.widget.RadioButton) act.findViewById(R.id.setting_connection_wifi)).isChecked());
		assertEquals(R.drawable.cont_icon_usa, shadowOf(((ImageView) act.findViewById(R.id.setting_lan_change)).getDrawable()).getCreatedFromResId());
		act.findViewById(R.id.setting_notif_goal_sound_layout).performClick();
		assertTrue(((android.widget.RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.setting_goal_sound_3)).isChecked());
		ShadowDialog.getLatestDialog().dismiss();

		act.findViewById(R.id.setting_notif_alter_button).performClick();
		NotificationManager nm = (NotificationManager) act.getSystemService(Context.NOTIFICATION_SERVICE);
		// The test-notification button posts a notification with id 123.
		assertNotNull(shadowOf(nm).getNotification(123));

		act.findViewById(R.id.setting_acc_change_pass).performClick();
		Dialog pass = ShadowDialog.getLatestDialog();
		((EditText) pass.findViewById(R.id.passchange_now_edt)).setText("secret2");
		((EditText) pass.findViewById(R.id.passchange_new_edt)).setText("longsecret9");
		((EditText) pass.findViewById(R.id.passchange_confnew_edt)).setText("longsecret9");
		pass.findViewById(R.id.passchange_confirm_btn).performClick();
		assertTrue(Screen.waitFor(() -> !pass.isShowing(), 20000));
		// The new password must reach both the Backend's user 2 and the locally stored pair.
		assertEquals("longsecret9", user(2).getString("password"));
		assertEquals("longsecret9", MainActivity.mDbUser.getmailpass()[1]);
	}

	/** Jobs 6 and 7 rules: untouched info-form placeholders are sent as empty / "0"; the password checks stop before chp. */
	@Test
	public void accountFormChecks() throws Exception {
		JSONObject sara;
		// The user is blanked before the app starts, so the form opens with its placeholders.
		synchronized (Backend.start()) { sara = Backend.get().users.get(2).put("name", "").put("city", "").put("birthday", "0"); }
		MainActivity act = Screen.startLoggedIn("sara", "secret2");
		menu(act, "تنظیمات");
		act.findViewById(R.id.setting_acc_change_info).performClick();
		InfoFormActivity form = Robolectric.buildActivity(InfoFormActivity.class, shadowOf(act).getNextStartedActivity()).setup().get();
		assertEquals(fa("سال تولد"), ((TextView) form.findViewById(R.id.year)).getText().toString());
		// Set after the form loaded, so only the form's update can clear it again.
		synchronized (Backend.get()) { sara.put("name", "x"); }		// so the update must arrive to clear it
		form.findViewById(R.id.bt).performClick();
		assertTrue(Screen.waitFor(() -> form.isFinishing(), 20000));
		// Empty name and city and birthday "0" give "" + "" + "|" + "0" = "|0".
		synchronized (Backend.get()) { assertEquals("|0", sara.getString("name") + sara.getString("city") + "|" + sara.getString("birthday")); }
		menu(act, "تنظیمات");
		act.findViewById(R.id.setting_acc_change_pass).performClick();
		Dialog pass = ShadowDialog.getLatestDialog();
		// Each case is current, new and confirmed password with the settings key of the expected
		// message.
		String[][] cases = {{"", "x", "x", "pass_change_error_4"}, {"wrong", "longsecret9", "longsecret9", "pass_change_error_0"},
				{"secret2", "secret2", "secret2", "pass_change_error_3"}, {"secret2", "longsecret9", "longsecret8", "pass_change_error_1"},
				{"secret2", "short", "short", "pass_change_error_2"}};
		for (String[] c : cases) {
			((EditText) pass.findViewById(R.id.passchange_now_edt)).setText(c[0]);
			((EditText) pass.findViewById(R.id.passchange_new_edt)).setText(c[1]);
			((EditText) pass.findViewById(R.id.passchange_confnew_edt)).setText(c[2]);
			pass.findViewById(R.id.passchange_confirm_btn).performClick();
			// The report label must show the text stored under the case's key; the key itself
			// labels a failure.
			assertEquals(c[3], fa(MainActivity.mDbUser.get_setting_elements_name(c[3], 0)),
					((TextView) pass.findViewById(R.id.passchange_report_lbl)).getText().toString());
			// The latest dialog is still the password dialog, so no waiting box was opened and no
			// chp request was sent.
			assertSame("no chp waiting box", pass, ShadowDialog.getLatestDialog());
		}
	}

	/** Contact us sends title, e-mail and text; the exit dialog finishes the app. */
	@Test
	public void contactUsAndExit() throws Exception {
		MainActivity act = Screen.start();
		menu(act, "تماس با ما");
		act.findViewById(R.id.ts_iv_submit).performClick();
		// Submitting without a title is refused with a toast.
		assertEquals("لطفا عنوان را وارد کنید", ShadowToast.getTextOfLatestToast());
		((EditText) act.findViewById(R.id.ts_et_titile)).setText("پیشنهاد");
		((EditText) act.findViewById(R.id.ts_et_email)).setText("me@mail.example");
		((EditText) act.findViewById(R.id.ts_et_body)).setText("برنامه خوبی است");
		act.findViewById(R.id.ts_iv_submit).performClick();
		// A successful send shows the confirmation dialog and is stored as feedback of kind
		// appEmailComment.
		assertTrue(Screen.waitFor(() -> dialogShows("نظر شما با موفقیت ثبت شد"), 20000));
		JSONObject f = feedback("appEmailComment");
		assertNotNull(f);
		assertEquals("پیشنهاد", f.getString("title"));
		assertEquals("برنامه خوبی است", f.getString("body"));
		assertEquals("me@mail.example", f.getString("email"));
		// After sending, the title field is reset to its placeholder text.
		assertEquals(fa("+ عنوان"), ((EditText) act.findViewById(R.id.ts_et_titile)).getText().toString());
		menu(act, "خروج از برنامه");
		ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
		assertTrue(act.isFinishing());
	}

	/** Backend down -> server-fail page; no network -> offline bar; Wi-Fi only on mobile data -> Wi-Fi message. */
	@Test
	public void serverFailOfflineAndWifiOnly() {
		MainActivity act = Screen.start();
		ConnectivityManager cm = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);
		menu(act, "تنظیمات");
		// Wi-Fi only is chosen, then the active network is set to mobile data, which must bring up
		// the Wi-Fi message.
		act.findViewById(R.id.setting_connection_wifi).performClick();
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		menu(act, "نتایج زنده");
		assertTrue(Screen.waitFor(() -> dialogShows("Wi-Fi"), 20000));
		// Status 1 lifts the Wi-Fi-only choice, so the offline bar below comes from the missing
		// network alone.
		MainActivity.mDbUser.set_wifi_sts(1);
		shadowOf(cm).setActiveNetworkInfo(null);
		menu(act, "نتایج زنده");
		assertTrue(Screen.waitFor(() -> fa("آفلاین").equals(((TextView) act.findViewById(R.id.txt_status)).getText().toString()), 20000));
		// With Wi-Fi back but the Backend stopped, the page must show the server failure text; 60
		// seconds allow for timeouts.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		Backend.stop();
		menu(act, "نفرات برتر");
		assertTrue(Screen.waitFor(() -> act.findViewById(R.id.txt_server_fail) != null
				&& fa("ارتباط با سرور برقرار نشد").equals(((TextView) act.findViewById(R.id.txt_server_fail)).getText().toString()), 60000));
	}

	/** An uncaught crash saves the page stack and trace; the restart sends the bug report and reopens the page. */
	@Test
	public void crashIsReportedAndPageRestored() throws Exception {
		MainActivity act = Screen.start();
		menu(act, "نفرات برتر");
		SecurityManager old = System.getSecurityManager();
		// Grants every permission but turns System.exit into a SecurityException, so the crash
		// handler's exit does not end the test JVM.
		System.setSecurityManager(new SecurityManager() {
			@Override public void checkPermission(Permission p) {}
			@Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
		});
		try {
			try {
				// The first crash may exit, which the security manager turns into this exception.
				Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom-core2"));
			} catch (SecurityException expected) {
			}
			// a second crash within ten seconds ends the app rather than leaving it frozen
			SecurityException exit = assertThrows(SecurityException.class, () -> Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("again")));
			assertEquals("exit 2", exit.getMessage());
		} finally {
			// Restored in finally so later tests run without the exit trap.
			System.setSecurityManager(old);
		}
		AlarmManager am = (AlarmManager) act.getSystemService(Context.ALARM_SERVICE);
		// The restart is the saved intent of the next scheduled alarm, marked forceClose 1.
		Intent restart = shadowOf(shadowOf(am).getNextScheduledAlarm().operation).getSavedIntent();
		assertEquals(1, restart.getIntExtra("forceClose", 0));
		assertTrue(MainActivity.mDbUser.getBugReport().contains("boom-core2"));
		// Starting from that intent must send the saved trace as a bugReport and put the ranking
		// back on top.
		Robolectric.buildActivity(MainActivity.class, restart).setup();
		assertTrue(Screen.waitFor(() -> { try { return feedback("bugReport") != null; } catch (Exception e) { return false; } }, 20000));
		assertTrue(feedback("bugReport").getString("text").contains("boom-core2"));
		assertEquals(MainActivity.page_ranking, top());
	}

	/** Opening the app from each notification type, and the start-up announcement once per id. */
	@Test
	public void notificationsOpenTheirPagesAndAnnouncementOnce() throws Exception {
		Backend b = Backend.start();
		// An announcement with id 77 is placed in the Backend data before the first start.
		synchronized (b) { b.data.put("announcement", new JSONObject().put("id", "77").put("url", "http://www.server.example/ads/77")); }
		Robolectric.buildActivity(MainActivity.class).setup();
		assertTrue(Screen.waitFor(() -> announcements() == 1, 20000));
		Screen.startLoggedIn("ali", "secret1");
		// A later start with the same id must not show it again within 3 seconds.
		assertFalse(Screen.waitFor(() -> announcements() > 1, 3000));

		// An info notification opens the info screen and finishes the main activity.
		Intent info = new Intent().putExtra("type", "info").putExtra("notif", 1).putExtra("title", "عنوان").putExtra("text", "متن");
		MainActivity a = Robolectric.buildActivity(MainActivity.class, info).setup().get();
		assertEquals(InfoActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
		Intent adv = new Intent().putExtra("type", "adv").putExtra("notif", 1).putExtra("url", "http://www.server.example/ads/1");
		MainActivity b2 = Robolectric.buildActivity(MainActivity.class, adv).setup().get();
		assertEquals("http://www.server.example/ads/1", shadowOf(b2).getNextStartedActivity().getDataString());
		// each page finishes loading (its list gets an adapter) before the next notification opens another
		Object[][] cases = {{"news", 1001, MainActivity.page_matchNewsDetail, R.id.lv},
				{"video", 2001, MainActivity.page_matchVideoDetail, R.id.video_comment_list}, {"newMessage", 1, MainActivity.message_list, R.id.nList}, {"matchid", 101, MainActivity.page_match, 0}};
		for (Object[] c : cases) {
			Intent i = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", (String) c[0]).putExtra("notif", (int) c[1])
					.putExtra("title", "t").putExtra("source", "s").putExtra("time", "1");
			MainActivity m = Robolectric.buildActivity(MainActivity.class, i).setup().get();
			assertEquals((String) c[0], (int) c[2], top());
			if (c[0].equals("news") || c[0].equals("video"))
				assertEquals("s", ((PageInfoHolder) MainActivity.pageStack.get(MainActivity.pageStack.size() - 1)).newsDetail1);	// source, as the back key reads it
			if ((int) c[3] != 0)
				assertTrue((String) c[0], Screen.waitFor(() -> m.findViewById((int) c[3]) != null && ((ListView) m.findViewById((int) c[3])).getAdapter() != null, 20000));
		}
		// One video notification was opened, so its click count is 1.
		assertEquals(1, MainActivity.mDbUser.getNotifClick("video"));
	}
}
