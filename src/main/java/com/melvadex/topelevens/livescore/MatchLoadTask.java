/*
 * Turns the server's JSON array of matches into the nested lists that the live-score view
 * displays, when the task's onPostExecute delivers the result. Each call rebuilds two parallel
 * structures on listView: all matches grouped by league (leagueTitleList with leagueList) and the
 * in-play subset (leagueTitleListLive with leagueListLive). Grouping relies on rows of one league
 * arriving next to each other. checkId and checkIdLive remember the league being filled, and a
 * change of id closes the current match list and opens a new title. listView.refreshList runs at
 * the end, even after a parse error.
 */
package com.melvadex.topelevens.livescore;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.Toast;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.calendar.GreenTime;
import com.melvadex.topelevens.dialog.MyWaitingDialog;
import com.melvadex.topelevens.server.broadcast$liveScore;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class MatchLoadTask extends broadcast$liveScore {

    final LiveScoreExpandableListView listView;

    MatchLoadTask(LiveScoreExpandableListView listView){
        this.listView = listView;
    }

    @Override
    protected void onPreExecute() {
        // When refreshPending is set the load runs silently; otherwise the waiting dialog is tied
        // to this task.
        if(!LiveScoreExpandableListView.refreshPending) {
            MyWaitingDialog.showDialogForTask(this);
        }
    }

    protected void loadMatches(JSONArray json) {

        // Dismissed first so the dialog goes away even if parsing below fails.
        MyWaitingDialog.dismiss();

        // Resetting checkId forgets the last league of the previous load, so a first row from that
        // same league still starts a new group.
        listView.checkId = 0;
        if (!MainActivity.mDbUser.hint("widget")) {
            Dialog hint = new Dialog(MainActivity.act, android.R.style.Theme_Black_NoTitleBar);
            hint.setContentView(R.layout.hintwidget);
            hint.getWindow().setBackgroundDrawable(new ColorDrawable(
                    Color.TRANSPARENT));
            hint.show();
        }




        listView.leagueTitleDetail = new ArrayList<String>();
        listView.leagueTitleList = new ArrayList<ArrayList<String>>();
        listView.leagueList = new ArrayList<ArrayList<ArrayList<String>>>();

        //empty the old array
        listView.leagueTitleDetail.clear();
        listView.leagueTitleList.clear();
        listView.leagueList.clear();
        // matchList keeps its object but is emptied; with no rows it is the one empty list
        // appended to leagueList after the loop.
        listView.matchList.clear();


        listView.leagueTitleDetailLive = new ArrayList<String>();
        listView.leagueTitleListLive = new ArrayList<ArrayList<String>>();
        listView.leagueListLive = new ArrayList<ArrayList<ArrayList<String>>>();

        //empty the old array
        listView.leagueTitleDetailLive.clear();
        listView.leagueTitleListLive.clear();
        listView.leagueListLive.clear();
        listView.checkIdLive = 0;
        // Unlike matchList, matchListLive is a new empty list, and it is appended at the end only
        // if non-empty, so a load with no live matches leaves leagueListLive empty.
        listView.matchListLive = new ArrayList<ArrayList<String>>();


        try {
            int end = json.length() - 1;

            // isEmpty is static on the adapter, so it reflects the latest load for every adapter
            // instance.
            if(json.length() == 0){
                LiveScoreExpandibleAdapter.isEmpty = true;
            } else {
                LiveScoreExpandibleAdapter.isEmpty = false;
                // Only a non-empty load of today's matches records today in the user calendar,
                // passing the three GreenTime.today() parts as text.
                if(listView.lastCallDate.compareTo("today") == 0){
                    MainActivity.mDbUser.calendarEventsAdd(String.valueOf( GreenTime.today()[0] ),
                                                           String.valueOf( GreenTime.today()[1] ),
                                                           String.valueOf( GreenTime.today()[2] ),
                                                                           "1");

                }
            }

            // The date toast, like the waiting dialog, is skipped during a pending refresh.
            if(!listView.refreshPending) {
                if (listView.lastCallDate.compareTo("today") == 0) {
                    //show today's date
                    Toast.makeText(MainActivity.act, String.valueOf(GreenTime.today()[0]) + "/"
                                                   + String.valueOf(GreenTime.today()[1]) + "/"
                                                   + String.valueOf(GreenTime.today()[2]),
                            Toast.LENGTH_LONG).show();

                } else {
                    //show the requested date without leading zeros
                    String[] split = listView.lastCallDate.split("/");
                    // lastCallDate is expected as three numeric parts separated by slashes.
                    // Parsing and re-printing each part drops leading zeros, so 07 becomes 7. A
                    // part that isn't a number throws into the catch below, so no rows are built.
                    split[0] = String.valueOf(Integer.valueOf(split[0]));
                    split[1] = String.valueOf(Integer.valueOf(split[1]));
                    split[2] = String.valueOf(Integer.valueOf(split[2]));

                    Toast.makeText(MainActivity.act, split[0] + "/" + split[1] + "/" + split[2], Toast.LENGTH_LONG).show();
                }
            }


            // Each row's 18 fields are copied into listView's scalar fields, then into a new row
            // list in the fixed order leagueId, leagueName, leagueLogo, status, matchId,
            // matchDate, jalaliDate, tehranTime, matchCurrent, home, homeLogo, homeGoal, away,
            // awayLogo, awayGoal, channel, homeId, awayId; the click listeners rely on these
            // positions, such as matchId at index 4.
            for (int i = 0; i < json.length(); i++) {

                JSONObject rowData = json.getJSONObject(i);
                // getString throws JSONException for a missing key, ending the loop at this row.
                listView.leagueId = rowData.getString("leagueId");
                listView.leagueName = rowData.getString("leagueName");
                listView.leagueLogo = rowData.getString("leagueLogo");
                listView.status = rowData.getString("status");
                listView.matchId = rowData.getString("matchId");
                listView.matchDate = rowData.getString("matchDate");
                listView.jalaliDate = rowData.getString("jalaliDate");
                listView.tehranTime = rowData.getString("tehranTime");
                listView.matchCurrent = rowData.getString("matchCurrent");
                listView.home = rowData.getString("home");
                listView.homeLogo = rowData.getString("homeLogo");
                listView.homeGoal = rowData.getString("homeGoal");
                listView.away = rowData.getString("away");
                listView.awayLogo = rowData.getString("awayLogo");
                listView.awayGoal = rowData.getString("awayGoal");
                listView.channel = rowData.getString("channel");
                listView.homeId = rowData.getString("homeId");
                listView.awayId = rowData.getString("awayId");




                //nest details to their titles
                if(listView.checkId.intValue() != Integer.valueOf(listView.leagueId).intValue()){
                    //put the previous league's matches in the league list
                    if(listView.matchList.size() != 0){
                        // The list for the league just finished is filed before a new one starts;
                        // checking size keeps the emptied matchList from becoming a group on the
                        // first row.
                        listView.leagueList.add(listView.matchList);
                    }

                    //create new 1st level
                    listView.leagueTitleDetail = new ArrayList<String>();
                    // A title holds leagueId, leagueName and leagueLogo at indexes 0 to 2.
                    listView.leagueTitleDetail.add(listView.leagueId);
                    listView.leagueTitleDetail.add(listView.leagueName);
                    listView.leagueTitleDetail.add(listView.leagueLogo);
                    // Titles are added as leagues open and groups as they close, so after a
                    // complete load title i heads group i.
                    listView.leagueTitleList.add(listView.leagueTitleDetail);

                    // checkId is compared by intValue above, because comparing two Integer objects
                    // with != would test identity, not value. For example, leagueIds 5, 5, 7 give
                    // titles for 5 and 7 with groups of two matches and one match; 5, 7, 5 give
                    // three titles, two of them for league 5.
                    listView.checkId = Integer.valueOf(listView.leagueId);

                    listView.liveScoreDetail = new ArrayList<String>();
                    listView.liveScoreDetail.add(listView.leagueId);
                    listView.liveScoreDetail.add(listView.leagueName);
                    listView.liveScoreDetail.add(listView.leagueLogo);
                    listView.liveScoreDetail.add(listView.status);
                    listView.liveScoreDetail.add(listView.matchId);
                    listView.liveScoreDetail.add(listView.matchDate);
                    listView.liveScoreDetail.add(listView.jalaliDate);
                    listView.liveScoreDetail.add(listView.tehranTime);
                    listView.liveScoreDetail.add(listView.matchCurrent);
                    listView.liveScoreDetail.add(listView.home);
                    listView.liveScoreDetail.add(listView.homeLogo);
                    listView.liveScoreDetail.add(listView.homeGoal);
                    listView.liveScoreDetail.add(listView.away);
                    listView.liveScoreDetail.add(listView.awayLogo);
                    listView.liveScoreDetail.add(listView.awayGoal);
                    listView.liveScoreDetail.add(listView.channel);
                    listView.liveScoreDetail.add(listView.homeId);
                    listView.liveScoreDetail.add(listView.awayId);


                    //start a new match list
                    listView.matchList = new ArrayList<ArrayList<String>>();
                    listView.matchList.add(listView.liveScoreDetail);
                } else {
                    // Same league as the previous row, so the match joins the open list without a
                    // new title.
                    listView.liveScoreDetail = new ArrayList<String>();
                    listView.liveScoreDetail.add(listView.leagueId);
                    listView.liveScoreDetail.add(listView.leagueName);
                    listView.liveScoreDetail.add(listView.leagueLogo);
                    listView.liveScoreDetail.add(listView.status);
                    listView.liveScoreDetail.add(listView.matchId);
                    listView.liveScoreDetail.add(listView.matchDate);
                    listView.liveScoreDetail.add(listView.jalaliDate);
                    listView.liveScoreDetail.add(listView.tehranTime);
                    listView.liveScoreDetail.add(listView.matchCurrent);
                    listView.liveScoreDetail.add(listView.home);
                    listView.liveScoreDetail.add(listView.homeLogo);
                    listView.liveScoreDetail.add(listView.homeGoal);
                    listView.liveScoreDetail.add(listView.away);
                    listView.liveScoreDetail.add(listView.awayLogo);
                    listView.liveScoreDetail.add(listView.awayGoal);
                    listView.liveScoreDetail.add(listView.channel);
                    listView.liveScoreDetail.add(listView.homeId);
                    listView.liveScoreDetail.add(listView.awayId);

                    listView.matchList.add(listView.liveScoreDetail);
                }

                //live
                if(listView.matchCurrent.compareTo("-1") != 0 || listView.status.compareTo("B" ) == 0 || listView.status.compareTo("P") == 0){
                    // Reached for rows whose matchCurrent is not -1 or whose status is B or P. The
                    // live lists are grouped the same way but track their own checkIdLive, so
                    // non-live rows between two live rows of one league don't split them.
                    if(listView.checkIdLive.intValue() != Integer.valueOf(listView.leagueId).intValue()){
                        //put the previous league's live matches in the live league list
                        if(listView.matchListLive.size() != 0){
                            listView.leagueListLive.add(listView.matchListLive);
                        }

                        //create new 1st level
                        listView.leagueTitleDetailLive = new ArrayList<String>();
                        listView.leagueTitleDetailLive.add(listView.leagueId);
                        listView.leagueTitleDetailLive.add(listView.leagueName);
                        listView.leagueTitleDetailLive.add(listView.leagueLogo);
                        listView.leagueTitleListLive.add(listView.leagueTitleDetailLive);

                        listView.checkIdLive = Integer.valueOf(listView.leagueId);

                        listView.liveScoreDetailLive = new ArrayList<String>();
                        listView.liveScoreDetailLive.add(listView.leagueId);
                        listView.liveScoreDetailLive.add(listView.leagueName);
                        listView.liveScoreDetailLive.add(listView.leagueLogo);
                        listView.liveScoreDetailLive.add(listView.status);
                        listView.liveScoreDetailLive.add(listView.matchId);
                        listView.liveScoreDetailLive.add(listView.matchDate);
                        listView.liveScoreDetailLive.add(listView.jalaliDate);
                        listView.liveScoreDetailLive.add(listView.tehranTime);
                        listView.liveScoreDetailLive.add(listView.matchCurrent);
                        listView.liveScoreDetailLive.add(listView.home);
                        listView.liveScoreDetailLive.add(listView.homeLogo);
                        listView.liveScoreDetailLive.add(listView.homeGoal);
                        listView.liveScoreDetailLive.add(listView.away);
                        listView.liveScoreDetailLive.add(listView.awayLogo);
                        listView.liveScoreDetailLive.add(listView.awayGoal);
                        // Live rows stop at channel and carry 16 fields, without homeId and
                        // awayId.
                        listView.liveScoreDetailLive.add(listView.channel);


                        //start a new live match list
                        listView.matchListLive = new ArrayList<ArrayList<String>>();
                        listView.matchListLive.add(listView.liveScoreDetailLive);
                    } else {
                        listView.liveScoreDetailLive = new ArrayList<String>();
                        listView.liveScoreDetailLive.add(listView.leagueId);
                        listView.liveScoreDetailLive.add(listView.leagueName);
                        listView.liveScoreDetailLive.add(listView.leagueLogo);
                        listView.liveScoreDetailLive.add(listView.status);
                        listView.liveScoreDetailLive.add(listView.matchId);
                        listView.liveScoreDetailLive.add(listView.matchDate);
                        listView.liveScoreDetailLive.add(listView.jalaliDate);
                        listView.liveScoreDetailLive.add(listView.tehranTime);
                        listView.liveScoreDetailLive.add(listView.matchCurrent);
                        listView.liveScoreDetailLive.add(listView.home);
                        listView.liveScoreDetailLive.add(listView.homeLogo);
                        listView.liveScoreDetailLive.add(listView.homeGoal);
                        listView.liveScoreDetailLive.add(listView.away);
                        listView.liveScoreDetailLive.add(listView.awayLogo);
                        listView.liveScoreDetailLive.add(listView.awayGoal);
                        listView.liveScoreDetailLive.add(listView.channel);

                        listView.matchListLive.add(listView.liveScoreDetailLive);
                    }
                }
            }
            // Files the last open group; the loop files a group only when the next league begins.
            listView.leagueList.add(listView.matchList);
            if(listView.matchListLive.size() != 0){
                listView.leagueListLive.add(listView.matchListLive);
            }


        } catch (Exception e) {
            // A parse failure only logs. Whatever was built up to the failing row stays, without
            // the group that was still open, and refreshList still runs.
            e.printStackTrace();
        }

        // Hands the rebuilt lists to the view; it runs on every call, including empty and failed
        // loads.
        listView.refreshList();

    }

    @Override
    protected void onPostExecute(JSONArray o) {
        // A null result throws inside the try block of
        // loadMatches and is caught there.
        loadMatches(o);
    }
}
