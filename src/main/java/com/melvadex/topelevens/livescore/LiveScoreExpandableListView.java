/*
 * Hosts the live-score page. getresults records the page on the main activity's page stack and
 * inflates the livescore layout into this view. It then wires the three tab listeners, resets the
 * match and league lists and starts a MatchLoadTask for the requested date. For the date "today",
 * a shared static Timer posts to refreshHandler every minute. refreshList rebinds the
 * ExpandableListView to leagueTitleList and leagueList, adds the ad header and footer once, and
 * keeps each group's expanded state across refreshes; it depends on the layout that getresults
 * inflates.
 */
package com.melvadex.topelevens.livescore;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.PageInfoHolder;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.ads.AdsLoader;
import com.melvadex.topelevens.ads.AdsPositions;
import com.melvadex.topelevens.ads.adsTypes;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.util.ParallelAsyncTask;

import java.util.ArrayList;
import java.util.Timer;

public class LiveScoreExpandableListView extends RelativeLayout {
    /**
     * Static, so the date from the most recent getresults call is shared by every instance.
     */
    public static String lastCallDate;
    /**
     * One timer for all instances; getresults cancels the previous one before scheduling, so at
     * most one schedule started there keeps running.
     */
    public static Timer refreshTimer = null;
    /**
     * Created with the view; the timer task posts into it from the timer's own thread.
     */
    final Handler refreshHandler = new TodayRefreshHandler(this);
    public String lastLeagueId = "";
    public String leagueId;
    public String leagueName;
    public String leagueLogo;
    public String homeId;
    public String home;
    public String awayId;
    public String away;
    public String homeLogo;
    public String awayLogo;
    public String matchDate;
    public String tehranTime;
    public String homeGoal;
    public String awayGoal;
    public String status;
    public String channel;
    public String matchId;
    public String hash;
    public Integer checkId = 0;
    public Integer checkIdLive = 0;
    public String jalaliDate;
    public ArrayList liveScoreDetail;
    public ArrayList leagueTitleList;
    public ArrayList leagueList;
    public ArrayList matchList;
    public ArrayList liveScoreDetailLive;
    public ArrayList leagueTitleListLive;
    public ArrayList leagueListLive;
    public ArrayList matchListLive;
    ExpandableListView listView;
    LiveScoreExpandibleAdapter adapter = null;
    Boolean expandAll = false;
    public ArrayList leagueTitleDetail;
    public ArrayList leagueTitleLive;
    public ArrayList leagueTitleDetailLive;
    int displayMode;
    public String matchCurrent;
    /**
     * Null until getresults runs; getresults clears it and each timer firing sets it to true
     * before posting its message.
     */
    static Boolean refreshPending;

    /**
     * Used when inflated from XML; children are removed unless shown in a layout editor, so the
     * content comes from getresults.
     */
    public LiveScoreExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        MainActivity.snv.hideMenu();
        hash = "gjhj";
        initView();
    }

    private void initView() {
        if (!this.isInEditMode()) {
            removeViews();
        }

    }

    private void removeViews() {
        removeAllViews();
    }

    void refreshList() {
        // R.id.listItem is in the livescore layout, so getresults must have inflated it first;
        // otherwise findViewById returns null and the next line throws.
        listView = (ExpandableListView) findViewById(R.id.listItem);
        // The header and footer counts keep a new ad holder from being added on every refresh;
        // each one is inflated and given to an AdsLoader only the first time.
        if (listView.getHeaderViewsCount() == 0) {

            RelativeLayout listHeader = (RelativeLayout) MainActivity.act.getLayoutInflater().inflate(R.layout.list_ad_holder, null);
            listView.addHeaderView(listHeader);
            AdsLoader ads = new AdsLoader(listHeader, AdsPositions.adsPosLiveScore, adsTypes.listHeader, 1);
        }
        if (listView.getFooterViewsCount() == 0) {
            RelativeLayout listFooter = (RelativeLayout) MainActivity.act.getLayoutInflater().inflate(R.layout.list_ad_holder, null);
            listView.addFooterView(listFooter);
            AdsLoader ads = new AdsLoader(listFooter, AdsPositions.adsPosLiveScore, adsTypes.listFooter, 1);
        }
        int groupCount = 0;
        // Before an adapter is set, getExpandableListAdapter returns null, so this call throws and
        // the count falls back to zero.
        try {
            groupCount = listView.getExpandableListAdapter().getGroupCount();
        } catch (Exception e) {
            groupCount = 0;
        }
        // remember which groups were expanded so the state survives a refresh
        Boolean[] expandedGroup = null;
        if (groupCount > 0) {
            expandedGroup = new Boolean[groupCount];
            for (int i = 0; i < groupCount; i++) {
                expandedGroup[i] = listView.isGroupExpanded(i);
            }
        }

        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setGroupIndicator(null);
        listView.setClickable(true);

        // The adapter is built once, with the display mode and expand flag; later refreshes only
        // pass it the new lists.
        if (adapter == null) {
            adapter = new LiveScoreExpandibleAdapter(leagueTitleList, leagueList, displayMode, expandAll, listView);
            LayoutInflater inflater = (LayoutInflater) MainActivity.act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            adapter.setInflater(inflater, MainActivity.act);
            listView.setAdapter(adapter);
        } else {
            adapter.refresh(leagueTitleList, leagueList);
        }
        groupCount = listView.getExpandableListAdapter().getGroupCount();
        // State is restored by position, not by league. With old state [true, false, true] and
        // five new groups, groups 0, 2, 3 and 4 are expanded and group 1 is collapsed. With no
        // saved state, every group is expanded.
        if (groupCount > 0 && expandedGroup != null) {
            for (int i = 0; i < groupCount; i++) {
                if (i >= expandedGroup.length || expandedGroup[i])
                    listView.expandGroup(i);
                else
                    listView.collapseGroup(i);
            }
        } else {
            for (int i = 0; i < groupCount; i++) {
                listView.expandGroup(i);
            }
        }
    }

    public void getresults(Activity context, String liveScoreDate, String displayParam, boolean fromSideMenu) {

        // Each call pushes a new page entry, so calling it again for the same date adds another
        // one.
        PageInfoHolder lastPage = new PageInfoHolder(1);
        lastPage.liveScoreDate = liveScoreDate;
        MainActivity.pageStack.add(lastPage);

        lastCallDate = liveScoreDate;
        // Reset so that a flag left by an earlier page's timer does not carry over.
        refreshPending = false;
        // Only the "today" view refreshes automatically: first after 60 000 ms, then every 60 000
        // ms. A timer left by an earlier page is cancelled first, so only this view refreshes.
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        // Exact, case-sensitive match on "today"; any other value, such as a concrete date, gets
        // no timer.
        if (liveScoreDate.compareTo("today") == 0) {
            refreshTimer = new Timer();
            refreshTimer.scheduleAtFixedRate(new LiveScoreExpandableListView$refreshTask(this), 60 * 1000, 60 * 1000);
        } else {
            refreshTimer = null;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Attaches the livescore layout as children of this view; refreshList later finds the list
        // inside it by id.
        inflater.inflate(R.layout.livescore, this, true);

        // Fresh empty lists replace the previous ones, so no matches from an earlier date remain
        // in them.
        matchList = null;
        leagueList = null;
        matchListLive = null;
        leagueListLive = null;
        matchList = new ArrayList();
        leagueList = new ArrayList();
        matchListLive = new ArrayList();
        leagueListLive = new ArrayList();

        // The tabs are found through the activity's window rather than through this view.
        TextView tabAlarm = (TextView) MainActivity.act
                .findViewById(R.id.tabAlarm);
        TextView tabAll = (TextView) MainActivity.act
                .findViewById(R.id.tabAll);
        TextView tabLive = (TextView) MainActivity.act
                .findViewById(R.id.tabLive);

        GlobalInfo.setTextAndFont(tabLive, "زنده");
        GlobalInfo.setTextAndFont(tabAll, "همه");
        GlobalInfo.setTextAndFont(tabAlarm, "آگاه سازی");

        // Each listener gets this view and all three tabs.
        tabAlarm.setOnClickListener(new AlarmTabListener(this,
                tabAlarm, tabAll, tabLive));
        tabAll.setOnClickListener(new AllTabListener(this, tabAlarm,
                tabAll, tabLive));
        tabLive.setOnClickListener(new LiveTabListener(this, tabAlarm,
                tabAll, tabLive));

        try {
            // When fromSideMenu is true, the task gets an extra "clickFromSideMenu" argument after
            // the date and empty string. Exceptions while starting it are only printed.
            MatchLoadTask task = new MatchLoadTask(this);
            if (fromSideMenu)
                ParallelAsyncTask.setPoolExecutor(task, liveScoreDate, "", "clickFromSideMenu");
            else
                ParallelAsyncTask.setPoolExecutor(task, liveScoreDate, "");

        } catch (Exception exp) {
            exp.printStackTrace();
        }

    }
}
