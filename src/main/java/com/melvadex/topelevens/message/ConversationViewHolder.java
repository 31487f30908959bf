/*
 * Holder for the avatar, icons, date, thumbnail and text views of one conversation row, kept
 * together with the MessageConversationAdapter that owns it.
 */
package com.melvadex.topelevens.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ConversationViewHolder {
	final MessageConversationAdapter adapter;

	ConversationViewHolder(MessageConversationAdapter adapter) {
		this.adapter = adapter;
	}

	public View container;
	public ImageView avatar;
	public ImageView statusIcon;
	public ImageView attachmentIcon;
	public TextView dateText;
	public ImageView thumbnail;
	public TextView messageText;

}
