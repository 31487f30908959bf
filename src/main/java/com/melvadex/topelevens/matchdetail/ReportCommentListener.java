/*
 * Sends a report for one comment. The comment id comes from the clicked view's tag, which must be
 * a String, and is sent with the viewer hash.
 */
package com.melvadex.topelevens.matchdetail;

import android.view.View;

import com.melvadex.topelevens.util.ParallelAsyncTask;

class ReportCommentListener implements View.OnClickListener {

    final CommentViewer viewer;

    ReportCommentListener(CommentViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onClick(View v) {
        ParallelAsyncTask.setPoolExecutor(new CommentViewer$mreportMatchComment(), (String) v.getTag(), viewer.hash);
    }
}
