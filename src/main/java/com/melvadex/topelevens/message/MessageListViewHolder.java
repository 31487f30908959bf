/*
 * Holds the views of one conversation list row; MessageListAdapter stores it as the row view's
 * tag.
 */
package com.melvadex.topelevens.message;

import android.widget.ImageView;
import android.widget.TextView;

public class MessageListViewHolder
{
	TextView lastMessageText;
	TextView dateText;
	TextView contactNameText;
	ImageView avatar;
	ImageView statusBar;
}
