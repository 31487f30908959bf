/*
 * Loads the stored language and start sound kind into the owner's shared fields, then calls
 * owner.creat_start_sound, so that call runs with both fields already set.
 */
package com.melvadex.topelevens.setting;

import android.view.View;

class CreateStartSoundListener implements View.OnClickListener
{
	final SettingsFrm owner;

	CreateStartSoundListener(SettingsFrm owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		owner.language = owner.dbUser.get_language();
		owner.startSoundChoice = owner.dbUser.get_start_goal_sound_kind();
		owner.creat_start_sound();
	}
}
