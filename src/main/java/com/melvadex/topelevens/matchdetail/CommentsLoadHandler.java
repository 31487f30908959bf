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
        CommentViewer.getLastMatchComment getLastDelayComment = new CommentViewer.getLastMatchComment();
        // comment_list must not be empty. Element 7 of its first entry must be a String.
        ParallelAsyncTask.setPoolExecutor(getLastDelayComment, CommentViewer.newsid, (String) ((ArrayList) CommentViewer.comment_list.get(0)).get(7), "hash");
    }
}
