/*
 * Key handler for the waiting dialog. It consumes every key but acts only when the back key is
 * released.
 */
package com.melvadex.topelevens.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.Toast;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.util.PersianReshape;

class WaitingKeyListener implements DialogInterface.OnKeyListener{

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

		if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			// With a single-entry page stack, the first back press only shows a warning toast, and
			// the next one finishes the activity.
			if(MainActivity.pageStack.size() == 1){
				if(MyWaitingDialog.dialogMode == 1){
					MyWaitingDialog.dialogMode++;
					Toast.makeText(MainActivity.act, PersianReshape.reshape("برای خروج دوباره دکمه بازگشت را بزنید"), Toast.LENGTH_SHORT).show();
				}
				else{
					MainActivity.act.finish();
				}
			}
			else{
				// Otherwise it cancels the pending task, closes the waiting dialog, and then
				// either closes the task's own dialog or goes back one page.
				MyWaitingDialog.task.cancel(true);
				MyWaitingDialog.forceDismiss();
				MyWaitingDialog.dialog.dismiss();
				if(MyWaitingDialog.taskDialog != null){
					try {
						MyWaitingDialog.taskDialog.dismiss();
					}
					catch (Exception ex) {
					}
					MyWaitingDialog.taskDialog = null;
				}
				else{
					MainActivity.act.onBackPressed();
				}
			}
		}
			// Returning true for every key keeps the dialog from handling keys itself.
			return true;
	}
}
