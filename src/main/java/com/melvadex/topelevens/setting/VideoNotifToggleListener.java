package com.melvadex.topelevens.setting;

import android.view.View;
import android.widget.ImageView;

class VideoNotifToggleListener implements View.OnClickListener
{
	final SettingsFrm owner;

	VideoNotifToggleListener(SettingsFrm owner)
	{
		this.owner = owner;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v)
	{
		ImageView checkNews = (ImageView) SettingsFrm.activity.findViewById(R.id.video_notif_checkBox);

		if (!owner.dbUser.getVideoNotifSts())
		{
			owner.dbUser.setVideoNotifSts(1);
			checkNews.setImageResource(R.drawable.checkbox_checked);
		}
		else
		{
			owner.dbUser.setVideoNotifSts(0);
			checkNews.setImageResource(R.drawable.checkbox_unchecked);
		}
	}
}
