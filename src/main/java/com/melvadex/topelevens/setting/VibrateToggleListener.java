/*
 * Toggles the stored vibrate flag that AlarmNotifClickListener passes to its notification. It also
 * swaps the setting_notif_vibrate_icon image in SettingsFrm.activity between the opened and closed
 * drawables.
 */
package com.melvadex.topelevens.setting;

import android.view.View;
import android.widget.ImageView;

import com.melvadex.topelevens.R;

class VibrateToggleListener implements View.OnClickListener
{
	final SettingsFrm owner;

	VibrateToggleListener(SettingsFrm owner)
	{
		this.owner = owner;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v)
	{
		// The icon is looked up on each click, so SettingsFrm.activity must be set and must show
		// this view id.
		ImageView checkNews = (ImageView) SettingsFrm.activity.findViewById(R.id.setting_notif_vibrate_icon);

		if (!owner.dbUser.getVibrateSts())
		{
			owner.dbUser.setVibrateSts(1);
			checkNews.setImageResource(R.drawable.cont_header_button_opened);
		}
		else
		{
			owner.dbUser.setVibrateSts(0);
			checkNews.setImageResource(R.drawable.cont_header_button_closed);
		}
	}
}
