package com.melvadex.topelevens.setting;

import android.view.View;
import android.widget.ImageView;

class NewsNotifToggleListener implements View.OnClickListener {

	final SettingsFrm owner;

	NewsNotifToggleListener(SettingsFrm owner)
	{
		this.owner = owner;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		ImageView checkNews = (ImageView)SettingsFrm.activity.findViewById(R.id.news_notif_checkBox); 
		if(!owner.dbUser.getNewsNotifSts())
		{
			owner.dbUser.setNewsNotifSts(1);
			checkNews.setImageResource(R.drawable.checkbox_checked);
		}
		else {
			owner.dbUser.setNewsNotifSts(0);
			checkNews.setImageResource(R.drawable.checkbox_unchecked);
		}
	}
}
