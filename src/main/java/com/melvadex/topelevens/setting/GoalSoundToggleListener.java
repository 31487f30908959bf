/*
 * Toggles the stored goal sound status and swaps the given icon between sound_on and sound_off to
 * match.
 */
package com.melvadex.topelevens.setting;

import android.view.View;
import android.widget.ImageView;

import com.melvadex.topelevens.R;

class GoalSoundToggleListener implements View.OnClickListener
{
	private final ImageView soundIcon;
	final SettingsFrm owner;

	GoalSoundToggleListener(SettingsFrm owner, ImageView soundIcon)
	{
		this.owner = owner;
		this.soundIcon = soundIcon;
	}

	@Override
	public void onClick(View v)
	{
		// The status is reread into owner.goalSoundStatus on every click. Only 0 counts as off, so
		// any other value, such as 2, is turned to 0.
		owner.goalSoundStatus = owner.dbUser.get_goal_sound_status();
		if (owner.goalSoundStatus == 0)
		{
			owner.dbUser.set_goal_sound(1);
			soundIcon.setImageResource(R.drawable.sound_on);
		}
		else
		{
			owner.dbUser.set_goal_sound(0);
			soundIcon.setImageResource(R.drawable.sound_off);
		}
	}
}
