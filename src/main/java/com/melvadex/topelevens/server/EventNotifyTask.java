/*
 * Turns a JSON array of match events into alarm notifications: onPreExecute sets the checker's
 * pendingText to "start", and onPostExecute hands the array to processEvents. Each event is passed
 * to mDbUser.addDetail. A notification is built from buildEventMessage text and the user's sound
 * settings only when that call returns false.
 */
package com.melvadex.topelevens.server;

import com.melvadex.topelevens.nitofication.notification;

import org.json.JSONArray;
import org.json.JSONObject;

class EventNotifyTask extends broadcast$notifcheck {
    final MatchResultChecker checker;

    EventNotifyTask(MatchResultChecker outer) {
        this.checker = outer;
    }

    protected void onPreExecute() {
        this.checker.pendingText = "start";
    }

    protected void onPostExecute(JSONArray o) {
        processEvents(o);
    }

    protected void processEvents(JSONArray jEvents) {
        try {
            for (int i = 0; i < jEvents.length(); i++) {
                JSONObject jEvent = jEvents.getJSONObject(i);
                String eventType = jEvent.getString("eventType");
                String eventId = jEvent.getString("eventId");
                String matchId = jEvent.getString("matchId");
                String clubName = jEvent.getString("teamName");
                String playerName = jEvent.getString("playerName");
                // Types ST and FI read their time from eventDateTime; every other type reads
                // eventTime.
                String eventTime = (eventType.equals("ST") || eventType.equals("FI")) ? jEvent.getString("eventDateTime") : jEvent.getString("eventTime");
                String home = jEvent.getString("home");
                String away = jEvent.getString("away");
                // Any exception, such as a missing key, a non-numeric matchId or a message array
                // shorter than two, ends processing of all remaining events.
                if (!MatchResultChecker.mDbUser.addDetail(matchId, eventType, playerName, eventTime)) {
                    String[] persianTxt = this.checker.buildEventMessage(eventType, clubName, playerName, eventTime, "fa", "");
                    String goalSound = null;
                    // Types go, og and pg use the goal sound kind and ST and FI the start kind,
                    // each only if its status is nonzero; kind 2 gives a URI ending goal_2, and
                    // otherwise the sound stays null.
                    if ((eventType.equals("go") || eventType.equals("og") || eventType.equals("pg")) && MatchResultChecker.mDbUser.get_goal_sound_status() != 0) {
                        goalSound = new StringBuilder(String.valueOf("android.resource://com.melvadex.topelevens/raw/goal_")).append(MatchResultChecker.mDbUser.get_goal_sound_kind()).toString();
                    } else if ((eventType.equals("ST") || eventType.equals("FI")) && MatchResultChecker.mDbUser.get_start_goal_sound_status() != 0) {
                        goalSound = new StringBuilder(String.valueOf("android.resource://com.melvadex.topelevens/raw/goal_")).append(MatchResultChecker.mDbUser.get_start_goal_sound_kind()).toString();
                    }
                    // The title is the first message string, the subtitle is "home - away", and
                    // the body joins both message strings with a space.
                    new notification().sendalarmnotification(this.checker.hostService, Integer.valueOf(matchId).intValue(), Integer.valueOf(eventId).intValue(), persianTxt[0], new StringBuilder(String.valueOf(home)).append(" - ").append(away).toString(), new StringBuilder(String.valueOf(persianTxt[0])).append(" ").append(persianTxt[1]).toString(), MatchResultChecker.setEventImageFromDrawable(eventType), goalSound, MatchResultChecker.mDbUser.getVibrateSts(), MatchResultChecker.mDbUser.getSilentSts());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
