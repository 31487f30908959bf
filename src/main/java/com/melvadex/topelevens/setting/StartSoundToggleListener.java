/*
 * Toggles the stored start sound status and swaps the given icon between sound_on and sound_off to
 * match.
 */
package com.melvadex.topelevens.setting;

import android.view.View;
import android.widget.ImageView;

import com.melvadex.topelevens.R;

class StartSoundToggleListener implements View.OnClickListener
{
	private final ImageView soundIcon;
	final SettingsFrm owner;

	StartSoundToggleListener(SettingsFrm owner, ImageView soundIcon)
	{
		this.owner = owner;
		this.soundIcon = soundIcon;
	}

	@Override
	public void onClick(View v)
	{
		// The status is reread into owner.startGoalSoundStatus on every click. Only 0 counts as
		// off, so any other value is turned to 0.
		owner.startGoalSoundStatus = owner.dbUser.get_start_goal_sound_status();
		if (owner.startGoalSoundStatus == 0)
		{
			owner.dbUser.set_start_sound(1);
			soundIcon.setImageResource(R.drawable.sound_on);
		}
		else
		{
			owner.dbUser.set_start_sound(0);
			soundIcon.setImageResource(R.drawable.sound_off);
		}
	}
}
