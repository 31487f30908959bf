/*
 * Stores goal kind 1 in dbUser, then plays sound 1 through owner.playGoalSound.
 */
package com.melvadex.topelevens.setting;

import android.view.View;

class GoalKind1Listener implements View.OnClickListener
{
	final SettingsFrm owner;

	GoalKind1Listener(SettingsFrm owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View arg0)
	{
		owner.dbUser.set_goal_kind(1);
		owner.playGoalSound(1);
	}
}
