/*
 * Receives the ranking reply and stores its daily, monthly, yearly and special arrays on the
 * Ranking object. It shows the daily list first and reveals the special tab, labelled with the
 * reply's "specialName", only when that array has entries. Finally it tells the adapter to redraw.
 */
package com.melvadex.topelevens.ranking;

import android.view.View;

import com.melvadex.topelevens.dialog.MyWaitingDialog;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.server.broadcast$getRanking;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Ranking$getHighscore extends broadcast$getRanking
{
	final Ranking ranking;

	public Ranking$getHighscore(Ranking ranking) {
		super();
		this.ranking=ranking;
	}
	
	protected void onPreExecute()
	{
		MyWaitingDialog.showDialogForTask(this);
	}

	protected void onPostExecute(JSONArray result)
	{
		MyWaitingDialog.dismiss();
		try
		{
			JSONObject jObj = result.getJSONObject(0);
			ranking.dailyRank = jObj.getJSONArray("dailyRank");
			ranking.monthlyRank = jObj.getJSONArray("monthlyRank");
			ranking.yearlyRank = jObj.getJSONArray("yearlyRank");
			ranking.specialRank = jObj.getJSONArray("specialRank");

			Ranking.currentArray = ranking.dailyRank;
			if (ranking.specialRank.length() > 0)
			{
				ranking.tabSpecial.setVisibility(View.VISIBLE);
				GlobalInfo.setTextAndFont(ranking.tabSpecial, jObj.getString("specialName"));
			}

			Ranking.adapter.notifyDataSetChanged();
		} catch (JSONException e)
		{
			e.printStackTrace();
		}

	}
}
