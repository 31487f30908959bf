package com.melvadex.topelevens;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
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
