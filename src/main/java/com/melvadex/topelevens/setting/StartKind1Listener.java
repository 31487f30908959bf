/*
 * Stores start kind 1 in dbUser, then plays sound 1 through owner.playStartSound.
 */
package com.melvadex.topelevens.setting;

import android.view.View;

class StartKind1Listener implements View.OnClickListener
{
	final SettingsFrm owner;

	StartKind1Listener(SettingsFrm owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View arg0)
	{
		owner.dbUser.set_start_kind(1);
		owner.playStartSound(1);
	}
}
