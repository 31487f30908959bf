/*
 * Passes the "userId" of a tapped ranking row to PageManager.showProfile. The field is read at tap
 * time; if it is missing or cannot be read as an int, the error is printed and nothing is opened.
 */
package com.melvadex.topelevens.ranking;

import android.view.View;

import com.melvadex.topelevens.util.PageManager;

import org.json.JSONException;
import org.json.JSONObject;

class RankingUserClickListener implements View.OnClickListener
{
	final RankingAdapter adapter;
	private final JSONObject rankEntry;
	
	RankingUserClickListener(RankingAdapter adapter,final JSONObject rankEntry) {
		this.adapter=adapter;
		this.rankEntry = rankEntry;
	}
	
	@Override
	public void onClick(View v)
	{
		try
		{
			PageManager.showProfile(rankEntry.getInt("userId"));
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}
