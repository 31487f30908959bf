/*
 * Stores goal kind 0 in dbUser, then plays sound 0 through owner.playGoalSound.
 */
package com.melvadex.topelevens.setting;

import android.view.View;

class GoalKind0Listener implements View.OnClickListener
{
	final SettingsFrm owner;

	GoalKind0Listener(SettingsFrm owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View arg0)
	{
		owner.dbUser.set_goal_kind(0);
		owner.playGoalSound(0);
	}
}
