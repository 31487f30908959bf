/*
 * Switches the stored language between 0 and 1 and rebuilds the screen with make_eng_setting or
 * make_fa_setting. The store is updated before the rebuild, and any other value leaves everything
 * unchanged.
 */
package com.melvadex.topelevens.setting;

import android.view.View;

class LanguageToggleListener implements View.OnClickListener
{

	final SettingsFrm owner;

	LanguageToggleListener(SettingsFrm owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		owner.language = owner.dbUser.get_language();
		if (owner.language == 0)
		{
			owner.dbUser.set_language(1);
			owner.make_eng_setting();
		}
		else if (owner.language == 1)
		{
			owner.dbUser.set_language(0);
			owner.make_fa_setting();
		}
	}
}
