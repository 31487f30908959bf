/*
 * Reloads the stored language into owner.language before calling owner.creat_get_info, so that
 * call sees the current value.
 */
package com.melvadex.topelevens.setting;

import android.view.View;

class CreateInfoListener implements View.OnClickListener
{
	final SettingsFrm owner;

	CreateInfoListener(SettingsFrm owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		owner.language = owner.dbUser.get_language();
		owner.creat_get_info();
	}
}
