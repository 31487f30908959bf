/*
 * Flips the stored silent-at-midnight flag on each click and mirrors the new value in the given
 * check box.
 */
package com.melvadex.topelevens.setting;

import android.view.View;
import android.widget.CheckBox;

class SilentMidnightToggleListener implements View.OnClickListener
{
	private final CheckBox checkBox;
	final SettingsFrm owner;

	SilentMidnightToggleListener(SettingsFrm owner, CheckBox checkBox)
	{
		this.owner = owner;
		this.checkBox = checkBox;
	}

	@Override
	public void onClick(View v)
	{
		// The stored flag decides the change, not the box's own state. True becomes 0 and
		// unchecked; false becomes 1 and checked.
		if (owner.dbUser.getSilentMidnightSts())
		{
			checkBox.setChecked(false);
			owner.dbUser.setSilentMidnightSts(0);
		}
		else
		{
			checkBox.setChecked(true);
			owner.dbUser.setSilentMidnightSts(1);
		}
	}
}
