package com.melvadex.topelevens.livescore;

import android.view.View;
import android.widget.TextView;

import com.melvadex.topelevens.R;

/**
 * Click handler for the live tab. It switches the adapter from the alarm/favourite view to the
 * live view, then recolours the three tab backgrounds. It is built with the tabs in the order
 * alarm, all, live.
 */
class LiveTabListener implements View.OnClickListener {

    private final TextView resultsTab, upcomingTab, liveTab;
    final LiveScoreExpandableListView listView;

    LiveTabListener(LiveScoreExpandableListView listView, TextView resultsTab, TextView upcomingTab, TextView liveTab){
        this.listView = listView;
        this.liveTab = liveTab;
        this.upcomingTab = upcomingTab;
        this.resultsTab = resultsTab;
    }

    @Override
    public void onClick(View v) {
        listView.adapter.showalarmfav(false);
        listView.adapter.showlive(true);
        // Highlights the live tab, as the other two tab listeners highlight theirs.
        liveTab.setBackgroundResource(R.drawable.bookmark_backgrounds_yellow);
        upcomingTab.setBackgroundResource(R.drawable.bookmark_backgrounds);
        resultsTab.setBackgroundResource(R.drawable.bookmark_backgrounds);
    }
}
