/*
 * Stores goal kind 2 in dbUser, then plays sound 2 through owner.playGoalSound.
 */
package com.melvadex.topelevens.setting;

import android.view.View;

class GoalKind2Listener implements View.OnClickListener
{
	final SettingsFrm owner;

	GoalKind2Listener(SettingsFrm owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View arg0)
	{
		owner.dbUser.set_goal_kind(2);
		owner.playGoalSound(2);
	}
}
