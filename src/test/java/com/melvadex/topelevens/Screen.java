package com.melvadex.topelevens;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melvadex.topelevens.login.LoginActivity;
import com.melvadex.topelevens.util.PersianReshape;

import org.robolectric.Robolectric;

import stubs.backend.Backend;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/** Test helper: runs the main looper while the app's background tasks finish, and reads what a screen shows. */
public class Screen {

	/** Idles the main looper until the condition holds or the time is up; returns the condition's last value. */
	public static boolean waitFor(BooleanSupplier condition, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) return true;
			if (System.currentTimeMillis() > end) return false;
			try { Thread.sleep(50); } catch (InterruptedException e) { return false; }
		}
	}

	/** Idles the main looper until the app's background tasks are done and their results shown; false when the time is up. */
	public static boolean settle(long millis) {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		long[] last = {-1};   // idle on two polls in a row: a task just handed to a starting thread is not counted yet
		return waitFor(() -> {
			long done = pool.getCompletedTaskCount();
			boolean idle = pool.getActiveCount() == 0 && pool.getQueue().isEmpty() && done == last[0];
			last[0] = done;
			return idle;
		}, millis);
	}

	/** Starts the stand-in backend and the app from MainActivity, nobody logged in. */
	public static MainActivity start() {
		Backend.start();
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Starts the app, logs in through the app's login form (LoginActivity, LoginForm.login) and waits for the stored account. */
	public static MainActivity startLoggedIn(String user, String password) {
		MainActivity act = start();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_username_edittext)).setText(user);
		((EditText) login.findViewById(R.id.login_password_edittext)).setText(password);
		login.findViewById(R.id.login_ok_button).performClick();
		if (!waitFor(() -> MainActivity.mDbUser.getmailpass() != null, 20000)) throw new AssertionError("login failed: " + user);
		return act;
	}

	public static String fa(String s) { return PersianReshape.reshape(s); }

	public static View root() { return MainActivity.act.getWindow().getDecorView(); }

	/** The first shown TextView under root whose text contains s (reshaped or as given). */
	public static TextView find(View root, String s) {
		if (root == null || root.getVisibility() != View.VISIBLE) return null;
		if (root instanceof TextView && (((TextView) root).getText().toString().contains(fa(s)) || ((TextView) root).getText().toString().contains(s))) return (TextView) root;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				TextView t = find(((ViewGroup) root).getChildAt(i), s);
				if (t != null) return t;
			}
		return null;
	}

	/** Opens the side menu and taps a row (or the panel's header link) by its label, as the user's tap does. */
	public static void menu(String label) {
		MainActivity.act.findViewById(R.id.show_left_menu_button).performClick();
		ListView list = (ListView) MainActivity.act.findViewById(R.id.menuList);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (find(row, label) != null) { row.performClick(); return; }
		}
		View v = find(MainActivity.act.findViewById(R.id.panelLeft), label);
		if (v == null) throw new AssertionError("no menu row " + label);
		while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
		v.performClick();
	}

	/** The texts of the shown TextViews (buttons included) under a view. */
	public static List<String> texts(View root) {
		List<String> out = new ArrayList<>();
		collect(root, out);
		return out;
	}

	public static List<String> texts(Activity act) {
		return texts(act.getWindow().getDecorView());
	}

	public static List<String> texts(Dialog dialog) {
		return texts(dialog.getWindow().getDecorView());
	}

	public static boolean shows(Activity act, String text) {
		for (String s : texts(act)) if (s.contains(text)) return true;
		return false;
	}

	private static void collect(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE) return;
		if (v instanceof TextView) {
			CharSequence t = ((TextView) v).getText();
			if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
		}
	}
}
