/*
 * Send button on the compose screen: it checks that a receiver is set and that the text is long
 * enough. It then starts MessageCompose$sendMessageTask with the receiver id, the text and the
 * subject text.
 */
package com.melvadex.topelevens.message;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.util.ParallelAsyncTask;

class SendMessageListener implements View.OnClickListener {
	final MessageCompose compose;
	private final EditText textInput;
	private final TextView subjectView;

	SendMessageListener(MessageCompose compose, EditText textInput,
						TextView subjectView) {
		this.compose = compose;
		this.textInput = textInput;
		this.subjectView = subjectView;
	}

	@Override
	public void onClick(View v) {
		// A receiver id of "0" means none is chosen, so an error dialog is shown and nothing is
		// sent.
		if (MessageCompose.receiverId.equals("0"))
			MainActivity.showOkDialog("خطا",
					"لطفا گیرنده پیام را مشخص کنید", "بازگشت");
		else if (textInput.getText().toString().length() < 3)
			MainActivity.showOkDialog("خطا",
					"لطفا موضوع پیام را مشخص کنید", "بازگشت");
		else
			ParallelAsyncTask.setPoolExecutor(new MessageCompose$sendMessageTask(compose), MessageCompose.receiverId,
					textInput.getText().toString(), subjectView.getText()
							.toString());
	}
}
