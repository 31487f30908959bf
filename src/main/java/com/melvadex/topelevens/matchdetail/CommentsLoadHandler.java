package com.melvadex.topelevens.matchdetail;

import android.os.Handler;
import android.os.Message;

import com.melvadex.topelevens.util.ParallelAsyncTask;

import java.util.ArrayList;

/**
 * Asks the server for comments newer than the first one in the list.
 */
class CommentsLoadHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        CommentViewer$getLastMatchComment getLastDelayComment = new CommentViewer$getLastMatchComment();
        // Element 7 of the first entry is the newest comment id; with no comments yet "0" asks for all.
        String newestId = CommentViewer.comment_list.isEmpty() ? "0" : (String) ((ArrayList) CommentViewer.comment_list.get(0)).get(7);
        ParallelAsyncTask.setPoolExecutor(getLastDelayComment, CommentViewer.newsid, newestId, "hash");
    }
}
