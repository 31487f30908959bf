/*
 * Confirm button of the delete dialog: it closes the dialog, removes the conversation locally,
 * reloads the list and then asks the server to delete it.
 */
package com.melvadex.topelevens.message;

import android.app.Dialog;
import android.view.View;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.util.ParallelAsyncTask;

class ConfirmDeleteListener implements View.OnClickListener {
	private final Dialog dialog;
	private final String contactId;

	ConfirmDeleteListener(Dialog dialog, String contactId) {
		this.dialog = dialog;
		this.contactId = contactId;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// The local row is removed and the reload is queued before the server task starts, so the
		// list change does not wait on the network result.
		MainActivity.mDbUser.deleteConversation(contactId);
		MessageList.refreshListAfterDeleteHandler.sendEmptyMessage(0);
		ParallelAsyncTask.setPoolExecutor(new DeleteConversationTask(), contactId);
	}
}
