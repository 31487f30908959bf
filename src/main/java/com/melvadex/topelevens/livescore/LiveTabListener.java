package com.melvadex.topelevens.livescore;

import android.view.View;
import android.widget.TextView;

import com.melvadex.topelevens.R;

/**
 * Click handler for the live tab. It switches the adapter from the alarm/favourite view to the
 * live view, then recolours the three tab backgrounds.
 */
class LiveTabListener implements View.OnClickListener {

    private final TextView resultsTab, upcomingTab, liveTab;
    final LiveScoreExpandableListView listView;

    LiveTabListener(LiveScoreExpandableListView listView, TextView liveTab, TextView upcomingTab, TextView resultsTab){
        this.listView = listView;
        this.liveTab = liveTab;
        this.upcomingTab = upcomingTab;
        this.resultsTab = resultsTab;
    }

    @Override
    public void onClick(View v) {
        listView.adapter.showalarmfav(false);
        listView.adapter.showlive(true);
        liveTab.setBackgroundResource(R.drawable.green);
        upcomingTab.setBackgroundResource(R.drawable.green);
        resultsTab.setBackgroundResource(R.drawable.gray);
    }
}
