/*
 * A RelativeLayout that shows standings in an ExpandableListView, with one group per league and
 * one child row per team. getresults or getresultsLeague must run first: they inflate the list
 * layout into this view and create the leagues and groups lists. fillmatch then reads a JSON array
 * in which each league's rows are expected to be consecutive, appends a league entry and a list of
 * team rows for each run, and adds the ad header and footer once. It then builds a new adapter and
 * restores the groups' expanded state from before the rebuild.
 */
package com.melvadex.topelevens.team;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.ads.AdsLoader;
import com.melvadex.topelevens.ads.AdsPositions;
import com.melvadex.topelevens.ads.adsTypes;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeamTableExpandableListView extends RelativeLayout {
	int displayWidth;
	ArrayList leagues;
	ArrayList groups;
	ExpandableListView listView;
	TeamTableExpandibleAdapter adapter;

	ArrayList currentMatches;

	String lastLeagueName;
	/**
	 * Static, set by getresults or getresultsLeague and passed to the adapter, which highlights
	 * the row with this team id.
	 */
	static int teamId;
	/**
	 * Set to false by the constructor and not changed elsewhere in this class.
	 */
	Boolean leagueMode;

	public TeamTableExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		lastLeagueName = "";
		leagueMode = false;
		// In a layout editor preview init returns at once; at run time it removes any child views
		// before getresults inflates the list layout.
		init();
	}

	private void init() {

		if (isInEditMode()) {
			return;
		}
		clearViews();
	}

	/**
	 * Appends one team row to currentMatches, which fillmatch must have created for the current
	 * league. The adapter reads index 0 as the logo URL, 1 to 7 as displayed texts and 8 as a
	 * numeric team id.
	 */
	private void addMatch(String sourceLink, String teamName, String matchNo,
			String win, String draw, String defeat, String golssella,
			String points, String teamId) {

		// the ArrayList content types are strings.
		final ArrayList match = new ArrayList();
		match.add(sourceLink);
		match.add(teamName);
		match.add(matchNo);
		match.add(win);
		match.add(draw);
		match.add(defeat);
		match.add(golssella);
		match.add(points);
		match.add(teamId);
		currentMatches.add(match);

	}

	private void clearViews() {
		removeAllViews();
	}

	void addLeague(String homeTeam, String Url) {
		// the ArrayList content types are strings.

		final ArrayList league = new ArrayList();
		league.add(homeTeam);
		league.add(Url);
		leagues.add(league);

	}

	public void fillmatch(JSONArray response) {

		// Starting at 0 means the first object opens a league entry unless its leagueId is itself
		// 0.
		int currentLeagueId =0;

		try {

			for (int i = 0; i < response.length(); i++) {
				JSONObject jsonObject = response.getJSONObject(i);

				int leagueId = jsonObject.getInt("leagueId");
				// A league entry is added only when the id differs from the previous object's. A
				// league that shows up again after another league becomes a second, separate
				// group.
				if (leagueId != currentLeagueId) {
					addLeague(jsonObject.getString("leagueName"),
							jsonObject.getString("leagueLogo"));
					currentLeagueId = leagueId;
				}
				currentMatches = new ArrayList();

				// Consumes every consecutive object with the same leagueId, moving i forward. At
				// the last element, i is pushed one past the end and the loop breaks. The i--
				// after the loop undoes the look-ahead, so the for loop's i++ lands on the first
				// object of the next league. Trace with leagues A, A, B: the first pass stores
				// rows 0 and 1 and leaves i at 1; the second pass stores row 2.
				while (leagueId == currentLeagueId) {

					// By JSON key, the stored row is teamLogo, teamName, matches, win, equal,
					// lose, goalSub, score, teamId.
					final String teamLogoSrc = jsonObject.getString("teamName");
					final String lost = jsonObject.getString("lose");
					final String totalMatch = jsonObject.getString("matches");
					final String draw = jsonObject.getString("teamLogo");
					final String socore = jsonObject.getString("score");
					final String win = jsonObject.getString("equal");
					final String lose = jsonObject.getString("win");
					final String golsMines = jsonObject.getString("goalSub");
					final String teamId = jsonObject.getString("teamId");

					addMatch(draw, teamLogoSrc, totalMatch, lose, win, lost,
							golsMines, socore, teamId);
					if (i == response.length() - 1) {
						i++;
						break;
					}
					i++;
					jsonObject = response.getJSONObject(i);
					leagueId = jsonObject.getInt("leagueId");
				}
				i--;
				groups.add(currentMatches);
			}
		} catch (final JSONException e) {
			e.printStackTrace();
		}

		listView = (ExpandableListView) findViewById(R.id.teamTableList);

		// Header and footer ads are added only when none exist, so repeated fillmatch calls don't
		// stack ad views.
		if(listView.getHeaderViewsCount() == 0){
			RelativeLayout headerView = (RelativeLayout) MainActivity.act
					.getLayoutInflater().inflate(R.layout.ads_view, null);
			listView.addHeaderView(headerView);
			new AdsLoader(headerView, AdsPositions.adsPosTeam,
					adsTypes.listHeader, 1); // ads
		}
		if(listView.getFooterViewsCount() == 0) {
			
		RelativeLayout footerView = (RelativeLayout) MainActivity.act
				.getLayoutInflater().inflate(R.layout.ads_view, null);
			listView.addFooterView(footerView);
			new AdsLoader(footerView, AdsPositions.adsPosTeam,
					adsTypes.listFooter, 1);
		}

		int n = 0;
		try {
			n = listView.getExpandableListAdapter().getGroupCount();
		} catch (final Exception e) { // no adapter attached
		}

		// Expansion state is saved per group before the adapter is replaced, so it can be
		// reapplied to the new adapter below.
		Boolean[] savedState = null;
		if (n > 0) {
			savedState = new Boolean[n];
			for (int i = 0; i < n; ++i) {
				savedState[i] = listView.isGroupExpanded(i);
			}
		}
		final Display display = MainActivity.act.getWindowManager()
				.getDefaultDisplay();
		displayWidth = display.getWidth();

		listView.setDividerHeight(2);
		listView.setGroupIndicator(null);
		listView.setClickable(true);

		// The new adapter shares the leagues and groups lists. setInflater must run before
		// setAdapter, because building views needs the inflater, cache directory and image
		// downloader it sets.
		adapter = new TeamTableExpandibleAdapter(leagues,
				groups, displayWidth, leagueMode, teamId);
		adapter.setInflater((LayoutInflater) MainActivity.act
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE),
				MainActivity.act);
		listView.setAdapter(adapter);
		listView.setDivider(null);

		n = listView.getExpandableListAdapter().getGroupCount();

		// Groups that existed before are restored to their saved state, and groups past the saved
		// count are expanded. For example, saved [true, false] with 3 groups now expands 0,
		// collapses 1 and expands 2. With no saved state, such as on the first fill, every group
		// is expanded.
		if (n > 0 && savedState != null) {

			for (int i = 0; i < n; ++i) {
				if (i >= savedState.length || savedState[i]) {
					listView.expandGroup(i);
				} else {
					listView.collapseGroup(i);
				}
			}
		} else {

			for (int i = 0; i < n; ++i) {
				listView.expandGroup(i);
			}
		}

	}

	/**
	 * Inflates the list layout into this view and starts empty leagues and groups lists, so a
	 * later fillmatch builds its data from scratch.
	 */
	public void getresults(Activity act, int teamId) {

		TeamTableExpandableListView.teamId = teamId;
		final LayoutInflater mInflater = LayoutInflater.from(getContext());
		mInflater.inflate(R.layout.fourth_expandable_listview, this, true);

		leagues = new ArrayList();

		groups = new ArrayList();

	}

	/**
	 * Same steps as getresults.
	 */
	public void getresultsLeague(Activity act, int teamId) {

		TeamTableExpandableListView.teamId = teamId;
		final LayoutInflater mInflater = LayoutInflater.from(getContext());
		mInflater.inflate(R.layout.fourth_expandable_listview, this, true);

		leagues = new ArrayList();

		groups = new ArrayList();

	}

}
