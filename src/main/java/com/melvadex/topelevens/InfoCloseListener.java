/*
 * Finishes the info activity it holds when clicked, closing that screen.
 */
package com.melvadex.topelevens;

import android.view.View;

class InfoCloseListener implements View.OnClickListener {

	final InfoActivity activity;
	
	InfoCloseListener(InfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();
		
	}

}
