package com.melvadex.topelevens.matchdetail;

import android.view.View;

import com.melvadex.topelevens.util.ParallelAsyncTask;

class VideoSortDefaultMoreClickListener
        implements View.OnClickListener
{
    final VideoSortDefaultClickListener sortListener;

    VideoSortDefaultMoreClickListener(VideoSortDefaultClickListener paramVideoSortDefaultClickListener)
    {
        this.sortListener = paramVideoSortDefaultClickListener;
    }

    @Override
    public void onClick(View paramView)
    {
        try
        {
            // Loads the next page of this match's videos in the current sort. The offset is the number of videos already
            // listed, so with 12 listed the request starts at 12.
            ParallelAsyncTask.setPoolExecutor(new VideoListTask(this.sortListener.owner), new String[]{String.valueOf(MatchVideoTitle.videolist.size()), String.valueOf(MatchVideoTitle.sectionType), this.sortListener.owner.lastvideoSortType});
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
        }
    }
}
