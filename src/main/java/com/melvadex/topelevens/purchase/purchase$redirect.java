/*
 * Takes the payment address returned by the redirect request, opens it with an ACTION_VIEW intent
 * and closes the purchase dialog. If opening fails, the exception is printed and the purchase
 * dialog stays open. The waiting dialog is dismissed in both cases.
 */
package com.melvadex.topelevens.purchase;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.dialog.MyWaitingDialog;
import com.melvadex.topelevens.server.broadcast$redirectPurchase;

public class purchase$redirect extends broadcast$redirectPurchase {

	protected void onPreExecute()
	{
		MyWaitingDialog.showDialogForTaskInDialog(this, new Dialog(
				MainActivity.act));
	}
	protected void onPostExecute(String result)
	{
		try
		{
			Intent i=new Intent(Intent.ACTION_VIEW,Uri.parse(result));
			purchase.context.startActivity(i);
			purchase.dialog.dismiss();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		MyWaitingDialog.dismissInDialog();
	}
}
