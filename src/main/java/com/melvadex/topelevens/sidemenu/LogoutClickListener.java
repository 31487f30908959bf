/*
 * Click listener for the logout icon in the left panel header. It only shows the LogOut alert and
 * does not hide the menu or use its stored view.
 */
package com.melvadex.topelevens.sidemenu;

import android.view.View;

import com.melvadex.topelevens.login.LogOut;

class LogoutClickListener implements android.view.View.OnClickListener {

    final SideNavigationView outerView;

    LogoutClickListener(SideNavigationView outerView) {
        this.outerView = outerView;
    }

    public void onClick(View view) {

        LogOut.showAlert();
    }

}
