/*
 * Posts an alarm notification through owner.notifier each time the view is clicked. The sound
 * comes from the stored start sound kind, the vibrate and silent flags come from dbUser, and the
 * three texts come from dbUser's settings strings in the screen's current language.
 */
package com.melvadex.topelevens.setting;

import android.view.View;

import com.melvadex.topelevens.R;
import com.melvadex.topelevens.util.PersianReshape;

class AlarmNotifClickListener implements View.OnClickListener
{
	final SettingsFrm owner;

	AlarmNotifClickListener(SettingsFrm owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View arg0)
	{
		String alarm_sound_uri = null;
		// The stored kind is also written into the shared owner.startSoundChoice, so each click
		// updates that field as a side effect.
		owner.startSoundChoice = owner.dbUser.get_start_goal_sound_kind();
		// Kinds 0 to 3 map to raw resources goal_0 to goal_3 by appending the resource id to an
		// android.resource URI for the app package. Any other kind leaves the URI null, and null
		// is passed on as it is.
		switch (owner.startSoundChoice)
		{
		case 0:
			alarm_sound_uri = "android.resource://com.melvadex.topelevens/" + R.raw.goal_0;
			break;
		case 1:
			alarm_sound_uri = "android.resource://com.melvadex.topelevens/" + R.raw.goal_1;
			break;
		case 2:
			alarm_sound_uri = "android.resource://com.melvadex.topelevens/" + R.raw.goal_2;
			break;
		case 3:
			alarm_sound_uri = "android.resource://com.melvadex.topelevens/" + R.raw.goal_3;
			break;
		}

		if (owner.language == 0) // language 0 is Persian, whose texts are reshaped
		{
			// The two branches pass the same arguments except for the strings. Language 0 fetches
			// string set 0 and reshapes each string; any other language fetches set 1 unchanged.
			owner.notifier.sendalarmnotification(SettingsFrm.activity, 123, PersianReshape.reshape(owner.dbUser.get_setting_elements_name(
					"setting_notif_firsttitle", 0)), PersianReshape.reshape(owner.dbUser.get_setting_elements_name("setting_notif_notiftitle", 0)),
					PersianReshape.reshape(owner.dbUser.get_setting_elements_name("setting_notif_describtion", 0)), R.drawable.notif_icon_small, alarm_sound_uri,
					owner.dbUser.getVibrateSts(), owner.dbUser.getSilentSts());
		}
		else
		{
			owner.notifier.sendalarmnotification(SettingsFrm.activity, 123, owner.dbUser.get_setting_elements_name("setting_notif_firsttitle", 1), owner.dbUser
					.get_setting_elements_name("setting_notif_notiftitle", 1), owner.dbUser.get_setting_elements_name("setting_notif_describtion", 1),
					R.drawable.notif_icon_small, alarm_sound_uri, owner.dbUser.getVibrateSts(), owner.dbUser.getSilentSts());
		}
	}
}
