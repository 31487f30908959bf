package com.melvadex.topelevens.team;

import android.view.View;

/**
 * Dismisses the dialog held by {@link TeamMain}.
 */
class DismissDialogClickListener implements View.OnClickListener {
	
	final TeamMain teamMain;
	
	DismissDialogClickListener( final TeamMain main ) {
		this.teamMain = main;
	}

	@Override
	public void onClick(View v) {
		// rateDialog must be set on the TeamMain before this is clicked.
		teamMain.rateDialog.dismiss();
	}
}
