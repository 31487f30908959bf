/*
 * Dismisses the owner's shared soundDialog, the same field DismissOptionsPopupListener closes, so
 * it must be assigned first.
 */
package com.melvadex.topelevens.setting;

import android.view.View;

class DismissStartPopupListener implements View.OnClickListener
{
	final SettingsFrm owner;

	DismissStartPopupListener(SettingsFrm owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		owner.soundDialog.dismiss();
	}
}
