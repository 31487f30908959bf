package com.melvadex.topelevens.video;

// Posts a video comment (setVideoComment) and reports the result with a toast.

import android.widget.Toast;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.dialog.MyWaitingDialog;
import com.melvadex.topelevens.server.broadcast$setVideoComment;

public class VideoDetail$msetVideoComment extends broadcast$setVideoComment {

	@Override
	protected void onPostExecute(Boolean result) {
		MyWaitingDialog.dismissInDialog();
		// PostCommentListener cleared this before sending; any outcome allows the next post.
		VideoDetail.postCommentEnable = true;
		try {
			VideoDetail.dialog.dismiss();
			if (result) {
				Toast.makeText(MainActivity.act.getBaseContext(),
						"نظر شما با موفقیت ثبت گردید.", Toast.LENGTH_LONG)
						.show();
			} else {
				Toast.makeText(MainActivity.act.getBaseContext(),
						"متاسفانه ارتباط با سرور برقرار نشد.",
						Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCancelled() {
		VideoDetail.postCommentEnable = true;
		MyWaitingDialog.dismissInDialog();
	}

	@Override
	protected void onPreExecute() {
		MyWaitingDialog.showDialogForTaskInDialog(this, VideoDetail.dialog);
		super.onPreExecute();
	}
}
