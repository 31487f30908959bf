/*
 * Updates the remaining-characters counter in the open comment dialog after every edit to the
 * comment field.
 */
package com.melvadex.topelevens.market;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

class CommentLengthWatcher implements TextWatcher{

	final MarketDetail detail;
	final private EditText commentInput;
	
	CommentLengthWatcher(MarketDetail detail, EditText commentInput){
		this.detail = detail;
		this.commentInput = commentInput;
	}
	
	@Override
	public void afterTextChanged(Editable arg0) {
		// The count can go negative. For example, if the limit were 200 and 205 characters were
		// typed, the counter would show -5, because this watcher does not block input.
		int count = GlobalInfo.commentLengthLimit - commentInput.getText().toString().length();
		// The counter is looked up through the static MarketDetail.dialog on every call, so that
		// field must hold the dialog containing this EditText.
		final TextView remainingCount = (TextView) MarketDetail.dialog.findViewById(R.id.comment_remaining_char);
		GlobalInfo.setTextAndFont(remainingCount, String.valueOf(count));

	}

	/**
	 * Only afterTextChanged does work; TextWatcher requires this callback and the next one.
	 */
	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) {
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}
	
}
