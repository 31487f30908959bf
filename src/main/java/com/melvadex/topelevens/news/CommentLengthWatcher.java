/*
 * After each edit, keeps the remaining-character counter in NewsDetail's static dialog in step
 * with the comment field; that dialog must be showing, because the counter is looked up on it
 * every time.
 */
package com.melvadex.topelevens.news;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

class CommentLengthWatcher implements TextWatcher {
	final NewsDetail detail;
	private final EditText commentText;

	CommentLengthWatcher(NewsDetail news, EditText comment) {
		super();
		detail = news;
		commentText = comment;
	}

	public void afterTextChanged(Editable s) {
		// If the limit were 200 and 150 characters were typed, 50 is shown; past the limit the
		// number goes negative, since nothing here blocks input.
		int numberOfCharRemaining = GlobalInfo.commentLengthLimit
				- commentText.getText().toString().length();
		((TextView) NewsDetail.dialog.findViewById(R.id.numberOfRemainingChar))
				.setText(String.valueOf(numberOfCharRemaining));
		return;

	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
