package com.melvadex.topelevens.util;

import android.app.Activity;

/**
 * Holds the activity that image work is done for (set by ImageDownloader and the side menu).
 */
public class imageoptimizer {
	public static Activity activity;
}
