/*
 * Opens the match page on click, reading the match id as a string from index 4 of the row data and
 * parsing it to an integer.
 */
package com.melvadex.topelevens.team;

import android.view.View;

import com.melvadex.topelevens.util.PageManager;

import java.util.ArrayList;

class MatchClickListener implements View.OnClickListener {
		final TeamMatchesExpandibleAdapter adapter;
		
		private final ArrayList matchData;
		
		MatchClickListener( final TeamMatchesExpandibleAdapter parentAdapter, final ArrayList data ) {
			this.adapter = parentAdapter; 
			this.matchData = data;
		}

		@Override
		public void onClick(View arg0) {
			// A non-numeric value at index 4 throws NumberFormatException, and a value that is not
			// a String throws ClassCastException.
			PageManager.showMatch( Integer.valueOf( (String) matchData.get(4) ) );
		}
	}
