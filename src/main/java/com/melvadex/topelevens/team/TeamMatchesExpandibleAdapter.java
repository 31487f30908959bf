/*
 * Supplies an ExpandableListView with match rows grouped under header rows, from two parallel
 * lists: league holds one header per group, and match holds, at the same index, that group's list
 * of match rows. Each row is a list of strings read by fixed index. The constructor copies both
 * lists, keeps copies as backups, and then inserts a favourites group at position 0 built from the
 * ids stored under "match_fav". showlive swaps in a filtered view of rows with a running minute,
 * and showalarmfav restores the backups; both notify the list and then expand every group.
 * setInflater has to run before any row is drawn, because getGroupView and getChildView use the
 * inflater, image downloader and files path that it sets.
 */
package com.melvadex.topelevens.team;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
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

public class TeamMatchesExpandibleAdapter extends BaseExpandableListAdapter {
    /**
     * Static, so it is shared by every instance of the adapter. At 0, finished rows go through
     * TeamIconLoader instead of getting the win, draw or lose icon.
     */
    static int teamId = 0;
    /**
     * Static and set through setIsLeague. When true, finished rows also go through TeamIconLoader,
     * even when teamId is set.
     */
    static boolean isLeague;
    /**
     * The same list object is inserted into match at index 0, so each later add to it grows the
     * favourites group that is already shown.
     */
    ArrayList favMatches = new ArrayList(); //add fav matches to this array, then add it to match list
    /**
     * Holds three entries so that index 1, which getGroupView reads as the header text, exists;
     * the favourites header therefore shows "fav".
     */
    ArrayList favLeagueHeader = new ArrayList(); //header row shown for the favourites group
    private ExpandableListView listView;
    private boolean showAlarmFav = false;
    public ArrayList leagueLive;
    public ArrayList sourceleagueLive;
    public ArrayList matchLive;
    public ArrayList league;
    public ArrayList match;
    public ArrayList sourceleague;
    /**
     * Together with sourceleague, holds the lists that showalarmfav and showlive(false) restore.
     */
    ArrayList matchBackup;
    ArrayList alarmTags = new ArrayList();
    /**
     * Each entry is compared with index 4 of every row in addFavoriteMatches.
     */
    ArrayList<Integer> favTags = new ArrayList<Integer>();
    public LayoutInflater minflater;
    private ImageDownloader imageDownloader;
    private Typeface typeface;
    private String filesPath;

    public TeamMatchesExpandibleAdapter(ArrayList<?> league, ArrayList<?> match, int team_id, boolean alarmStatus, ExpandableListView listView) {

        this.listView = listView;
        // clone gives new outer lists, so the clear() calls in showlive and showalarmfav never
        // empty the caller's lists; the inner row lists are still shared.
        this.league = (ArrayList<?>) league.clone();
        this.match = (ArrayList<?>) match.clone();
        // The backups are taken before addFavoriteMatches runs, so restoring from them gives lists
        // without the favourites group.
        matchBackup = (ArrayList<?>) this.match.clone();
        sourceleague = (ArrayList<?>) this.league.clone();
        showAlarmFav = alarmStatus;
        alarmTags = MainActivity.mDbUser.getTagStatus("match_alarm");
        favTags = MainActivity.mDbUser.getTagStatus("match_fav");
        favLeagueHeader.add("fav");
        favLeagueHeader.add("fav");
        favLeagueHeader.add("fav");
        // Runs last because it inserts into league and match at index 0, which shifts every other
        // group down by one.
        addFavoriteMatches();
    }

    /**
     * For each favourite id, finds the first row whose index 4 (matchId) equals it and copies that row into
     * a group at position 0. On the first hit the header and the group are inserted together,
     * which keeps league and match aligned.
     */
    private void addFavoriteMatches() {
        // Example: favTags [7, 12] with id 7 in group 2 and id 12 in group 5 gives a group 0
        // holding row 7 then row 12. If an id is repeated, the next search reaches group 0 first
        // and appends the copy already there again.
        for (int tmpIncrement = 0; tmpIncrement < favTags.size(); tmpIncrement++) {
            Boolean leagueFounded = false;
            int favId = (Integer) favTags.get(tmpIncrement);
            favId = Integer.valueOf(favId);
            for (int childIncrement = 0; childIncrement < match.size(); childIncrement++) {
                ArrayList childrenLevel = (ArrayList<ArrayList<String>>) match.get(childIncrement);
                for (int childessIncrement = 0; childessIncrement < childrenLevel.size(); childessIncrement++) {
                    ArrayList childLeague = (ArrayList<String>) childrenLevel.get(childessIncrement);
                    // Index 4 (matchId, the id the fav tags are stored under) must be a numeric
                    // string, or Integer.valueOf throws NumberFormatException.
                    int matchMatchId = Integer.valueOf((String) childLeague.get(4));
                    if (matchMatchId == favId) {
                        if (favMatches.size() == 0) { //just once
                            league.add(0, favLeagueHeader); //add league with items(favorites)
                            favMatches.add(childLeague);
                            match.add(0, favMatches);
                        } else {
                            favMatches.add(childLeague);//new fav! add it to fav list
                        }
                        leagueFounded = true;
                        // This break and the one below leave both loops, so each favourite id adds
                        // at most one row: the first match in group order.
                        break;
                    }
                }
                if (leagueFounded) break;
            }
        }
    }


    public static void setTeamId(int id) {
        teamId = id;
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
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        // The row must hold every index read below, up to 16 for finished rows; a missing index
        // throws IndexOutOfBoundsException.
        final ArrayList mli = (ArrayList) ((ArrayList) match.get(groupPosition)).get(childPosition);
        // A new layout is inflated only when there is no recycled view; otherwise the holder
        // stored in the view's tag is reused.
        if (convertView == null) {
            convertView = minflater.inflate(R.layout.list_item, null);
            holder.homelogo = (ImageView) convertView.findViewById(R.id.match_home_logo);
            holder.awaylogo = (ImageView) convertView.findViewById(R.id.match_away_logo);

            holder.progress = (ImageView) convertView.findViewById(R.id.match_icon_status);
            holder.alarm = (ImageView) convertView.findViewById(R.id.match_icon_alarm);

            holder.fav = (ImageView) convertView.findViewById(R.id.match_icon_fav);
            holder.homename = (TextView) convertView.findViewById(R.id.match_home_name);

            holder.awayname = (TextView) convertView.findViewById(R.id.match_away_name);
            holder.matchStatus = (TextView) convertView.findViewById(R.id.match_status);

            holder.currenttime = (TextView) convertView.findViewById(R.id.match_time);

            holder.liveresultAndStartTime = (TextView) convertView.findViewById(R.id.match_live_score);
            holder.awaylogo = (ImageView) convertView.findViewById(R.id.match_away_logo);

            holder.mainlayout = (LinearLayout) convertView.findViewById(R.id.main_detale);
            holder.position = childPosition;
            holder.time = (String) mli.get(8);
            holder.smallDate = (TextView) convertView.findViewById(R.id.match_date);
            holder.smallLeagueName = (TextView) convertView.findViewById(R.id.match_league_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Colour and icon visibility are reset on every bind, because a recycled view still
        // carries the previous row's settings.
        holder.liveresultAndStartTime.setTextColor(Color.rgb(30, 30, 30));
        holder.alarm.setVisibility(View.GONE);
        holder.fav.setVisibility(View.GONE);
        // The progress icon is tagged with the match id at index 4.
        holder.progress.setTag(mli.get(4));
        // A result icon is drawn only for status "Z" with a non-zero teamId outside league mode.
        // Example: teamId 40, index 15 "40", index 11 "2", index 14 "1" gives ic_win; index 11 and
        // index 14 both "1" gives ic_draw; anything else gives ic_lose.
        if (((String) mli.get(3)).compareTo("Z") == 0 && teamId != 0) {
            int tmpHomeId = Integer.valueOf((String) mli.get(15));
            int tmpAwayId = Integer.valueOf((String) mli.get(16));
            int awayScore = Integer.valueOf((String) mli.get(11));
            int homeScore = Integer.valueOf((String) mli.get(14));
            if (!isLeague) {
                if ((teamId == tmpHomeId && awayScore > homeScore) || (teamId == tmpAwayId && awayScore < homeScore)) {
                    holder.progress.setImageResource(R.drawable.ic_win);
                } else if (Integer.valueOf((String) mli.get(11)) == Integer.valueOf((String) mli.get(14))) {
                    holder.progress.setImageResource(R.drawable.ic_draw);
                } else {
                    holder.progress.setImageResource(R.drawable.ic_lose);
                }
                // The white score text stays, because the "Z" block further down sets no text
                // colour; other finished rows keep the dark colour set at the top.
                holder.liveresultAndStartTime.setTextColor(Color.WHITE);
            } else {
                new TeamIconLoader(this, holder.progress, (String) mli.get(8), (String) mli.get(3));

            }

            holder.progress.setVisibility(View.VISIBLE);
        } else {
            // Reached by every non-"Z" row, and by "Z" rows when teamId is 0.
            new TeamIconLoader(this, holder.progress, (String) mli.get(8), (String) mli.get(3));
        }
        final ImageView alarm = holder.alarm;
        alarm.setTag(mli.get(4));
        final ImageView fav = holder.fav;
        fav.setTag(mli.get(4));
        // The alarm and favourite icons appear only when showAlarmFav is set and the status is
        // none of Z, I, G or E. showlive clears showAlarmFav, so the filtered view never shows
        // them.
        if (showAlarmFav && !((String) mli.get(3)).equals("Z") && !((String) mli.get(3)).equals("I") && !((String) mli.get(3)).equals("G") && !((String) mli.get(3)).equals("E")) {
            alarm.setVisibility(View.VISIBLE);
            new MatchAlarmTask(this, alarm, false).execute();

            alarm.setOnClickListener(new MatchAlarmClickListener(this, alarm));

            fav.setVisibility(View.VISIBLE);
            new TeamMatchFavoriteTask(this, mli, fav, false).execute();

            fav.setOnClickListener(new MatchAlarmUpdateClickListener(this, mli, fav));
        } else {
            alarm.setVisibility(View.GONE);
            fav.setVisibility(View.GONE);
        }

        holder.homename.setTypeface(typeface);
        GlobalInfo.setTextAndFont(holder.homename, (String) mli.get(9));

        holder.awayname.setTypeface(typeface);
        GlobalInfo.setTextAndFont(holder.awayname, (String) mli.get(12));

        // match_date_layout and match_picture_layout are hidden below, so index 6 and the index 1
        // name appear in these small views instead.
        holder.smallDate.setText((CharSequence) mli.get(6));
        holder.smallDate.setVisibility(View.VISIBLE);
        GlobalInfo.setTextAndFont(holder.smallLeagueName, (String) mli.get(1));
        holder.smallLeagueName.setVisibility(View.VISIBLE);
        convertView.findViewById(R.id.match_date_layout).setVisibility(View.GONE);
        convertView.findViewById(R.id.match_picture_layout).setVisibility(View.GONE);
        // Each status block is a separate exact string comparison, so a row runs at most one of
        // them. "A" shows index 7 in grey at size 16, with no minute text.
        if (((String) mli.get(3)).compareTo("A") == 0) {
            holder.matchStatus.setText("");

            holder.currenttime.setText("");
            holder.liveresultAndStartTime.setText((CharSequence) mli.get(7));
            holder.liveresultAndStartTime.setTextColor(Color.rgb(170, 170, 170));
            holder.liveresultAndStartTime.setTextSize(16);
        }
        if (((String) mli.get(3)).compareTo("H1") == 0) {
            holder.matchStatus.setText("1st");
            holder.matchStatus.setTextColor(Color.rgb(131, 186, 31));
            // The score reads index 14, a dash, then index 11, so "2" and "1" display as "2-1".
            // Index 8 followed by an apostrophe becomes the minute, for example "34'".
            holder.liveresultAndStartTime.setText((String) mli.get(14) + "-" + (String) mli.get(11));
            holder.liveresultAndStartTime.setTextColor(Color.rgb(30, 30, 30));
            holder.liveresultAndStartTime.setTextSize(23);

            holder.currenttime.setText((String) mli.get(8) + "'");
            holder.currenttime.setTextColor(Color.rgb(131, 186, 31));

        }
        if (((String) mli.get(3)).compareTo("B") == 0) {
            holder.matchStatus.setText("H.T");
            holder.matchStatus.setTextColor(Color.rgb(131, 186, 31));
            holder.liveresultAndStartTime.setText((String) mli.get(14) + "-" + (String) mli.get(11));
            holder.liveresultAndStartTime.setTextColor(Color.rgb(30, 30, 30));
            holder.liveresultAndStartTime.setTextSize(23);


            holder.currenttime.setText("");
            holder.currenttime.setTextColor(Color.rgb(131, 186, 31));

        }
        if (((String) mli.get(3)).compareTo("H2") == 0) {
            holder.matchStatus.setText("2nd");
            holder.matchStatus.setTextColor(Color.rgb(131, 186, 31));
            holder.liveresultAndStartTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, MainActivity.act.getResources().getDimension(R.dimen.size_normal));
            holder.liveresultAndStartTime.setText((String) mli.get(14) + "-" + (String) mli.get(11));
            holder.liveresultAndStartTime.setTextColor(Color.rgb(30, 30, 30));
            holder.liveresultAndStartTime.setTextSize(23);


            holder.currenttime.setText((String) mli.get(8) + "'");
            holder.currenttime.setTextColor(Color.rgb(131, 186, 31));

        }
        if (((String) mli.get(3)).compareTo("X") == 0) {
            // Index 8 is parsed as the minute: "98" gives "1ext" and "112" gives "2ext"; a
            // non-numeric value throws NumberFormatException.
            if (Integer.valueOf((String) mli.get(8)) < 105)
                holder.matchStatus.setText("1ext");
            else
                holder.matchStatus.setText("2ext");
            holder.matchStatus.setTextColor(Color.rgb(255, 192, 0));
            holder.liveresultAndStartTime.setText((String) mli.get(14) + "-" + (String) mli.get(11));
            holder.liveresultAndStartTime.setTextColor(Color.rgb(30, 30, 30));
            holder.liveresultAndStartTime.setTextSize(23);

            holder.currenttime.setText((String) mli.get(8) + "'");
            holder.currenttime.setTextColor(Color.rgb(131, 186, 31));

        }

        if (((String) mli.get(3)).compareTo("D") == 0) {
            holder.matchStatus.setText("PK");
            holder.matchStatus.setTextColor(Color.rgb(255, 192, 0));
            holder.liveresultAndStartTime.setText((String) mli.get(14) + "-" + (String) mli.get(11));
            holder.liveresultAndStartTime.setTextColor(Color.rgb(30, 30, 30));
            holder.liveresultAndStartTime.setTextSize(23);


            holder.currenttime.setText("");

        }
        if (((String) mli.get(3)).compareTo("Z") == 0) {
            holder.matchStatus.setText("Final");
            holder.matchStatus.setTextColor(Color.WHITE);
            holder.liveresultAndStartTime.setText((String) mli.get(14) + "-" + (String) mli.get(11));
            holder.liveresultAndStartTime.setTextSize(23);


            holder.currenttime.setText("");

        }
        // The I, F, E and G statuses each put a fixed label in the score field at size 15, with
        // its own colour, and clear the minute.
        if (((String) mli.get(3)).compareTo("I") == 0) {
            holder.matchStatus.setText("");

                GlobalInfo.setTextAndFont(holder.liveresultAndStartTime, "ناتمام");
            holder.liveresultAndStartTime.setTextColor(Color.rgb(255, 255, 255));
            holder.liveresultAndStartTime.setTextSize(15);

            holder.currenttime.setText("");


        }
        if (((String) mli.get(3)).compareTo("F") == 0) {
            holder.matchStatus.setText("");
                GlobalInfo.setTextAndFont(holder.liveresultAndStartTime, "متوقف");
            holder.liveresultAndStartTime.setTextSize(15);
            holder.liveresultAndStartTime.setTextColor(Color.rgb(192, 0, 0));

            holder.currenttime.setText("");


        }
        if (((String) mli.get(3)).compareTo("E") == 0) {
            holder.matchStatus.setText("");
                GlobalInfo.setTextAndFont(holder.liveresultAndStartTime, "\u062a\u0639\u0648\u06cc\u0642");
            holder.liveresultAndStartTime.setTextSize(15);
            holder.liveresultAndStartTime.setTextColor(Color.rgb(170, 170, 170));

            holder.currenttime.setText("");


        }

        if (((String) mli.get(3)).compareTo("G") == 0) {
            holder.matchStatus.setText("");
               GlobalInfo.setTextAndFont(holder.liveresultAndStartTime, "لغو");
            holder.liveresultAndStartTime.setTextSize(15);
            holder.liveresultAndStartTime.setTextColor(Color.rgb(170, 170, 170));
            holder.currenttime.setText("");


        }

        // The home logo comes from index 10 and the away logo from index 13; both are passed with
        // filesPath, which setInflater must already have set.
        imageDownloader.download((String) mli.get(10), holder.homelogo, filesPath);

        imageDownloader.download((String) mli.get(13), holder.awaylogo, filesPath);


        // The whole row gets a click listener that is handed this row's list.
        holder.mainlayout.setOnClickListener(new MatchClickListener(this, (ArrayList<?>) mli));

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Works because match and league stay the same length, with group i's rows at match index
        // i.
        return ((ArrayList) match.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {

        // The group count comes from league, so every change to league must be matched at the same
        // index in match.
        return league.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group and child id is 0; hasStableIds returns false to match.
        return 0;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        // The parent is cast to ExpandableListView so that GroupToggleClickListener can toggle
        // this group.
        final ExpandableListView mExpandableListView = (ExpandableListView) parent;
        ViewHolder holder = new ViewHolder();
        final ArrayList mli = (ArrayList) league.get(groupPosition);
        if (convertView == null) {
            convertView = minflater.inflate(R.layout.league_item, null);

            holder.leaguename = (TextView) convertView.findViewById(R.id.league_name);
            holder.leagueimage = (ImageView) convertView.findViewById(R.id.league_icon);
            holder.tablebutton = (ImageView) convertView.findViewById(R.id.league_table_button);
            holder.mainlayout = (LinearLayout) convertView.findViewById(R.id.league_layout);
            holder.position = groupPosition;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GlobalInfo.setTextAndFont(holder.leaguename, (String) mli.get(1));
        // The name fills the header and the icon and table button are hidden on every bind, so
        // recycled headers all look the same.
        holder.leaguename.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        holder.leaguename.setGravity(Gravity.CENTER);
        holder.leagueimage.setVisibility(View.GONE);
        holder.tablebutton.setVisibility(View.GONE);
        new PlaceholderImageTask(this, groupPosition).execute(holder);

        holder.tablebutton.setOnClickListener(
                new EmptyClickListener(this));
        holder.mainlayout.setOnClickListener(
                new GroupToggleClickListener(this, mExpandableListView, groupPosition));
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are never selectable; taps go through the click listener set on each row's
        // main layout.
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
     * Must be called before the list draws, or minflater, filesPath and imageDownloader are still
     * null when rows are bound.
     */
    public void setInflater(LayoutInflater minflater, Activity activity) {
        this.minflater = minflater;
        this.filesPath = activity.getFilesDir().getAbsolutePath().toString();
        this.imageDownloader = new ImageDownloader(MainActivity.act);
    }

    public void setIsLeague(Boolean league) {

        isLeague = league;
    }

    //updates the matches list
    public void showalarmfav(Boolean result) {
        // The current lists are cleared and the list notified before the backups are swapped in,
        // so the view drops the old rows first; the second notify then shows the restored data.
        match.clear();
        league.clear();
        notifyDataSetChanged();
        match = (ArrayList) matchBackup.clone();
        league = (ArrayList<?>) sourceleague.clone();
        showAlarmFav = result;
        notifyDataSetChanged();
        // Rebuilt groups start collapsed, so every group is expanded again.
        for (int i = 0; i < league.size(); i++) {
            listView.expandGroup(i);
        }
    }

    public void showlive(Boolean result) {
        // Cleared in both branches, so neither the live view nor the restored view shows alarm or
        // favourite icons until showalarmfav sets the flag again.
        showAlarmFav = false;
        if (result) {
            ArrayList<ArrayList> tmpMatch = new ArrayList<ArrayList>();
            ArrayList<ArrayList> tmpLeague = new ArrayList<ArrayList>();
            for (int i = 0; i < match.size(); i++) {
                ArrayList child = (ArrayList<ArrayList<String>>) match.get(i);
                ArrayList innerArr = new ArrayList();
                int count = 0;
                for (int j = 0; j < child.size(); j++) {
                    ArrayList<?> p = (ArrayList<String>) child.get(j);
                    String minute = (String) p.get(8);
                    String status = (String) p.get(3);
                    // A row is kept if its minute at index 8 is not "-1", or if its status is "B"
                    // or "D". Example: rows with ("-1", A), ("34", H1) and ("-1", B) keep the last
                    // two.
                    if (!minute.equals("-1") || status.equals("B") || status.equals("D")) {
                        innerArr.add(p);
                        count++;
                    }
                }
                // Groups with no kept rows are dropped together with their header, which keeps
                // tmpMatch and tmpLeague aligned.
                if (count != 0) {
                    tmpMatch.add(innerArr);
                    tmpLeague.add((ArrayList) league.get(i));
                }
            }
            // The backups are overwritten with the lists shown just before filtering, so
            // showlive(false) brings back exactly those lists.
            matchBackup = (ArrayList<?>) match.clone();
            sourceleague = (ArrayList<?>) league.clone();
            match.clear();
            league.clear();
            notifyDataSetChanged();
            match = (ArrayList<?>) tmpMatch.clone();
            league = (ArrayList<?>) tmpLeague.clone();
        } else {
            match.clear();
            league.clear();
            notifyDataSetChanged();
            match = (ArrayList<?>) matchBackup.clone();
            league = (ArrayList<?>) sourceleague.clone();
        }
        notifyDataSetChanged();
        for (int i = 0; i < league.size(); i++) {
            listView.expandGroup(i);
        }
    }

    /**
     * Shared by both row types: group rows fill leaguename, leagueimage, tablebutton and
     * mainlayout, and child rows fill the match fields and mainlayout.
     */
    public static class ViewHolder {
        public ImageView awaylogo;
        public ImageView homelogo;
        public ImageView alarm;
        public ImageView progress;
        public ImageView fav;
        public TextView homename;
        public TextView awayname;
        public TextView matchStatus, liveresultAndStartTime, currenttime, smallDate, smallLeagueName;
        public LinearLayout mainlayout;
        public String time;
        public int position;
        public TextView leaguename;
        public ImageView leagueimage;
        public ImageView tablebutton;
    }

}
