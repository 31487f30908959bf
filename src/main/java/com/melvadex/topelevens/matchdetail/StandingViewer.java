/*
 * Shows a league standings table in the list view found under the given root view. The constructor
 * binds the static list view and image downloader and clears the cached ad header and footer.
 * set_params records the league and resets the nine parallel per-team lists. setLeague swaps in
 * the caller's lists, builds a new adapter over them, and attaches or removes the ad header and
 * footer depending on whether any logos were given. The list view, adapter and downloader are
 * static, so each construction replaces the ones the adapter and other code reach.
 */
package com.melvadex.topelevens.matchdetail;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.ads.AdsLoader;
import com.melvadex.topelevens.ads.AdsPositions;
import com.melvadex.topelevens.ads.adsTypes;
import com.melvadex.topelevens.server.ImageDownloader;

import java.util.ArrayList;

public class StandingViewer {
    private View rootView;
    /**
     * These are parallel lists: index i of every list describes the same team, and the adapter
     * reads all of them at one position.
     */
    public ArrayList<String> logo_url;
    public ArrayList<String> team_name;
    public ArrayList<String> play;
    public ArrayList<String> win;
    public ArrayList<String> tie;
    public ArrayList<String> loss;
    public ArrayList<String> diff;
    public ArrayList<String> point;
    public ArrayList<String> teamId;
    /**
     * Row count given to the adapter; it must not exceed the size of any per-team list.
     */
    public int adapter_count;
    static ImageDownloader imageDownloader;
    static StandingViewer$CustomAdapter adapter;
    static ListView listView;
    int leagueId;
    String leagueSeason;
    private int maxItems = 10000;
    /**
     * Ids of the match's home and away teams, compared with teamId entries to highlight those
     * rows.
     */
    public static int globalHomeId;
    public static int globalAwayId;
    /**
     * The ad views are kept across calls so the same view that was added is the one later removed;
     * the constructor nulls them so a new viewer inflates fresh ones.
     */
    private static  View footerView = null;
    private  static View headerView = null;
    public StandingViewer(View findViewById , Activity act){
        rootView = findViewById;
        listView = (ListView) rootView.findViewById(R.id.listViewStandingList);
        listView.setDivider(null);
        footerView = null;
        headerView = null;
        // Static, so every logo the adapter downloads goes through this instance.
        imageDownloader = new ImageDownloader(MainActivity.act);
    }
    /**
     * Gives a header text view the BTRAFFIC.TTF asset font in bold, the midTextSize dimension in
     * pixels, and the given gravity; the typeface is loaded from assets on every call.
     */
    public void SetTopLinearLayoutTextView(TextView view , int type) {
        Typeface font = Typeface.createFromAsset(MainActivity.act.getAssets(), "BTRAFFIC.TTF");
        view.setTypeface(font, Typeface.BOLD);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, MainActivity.act.getResources().getDimension(R.dimen.midTextSize));
        view.setGravity(type);
    }


    public void setLeague( final Activity mMainActivity , final ArrayList<String> logo_url ,final ArrayList<String> team_name , ArrayList<String> play , ArrayList<String> win , ArrayList<String> tie , ArrayList<String> loss , ArrayList<String> diff , ArrayList<String> point , int adapter_count , ArrayList<String> teamId){
        this.logo_url = logo_url;
        this.team_name = team_name;
        this.play = play;
        this.win = win;
        this.tie = tie;
        this.loss = loss;
        this.diff = diff;
        this.point = point;
        this.teamId = teamId;
        this.adapter_count = adapter_count;
        // The adapter reads the lists assigned just above, so those assignments must come first.
        adapter = new StandingViewer$CustomAdapter(this, this.adapter_count);
        adapter.notifyDataSetChanged();

        // Each ad holder is inflated only while its field is null, then reused on later calls.
        if(footerView==null)
            footerView = MainActivity.act.getLayoutInflater().inflate(R.layout.ads_holder, null);
        if(headerView==null)
            headerView = MainActivity.act.getLayoutInflater().inflate(R.layout.ads_holder, null);

        // With at least one logo, the header and footer are added only when the list has none, so
        // repeated calls never add a second. Each call still starts two new ad loads.
        if(this.logo_url.size()>0){
            if(listView.getFooterViewsCount()==0)
            {
                listView.addFooterView(footerView);
            }
            if(listView.getHeaderViewsCount()==0)
            {
                listView.addHeaderView(headerView);
            }
            new AdsLoader(footerView, AdsPositions.adsPosMatchStandingTable , adsTypes.listFooter , MatchView.globalMid);
            new AdsLoader(headerView, AdsPositions.adsPosMatchStandingTable , adsTypes.listHeader , MatchView.globalMid);
        }
        else {
            // An empty table removes the ad views, so no ads surround an empty list.
            if(listView.getFooterViewsCount()!=0)
                listView.removeFooterView(footerView);
            if(listView.getHeaderViewsCount()!=0)
                listView.removeHeaderView(headerView);

        }

        // The adapter is set last, after the header and footer are in place.
        listView.setAdapter(adapter);
    }
    /**
     * Records the league and season and gives each per-team list a new empty list; setLeague later
     * replaces these with the caller's lists.
     */
    public void set_params( int leagueId , String leagueSeason) {
        this.leagueId = leagueId;
        this.leagueSeason = leagueSeason;
        logo_url  = new ArrayList<String>();
        team_name = new ArrayList<String>();
        play  = new ArrayList<String>();
        win  = new ArrayList<String>();
        tie  = new ArrayList<String>();
        loss  = new ArrayList<String>();
        diff  = new ArrayList<String>();
        point  = new ArrayList<String>();
        teamId  = new ArrayList<String>();
    }

}
