/*
 * Opens the right panel only after the calendar has finished loading. Until then it shows a short
 * toast and leaves the mode and panels unchanged.
 */
package com.melvadex.topelevens.sidemenu;

import android.view.View;
import android.widget.Toast;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.calendar.SwipeCalendar;
import com.melvadex.topelevens.util.PersianReshape;

class ShowRightMenuListener implements android.view.View.OnClickListener {

    final SideNavigationView outerView;

    ShowRightMenuListener(SideNavigationView outerView) {
        this.outerView = outerView;
    }

    public void onClick(View v) {
        if (SwipeCalendar.calendarLoaded) {
            // setMode must run before showMenu, because showMenu chooses its animation from the
            // current mode.
            outerView.setMode(SideNavigationView.Mode.RIGHT);
            outerView.showMenu();
        } else {
            Toast.makeText(MainActivity.act,
                    PersianReshape.reshape("در حال بارگزاری تقویم"), Toast.LENGTH_SHORT).show();
        }
    }
}
