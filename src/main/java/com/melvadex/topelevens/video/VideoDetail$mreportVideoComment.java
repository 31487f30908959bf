package com.melvadex.topelevens.video;

// Sends a video comment report (reportVideoComment), then closes the report dialog with a toast.

import android.widget.Toast;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.dialog.MyWaitingDialog;
import com.melvadex.topelevens.server.broadcast$reportVideoComment;
import com.melvadex.topelevens.util.PersianReshape;

public class VideoDetail$mreportVideoComment extends broadcast$reportVideoComment {

	@Override
	protected void onPostExecute(Boolean result) {
		MyWaitingDialog.dismissInDialog();
		try {
			VideoDetail.dialog.dismiss();
			if (result) {
				Toast.makeText(MainActivity.act.getBaseContext(),
						PersianReshape.reshape("گزارش تخلف ثبت گردید."),
						Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(MainActivity.act.getBaseContext(),
						PersianReshape.reshape("متاسفانه ارتباط با سرور برقرار نشد."),
						Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPreExecute() {
		MyWaitingDialog.showDialogForTaskInDialog(this, VideoDetail.dialog);
		super.onPreExecute();
	}
}
