/*
 * Opens the detail page of a video row on click. It pushes a PageInfoHolder of type 10 onto the
 * activity's page stack and loads the video detail layout into the side navigation view. It then
 * builds a VideoDetail for the row's title, relative age, resource and id.
 */
package com.melvadex.topelevens.team;

import android.view.View;
import android.widget.LinearLayout;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.PageInfoHolder;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.sidemenu.SideNavigationView;
import com.melvadex.topelevens.video.VideoDetail;

import java.util.ArrayList;

class VideoItemClickListener implements View.OnClickListener {
		final TeamVideoTitle$videoAdapter adapter;
		
		private final ArrayList rowData;
		private final LinearLayout rowLayout;

		VideoItemClickListener(TeamVideoTitle$videoAdapter adapter,ArrayList data, LinearLayout rowLayout) {
			this.adapter=adapter;
			this.rowData = data;
			this.rowLayout = rowLayout;
		}

		@Override
		public void onClick(View arg0) {
			PageInfoHolder t = new PageInfoHolder(10);
			t.newsDetail0 = (String) rowData.get(0);
			t.newsDetail1 = (String) rowData.get(1);
			t.newsDetail2 = (String) rowData.get(2);
			t.newsDetail4 = (String) rowData.get(4);

			MainActivity.pageStack.add(t);
			SideNavigationView sideNavigationView = MainActivity.snv;
			sideNavigationView.addview(R.layout.video_detail_show, MainActivity.act);
			// The row fields are passed in the order 0, 2, 1, 4, which differs from the order they
			// are stored in the row.
			new VideoDetail(rowLayout, MainActivity.act, null, (String) rowData.get(0),(String) rowData.get(2),(String) rowData.get(1),(String) rowData.get(4));

		}

	}
