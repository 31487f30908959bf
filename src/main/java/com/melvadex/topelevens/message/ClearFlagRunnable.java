/*
 * Runnable that sets the conversation's isLoading flag back to false, which lets SendReplyListener
 * send again.
 */
package com.melvadex.topelevens.message;

class ClearFlagRunnable implements Runnable {
	final MessageConversation conversation;

	ClearFlagRunnable(MessageConversation conversation) {
		this.conversation = conversation;
	}

	@Override
	public void run() {
		conversation.isLoading = false;
	}
}
