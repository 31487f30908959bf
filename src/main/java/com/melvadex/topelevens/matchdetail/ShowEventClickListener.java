/*
 * Shows the localized label of a match event as a toast. getEventIndexByName maps the event name
 * at this row's position to an index, which selects from the owner's persianLabels. Duration 0 is
 * the short toast length.
 */
package com.melvadex.topelevens.matchdetail;

import android.view.View;
import android.widget.Toast;

import com.melvadex.topelevens.MainActivity;

class ShowEventClickListener implements View.OnClickListener {

    final EventViewer$CustomAdapter adapter;
    private final int position;

    ShowEventClickListener(EventViewer$CustomAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(MainActivity.act, adapter.owner.persianLabels[EventViewer.getEventIndexByName((String) adapter.owner.event_url.get(position))], 0).show();
    }
}
