/*
 * Toggles the stored video notification flag and swaps the setting_notif_video_icon image between
 * the opened and closed header drawables.
 */
package com.melvadex.topelevens.setting;

import android.view.View;
import android.widget.ImageView;

import com.melvadex.topelevens.R;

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
		// The icon is looked up in the static SettingsFrm.activity on each click, so that activity
		// must be set and must show this view id.
		ImageView checkNews = (ImageView) SettingsFrm.activity.findViewById(R.id.setting_notif_video_icon);

		if (!owner.dbUser.getVideoNotifSts())
		{
			owner.dbUser.setVideoNotifSts(1);
			checkNews.setImageResource(R.drawable.cont_header_button_opened);
		}
		else
		{
			owner.dbUser.setVideoNotifSts(0);
			checkNews.setImageResource(R.drawable.cont_header_button_closed);
		}
	}
}
