/*
 * Toggles the stored news notification flag. It also swaps the setting_notif_news_icon image,
 * found in the static SettingsFrm.activity, between the opened and closed header drawables.
 */
package com.melvadex.topelevens.setting;

import android.view.View;
import android.widget.ImageView;

import com.melvadex.topelevens.R;

class NewsNotifToggleListener implements View.OnClickListener {

	final SettingsFrm owner;

	NewsNotifToggleListener(SettingsFrm owner)
	{
		this.owner = owner;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		// The icon is looked up on each click, so SettingsFrm.activity must be set and must show a
		// layout with this id.
		ImageView checkNews = (ImageView)SettingsFrm.activity.findViewById(R.id.setting_notif_news_icon); 
		if(!owner.dbUser.getNewsNotifSts())
		{
			owner.dbUser.setNewsNotifSts(1);
			checkNews.setImageResource(R.drawable.cont_header_button_opened);
		}
		else {
			owner.dbUser.setNewsNotifSts(0);
			checkNews.setImageResource(R.drawable.cont_header_button_closed);
		}
	}
}
