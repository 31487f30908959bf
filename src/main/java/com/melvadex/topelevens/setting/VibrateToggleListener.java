package com.melvadex.topelevens.setting;

import android.view.View;
import android.widget.ImageView;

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
		ImageView checkNews = (ImageView) SettingsFrm.activity.findViewById(R.id.vibrate_checkBox);

		if (!owner.dbUser.getVibrateSts())
		{
			owner.dbUser.setVibrateSts(1);
			checkNews.setImageResource(R.drawable.checkbox_checked);
		}
		else
		{
			owner.dbUser.setVibrateSts(0);
			checkNews.setImageResource(R.drawable.checkbox_unchecked);
		}
	}
}
