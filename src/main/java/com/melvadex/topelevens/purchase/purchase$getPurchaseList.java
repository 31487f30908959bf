/*
 * Fills the purchase dialog from the server's reply. The reply's first object holds a "plan"
 * array, which becomes PurchaseItem rows whose ids are stored in purchase.planIds, and an "adv"
 * array, which becomes PurchaseAdItem rows. Each group gets a heading only when it has entries.
 * The waiting dialog is tied to purchase.dialog before the request and is dismissed afterwards,
 * whatever happened.
 */
package com.melvadex.topelevens.purchase;

import android.graphics.Color;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.dialog.MyWaitingDialog;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.server.broadcast$getPurchaseList;

import org.json.JSONArray;
import org.json.JSONObject;

public class purchase$getPurchaseList extends broadcast$getPurchaseList {

	protected void onPreExecute()
	{
		MyWaitingDialog.showDialogForTaskInDialog(this,purchase.dialog);
	}
	protected void onPostExecute(JSONArray result)
	{
		try
		{
			purchase.container.removeAllViews();
			
			if(result.length()!=0)
			{
				TextView tvMethod1=new TextView(MainActivity.act);
				GlobalInfo.setTextAndFont(tvMethod1,"روش اول: خرید سرمایه");
				tvMethod1.setTextColor(Color.DKGRAY);
				tvMethod1.setPadding(10, 10, 10, 10);
				purchase.container.addView(tvMethod1);
			}
			
			// An empty reply throws here; the outer catch then leaves only the cleared container,
			// with no headings or rows.
			JSONObject jObj=result.getJSONObject(0);
			JSONArray plan=jObj.getJSONArray("plan");
			purchase.planIds=new String[plan.length()];
			for(int i=0;i<plan.length();i++)
			{
				JSONObject nObj=plan.getJSONObject(i);
				// A plan that is missing a field gets no row, and its planIds slot stays null;
				// later plans still appear. Each row's click index still matches its own slot: for
				// example, if plan 2 fails, planIds[2] stays null while the row for plan 3 uses
				// index 3.
				try
				{
					PurchaseItem item=new PurchaseItem(purchase.context);
					item.setText(nObj.getString("name"),nObj.getString("money")
							,nObj.getString("bonus"));
					purchase.planIds[i]=nObj.getString("id");
					item.setOnClickListener(new PurchaseItemClickListener(this, i));
					purchase.container.addView(item);
				}
				catch(Exception e)
				{
				}
			}

			JSONArray ads=jObj.getJSONArray("adv");
			if(ads.length()!=0)
			{
				TextView tvMethod2=new TextView(MainActivity.act);
				GlobalInfo.setTextAndFont(tvMethod2,"روش دوم: دریافت رایگان 100 سکه بابت کلیک بر هر کدام از تبلیغات زیر");
				tvMethod2.setTextColor(Color.DKGRAY);
				tvMethod2.setPadding(10, 10, 10, 10);
				purchase.container.addView(tvMethod2);
			}
			for(int i=0;i<ads.length();i++)
			{
				PurchaseAdItem item=new PurchaseAdItem(MainActivity.act);
				JSONObject obj=ads.getJSONObject(i);
				item.setVals(obj.getString("image"), obj.getString("url"),obj.getString("id"));
				purchase.container.addView(item);
				
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		MyWaitingDialog.dismissInDialog();
	}
}
