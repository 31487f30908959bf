/*
 * Finishes the comment-report task inherited from broadcast$reportItemComment. In both outcomes it
 * dismisses the shared MarketDetail.dialog and shows a long toast, with one message for true and
 * another for false.
 */
package com.melvadex.topelevens.market;

import android.widget.Toast;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.server.broadcast$reportItemComment;
import com.melvadex.topelevens.util.PersianReshape;

public class MarketDetail$mreportItemComment extends broadcast$reportItemComment {
	@Override
	protected void onPostExecute(Boolean result) {
		// Exceptions thrown while dismissing or toasting are printed and dropped.
		try {
			if (result == true) {
				MarketDetail.dialog.dismiss();
				Toast.makeText(MainActivity.act.getBaseContext(), PersianReshape.reshape("گزارش تخلف ثبت گردید."),
						Toast.LENGTH_LONG).show();
			} else {
				MarketDetail.dialog.dismiss();
				Toast.makeText(MainActivity.act.getBaseContext(),
						PersianReshape.reshape("متاسفانه ارتباط با سرور برقرار نشد."),
						Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
