/*
 * Sends a new match comment. A waiting indicator is tied to the comment dialog while the request
 * runs. When it finishes, both the indicator and the dialog are closed and the returned comment is
 * placed at the top of the shared list.
 */
package com.melvadex.topelevens.matchdetail;

import android.view.View;

import com.melvadex.topelevens.comment.CommentHandler;
import com.melvadex.topelevens.dialog.MyWaitingDialog;
import com.melvadex.topelevens.server.broadcast$setMatchComment;

import java.util.ArrayList;

import org.json.JSONObject;

public class CommentViewer$msetMatchComment extends broadcast$setMatchComment {
	@Override
	protected void onPreExecute() {
		MyWaitingDialog.showDialogForTaskInDialog(this, CommentViewer.dialog);
	}

	@Override
	protected void onPostExecute(JSONObject comment) {
			// Both dialogs are closed before parsing, so they close even when the returned comment
			// can't be turned into an entry.
			MyWaitingDialog.dismissInDialog();
	
				CommentViewer.dialog.dismiss();
			
			try{
				int index = CommentViewer.listView2.getFirstVisiblePosition();
				View v = CommentViewer.listView2.getChildAt(0);
				int top = (v == null) ? 0 : v.getTop();
			CommentViewer.news_comment_detail = new ArrayList();
			CommentViewer.news_comment_detail = CommentHandler.extractCommentIndo(comment);
			// The new comment goes in at index 0 because the list is ordered newest first.
			CommentViewer.comment_list.add(0,CommentViewer.news_comment_detail);
			CommentViewer.comment_adapter.notifyDataSetChanged();

			}catch (Exception e) {
			e.printStackTrace();
		}
	}

}
