/*
 * Click handler that flips one group of an expandable list between expanded and collapsed, asking
 * the list for that group's current state on each click.
 */
package com.melvadex.topelevens.team;

import android.view.View;
import android.widget.ExpandableListView;

class TeamGroupToggleListener implements View.OnClickListener {
	private final int group;
	private final ExpandableListView listView;

	final TeamTableExpandibleAdapter adapter;

	TeamGroupToggleListener(TeamTableExpandibleAdapter
			                        adapter,  ExpandableListView listView, int group) {
		this.adapter = adapter;
		this.listView = listView;
		this.group = group;
	}

	@Override
	public void onClick(View view) {
		if (listView.isGroupExpanded(group)) {
			listView.collapseGroup(group);
		} else {
			listView.expandGroup(group);
		}
	}
}
