package com.melvadex.topelevens.matchdetail;

import android.view.View;
import android.widget.ImageView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;

/**
 * Toggles the alarm for the current match and its icon.
 */
class AlarmClickListener implements View.OnClickListener {

    final EventViewer viewer;

    AlarmClickListener(EventViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onClick(View view) {
        if (MainActivity.mDbUser.isAlarmOn(String.valueOf(EventViewer.eventId))) {
            ((ImageView) viewer.headerView.findViewById(R.id.alarm_btn)).setImageResource(R.drawable.ic_alarm);
            // Removal uses the "match_alarm" tag.
            MainActivity.mDbUser.removeTagStatus("match_alarm", String.valueOf(EventViewer.eventId));
        } else {
            ((ImageView) viewer.headerView.findViewById(R.id.alarm_btn)).setImageResource(R.drawable.ic_alarm_on);
            // Needs MatchView's date and start time for the current match.
            MainActivity.mDbUser.setAlarmForMatch(String.valueOf(EventViewer.eventId), MatchView.matchDate, MatchView.matchStartTime);
        }
    }
}
