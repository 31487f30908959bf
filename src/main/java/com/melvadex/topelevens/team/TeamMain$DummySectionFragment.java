/*
 * Builds each of the five team page tabs. onCreateView picks the section from the fragment
 * argument and inflates that section's layout. It stores the list or title helper in TeamMain's
 * static fields and fills it from the JSON arrays that TeamMain$GetTeamInfo saved. The third tab
 * creates nothing: it returns the view inflated once in the TeamMain constructor.
 */
package com.melvadex.topelevens.team;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

/**
 * A fragment showing one section of the team page.
 */
public class TeamMain$DummySectionFragment extends Fragment {
	/**
	 * The fragment argument representing the section number for a fragment.
	 */
	public static final String ARG_SECTION_NUMBER = "section_number";

	/**
	 * Android re-creates fragments through a public no-argument constructor, so the section number
	 * must come from the arguments Bundle and not from a constructor.
	 */
	public TeamMain$DummySectionFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = null;
		// Section numbers come from the pager adapter as position + 1, so 1 to 5; any other number
		// returns a null view. The pager gets its adapter only after GetTeamInfo has stored the
		// result, so each case fills its list from TeamMain's JSON statics.
		switch (getArguments().getInt(ARG_SECTION_NUMBER)) {
		case 1:
			rootView = inflater.inflate(R.layout.team_matches_pager,
					container, false);
			// setUtils passes in the activity, the team id as a string and the language before
			// setResult hands over the matches array.
			TeamMain.matchesList = (TeamMatchesExpandableListView) rootView
					.findViewById(R.id.team_matches_explist);
			TeamMain.matchesList.setUtils(MainActivity.act,
					String.valueOf(TeamMain.globalTeamId), "fa");
			TeamMain.matchesList.setResult(TeamMain.matchesJson);
			break;
		case 2:
			// isLeague is a static flag on the table adapter class, shared by every table built
			// from it, so it is cleared before this team table is built.
			TeamTableExpandibleAdapter.isLeague = false;
			rootView = inflater.inflate(R.layout.matchlist_header,
					container, false);
			// The seven column headers get their Persian labels and font at runtime, not from the
			// layout.
			GlobalInfo.setTextAndFont((TextView) rootView
					.findViewById(R.id.team_table_col_points_header), "امتیاز");
			GlobalInfo.setTextAndFont((TextView) rootView
					.findViewById(R.id.team_table_col_goal_diff_header),
					"تفاضل");
			GlobalInfo.setTextAndFont((TextView) rootView
					.findViewById(R.id.team_table_col_lost_header), "باخت");
			GlobalInfo.setTextAndFont((TextView) rootView
					.findViewById(R.id.team_table_col_drawn_header), "مساوی");
			GlobalInfo.setTextAndFont((TextView) rootView
					.findViewById(R.id.team_table_col_win_header), "برد");
			GlobalInfo.setTextAndFont((TextView) rootView
					.findViewById(R.id.team_table_col_gp_header), "بازی");
			GlobalInfo.setTextAndFont((TextView) rootView
					.findViewById(R.id.team_table_col_team_header), "تیم");
			TeamMain.tableList = (TeamTableExpandableListView) rootView
					.findViewById(R.id.team_table_explist);
			// getresults receives the activity and team id first; then fillmatch fills the rows
			// from the stored table array.
			TeamMain.tableList
					.getresults(MainActivity.act, TeamMain.globalTeamId);
			TeamMain.tableList.fillmatch(TeamMain.tableJson);
			break;
		case 3:
			// The pager keeps up to 6 offscreen pages and there are only 5 tabs, so this shared
			// view is attached to just one live fragment.
			rootView = TeamMain.extremeFanView;
			break;
		case 4:
			rootView = inflater.inflate(R.layout.main_news_listview,
					container, false);
			// The helper wraps the inflated root and is kept in TeamMain.newsTitle before it gets
			// the stored news array.
			TeamMain.newsTitle = new TeamNewsTitle(rootView, MainActivity.act, false, TeamMain.globalTeamId);
			TeamMain.newsTitle.setResult(TeamMain.newsJson);
			break;
		case 5:
			rootView = inflater.inflate(R.layout.team_video_list,
					container, false);
			TeamMain.videoTitle = new TeamVideoTitle(rootView, MainActivity.act, false, TeamMain.globalTeamId);
			TeamMain.videoTitle.setResult(TeamMain.videoJson);
			break;
		}
		// A section number outside 1 to 5 reaches here with rootView still null.
		return rootView;
	}
}
