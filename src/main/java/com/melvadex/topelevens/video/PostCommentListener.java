/*
 * Send handler for the comment dialog. A comment of at least 4 characters that is not the reshaped
 * placeholder, sent while VideoDetail.postCommentEnable is true, starts a set-comment task on the
 * parallel pool. Any other input shows a toast asking for a comment.
 */
package com.melvadex.topelevens.video;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.util.ParallelAsyncTask;
import com.melvadex.topelevens.util.PersianReshape;

class PostCommentListener implements View.OnClickListener {

	private final EditText comment_input;
	private final RatingBar rating;
	final VideoDetail d;

	PostCommentListener(VideoDetail videoDetail, EditText comment,
			RatingBar rater) {
		d=videoDetail;
		comment_input = comment;
		rating = rater;
	}

	@Override
	public void onClick(View v) {
		if (comment_input.getText().toString().length() > 3
				&& !comment_input.getText().toString()
				.equals(PersianReshape.reshape("+ نظر شما ... "))
				&& VideoDetail.postCommentEnable) {
			// Cleared before the task starts, so further taps fall to the toast branch until the
			// flag is true again.
			VideoDetail.postCommentEnable = false;
			// The star value is scaled by the bar's max, e.g. star 3 with max 10 gives 3*5/10 =
			// "1.5".
			ParallelAsyncTask.setPoolExecutor(new VideoDetail$msetVideoComment(),
					d.videoid,
					GlobalInfo.getUsername(),
					comment_input.getText().toString(),
					String.valueOf(d.star * 5 / rating.getMax()), d.hash);
		} else {
			Toast.makeText(MainActivity.act, "لطفا نظر خود را وارد کنید",
					Toast.LENGTH_SHORT).show();
		}

	}
}
