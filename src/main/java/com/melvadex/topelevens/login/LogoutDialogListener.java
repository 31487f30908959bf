/*
 * Click handler for the logout confirmation dialog: it closes the dialog, logs the current user
 * out through MainActivity.mDbUser, and rebuilds the main area to show today's live results.
 */
package com.melvadex.topelevens.login;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.calendar.CalendarView;
import com.melvadex.topelevens.livescore.LiveScoreExpandableListView;
import com.melvadex.topelevens.sidemenu.SideNavigationView;

class LogoutDialogListener implements OnClickListener {
    private final Dialog dialog;



    LogoutDialogListener(Dialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        MainActivity.mDbUser.logOut();
        SideNavigationView sideNavigationView = MainActivity.snv;
        // Loads the results layout into the side navigation view; this must happen before the
        // lookup below, which finds results_exList inside that layout.
        sideNavigationView.addview(R.layout.results, MainActivity.act);
        ((LiveScoreExpandableListView)MainActivity.act.findViewById(R.id.results_exList)).getresults(MainActivity.act, "today", "fa", false);
        // Puts back the stored background of the last highlighted calendar button; skipped when no
        // button is recorded.
        if (CalendarView.globalCurrentButton != null) CalendarView.globalCurrentButton.setBackgroundDrawable(CalendarView.prevBgOfCalBut);
        }
}
