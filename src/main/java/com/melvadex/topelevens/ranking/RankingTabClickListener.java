/*
 * Switches the ranking list when a tab is tapped. It highlights the tapped tab, points
 * Ranking.currentArray at the array selected by the tab's tag, and then redraws the list.
 */
package com.melvadex.topelevens.ranking;

import android.view.View;

import com.melvadex.topelevens.R;

class RankingTabClickListener implements View.OnClickListener
{
	final Ranking ranking;

	RankingTabClickListener(Ranking ranking) {
		this.ranking=ranking;
	}
	
	@Override
	public void onClick(View v)
	{
		int tag = (int) v.getTag();
		// Returns early while the chosen array is still null, for example after a tap that comes
		// before Ranking$getHighscore has stored it, so the highlight does not move.
		if ((tag == 0 && ranking.dailyRank == null) || (tag == 1 && ranking.monthlyRank == null)
				|| (tag == 2 && ranking.yearlyRank == null) || (tag == 3 && ranking.specialRank == null))
		{
			return;
		}
		// All four tabs are reset first, so only the tapped tab keeps frame1.
		ranking.tabDaily.setBackgroundResource(R.drawable.frame0);
		ranking.tabMonthly.setBackgroundResource(R.drawable.frame0);
		ranking.tabYearly.setBackgroundResource(R.drawable.frame0);
		ranking.tabSpecial.setBackgroundResource(R.drawable.frame0);

		v.setBackgroundResource(R.drawable.frame1);
		if ((int) v.getTag() == 0)
		{
			Ranking.currentArray = ranking.dailyRank;
		} else if ((int) v.getTag() == 1)
		{
			Ranking.currentArray = ranking.monthlyRank;
			
		} else if ((int) v.getTag() == 2)
		{
			Ranking.currentArray = ranking.yearlyRank;
			
		} else if ((int) v.getTag() == 3)
		{
			Ranking.currentArray = ranking.specialRank;
			
		}
		Ranking.adapter.notifyDataSetChanged();

	}
}
