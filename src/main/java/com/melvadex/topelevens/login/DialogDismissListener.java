/*
 * Click listener that closes the dialog it was built with; LogOut uses it for its back button.
 */
package com.melvadex.topelevens.login;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener{
		
		private final Dialog dialog;
		
		DialogDismissListener(Dialog d)
		{
			dialog = d;
		}
		
		@Override
		public void onClick(View v) 
		{
			dialog.dismiss();
		}
	}
