/*
 * Fetches a match's events through the inherited server task, loads them into the static lists
 * shared by EventsDialog, and hands those lists to the dialog's event viewer. onPreExecute shows a
 * waiting dialog over the events dialog. onPostExecute dismisses it and calls showEvents, which
 * first clears every list and the counter, so entries from an earlier load never mix with new
 * ones. The five lists stay index-aligned: entry i of each comes from the same JSON object.
 */
package com.melvadex.topelevens.matchdetail;

import com.melvadex.topelevens.dialog.MyWaitingDialog;
import com.melvadex.topelevens.server.broadcast$getMatchEvents;

import org.json.JSONArray;
import org.json.JSONObject;

class MatchEventsTask extends broadcast$getMatchEvents {
  final EventsDialog activity;

  MatchEventsTask(EventsDialog events) {
    activity = events;
  }

  protected void showEvents(JSONArray response) {

    MyWaitingDialog.dismissInDialog();

    try {

      EventsDialog.player_name.clear();
      EventsDialog.logo_url.clear();
      EventsDialog.event_url.clear();
      EventsDialog.time.clear();
      EventsDialog.eventDateTime.clear();

      EventsDialog.counter = 0;
      for (int i = 0; i < response.length(); ++i) {
        JSONObject o = response.getJSONObject(i);

        // getString throws on a missing key, which skips setEvent and leaves only the complete
        // entries read so far.
        String playerName = o.getString("playerName");
        String teamLogo = o.getString("teamLogo");
        String eventType = o.getString("eventType");
        String eventTime = o.getString("eventTime");
        String eventDateTime = o.getString("eventDateTime");
        // The counter rises only after all five fields of an entry are read, so it always equals
        // the number of entries added to the lists.
        EventsDialog.counter++;
        EventsDialog.player_name.add(playerName);
        EventsDialog.logo_url.add(teamLogo);
        EventsDialog.event_url.add(eventType);
        EventsDialog.time.add(eventTime);
        EventsDialog.eventDateTime.add(eventDateTime);

      }
      // Only a zero-length response sets the viewer's empty flag; a non-empty response leaves the
      // flag as it was.
      if (response.length() == 0)
        EventViewer.isEmpty = true;

      EventsDialog.eventViewer.setEvent(EventsDialog.player_name,
              EventsDialog.logo_url, EventsDialog.event_url, EventsDialog.time, EventsDialog.counter, EventsDialog.eventDateTime,
              false, false, 0, 0, 0, 0, "", "", "", "", new int[0], new int[0], 0, 0);

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void onPostExecute(JSONArray result) {
    // A null result fails inside showEvents' try block.
    showEvents(result);
  }

  @Override
  protected void onPreExecute() {
    MyWaitingDialog.showDialogForTaskInDialog(this, activity.dialog);
  }
}
