/*
 * Switches the video list to sort type "2" with the same reset-and-reload sequence as the other
 * sort listeners. This means tab highlighting, a cleared paging id and label, a new empty shared
 * list and adapter, and a first request that carries size 0, the sort type and the hash.
 */
package com.melvadex.topelevens.team;

import android.graphics.Color;
import android.view.View;

import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.util.ParallelAsyncTask;

import java.util.ArrayList;

class TeamVideoSortPopularListener implements View.OnClickListener {

	final TeamVideoTitle mytitle;

	TeamVideoSortPopularListener(TeamVideoTitle
			                             title) {
		this.mytitle = title;
	}

	@Override
	public void onClick(View
			                    v) {


		// The sort type is stored on the title first, because the request below reads it from
		// there.
		mytitle.lastvideoSortType="2";
		v.setBackgroundResource(R.drawable.news_datebox_selected);
		mytitle.new_video.setBackgroundResource(R.drawable.news_datebox_unselected);
		mytitle.most_stared_video.setBackgroundResource(R.drawable.news_datebox_unselected);
		mytitle.lastvideoId="0";
		mytitle.seeMore.setTextColor(Color.rgb(255,255,255));
		GlobalInfo.setTextAndFont(mytitle.seeMore,"\u0648\u06cc\u062f\u0626\u0648 \u0647\u0627\u06cc \u0628\u06cc\u0634\u062a\u0631");

		TeamVideoTitle.videolist = new ArrayList<ArrayList<String>>();

		mytitle.adapter=new TeamVideoTitle$videoAdapter(mytitle,TeamVideoTitle.videolist);
		mytitle.listView1.setAdapter(mytitle.adapter);
		mytitle.seeMorevideoLayout.setOnClickListener(new VideoRefreshClickListener(this));

		try {

			ParallelAsyncTask.setPoolExecutor(new TeamVideoHeaderTask(mytitle), String.valueOf(TeamVideoTitle.videolist.size()),
					mytitle.lastvideoSortType, mytitle.hash);
		} catch (Exception e) {e.printStackTrace();
		}

	}
}
