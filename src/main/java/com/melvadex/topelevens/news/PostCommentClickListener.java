/*
 * Posts a comment only when the text is longer than three characters, is not the placeholder and
 * posting is enabled; any other case shows a toast asking for a comment.
 */
package com.melvadex.topelevens.news;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.util.ParallelAsyncTask;

class PostCommentClickListener implements View.OnClickListener {
	final NewsDetail detail;
	private final EditText commentText;
	private final RatingBar ratingBar;

	PostCommentClickListener(NewsDetail news, EditText comment,
			RatingBar rating) {
		super();
		detail = news;
		commentText = comment;
		ratingBar = rating;

	}

	public void onClick(View v) {
		if (commentText.getText().toString().length() > 3
				&& !commentText.getText().toString().equals("+ نظر شما ... ")
				&& NewsDetail.postCommentEnable) {
			// Cleared before the task starts, so repeated taps cannot send the comment again;
			// nothing here sets it back to true.
			NewsDetail.postCommentEnable = false;
			// The rating is scaled to a 0–5 range from the bar's max: star 3 with max 10 sends
			// "1.5".
			ParallelAsyncTask.setPoolExecutor(new NewsDetail$msetNewsComment(),
					detail.newsid, GlobalInfo.getUsername(), commentText
							.getText().toString(), String.valueOf(
							(detail.star * 5 / ratingBar.getMax())), detail.hash);

		} else
			Toast.makeText(MainActivity.act, "لطفا نظر خود را وارد کنید", Toast.LENGTH_SHORT)
					.show();
		return;
	}
}
