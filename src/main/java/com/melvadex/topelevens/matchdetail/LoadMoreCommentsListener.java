/*
 * Requests the next page of match comments when the footer is clicked.
 */
package com.melvadex.topelevens.matchdetail;

import android.view.View;

import com.melvadex.topelevens.util.ParallelAsyncTask;

class LoadMoreCommentsListener implements View.OnClickListener {

    final CommentViewer viewer;

    LoadMoreCommentsListener(CommentViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onClick(View view) {
        try {
            // The current list size is sent as the second argument, so with 20 comments loaded the
            // task receives "20"; MatchCommentLoadTask refuses a second load while one runs.
            ParallelAsyncTask.setPoolExecutor(new MatchCommentLoadTask(viewer), CommentViewer.newsid, String.valueOf(CommentViewer.comment_list.size()), "hash");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
