/*
 * Switches the video list to sort type "0" and reloads it from scratch. The clicked view is
 * highlighted and two other tabs are reset, and the paging id and see-more label are cleared. A
 * fresh shared list and adapter are installed, the see-more row is wired to request further
 * videos, and a first request is started.
 */
package com.melvadex.topelevens.team;

import android.graphics.Color;
import android.view.View;

import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.util.ParallelAsyncTask;

import java.util.ArrayList;

class TeamVideoSortDefaultListener implements View.OnClickListener {

	final TeamVideoTitle mytitle;

	TeamVideoSortDefaultListener(TeamVideoTitle
			                             title) {
		this.mytitle = title;
	}

	@Override
	public void onClick(View
			                    v) {


		mytitle.lastvideoSortType = "0";
		v.setBackgroundResource(R.drawable.news_datebox_selected);
		mytitle.most_stared_video.setBackgroundResource(R.drawable.news_datebox_unselected);
		mytitle.most_visited_video.setBackgroundResource(R.drawable.news_datebox_unselected);
		mytitle.lastvideoId = "0";
		GlobalInfo.setTextAndFont(mytitle.seeMore, "\u0648\u06cc\u062f\u0626\u0648 \u0647\u0627\u06cc  \u0628\u06cc\u0634\u062a\u0631");
		mytitle.seeMore.setTextColor(Color.rgb(255, 255, 255));

		// videolist is static and shared with the other listeners, so replacing it here makes the
		// request below send a size of "0".
		TeamVideoTitle.videolist = new ArrayList<ArrayList<String>>();

		mytitle.adapter = new TeamVideoTitle$videoAdapter(mytitle, TeamVideoTitle.videolist);
		mytitle.listView1.setAdapter(mytitle.adapter);
		mytitle.seeMorevideoLayout.setOnClickListener(new TeamVideoDefaultMoreListener(this));

		try {

			ParallelAsyncTask.setPoolExecutor(new	TeamVideoHeaderTask(mytitle), String.valueOf(TeamVideoTitle.videolist.size()),
					mytitle.lastvideoSortType, mytitle.hash);
		} catch (Exception e) {e.printStackTrace();
		}

	}
}
