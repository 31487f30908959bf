/*
 * Works out a match's alarm state off the UI thread and shows the matching clock icon. The
 * constructor takes a snapshot of the icon's MatchTag. doInBackground runs updateAlarm, which
 * reads the match id against the adapter's alarmMatchIds and, when addAlarm is true, toggles it
 * there and in the user database. onPostExecute hands the bitmap to showAlarm. With addAlarm false
 * the task only reflects the current state, so the same class serves both drawing a row and
 * handling a click.
 */
package com.melvadex.topelevens.livescore;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;

class AlarmIconTask extends AsyncTask {

    final LiveScoreExpandibleAdapter adapter;
    private ImageView alarmIcon;
    private MatchTag matchTag;
    private Boolean addAlarm, changed;

    public AlarmIconTask(LiveScoreExpandibleAdapter adapter, ImageView alarmIcon, Boolean addAlarm){
        this.adapter  = adapter;
        this.alarmIcon = alarmIcon;
        // The tag is read now so that showAlarm can later tell whether the icon still belongs to
        // this match.
        matchTag = (MatchTag) alarmIcon.getTag();
        this.addAlarm = addAlarm;
        changed = false;
    }

    protected Bitmap updateAlarm(Object... statuses) {

        Bitmap statusImage = null;
        int matchID = Integer.valueOf(matchTag.matchId);
        String home = matchTag.home;
        String away = matchTag.away;

        // The four branches cover every pairing of an empty or non-empty alarm list with addAlarm;
        // only the two with addAlarm true change state and set changed.
        if(adapter.alarmMatchIds.size() > 0 && addAlarm){
            //if this id has no alarm yet, add it and show the active alarm icon
            //else remove it and show the inactive alarm icon
            int index, length = adapter.alarmMatchIds.size();
            for(index = 0; index < length; index++){
                if( ((Integer) adapter.alarmMatchIds.get(index)).intValue() == matchID ) break;
            }
            if(index == length){
                adapter.alarmMatchIds.add(matchID);
                statusImage = BitmapFactory.decodeResource(MainActivity.act.getResources(), R.drawable.clock_on);
                MainActivity.mDbUser.setAlarmForMatch(String.valueOf(matchID), matchTag.matchDate, matchTag.matchTime);

            } else {
                // remove(int) drops the entry at this position; passing the Integer id would
                // instead remove by value.
                adapter.alarmMatchIds.remove(index);
                statusImage = BitmapFactory.decodeResource(MainActivity.act.getResources(), R.drawable.clock_off);
                MainActivity.mDbUser.removeTagStatus("match_alarm",  String.valueOf(matchID));

            }
            changed = true;
        } else if(adapter.alarmMatchIds.size() == 0 && !addAlarm){
            //show the inactive alarm icon
            statusImage = BitmapFactory.decodeResource(MainActivity.act.getResources(), R.drawable.clock_off);
        } else if(adapter.alarmMatchIds.size() > 0 && !addAlarm) {
            //checking for alarm status of this match and show icon accordingly
            int index, length = adapter.alarmMatchIds.size();
            for (index = 0; index < length; index++) {
                if (((Integer) adapter.alarmMatchIds.get(index)).intValue() == matchID) break;
            }
            if (index != length) {
                statusImage = BitmapFactory.decodeResource(MainActivity.act.getResources(), R.drawable.clock_on);
            } else {
                statusImage = BitmapFactory.decodeResource(MainActivity.act.getResources(), R.drawable.clock_off);
            }
        } else if(adapter.alarmMatchIds.size() == 0 && addAlarm){
            adapter.alarmMatchIds.add(matchID);
            statusImage = BitmapFactory.decodeResource(MainActivity.act.getResources(), R.drawable.clock_on);
            MainActivity.mDbUser.setAlarmForMatch(String.valueOf(matchID), matchTag.matchDate, matchTag.matchTime);
            changed = true;
        }
        return statusImage;
    }

    protected void showAlarm(Bitmap statusImage) {

        // The icon may have been bound to another match while the task ran, so the bitmap is
        // applied only when its tag still carries the captured matchId.
        if (   ((MatchTag) alarmIcon.getTag()).matchId.equals( matchTag.matchId ) ) {
            if(statusImage != null && alarmIcon != null) {
                alarmIcon.setVisibility(View.VISIBLE);
                alarmIcon.setImageBitmap(statusImage);
            } else {
                // A null bitmap hides the icon.
                alarmIcon.setVisibility(View.GONE);
            }

            // Only a toggle notifies the adapter; display-only runs leave the list untouched.
            if(changed)
                adapter.notifyDataSetChanged();

        }

    }

    @Override
    protected Object doInBackground(Object... objects) {
        return updateAlarm(objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        showAlarm((Bitmap) o);
    }
}
