/*
 * Callback contract for reacting to a side menu item click, given the item's id.
 */
package com.melvadex.topelevens.sidemenu;

public interface ISideNavigationCallback {

	void onSideNavigationItemClick(int itemId);
}
