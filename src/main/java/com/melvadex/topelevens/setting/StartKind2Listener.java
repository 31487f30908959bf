/*
 * Stores start kind 2 in dbUser, then plays sound 2 through owner.playStartSound.
 */
package com.melvadex.topelevens.setting;

import android.view.View;

class StartKind2Listener implements View.OnClickListener
{
	final SettingsFrm owner;

	StartKind2Listener(SettingsFrm owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View arg0)
	{
		owner.dbUser.set_start_kind(2);
		owner.playStartSound(2);
	}
}
