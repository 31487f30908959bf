package com.melvadex.topelevens.matchdetail;

import android.view.View;

import com.melvadex.topelevens.util.ParallelAsyncTask;

class VideoLoadMoreClickListener
        implements View.OnClickListener
{
    final MatchVideoTitle owner;

    VideoLoadMoreClickListener(MatchVideoTitle paramMatchVideoTitle)
    {
        this.owner = paramMatchVideoTitle;
    }

    @Override
    public void onClick(View paramView)
    {
        try
        {
            // The current list size is the offset, so the next page starts after the videos
            // already loaded; sectionType is the match, then the sort last chosen.
            ParallelAsyncTask.setPoolExecutor(new VideoListTask(this.owner), new String[]{String.valueOf(MatchVideoTitle.videolist.size()), String.valueOf(MatchVideoTitle.sectionType), this.owner.lastvideoSortType});
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
        }
    }
}
