/*
 * Stores goal kind 3 in dbUser, then plays sound 3 through owner.playGoalSound.
 */
package com.melvadex.topelevens.setting;

import android.view.View;

class GoalKind3Listener implements View.OnClickListener
{
	final SettingsFrm owner;

	GoalKind3Listener(SettingsFrm owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View arg0)
	{
		owner.dbUser.set_goal_kind(3);
		owner.playGoalSound(3);
	}
}
