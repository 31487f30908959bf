/*
 * Closes owner.ok_dialog on click, so that dialog must already be assigned on the owner before
 * this fires.
 */
package com.melvadex.topelevens.setting;

import android.view.View;

class DismissOkDialogListener implements View.OnClickListener
{
	final SettingsFrm owner;

	DismissOkDialogListener(SettingsFrm owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		owner.ok_dialog.dismiss();
	}
}
