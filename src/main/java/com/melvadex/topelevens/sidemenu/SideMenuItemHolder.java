/*
 * Groups the view references of one side menu row (title, two layouts, icon and button) with the
 * MenuAdapter that created it.
 */
package com.melvadex.topelevens.sidemenu;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class SideMenuItemHolder {
	TextView titleText;
	LinearLayout topLayout, bottomLayout;
	ImageView icon;
	ImageButton button;

	final MenuAdapter navView;

	SideMenuItemHolder(MenuAdapter navView) {

		this.navView = navView;
	}
}
