/*
 * Caches one friend row's thumbnail, name, clickable main layout and message icon, so binds skip
 * repeated findViewById lookups.
 */
package com.melvadex.topelevens.friends;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class FriendsItemViewHolder {
	public ImageView thumb;
	public TextView name;
	public View mainLy;
	public ImageView sendMessage;
}
