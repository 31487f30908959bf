/*
 * Holds a row's header, content and image views for reuse.
 */
package com.melvadex.topelevens.video;

import android.widget.ImageView;
import android.widget.TextView;

public class playvideo$ViewHolder {
	public TextView content;
	public TextView header;
	public ImageView image;
}
