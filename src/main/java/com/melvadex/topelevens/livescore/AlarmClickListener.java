/*
 * Each click starts a fresh AlarmIconTask with addAlarm true, which adds the icon's match to the
 * adapter's alarms or removes it, then redraws the icon.
 */
package com.melvadex.topelevens.livescore;

import android.view.View;
import android.widget.ImageView;

class AlarmClickListener implements View.OnClickListener {

    final LiveScoreExpandibleAdapter adapter;
    private final ImageView alarmIcon;

    AlarmClickListener(LiveScoreExpandibleAdapter adapter, ImageView alarmIcon){
        this.adapter = adapter;
        this.alarmIcon = alarmIcon;

    }

    @Override
    public void onClick(View v) {
        new AlarmIconTask(adapter, alarmIcon, true).execute();
    }
}
