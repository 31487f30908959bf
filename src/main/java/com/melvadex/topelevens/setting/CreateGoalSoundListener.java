/*
 * Loads the stored language and goal sound kind into the owner's shared fields, then calls
 * owner.creat_goal_sound, so that call runs with both fields already set.
 */
package com.melvadex.topelevens.setting;

import android.view.View;

class CreateGoalSoundListener implements View.OnClickListener
{
	final SettingsFrm owner;

	CreateGoalSoundListener(SettingsFrm owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		owner.language = owner.dbUser.get_language();
		owner.goalSoundChoice = owner.dbUser.get_goal_sound_kind();
		owner.creat_goal_sound();
	}
}
