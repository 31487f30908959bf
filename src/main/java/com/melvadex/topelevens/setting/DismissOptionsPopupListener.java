/*
 * Dismisses the owner's shared soundDialog, the same field DismissStartPopupListener closes, so it
 * must be assigned first.
 */
package com.melvadex.topelevens.setting;

import android.view.View;

class DismissOptionsPopupListener implements View.OnClickListener
{
	final SettingsFrm owner;

	DismissOptionsPopupListener(SettingsFrm owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		owner.soundDialog.dismiss();
	}
}
