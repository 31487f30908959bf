/*
 * Opens a full-screen dialog holding a CommentViewer for one match. It then starts a background
 * reload of that match's comments, passing "0" as the second argument. The viewer is built with
 * isViewer true, so its list gets no count header.
 */
package com.melvadex.topelevens.matchdetail;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.util.ParallelAsyncTask;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentsDialog {
	public static Dialog dialog;
	public static ArrayList comment_list = new ArrayList();

	public CommentsDialog(JSONObject match) {

		dialog = new Dialog(MainActivity.act,android.R.style.Theme_Black_NoTitleBar);
		dialog.setContentView(R.layout.comment_viewer);
		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));

		try {
			// The viewer's static state now points at this dialog's list, so the reload task's
			// results land here.
			CommentViewer commentViewer = new CommentViewer(
					dialog.findViewById(R.id.comment_viewer_parent),
					MainActivity.act, "", "", "",
					match.getString("realId"), true);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The dialog is shown before the load starts, so it first shows the empty placeholder
		// card.
		dialog.show();
		CommentsReloadTask reloadComment = new CommentsReloadTask(this);
		try {
			// A missing "realId" makes both this call and the viewer construction fail; each error
			// is only logged.
			ParallelAsyncTask.setPoolExecutor(reloadComment,match.getString("realId"), "0");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
