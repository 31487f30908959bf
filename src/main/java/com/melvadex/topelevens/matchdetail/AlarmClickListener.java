/*
 * Toggles the alarm for the event shown in EventViewer. Each click checks MainActivity.mDbUser for
 * an alarm on the static EventViewer.eventId, flips the clicked icon, then removes or stores the
 * alarm.
 */
package com.melvadex.topelevens.matchdetail;

import android.view.View;
import android.widget.ImageView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;

class AlarmClickListener implements View.OnClickListener {

    final EventViewer viewer;

    AlarmClickListener(EventViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is the header's alarmMatch; its icons are those set_params uses.
        if (MainActivity.mDbUser.isAlarmOn(String.valueOf(EventViewer.eventId))) {
            ((ImageView) view).setImageResource(R.drawable.alarmoff);
            MainActivity.mDbUser.removeTagStatus("match_alarm", String.valueOf(EventViewer.eventId));
        } else {
            ((ImageView) view).setImageResource(R.drawable.alarmon);
            // Date and start time are read from MatchView's statics at click time, so they must
            // already describe this match.
            MainActivity.mDbUser.setAlarmForMatch(String.valueOf(EventViewer.eventId), MatchView.matchDate, MatchView.matchStartTime);
        }
    }
}
