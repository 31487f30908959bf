/*
 * Switches the match video list to sort code "1" and reloads it from the start. On click it marks
 * the clicked view selected and the new_video and most_visited_video boxes unselected, resets
 * lastvideoId and restores the white see-more label. It then replaces the shared videolist with an
 * empty list behind a new adapter, points the see-more layout at a load-more listener tied to this
 * sort, and starts a VideoListTask.
 */
package com.melvadex.topelevens.matchdetail;

import android.graphics.Color;
import android.view.View;

import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.util.ParallelAsyncTask;

import java.util.ArrayList;

class VideoSortNewClickListener
        implements View.OnClickListener
{
    final MatchVideoTitle owner;

    VideoSortNewClickListener(MatchVideoTitle paramMatchVideoTitle)
    {
        this.owner = paramMatchVideoTitle;
    }

    @Override
    public void onClick(View paramView)
    {
        this.owner. lastvideoSortType = "1";
        paramView.setBackgroundResource(R.drawable.news_datebox_selected);
        this.owner.new_video.setBackgroundResource(R.drawable.news_datebox_unselected);
        this.owner.most_visited_video.setBackgroundResource(R.drawable.news_datebox_unselected);
        this.owner.lastvideoId = "0";
        this.owner.seeMore.setTextColor(Color.rgb(255, 255, 255));
        GlobalInfo.setTextAndFont(this.owner.seeMore, "\u0648\u06cc\u062f\u0626\u0648 \u0647\u0627\u06cc \u0628\u06cc\u0634\u062a\u0631");
        // Starting from an empty list makes the offset sent below 0, so the first page is fetched.
        MatchVideoTitle.videolist = new ArrayList();
        // The old adapter still refers to the previous list, so a new one is built over the new
        // list and set on the list view.
        this.owner.adapter = this.owner.new videoAdapter(MatchVideoTitle.videolist);
        this.owner.listView1.setAdapter(this.owner.adapter);
        // Replacing the see-more listener restores paging that VideoListTask removes after a short
        // page.
        this.owner.seeMorevideoLayout.setOnClickListener(new VideoSortNewMoreClickListener(this));
        try
        {
            // Sent as (offset, match id, sort code); the call adds the hash.
            ParallelAsyncTask.setPoolExecutor(new VideoListTask(this.owner), new String[]{String.valueOf(MatchVideoTitle.videolist.size()), String.valueOf(MatchVideoTitle.sectionType), this.owner.lastvideoSortType});
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
        }
    }
}
