/*
 * Supplies the standings ExpandableListView. Groups come from league, where each element is a list
 * of name and logo URL; children come from match, where each group holds team rows laid out as in
 * TeamTableExpandableListView.addMatch. Group rows show the league name and logo and toggle
 * expansion through TeamGroupToggleListener. Child rows show rank, logo and statistics, highlight
 * the row whose id equals teamId unless isLeague is set, and open the team through
 * TeamOpenTeamListener. setInflater must be called before any row is built, since it supplies the
 * inflater, cache directory and image downloader.
 */
package com.melvadex.topelevens.team;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.server.ImageDownloader;

import java.util.ArrayList;

public class TeamTableExpandibleAdapter extends BaseExpandableListAdapter {

	private ImageDownloader imageDownloader;
	public ArrayList league;

	public ArrayList match;
	public ArrayList sourceleague;
	public ArrayList sourcematch;
	public LayoutInflater minflater;
	private String cacheDir;
	int teamId;

	/**
	 * Static, so it applies to every instance. When true, no child row is highlighted.
	 */
	static public boolean isLeague = false;

	/**
	 * displayWidth and leagueMode are accepted but not stored. league and match are the same list
	 * objects as sourceleague and sourcematch.
	 */
	public TeamTableExpandibleAdapter(ArrayList league, ArrayList match,
			int displayWidth, boolean leagueMode, int teamId) {
		this.teamId = teamId;
		this.sourceleague = league;
		this.sourcematch = match;
		this.league = sourceleague;
		this.match = sourcematch;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int chlidPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		// A fresh holder is used for new rows; for a recycled row it is replaced by the holder in
		// the view's tag.
		TeamTableExpandibleAdapter$ViewHolder holder = new TeamTableExpandibleAdapter$ViewHolder();

		final ArrayList teams = (ArrayList) ((ArrayList) match
				.get(groupPosition)).get(chlidPosition);

		if (convertView == null) {

			convertView = minflater.inflate(R.layout.table_list, null);
			holder.rank = (TextView) convertView.findViewById(R.id.tableHolder);
			holder.logo = (ImageView) convertView
					.findViewById(R.id.tableTeamLogo);
			holder.team_name = (TextView) convertView
					.findViewById(R.id.tableTeamName);
			holder.play = (TextView) convertView.findViewById(R.id.tablePlay);
			holder.win = (TextView) convertView.findViewById(R.id.tableWin);
			holder.d = (TextView) convertView
					.findViewById(R.id.tableDraws);
			holder.lose = (TextView) convertView.findViewById(R.id.tableLose);
			holder.tafazol = (TextView) convertView
					.findViewById(R.id.tableTafaolGoals);
			holder.points = (TextView) convertView
					.findViewById(R.id.tableWinPoints);
			convertView.setTag(holder);

		} else {

			holder = (TeamTableExpandibleAdapter$ViewHolder) convertView
					.getTag();
		}

		this.imageDownloader.download((String) teams.get(0), holder.logo, cacheDir);
		
		// Rank is the child position plus one, so it is correct only if rows arrive in standing
		// order; position 0 shows "1".
		holder.rank.setText(String.valueOf(chlidPosition + 1));

		GlobalInfo.setTextAndFont(holder.team_name, (String) teams.get(1));
		GlobalInfo.setTextAndFont(holder.play, (String) teams.get(2));
		GlobalInfo.setTextAndFont(holder.win, (String) teams.get(3));
		GlobalInfo.setTextAndFont(holder.d, (String) teams.get(4));
		GlobalInfo.setTextAndFont(holder.lose, (String) teams.get(5));
		GlobalInfo.setTextAndFont(holder.tafazol, (String) teams.get(6));
		GlobalInfo.setTextAndFont(holder.points, (String) teams.get(7));

		// Text colors are reset to dark grey on every bind, because a recycled row may have been
		// the highlighted one with white text.
		holder.rank.setTextColor(Color.DKGRAY);
		holder.team_name.setTextColor(Color.DKGRAY);
		holder.play.setTextColor(Color.DKGRAY);
		holder.win.setTextColor(Color.DKGRAY);
		holder.d.setTextColor(Color.DKGRAY);
		holder.lose.setTextColor(Color.DKGRAY);
		holder.tafazol.setTextColor(Color.DKGRAY);
		holder.points.setTextColor(Color.DKGRAY);

		// Index 8 is parsed as an integer, and a non-numeric value throws NumberFormatException.
		// For example, teamId 12 and a row value "12" give the primary color with white text.
		// Other rows alternate: child 0 gets Gray and child 1 gets bg_alt_white_gray.
		if (teamId == Integer.valueOf((String) teams.get(8)) && !this.isLeague) {
			convertView.setBackgroundColor(MainActivity.act.getResources()
					.getColor(R.color.app_primary_color));
			holder.rank.setTextColor(Color.WHITE);
			holder.team_name.setTextColor(Color.WHITE);
			holder.play.setTextColor(Color.WHITE);
			holder.win.setTextColor(Color.WHITE);
			holder.d.setTextColor(Color.WHITE);
			holder.lose.setTextColor(Color.WHITE);
			holder.tafazol.setTextColor(Color.WHITE);
			holder.points.setTextColor(Color.WHITE);
		} else if (chlidPosition % 2 == 0) {
			convertView.setBackgroundColor(MainActivity.act.getResources()
					.getColor(R.color.Gray));
		} else {
			convertView.setBackgroundColor(MainActivity.act.getResources()
					.getColor(R.color.bg_alt_white_gray));
		}

		convertView.setOnClickListener(new TeamOpenTeamListener(this, teams));

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {

		// league and match must line up by index, since group counts come from league and children
		// from the match entry at the same position.
		return ((ArrayList) match.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public int getGroupCount() {
		return league.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		// The parent is cast so the toggle listener can expand or collapse this group.
		final ExpandableListView eListView = (ExpandableListView) parent;

		TeamTableExpandibleAdapter$ViewHolder holder = new TeamTableExpandibleAdapter$ViewHolder();

		final ArrayList leagues = (ArrayList) league.get(groupPosition);

		if (convertView == null) {

			convertView = minflater.inflate(R.layout.expandablelistview_header,
					null);
			holder.leaguename = (TextView) convertView
					.findViewById(R.id.leagueName);
			holder.leagueimage = (ImageView) convertView
					.findViewById(R.id.leaguelogo);
			holder.tablebutton = (ImageView) convertView
					.findViewById(R.id.tableButton);
			holder.mainlayout = (LinearLayout) convertView
					.findViewById(R.id.mainlayout);
			holder.position = groupPosition;
			convertView.setTag(holder);

		} else {

			holder = (TeamTableExpandibleAdapter$ViewHolder) convertView
					.getTag();

		}

		// Reset on every bind, because a recycled header may have been created for a different
		// group.
		holder.position = groupPosition;

		// The table button is hidden on every bind, even though a listener is still attached to it
		// below.
		holder.tablebutton.setVisibility(View.GONE);

		GlobalInfo.setTextAndFont(holder.leaguename, (String) leagues.get(0));

		this.imageDownloader.download((String) leagues.get(1),
				holder.leagueimage, cacheDir);

		new TeamTableIconTask(this, groupPosition).execute(holder);

		holder.tablebutton.setOnClickListener(new TeamNoOpClickListener(this));

		holder.mainlayout.setOnClickListener(new TeamGroupToggleListener(this,
				eListView, groupPosition));

		return convertView;
	}

	/**
	 * Every id is 0, so ids cannot be stable.
	 */
	@Override
	public boolean hasStableIds() {
		return false;
	}

	/**
	 * Child clicks are handled by the listener set on each row view, not by list selection.
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int chlidPosition) {
		return false;
	}

	@Override
	public void onGroupCollapsed(int groupPosition) {

		super.onGroupCollapsed(groupPosition);
	}

	@Override
	public void onGroupExpanded(int groupPosition) {

		super.onGroupExpanded(groupPosition);
	}

	/**
	 * cacheDir comes from the given activity's files directory, while the downloader is built from
	 * MainActivity.act.
	 */
	public void setInflater(LayoutInflater mInflater, Activity act) {

		this.minflater = mInflater;
		cacheDir = act.getFilesDir().getAbsolutePath().toString();
		this.imageDownloader = new ImageDownloader(MainActivity.act);
	}

}
