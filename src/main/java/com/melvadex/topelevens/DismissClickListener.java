/*
 * Dismisses the main activity's shared static ok dialog on click.
 */
package com.melvadex.topelevens;

import android.view.View;

/*
 * ok dialog listener
 */
class DismissClickListener implements View.OnClickListener {

	

	@Override
	public void onClick(View v) {
		MainActivity.okDialog.dismiss();
	}

}
