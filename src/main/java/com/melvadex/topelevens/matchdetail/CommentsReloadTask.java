/*
 * Reloads the full comment list. Before the request it shows a waiting dialog inside
 * CommentsDialog.dialog. On completion it clears the static CommentsDialog.comment_list, refills
 * it from the JSON array and passes it to CommentViewer.updateComments.
 */
package com.melvadex.topelevens.matchdetail;

import com.melvadex.topelevens.comment.CommentHandler;
import com.melvadex.topelevens.dialog.MyWaitingDialog;
import com.melvadex.topelevens.server.broadcast$getMatchComment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class CommentsReloadTask extends broadcast$getMatchComment {

    final CommentsDialog dialog;

    CommentsReloadTask(CommentsDialog dialog) {
        this.dialog = dialog;
    }

    protected void replaceComments(JSONArray jsonArray) {
        // The waiting dialog is dismissed first, so it closes even when parsing below fails.
        MyWaitingDialog.dismissInDialog();
        try {
            // Clearing before the loop replaces the list rather than appending to it. If an
            // element fails to parse, the list is left partly filled and updateComments is
            // skipped.
            CommentsDialog.comment_list.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                ArrayList<String> lastMatchSuggest = new ArrayList<>();
                lastMatchSuggest = CommentHandler.extractCommentIndo(jsonObject1);
                CommentsDialog.comment_list.add(lastMatchSuggest);
            }
            CommentViewer.updateComments(CommentsDialog.comment_list);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    protected void onPostExecute(JSONArray obj) {
        replaceComments(obj);
    }

    @Override
    protected void onPreExecute() {
        MyWaitingDialog.showDialogForTaskInDialog(this, CommentsDialog.dialog);
    }
}
