/*
 * Inflates the match list header into the given LinearLayout and gives its seven column headers
 * Persian labels and font through GlobalInfo.setTextAndFont. inflate is called with rootView as
 * parent, so it attaches the header and returns rootView itself. The lookups therefore search the
 * whole container. The inflater comes from MainActivity.act.
 */
package com.melvadex.topelevens.team;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

public class TeamMatches {
	public TeamMatches(Activity context, LinearLayout rootView) {
		LayoutInflater inf = MainActivity.act.getLayoutInflater();
		View child = inf.inflate(R.layout.match_list_header, rootView);
		GlobalInfo.setTextAndFont(
				(TextView) child.findViewById(R.id.team_table_col_points_header), "امتیاز");
		GlobalInfo.setTextAndFont(
				(TextView) child.findViewById(R.id.team_table_col_goal_diff_header), "تفاضل");
		GlobalInfo.setTextAndFont(
				(TextView) child.findViewById(R.id.team_table_col_lost_header), "باخت");
		GlobalInfo.setTextAndFont(
				(TextView) child.findViewById(R.id.team_table_col_drawn_header), "مساوی");
		GlobalInfo.setTextAndFont(
				(TextView) child.findViewById(R.id.team_table_col_win_header), "برد");
		GlobalInfo.setTextAndFont(
				(TextView) child.findViewById(R.id.team_table_col_gp_header), "بازی");
		GlobalInfo.setTextAndFont(
				(TextView) child.findViewById(R.id.team_table_col_team_header), "تیم");
	}
}
