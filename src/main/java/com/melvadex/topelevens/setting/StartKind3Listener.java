/*
 * Stores start kind 3 in dbUser, then plays sound 3 through owner.playStartSound.
 */
package com.melvadex.topelevens.setting;

import android.view.View;

class StartKind3Listener implements View.OnClickListener
{
	final SettingsFrm owner;

	StartKind3Listener(SettingsFrm owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View arg0)
	{
		owner.dbUser.set_start_kind(3);
		owner.playStartSound(3);
	}
}
