/*
 * Sends a reply in the conversation at most once until isLoading is cleared, and restarts the
 * conversation's poll to run one second later.
 */
package com.melvadex.topelevens.message;

import android.view.View;

class SendReplyListener implements View.OnClickListener {
	final MessageConversation conversation;
	private final int position;

	SendReplyListener(MessageConversation conversation, int position) {
		this.conversation = conversation;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The isLoading flag blocks repeat taps; ClearFlagRunnable sets it back to false.
		if (!conversation.isLoading) {
			conversation.sendMessage(position,
					MessageConversation.inputView.getText()
							.toString());
			conversation.isLoading = true;
			// The pending poll is removed before posting again, so only one poll is queued and it
			// runs 1000 ms after the last send.
			conversation.uiHandler
					.removeCallbacks(conversation.pollRunnable);
			conversation.uiHandler.postDelayed(
					conversation.pollRunnable, 1000);
		}
	}
}
