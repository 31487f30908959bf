/*
 * Handles a tap on a post row by opening a full-screen options dialog with remove and edit
 * buttons. The dialog and the tapped row are kept in package-wide static fields, which
 * PostClickListener$removePost reads to attach its waiting dialog and to hide the removed row.
 * Because these fields are replaced on every tap, only the latest tapped post is tracked.
 */
package com.melvadex.topelevens.profile;

import static com.melvadex.topelevens.globalinfo.GlobalInfo.setTextAndFont;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.util.SetTextSize;

public class PostClickListener implements View.OnClickListener {
	/**
	 * Replaced on each tap; the removal task ties its waiting dialog to whichever dialog is stored
	 * here.
	 */
	static Dialog optionsDialog;
	static View lastClickedView;

	private void showOptionsDialog(final View view) {
		optionsDialog = new Dialog(MainActivity.act,
				android.R.style.Theme_Black_NoTitleBar);
		optionsDialog.setContentView(R.layout.post_options_dialog);
		// A ColorDrawable of 0 is fully transparent, so only the layout's own background shows.
		optionsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

		TextView optionsTitle = (TextView) optionsDialog
				.findViewById(R.id.dialogTitle);
		SetTextSize.set(optionsTitle, GlobalInfo.fontNormal);
		setTextAndFont(optionsTitle, "\u062a\u0646\u0638\u06cc\u0645\u0627\u062a");

		TextView removeButton = (TextView) optionsDialog
				.findViewById(R.id.removeButton);
		SetTextSize.set(removeButton, GlobalInfo.fontNormal);
		setTextAndFont(removeButton, "\u062d\u0630\u0641");
		// The remove listener gets the tapped view directly, in addition to the copy kept in
		// lastClickedView.
		removeButton.setOnClickListener(new RemovePostClickListener(this, view));

		TextView editButton = (TextView) optionsDialog
				.findViewById(R.id.editButton);
		SetTextSize.set(editButton, GlobalInfo.fontNormal);
		setTextAndFont(editButton, "\u0648\u06cc\u0631\u0627\u06cc\u0634");
		editButton.setOnClickListener(new EditPostClickListener(this));

		optionsDialog.show();
	}

	@Override
	public void onClick(View view) {
		showOptionsDialog(view);
		// Set after show() returns. No button in the dialog can be pressed before this, because
		// its clicks are dispatched later on the UI thread.
		lastClickedView = view;
	}
}
