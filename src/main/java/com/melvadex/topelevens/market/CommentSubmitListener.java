/*
 * Sends the typed comment through MarketDetail$msetItemComment, together with the item id, the
 * first element of getmailpass(), the current star rating and the detail hash.
 */
package com.melvadex.topelevens.market;

import android.view.View;
import android.widget.EditText;

import com.melvadex.topelevens.MainActivity;

class CommentSubmitListener implements View.OnClickListener{

	final MarketDetail detail;
	final private EditText commentInput;
	
	CommentSubmitListener(MarketDetail detail, EditText commentInput){
		this.detail = detail;
		this.commentInput = commentInput;
	}
	
	@Override
	public void onClick(View v) {
		// A comment needs more than three characters; one of three or fewer is ignored without any
		// feedback.
		if(commentInput.getText().toString().length() > 3){
			new MarketDetail$msetItemComment().execute(detail.itemId, MainActivity.mDbUser.getmailpass()[0], commentInput.getText().toString(), String.valueOf(detail.star),detail.hash);
		}
	}

}
