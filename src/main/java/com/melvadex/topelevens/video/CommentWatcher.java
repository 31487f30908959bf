/*
 * Text watcher that keeps the post-comment dialog's remaining-character counter in step with the
 * comment box. Only afterTextChanged does work, and it reads the EditText's whole current text
 * rather than the Editable passed in.
 */
package com.melvadex.topelevens.video;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

class CommentWatcher implements TextWatcher {

	private final EditText etComment;

	final VideoDetail d;

	CommentWatcher(VideoDetail videoDetail, EditText commentView) {

		d=videoDetail;
		etComment = commentView;

	}

	@Override
	public void afterTextChanged(Editable s) {

		// Goes negative once the text passes the limit; if the limit were 200, a 205-character
		// comment would show -5.
		int remainingLen = GlobalInfo.commentLengthLimit- etComment.getText().toString().length();
		// Looked up on each change in the static VideoDetail.dialog, so that dialog must be the
		// one holding this counter.
		TextView tvCharCount = (TextView) VideoDetail.dialog.findViewById(R.id.post_comment_dialog_remaining_letters);
		tvCharCount.setText(String.valueOf(remainingLen));
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}
}
