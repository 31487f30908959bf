/*
 * Completes a payment request: a non-null result is parsed as a URI and opened with an ACTION_VIEW
 * intent, after which the market returns to its page and BuyActivity finishes; a null result shows
 * a long toast instead. It depends on the static activity and context that BuyActivity.onCreate
 * sets.
 */
package com.melvadex.topelevens.market;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.melvadex.topelevens.server.broadcast$paymentRequest;
import com.melvadex.topelevens.util.PersianReshape;

public class BuyActivity$mpaymentRequest extends broadcast$paymentRequest{

	
	@Override
	protected void onPostExecute(String result) {
		// Any exception thrown while opening the URI or finishing is printed and then swallowed,
		// so the task never crashes here.
		try{
		if(result != null ){
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(result));
			BuyActivity.activity.startActivity(i);
			MarketMain.returnToPage();
			BuyActivity.activity.finish();
		}else
			Toast.makeText(BuyActivity.appContext, PersianReshape.reshape("متاسفانه ارتباط با سرور برقرار نشد."), Toast.LENGTH_LONG).show();
	}catch(Exception e){
		e.printStackTrace();
	}
	}

}
