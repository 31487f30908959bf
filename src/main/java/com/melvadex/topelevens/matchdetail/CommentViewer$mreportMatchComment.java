/*
 * Handles the end of a comment report request by closing the shared report dialog and showing a
 * long toast. Which of two messages appears depends on whether the server call succeeded.
 */
package com.melvadex.topelevens.matchdetail;

import android.widget.Toast;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.server.broadcast$reportMatchComment;

public class CommentViewer$mreportMatchComment extends broadcast$reportMatchComment{

	@Override
	protected void onPostExecute(Boolean success) {
		try {
			// A null result would throw when unboxed, and the catch below only logs it, leaving
			// the dialog open.
			if (success) {
				CommentViewer.dialog.dismiss();

				Toast.makeText(MainActivity.act.getBaseContext(), "گزارش تخلف ثبت گردید.", Toast.LENGTH_LONG).show();

			} else {
				CommentViewer.dialog.dismiss();
			
				Toast.makeText(MainActivity.act.getBaseContext(), "متاسفانه ارتباط با سرور برقرار نشد.", Toast.LENGTH_LONG).show();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
