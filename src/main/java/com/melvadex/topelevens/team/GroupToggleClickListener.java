/*
 * Toggles one group of an expandable list on click. The list view and group position are fixed at
 * construction, and each click collapses that group if it is expanded, or else expands it.
 */
package com.melvadex.topelevens.team;

import android.view.View;
import android.widget.ExpandableListView;

class GroupToggleClickListener implements View.OnClickListener {

		final TeamMatchesExpandibleAdapter adapter;
		
		private final ExpandableListView listView;
		private final int groupPosition;
		
		GroupToggleClickListener( final TeamMatchesExpandibleAdapter parentAdapter,
				ExpandableListView listView,
			int position ) {
			this.adapter = parentAdapter;
			this.listView = listView;
			this.groupPosition = position;
		}

		@Override
		public void onClick(final View v) {
			if (listView.isGroupExpanded(groupPosition)) {
				listView.collapseGroup(groupPosition);
			} else {
				listView.expandGroup(groupPosition);
			}
		}
	}
