package com.melvadex.topelevens.util;

import android.util.TypedValue;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;

/**
 * Text sizes are given in pixels of a design that is MainActivity.baseWidth (900) pixels wide;
 * this scales them to the shorter side of the real screen (MainActivity.dim).
 */
public class SetTextSize {

	public static void set(TextView view, int size) {
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size * MainActivity.dim / (float) MainActivity.baseWidth);
	}
}
