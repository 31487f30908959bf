/*
 * Shows one team's matches in an expandable list with a past-matches group and an upcoming-matches
 * group. setUtils inflates the list layout into this view. setResult then passes a JSON array to
 * loadMatches, which turns each match into a 17-field row, sorts it into past or upcoming, builds
 * a header per non-empty group and calls refreshAdapter. refreshAdapter installs a new adapter and
 * keeps the groups' expanded state. Match data sits in static lists that every instance shares,
 * and each constructor resets them.
 */
package com.melvadex.topelevens.team;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeamMatchesExpandableListView extends RelativeLayout {

    public String hash = "gjhj";
    static ArrayList matchRows;
    static ArrayList headerRows;
    static ArrayList summaryRows;
    static ArrayList matchCache;

    public String leagueId;
    public String leagueName;
    public String leagueLogo;
    public String status;
    public String matchId;
    public String matchDate;
    public String jalaliDate;
    public String tehranTime;
    public String matchCurrent;
    public String home;
    public String homeLogo;
    public String homeGoal;
    public String away;
    public String awayLogo;
    public String awayGoal;
    public String homeId;
    public String awayId;
    Boolean matchFlag = false;
    /**
     * Static, so every instance shares them: currentMatch is the row being built, pastMatches and
     * upcomingMatches collect rows, and groups holds those lists in display order for the adapter.
     */
    static ArrayList currentMatch;
    static ArrayList pastMatches;
    static ArrayList upcomingMatches;
    static ArrayList groups;
    ArrayList groupHeader;

    /**
     * Record whether loadMatches put at least one row into each group, which decides whether that
     * group and its header are added.
     */
    static Boolean hasUpcomingMatches = false;
    static Boolean hasPastMatches = false;

    ExpandableListView listView;
    TeamMatchesExpandibleAdapter adapter;

    int screenWidth;

    /**
     * Given to the adapter through setIsLeague on each refresh; the constructor sets it false and
     * getresultsLeague sets it true.
     */
    public static Boolean leaguePage;

    /**
     * Because the lists and flags are static, creating a new view discards the data that any other
     * instance of this class was showing.
     */
    public TeamMatchesExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();

        hasPastMatches = false;
        hasUpcomingMatches = false;

        matchCache = new ArrayList();
        groups = new ArrayList();
        pastMatches = new ArrayList();
        upcomingMatches = new ArrayList();

        matchCache.clear();
        groups.clear();
        pastMatches.clear();
        upcomingMatches.clear();

        leaguePage = false;
    }

    private void initView() {
        if (!isInEditMode()) {
            clearViews();
        }
    }


    private void clearViews() {

        removeAllViews();

    }


    public String lastLeagueId = "";

    /**
     * Looks the list up by id each time, so setUtils must already have inflated the layout;
     * otherwise findViewById returns null and the setDividerHeight call throws.
     */
    void refreshAdapter() {
        listView = (ExpandableListView) findViewById(R.id.expandablelistview);

        // Before the first adapter is set, getExpandableListAdapter returns null and the call
        // throws; the catch leaves gc at 0, which counts as a first load.
        int gc = 0;
        try {
            gc = listView.getExpandableListAdapter().getGroupCount();
        } catch (Exception e) {
        }

        // Remember which groups were expanded before the adapter is replaced
        Boolean[] expanded = null;

        if (gc > 0) {
            expanded = new Boolean[gc];
            for (int i = 0; i < gc; i++) expanded[i] = listView.isGroupExpanded(i);
        }

        screenWidth = MainActivity.act.getWindowManager().getDefaultDisplay().getWidth();

        listView.setDividerHeight(2);

        listView.setGroupIndicator(null);
        listView.setClickable(true);

        //
        // Set this adapter to the list
        //

        adapter = new TeamMatchesExpandibleAdapter(headerRows, groups, screenWidth, matchFlag, listView);

        adapter.setInflater((LayoutInflater) MainActivity.act.getSystemService(Context.LAYOUT_INFLATER_SERVICE), MainActivity.act);

        adapter.setIsLeague(leaguePage);

        listView.setAdapter(adapter);

        //
        // Tell the adapter that we modified the data

        adapter.notifyDataSetChanged();

        //
        // Expand/collapse last state
        //

        int c = listView.getExpandableListAdapter().getGroupCount();

        // Old states are reapplied by position, and groups beyond the old count are expanded.
        // Example: the old list had one collapsed past group and the new one has past and
        // upcoming, so group 0 is collapsed and group 1 expanded.
        if (c > 0 && expanded != null) {
            for (int i = 0; i < c; i++) {
                if (i >= expanded.length || expanded[i]) listView.expandGroup(i);
                else listView.collapseGroup(i);
            }
        } else {
            // On a first load, or when no state was saved, every group is expanded.
            for (int i = 0; i < c; i++) listView.expandGroup(i);
        }

        // The last group, which holds the upcoming matches when there are any, is selected once
        // the groups are expanded. Any failure is ignored and the scroll position stays as it was.
        try {
            listView.setSelectedGroup(groups.size() - 1);
        } catch (Exception e) {

        }
    }

    public Integer checkIdLive = 0;

    /**
     * A null array is ignored and the current list stays unchanged.
     */
    void loadMatches(JSONArray matches) {

        if (matches != null) {

            // New lists are made on every call, so the previous adapter keeps its old lists until
            // refreshAdapter replaces it.
            groupHeader = new ArrayList();
            headerRows = new ArrayList();

            groups = new ArrayList();
            matchRows = new ArrayList();
            summaryRows = new ArrayList();
            pastMatches = new ArrayList();
            upcomingMatches = new ArrayList();
            hasPastMatches = false;
            hasUpcomingMatches = false;

            groupHeader.clear();
            headerRows.clear();

            groups.clear();
            matchRows.clear();
            summaryRows.clear();

            //
            // Parse the JSON match list
            //

            try {


                int j = matches.length() - 1;

                for (int i = 0; i < matches.length(); i++) {
                    JSONObject match = matches.getJSONObject(i);
                    // getString throws JSONException when a key is missing; the catch then stops
                    // the loop before any group is added, and the refresh that follows shows an
                    // empty list.
                    leagueId = match.getString("leagueId");
                    leagueName = match.getString("leagueName");
                    leagueLogo = match.getString("leagueLogo");
                    status = match.getString("status");
                    matchId = match.getString("matchId");
                    matchDate = match.getString("matchDate");
                    jalaliDate = match.getString("jalaliDate");
                    tehranTime = match.getString("tehranTime");
                    matchCurrent = match.getString("matchCurrent");
                    home = match.getString("home");
                    homeLogo = match.getString("homeLogo");
                    homeGoal = match.getString("homeGoal");
                    away = match.getString("away");
                    awayLogo = match.getString("awayLogo");
                    awayGoal = match.getString("awayGoal");
                    homeId = match.getString("homeId");
                    awayId = match.getString("awayId");

                    currentMatch = new ArrayList();
                    currentMatch.clear();

                    // The order of these adds is the index layout of a row: 0 leagueId through 8
                    // matchCurrent, then the home fields, the away fields, and homeId and awayId
                    // at 15 and 16.
                    currentMatch.add(leagueId);
                    currentMatch.add(leagueName);
                    currentMatch.add(leagueLogo);
                    currentMatch.add(status);
                    currentMatch.add(matchId);
                    currentMatch.add(matchDate);
                    currentMatch.add(jalaliDate);
                    currentMatch.add(tehranTime);
                    currentMatch.add(matchCurrent);
                    currentMatch.add(home);
                    currentMatch.add(homeLogo);
                    currentMatch.add(homeGoal);
                    currentMatch.add(away);
                    currentMatch.add(awayLogo);
                    currentMatch.add(awayGoal);
                    currentMatch.add(homeId);
                    currentMatch.add(awayId);

                    // A match counts as past only when matchCurrent is exactly "-1" and status is
                    // not "B", "P" or "A". For example, "-1" with "F" is past, "-1" with "P" is
                    // upcoming, and any other matchCurrent is upcoming.
                    if (matchCurrent.compareTo("-1") == 0 && status.compareTo("B") != 0 && status.compareTo("P") != 0
                            && status.compareTo("A") != 0) {

                        if (!hasPastMatches) {
                            hasPastMatches = true;
                        }

                        pastMatches.add(currentMatch);
                    } else {
                        if (!hasUpcomingMatches) {
                            hasUpcomingMatches = true;
                        }

                        upcomingMatches.add(currentMatch);
                    }
                } // end for ... all matches

                // The past group is added before the upcoming group, so the upcoming group is last
                // whenever it exists, which is the group refreshAdapter selects.
                if (hasPastMatches) {
                    groups.add(pastMatches);
                    groupHeader = new ArrayList();
                    // Each header row is [leagueId, fixed Persian label, leagueLogo]. The id and
                    // logo come from the last match parsed, not from a match in that group.
                    groupHeader.add(leagueId);
                    groupHeader.add("بازی های پیشین");
                    groupHeader.add(leagueLogo);
                    headerRows.add(groupHeader);
                }

                if (hasUpcomingMatches) {
                    groups.add(upcomingMatches);
                    groupHeader = new ArrayList();
                    groupHeader.add(leagueId);
                    groupHeader.add("بازی های پیش رو");
                    groupHeader.add(leagueLogo);
                    headerRows.add(groupHeader);
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }

            refreshAdapter();
        }
    }


    /**
     * Only sets the flag; it takes effect at the next refreshAdapter.
     */
    public void getresultsLeague(final Activity act, String ids, String date) {
        leaguePage = true;
    }

    /**
     * Public entry point for match data; call it after setUtils.
     */
    public void setResult(JSONArray matches) {
        loadMatches(matches);

    }


    /**
     * Inflates the list layout and attaches it to this view, giving refreshAdapter the
     * ExpandableListView it finds by id.
     */
    public void setUtils(Activity act, String leagueId, String title) {
        LayoutInflater.from(getContext()).inflate(R.layout.listview, this, true);
    }

}
