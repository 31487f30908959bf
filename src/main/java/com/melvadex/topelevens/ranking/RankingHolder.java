/*
 * Holds the views of one ranking row; they are found once when the row is inflated and reused
 * while the ListView recycles that row.
 */
package com.melvadex.topelevens.ranking;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class RankingHolder
{
	public View mainLy;
	public ImageView ivUserImage;
	public ImageView ivCup;
	public TextView tvName;
	public TextView tvRank;
	public TextView tvScore;
	public TextView tvGold;
	public TextView tvSilver;
	public TextView tvBronze;
}
