/*
 * Entry point of the purchase screen: showPurchaseItems opens a full-screen dialog and starts the
 * request for the list. The static fields are shared state read by purchase$getPurchaseList,
 * PurchaseItemClickListener and purchase$redirect, so they always refer to the most recently
 * opened dialog.
 */
package com.melvadex.topelevens.purchase;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.util.ParallelAsyncTask;

public class purchase
{

	static String[] planIds;
	public static String userId;
	static LinearLayout container;
	static ScrollView scrollView;
	static Dialog dialog;
	static Context context;

	public static void showPurchaseItems(Context ctx, String userId)
	{
		purchase.userId =userId;
		context=ctx;
		dialog = new Dialog(context,
				android.R.style.Theme_Black_NoTitleBar);
		dialog.setContentView(R.layout.dialog_purchase);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

		dialog.show();

		TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
		GlobalInfo.setTextAndFont(tvTitle, "افزایش سرمایه");
		scrollView=(ScrollView) dialog.findViewById(R.id.scrollView);
		container=(LinearLayout) scrollView.findViewById(R.id.linearLayout);
		
		// Runs last, after dialog, context and container have been set, because the task's
		// callbacks read those statics. Appending "" turns a null userId into the text "null".
		ParallelAsyncTask.setPoolExecutor(new purchase$getPurchaseList(), purchase.userId +"");
	}
}
