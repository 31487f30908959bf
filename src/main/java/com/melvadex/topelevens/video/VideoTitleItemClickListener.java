/*
 * Opens the detail view for one list row. It scrolls the owner's pager to page 0, sets its enabled
 * field and builds a VideoDetail from the row's fields.
 */
package com.melvadex.topelevens.video;

import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

class VideoTitleItemClickListener implements View.OnClickListener {
	VideoTitleItemClickListener(VideoTitle$videoAdapter adapter, LinearLayout layout, ArrayList items) {
		this.adapter = adapter;
		this.layout = layout;
		this.items = items;
	}

	public void onClick(View view) {
		this.adapter.owner.vp.setCurrentItem(0, true);
		this.adapter.owner.vp.enabled = true;
		// From the row layout, index 0 is the title, 2 the date difference, 1 the resource and 4
		// the id.
		new VideoDetail(this.layout, VideoTitle.activity, null, (String)this.items.get(0), (String)this.items.get(2), (String)this.items.get(1), (String)this.items.get(4));
	}

	final VideoTitle$videoAdapter adapter;
	private final LinearLayout layout;
	private final ArrayList items;
}
