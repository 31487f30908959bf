/*
 * Long-press handler that opens the delete confirmation dialog for the contact of the entry at the
 * captured position.
 */
package com.melvadex.topelevens.message;

import android.view.View;

class ConversationLongClickListener implements View.OnLongClickListener {
	final MessageListAdapter adapter;
	private final int position;

	ConversationLongClickListener(MessageListAdapter messageListAdapter,
			int position) {
		adapter = messageListAdapter;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View v) {
		MessageListAdapter.showDeleteDialog(((ConversationDetailHolder) MessageListAdapter.messages
				.get(position)).contactId + "");
		// Returning true consumes the long press, so the view's normal click handler does not also
		// fire.
		return true;
	}
}
