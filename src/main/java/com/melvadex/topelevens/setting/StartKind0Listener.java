/*
 * Stores start kind 0 in dbUser, then plays sound 0 through owner.playStartSound.
 */
package com.melvadex.topelevens.setting;

import android.view.View;

class StartKind0Listener implements View.OnClickListener
{
	final SettingsFrm owner;

	StartKind0Listener(SettingsFrm owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View arg0)
	{
		owner.dbUser.set_start_kind(0);
		owner.playStartSound(0);
	}
}
