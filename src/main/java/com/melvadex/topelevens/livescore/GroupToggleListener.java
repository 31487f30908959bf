/*
 * Expands or collapses one fixed group of an ExpandableListView on click, flipping whatever state
 * the list reports for that position at click time.
 */
package com.melvadex.topelevens.livescore;

import android.view.View;
import android.widget.ExpandableListView;

class GroupToggleListener implements View.OnClickListener {

    final LiveScoreExpandibleAdapter adapter;
    private final ExpandableListView listView;
    /**
     * Fixed at construction, so the listener has to be rebuilt if the group moves to another
     * position.
     */
    private final int groupPosition;

    GroupToggleListener(LiveScoreExpandibleAdapter adapter, ExpandableListView listView, int groupPosition){
        this.adapter = adapter;
        this.listView = listView;
        this.groupPosition = groupPosition;
    }

    @Override
    public void onClick(View v) {
        if (listView.isGroupExpanded(groupPosition))
            listView.collapseGroup(groupPosition);
        else
            listView.expandGroup(groupPosition);
    }
}
