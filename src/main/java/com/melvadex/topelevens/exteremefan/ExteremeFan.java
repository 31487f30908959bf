/*
 * Builds the paged list of a team's or match's top supporters. setViewContainer binds the list,
 * two team labels and a "more" footer, and attaches the adapter. setTeamNamesAndIds labels the
 * team buttons and stores the ids that the label listeners pass to the support dialog. The footer
 * starts a getMore task, whose callbacks swap the footer between a spinning icon and its label,
 * append the fetched page, and keep the footer only after a full page. All views and team data sit
 * in static fields, so every instance shares one screen state.
 */
package com.melvadex.topelevens.exteremefan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.server.broadcast$getMoreExteremeFan;

import org.json.JSONArray;

public class ExteremeFan {
    static ListView listView;
    public static ExteremeFanListAdapter adapter;
    public static View moreBtn;
    static ImageView loadingIcon;
    static TextView moreLabel;
    static TextView team1Label;
    static TextView team2Label;
    /**
     * Empty names mean setTeamNamesAndIds has not run yet; setViewContainer checks team1Name to
     * decide whether to reapply the labels.
     */
    static String team1Name = "";
    static String team2Name = "";
    static String team1Id = "";
    static String team2Id = "";
    /**
     * When true, the second team label is hidden and MoreClickListener requests by
     * TeamMain.globalTeamId rather than MatchView.globalMid.
     */
    static boolean teamMatch;

    /**
     * Stores the mode here and in the adapter. The adapter's flag is static, so the new adapter
     * that setViewContainer builds later keeps it.
     */
    public ExteremeFan(boolean b) {
        teamMatch = b;
        adapter = new ExteremeFanListAdapter();
        adapter.setTeamMatch(b);

    }

    /**
     * If the labels are not bound yet, the failure is swallowed. The names and ids are still
     * stored, so setViewContainer can apply them once the views exist.
     */
    public void setTeamNamesAndIds(String team1Name, String team2Name, String team1Id, String team2Id) {
        try {
            GlobalInfo.setTextAndFont(team1Label, "حمایت از " + team1Name);
            GlobalInfo.setTextAndFont(team2Label, "حمایت از " + team2Name);
            team1Label.setOnClickListener(new Team1ClickListener(this));
           team2Label.setOnClickListener(new Team2ClickListener(this));
        } catch (Exception e) {
        }
        this.team1Name = team1Name;
        this.team2Name = team2Name;
        this.team1Id = team1Id;
        this.team2Id = team2Id;
    }

    /**
     * Rebinds every static view from v, so later updates from getMore and the label listeners go
     * to this layout.
     */
    public void setViewContainer(View v) {
        listView = (ListView) v.findViewById(R.id.my_activity_exteremeListView);
        team1Label = (TextView) v.findViewById(R.id.myView_EFA_tvTeam1);
        team2Label = (TextView) v.findViewById(R.id.myView_EFA_tvTeam2);
        if (teamMatch) {
            team2Label.setVisibility(View.GONE);
        } else {
            team2Label.setVisibility(View.VISIBLE);
        }
        // The replacement adapter shares the static rows and mode flag with the one built in the
        // constructor.
        adapter = new ExteremeFanListAdapter();
        listView.setDivider(null);
        LayoutInflater factory = MainActivity.act.getLayoutInflater();
        moreBtn = factory.inflate(
                R.layout.my_view_article_extra_loading_item, null);
        moreBtn.setOnClickListener(new MoreClickListener(this));
        loadingIcon = (ImageView) moreBtn.findViewById(R.id.myView_ListFooter_imgLoading);
        moreLabel = (TextView) moreBtn.findViewById(R.id.myView_ListFooter_tvMore);
        GlobalInfo.setTextAndFont(moreLabel, "بیشتر");
        loadingIcon.setVisibility(View.GONE);
        moreLabel.setVisibility(View.VISIBLE);

        // The footer is added before setAdapter; older Android versions reject addFooterView after
        // an adapter is set.
        listView.addFooterView(moreBtn);
        listView.setAdapter(adapter);
        // Reapplies names and ids stored by a setTeamNamesAndIds call that ran before these views
        // existed.
        if (!team1Name.equals(""))
            setTeamNamesAndIds(team1Name, team2Name, team1Id, team2Id);
        if (teamMatch) {
            team2Label.setVisibility(View.GONE);
        } else {
            team2Label.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the next page of supporters and reaches the shared footer views through fan.
     */
    public static class getMore extends broadcast$getMoreExteremeFan {

        final ExteremeFan fan;

        public getMore(ExteremeFan fan) {
            this.fan = fan;
        }

        /**
         * Replaces the "more" label with an indefinitely rotating icon while the request runs.
         */
        @Override
        protected void onPreExecute() {
            Animation rotation = AnimationUtils.loadAnimation(MainActivity.act,
                    R.anim.rotate_indefinitely);
            fan.loadingIcon.startAnimation(rotation);
            fan.loadingIcon.setVisibility(View.VISIBLE);
            fan.moreLabel.setVisibility(View.GONE);
        }

        /**
         * Restores the label and appends the page; any error from appending is swallowed.
         */
        @Override
        protected void onPostExecute(JSONArray result) {
            fan.loadingIcon.clearAnimation();
            fan.loadingIcon.setVisibility(View.GONE);
            fan.moreLabel.setVisibility(View.VISIBLE);
            // The footer is hidden first and shown again below only when the page is full. For
            // example, with a limit of 20, a page of 20 keeps it and a page of 7 hides it.
            fan.moreBtn.setVisibility(View.GONE);
            try {
                fan.adapter.addMoreItems(result);
            } catch (Exception e) {
            }
            // a full page means more items may be available
            if (result.length() == GlobalInfo.exteremeFansLimit)
                fan.moreBtn.setVisibility(View.VISIBLE);

        }
    }

}
