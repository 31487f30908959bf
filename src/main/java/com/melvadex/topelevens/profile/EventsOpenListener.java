/*
 * Opens an EventsDialog for the clicked item by passing its realId string. Any failure, such as a
 * missing realId, is caught and printed, and nothing opens.
 */
package com.melvadex.topelevens.profile;

import android.view.View;

import com.melvadex.topelevens.matchdetail.EventsDialog;

import org.json.JSONObject;

class EventsOpenListener implements View.OnClickListener {
    private final JSONObject eventJson;

    EventsOpenListener(JSONObject p) {
        eventJson = p;
    }

    @Override
    public void onClick(View v) {
        try {
            EventsDialog eventsDialog = new EventsDialog(eventJson.getString("realId"));
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
}
