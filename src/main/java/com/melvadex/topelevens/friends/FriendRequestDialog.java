/*
 * Builds and shows a full-screen dialog for sending a friend request, with a title, a label, a
 * text input and a send button. The button's SendFriendRequestListener receives the
 * Profile$addFriend task, the message, the input and the dialog.
 */
package com.melvadex.topelevens.friends;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.widget.EditText;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.profile.Profile$addFriend;

public class FriendRequestDialog {
	public static void show(Profile$addFriend profile, String message) {
		final Dialog dialog = new Dialog(MainActivity.act,
				android.R.style.Theme_Black_NoTitleBar);
		dialog.setContentView(R.layout.dialog_friend_request);
		// A zero color is fully transparent, so the theme's window background is replaced by a
		// see-through one.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		TextView title = (TextView) dialog.findViewById(R.id.title);
		GlobalInfo.setTextAndFont(title, "درخواست دوستی");
		GlobalInfo.setTextAndFont(
				(TextView) dialog.findViewById(R.id.messageTxt), "متن پیام:");
		final TextView sendBtn = (TextView) dialog.findViewById(R.id.sendBtn);
		GlobalInfo.setTextAndFont(sendBtn, "ارسال درخواست");
		EditText input = (EditText) dialog.findViewById(R.id.input);
		// The input view is passed rather than its text, so the text is read when the button is
		// pressed, not when the dialog opens.
		sendBtn.setOnClickListener(new SendFriendRequestListener(profile,
				message, input, dialog));
		dialog.show();
	}
}
