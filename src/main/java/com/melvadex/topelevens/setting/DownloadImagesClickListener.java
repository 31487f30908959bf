/*
 * Flips the stored download-images flag on each click and mirrors the new value in the given check
 * box.
 */
package com.melvadex.topelevens.setting;

import android.view.View;
import android.widget.CheckBox;

class DownloadImagesClickListener implements View.OnClickListener
{
	private final CheckBox checkBox;
	final SettingsFrm owner;

	DownloadImagesClickListener(SettingsFrm owner, CheckBox checkBox)
	{
		this.owner = owner;
		this.checkBox = checkBox;
	}

	@Override
	public void onClick(View v)
	{
		// The stored flag decides the change, not the box's own state. True becomes 0 and
		// unchecked; false becomes 1 and checked.
		if (owner.dbUser.getDownloadImagesSts())
		{
			checkBox.setChecked(false);
			owner.dbUser.setDownloadImagesSts(0);
		}
		else
		{
			checkBox.setChecked(true);
			owner.dbUser.setDownloadImagesSts(1);
		}
	}
}
