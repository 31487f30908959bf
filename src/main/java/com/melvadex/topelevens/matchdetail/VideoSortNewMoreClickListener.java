package com.melvadex.topelevens.matchdetail;

import android.view.View;

import com.melvadex.topelevens.util.ParallelAsyncTask;

class VideoSortNewMoreClickListener
        implements View.OnClickListener
{
    final VideoSortNewClickListener sortListener;

    VideoSortNewMoreClickListener(VideoSortNewClickListener paramVideoSortNewClickListener)
    {
        this.sortListener = paramVideoSortNewClickListener;
    }

    @Override
    public void onClick(View paramView)
    {
        try
        {
            // Loads the next page of this match's videos in the current sort. The offset is the number of videos already
            // listed, so with 12 listed it starts at 12.
            ParallelAsyncTask.setPoolExecutor(new VideoListTask(this.sortListener.owner), new String[]{String.valueOf(MatchVideoTitle.videolist.size()), String.valueOf(MatchVideoTitle.sectionType), this.sortListener.owner.lastvideoSortType});
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
        }
    }
}
