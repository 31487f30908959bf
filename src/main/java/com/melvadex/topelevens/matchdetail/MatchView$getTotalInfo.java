/*
 * Handles the server reply for one match and spreads it over the match screen. The reply's first
 * object holds the arrays info, events, invest, table, news, video, teamExtraFan and comments.
 * Each is copied into MatchView's static fields and lists, and some go straight to views or to
 * viewers already built. Most sections sit in their own try, so a bad entry stops only that
 * section. Fetching each array and the invest object happens outside those blocks, though, and a
 * failure there jumps to the outer catch and skips every later section. In every case the waiting
 * dialog is then dismissed and the pager adapter attached, which builds the pages from the data
 * just stored.
 */
package com.melvadex.topelevens.matchdetail;

import android.view.Gravity;
import android.view.View;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.comment.CommentHandler;
import com.melvadex.topelevens.dialog.MyWaitingDialog;
import com.melvadex.topelevens.exteremefan.ExteremeFan;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.news.NewsMain;
import com.melvadex.topelevens.server.broadcast$getMatchTotalInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MatchView$getTotalInfo extends broadcast$getMatchTotalInfo{


	protected void onPostExecute(JSONArray jsonArray){

		try {
			// An empty reply throws here and goes straight to the outer catch.
			JSONObject mainObject = jsonArray.getJSONObject(0);
            JSONArray infoArray = mainObject.getJSONArray("info");

			//Get Info
            try {
				JSONObject get_info = infoArray.getJSONObject(0);

				// The first getString or getInt that fails ends this block, leaving every later
				// field, including matchLive and matchUpcoming, at its previous value.
				CommentViewer.commentCout = get_info.getString("commentCount");
				MatchView.imageDownloader.download(get_info.getString("awayLogo"),MatchView.awayLogoView, MatchView.filesPath);
				MatchView.imageDownloader.download(get_info.getString("homeLogo"),MatchView.homeLogoView, MatchView.filesPath);
				StandingViewer.globalAwayId = get_info.getInt("awayId");
				// The listeners receive the whole info object.
				MatchView.awayLogoView.setOnClickListener(new AwayTeamClickListener(this, get_info));
					StandingViewer.globalHomeId = get_info.getInt("homeId");
					MatchView.homeLogoView.setOnClickListener(new HomeTeamClickListener(this, get_info));

				GlobalInfo.setTextAndFont(MatchView.teamNameLeft,get_info.getString("home"));
	        	GlobalInfo.setTextAndFont(MatchView.teamNameRight,get_info.getString("away"));

	        	GlobalInfo.setTextAndFont(MatchView.teamNameLeftLand,get_info.getString("home"));
	        	GlobalInfo.setTextAndFont(MatchView.teamNameRightLand,get_info.getString("away"));

	        	// The ids are passed as strings here, though StandingViewer gets them as ints
	        	// above.
	        	MatchView.extremeFan.setTeamNamesAndIds(get_info.getString("home"), get_info.getString("away"), get_info.getString("homeId"), get_info.getString("awayId"));

	        	MatchView.matchDate = get_info.getString("jalaliDate");
	        	MatchView.matchStartTime = get_info.getString("tehranTime");

	        	// Cached so the event page, built later, can pass them to EventViewer.setEvent.
	        	MatchView.globalHomeLogo = get_info.getString("homeLogo");
	        	MatchView.globalAwayLogo = get_info.getString("awayLogo");
	        	MatchView.homeName = get_info.getString("home");
	        	MatchView.awayName  = get_info.getString("away");

	        	// calculateProgressImage picks the image from the status code and the minute.
	        	MatchView.progressImageView.setImageResource( MatchView.calculateProgressImage(get_info.getString("status") , get_info.getInt("matchCurrent")) );
	        	// Status A shows the date and kickoff time instead of the state and score.
	        	if(get_info.getString("status").equals("A")){
	        		MatchView.tvCurrentGameState.setVisibility(View.GONE);
	        		MatchView.tvGameResult.setVisibility(View.GONE);
	        		MatchView.tvFutureDate.setText(get_info.getString("jalaliDate"));
	        		MatchView.tvFutureDate.setVisibility(View.VISIBLE);
	        		MatchView.tvFutureDateLand.setText(get_info.getString("jalaliDate"));
	        		MatchView.tvFutureDateLand.setVisibility(View.VISIBLE);
	        		MatchView.tvCurrentTime.setText(get_info.getString("tehranTime"));
	        		MatchView.tvCurrentTime.setGravity(Gravity.CENTER);
	        	}
	        	else if(get_info.getString("status").equals("H1")){
	        		MatchView.tvCurrentGameState.setText("1st");
	        		// The score puts away goals first: away 1 and home 2 show "1-2".
	        		MatchView.tvGameResult.setText(get_info.getString("awayGoal")+"-"+get_info.getString("homeGoal"));
	        		// Minute text, for example matchCurrent 67 shows "67'".
	        		MatchView.tvCurrentTime.setText(get_info.getString("matchCurrent")+"'");
	        	}
	        	else if(get_info.getString("status").equals("H2")){
	        		MatchView.tvCurrentGameState.setText("2nd");
	        		MatchView.tvGameResult.setText(get_info.getString("awayGoal")+"-"+get_info.getString("homeGoal"));
	        		MatchView.tvCurrentTime.setText(get_info.getString("matchCurrent")+"'");
	        	}
	        	else if(get_info.getString("status").equals("B")){
	        		MatchView.tvCurrentGameState.setText("H.T");
	        		MatchView.tvGameResult.setText(get_info.getString("awayGoal")+"-"+get_info.getString("homeGoal"));
	        		MatchView.tvCurrentTime.setVisibility(View.INVISIBLE);
	        	}
	        	else if(get_info.getString("status").equals("X")){
	        		// Extra time is split at minute 105: 104 shows "1ext" and 105 shows "2ext".
	        		if(get_info.getInt("matchCurrent")< 105)
	        			MatchView.tvCurrentGameState.setText("1ext");
	        		else
	        			MatchView.tvCurrentGameState.setText("2ext");
	        		MatchView.tvGameResult.setText(get_info.getString("awayGoal")+"-"+get_info.getString("homeGoal"));
	        		MatchView.tvCurrentTime.setText(get_info.getString("matchCurrent")+"'");
	        	}
	        	else if(get_info.getString("status").equals("D")){
	        		MatchView.tvCurrentGameState.setText("PK");
	        		MatchView.tvGameResult.setText(get_info.getString("awayGoal")+"-"+get_info.getString("homeGoal"));
	        		MatchView.tvCurrentTime.setVisibility(View.INVISIBLE);
	        	}
	        	else if(get_info.getString("status").equals("Z")){
	        		MatchView.tvCurrentGameState.setText("final");
	        		MatchView.tvGameResult.setText(get_info.getString("awayGoal")+"-"+get_info.getString("homeGoal"));
	        		MatchView.tvCurrentTime.setVisibility(View.INVISIBLE);
	        	}
	        	else if(get_info.getString("status").equals("I")){
	        		// The four statuses I, F, E and G each show a fixed label and hide both score
	        		// and minute.
	        		GlobalInfo.setTextAndFont(MatchView.tvCurrentGameState, "نا تمام");
	        		MatchView.tvGameResult.setVisibility(View.GONE);
	        		MatchView.tvCurrentTime.setVisibility(View.GONE);
	        	}
	        	else if(get_info.getString("status").equals("F")){
	        		GlobalInfo.setTextAndFont(MatchView.tvCurrentGameState , "متوقف");
	        		MatchView.tvGameResult.setVisibility(View.GONE);
	        		MatchView.tvCurrentTime.setVisibility(View.GONE);
	        	}
	        	else if(get_info.getString("status").equals("E")){
	        		GlobalInfo.setTextAndFont(MatchView.tvCurrentGameState , "تعویق");
	        		MatchView.tvGameResult.setVisibility(View.GONE);
	        		MatchView.tvCurrentTime.setVisibility(View.GONE);
	        	}
	        	else if(get_info.getString("status").equals("G")){
	        		GlobalInfo.setTextAndFont(MatchView.tvCurrentGameState , "لغو");
	        		MatchView.tvGameResult.setVisibility(View.GONE);
	        		MatchView.tvCurrentTime.setVisibility(View.GONE);
	        	}

	        	// Only Z, I, G and E count as not live; A, F and any unrecognised code leave
	        	// matchLive true.
	        	if(get_info.getString("status").equals("Z") || get_info.getString("status").equals("I") || get_info.getString("status").equals("G") ||
	        			get_info.getString("status").equals("E"))
	        		MatchView.matchLive = false;
	        	else
	        	    MatchView.matchLive = true;

	        	// Only status A marks the match as upcoming; the event page reads both flags.
	        	if(get_info.getString("status").equals("A")){
	        		MatchView.matchUpcoming = true;
	        	}
	        	else{
	        		MatchView.matchUpcoming = false;
	        	}
            }catch (Exception e) {
				e.printStackTrace();
			}

            //Get Events
            JSONArray eventsArray = mainObject.getJSONArray("events");
            try {
            	// Cleared first so a second reply replaces the events rather than appending to
            	// them; eventCount ends equal to the list sizes.
            	MatchView.player_name.clear();
            	MatchView.logo_url.clear();
            	MatchView.event_url.clear();
            	MatchView.time.clear();
            	MatchView.eventDateTime.clear();
            	MatchView.eventCount = 0;
            	for(int i = 0; i < eventsArray.length(); i++){
            		JSONObject get_events = eventsArray.getJSONObject(i);
            		MatchView.eventCount++;
            		MatchView.player_name.add(get_events.getString("playerName"));
                    MatchView.logo_url.add(get_events.getString("teamLogo"));
                    MatchView.event_url.add(get_events.getString("eventType"));
                    MatchView.time.add(get_events.getString("eventTime"));
                    MatchView.eventDateTime.add(get_events.getString("eventDateTime"));
            	}

            	// isEmpty is only ever set to true here.
            	if(eventsArray.length()==0)
					EventViewer.isEmpty=true;

            }
            catch (Exception e) {
				e.printStackTrace();
			}

            //Get Invest
            JSONArray investArray = mainObject.getJSONArray("invest");
            // This sits outside the try below, so a missing or empty invest array also skips
            // table, news, video, fans and comments.
            JSONObject get_invest = investArray.getJSONObject(0);
            try {

            	MatchView.homeCount = get_invest.getInt("homeCount");
            	MatchView.awayCount = get_invest.getInt("awayCount");
            	MatchView.homeInvest = get_invest.getInt("homeInvest");
            	MatchView.awayInvest =  get_invest.getInt("awayInvest");
            	MatchView.homeShare = get_invest.getDouble("homeShare");
            	MatchView.awayShare = get_invest.getDouble("awayShare");
            	JSONArray resultHomeArray = get_invest.getJSONArray("homeResult");
            	JSONArray resultAwayArray = get_invest.getJSONArray("awayResult");
            	// homeFive and awayFive hold five slots; a longer array throws at index 5, caught
            	// below, after the first five values are written.
            	for(int i = 0; i < resultHomeArray.length(); i++)
            		MatchView.homeFive[i] = resultHomeArray.getInt(i);
            	for(int i = 0; i < resultAwayArray.length(); i++)
            		MatchView.awayFive[i] = resultAwayArray.getInt(i);
            }
            catch (Exception e) {
				e.printStackTrace();
			}

            JSONArray standingArray = mainObject.getJSONArray("table");
            // Reset before the try; a failure part-way leaves the rows added so far, and the empty
            // catch prints nothing.
            MatchView.tableCount = 0;
            MatchView.lig_logo_url.clear();
            MatchView.lig_team_name.clear();
            MatchView.lig_play.clear();
            MatchView.lig_win.clear();
            MatchView.lig_tie.clear();
            MatchView.lig_loss.clear();
            MatchView.lig_diff.clear();
            MatchView.lig_point.clear();
            MatchView.lig_team_id.clear();

            try {
			    for(int i = 0; i < standingArray.length(); i++){
				    JSONObject get_objtables = standingArray.getJSONObject(i);
				    MatchView.tableCount++;
				    MatchView.lig_logo_url.add(get_objtables.getString("teamLogo"));
				    MatchView.lig_team_name.add(get_objtables.getString("teamName"));
				    MatchView.lig_play.add(get_objtables.getString("matches"));
				    MatchView.lig_win.add(get_objtables.getString("win"));
				    MatchView.lig_tie.add(get_objtables.getString("equal"));
				    MatchView.lig_loss.add(get_objtables.getString("lose"));
				    MatchView.lig_diff.add(get_objtables.getString("goalSub"));
				    MatchView.lig_point.add(get_objtables.getString("score"));
				    MatchView.lig_team_id.add(get_objtables.getString("teamId"));

                }
                // standingViewer exists only once the standings page has been built; otherwise
                // that page reads these lists when it is created.
                if(MatchView.standingViewer!=null)
		         	MatchView.standingViewer.setLeague(MainActivity.act,MatchView.lig_logo_url, MatchView.lig_team_name, MatchView.lig_play, MatchView.lig_win, MatchView.lig_tie, MatchView.lig_loss
		        	 , MatchView.lig_diff, MatchView.lig_point, MatchView.tableCount, MatchView.lig_team_id);
            }
            catch (Exception e) {
			}

            //Get news array
            JSONArray newsArray = mainObject.getJSONArray("news");
            if(newsArray == null)
               	return;
            int len = newsArray.length();

            try {
            	   // Each row is seven strings in a fixed order: title, resource, formatted date,
            	   // thumbnail, id, star, star count, and readers index them by position. newslist
            	   // is not cleared here; show() clears it before the task starts.
            	   for(int i = 0; i < newsArray.length(); i++){
	                         	 JSONObject get_new = newsArray.getJSONObject(i);
	                    	     ArrayList<String> rowlist = new ArrayList<String>();
	                    	     rowlist.add(get_new.getString("newsTitle"));
	                    	     rowlist.add(get_new.getString("newsResource"));
	                    	     rowlist.add(NewsMain.DateDifferent(get_new.getString("newsDateTime")));
	                    	     rowlist.add(get_new.getString("newsThumb"));
	                    	     rowlist.add(get_new.getString("id"));
	                    	     rowlist.add(get_new.getString("newsStar"));
	                    	     rowlist.add(get_new.getString("starCount"));

	                    	     MatchView.newslist.add(rowlist);

                    }
            }catch(JSONException e){
            	e.printStackTrace();
            }

            //Get video array
            JSONArray videoArray = mainObject.getJSONArray("video");
            if(videoArray == null)
               	return;
            int vlen = videoArray.length();
            try {
            	// Unlike news, videos are cleared on every reply.
            	MatchView.videolist.clear();
            	   for(int i = 0; i < videoArray.length(); i++){
	                         	 JSONObject get_video = videoArray.getJSONObject(i);
	                    	     ArrayList<String> rowlist = new ArrayList<String>();
	                    	     rowlist.add(get_video.getString("videoTitle"));
	                    	     rowlist.add(get_video.getString("videoResource"));
	                    	     rowlist.add(NewsMain.DateDifferent(get_video.getString("videoDateTime")));
	                    	     rowlist.add(get_video.getString("videoThumb"));
	                    	     rowlist.add(get_video.getString("id"));
	                    	    rowlist.add(get_video.getString("videoStar"));
 	                    	     rowlist.add(get_video.getString("starCount"));

	                    	     MatchView.videolist.add(rowlist);

                    }
            }catch(JSONException e){
            	e.printStackTrace();
            }


            //Get extreme team fan
            JSONArray teamFanArray = mainObject.getJSONArray("teamExtraFan");
            // This is outside any inner try, so a failure here skips the comments too.
            ExteremeFan.adapter.setList(teamFanArray);

            //Get Comment
            JSONArray commentArray = mainObject.getJSONArray("comments");
            try {
            	MatchView.comment_list.clear();
            	for(int i = 0; i < commentArray.length(); i++){
				    JSONObject get_objtables = commentArray.getJSONObject(i);
				    ArrayList<String> rowlist = new ArrayList<String>();
				    // The fresh list is replaced by the one extractCommentIndo returns.
				    rowlist = CommentHandler.extractCommentIndo(get_objtables);
				    MatchView.comment_list.add(rowlist);

                }
            	// Pushes the new comments through CommentViewer's static update.
            	CommentViewer.updateComments(MatchView.comment_list);
            }
            catch (Exception e) {
            	e.printStackTrace();
            }
		} catch (Exception e) {
			e.printStackTrace();

		}

		 // Also reached after the outer catch, so the dialog closes even when parsing fails.
		 MyWaitingDialog.dismiss();
		 // The adapter is attached only now, so the pages' onCreateView reads the data stored
		 // above.
		 MatchView.mViewPager.setAdapter(MatchView.mFragmentPagerAdapter);
		 MatchView.mViewPager.setAdapter(MatchView.mFragmentPagerAdapter);
		 MatchView.mFragmentPagerAdapter.notifyDataSetChanged();

	}


	@Override
	protected void onPreExecute() {
		// The dialog is shown before the superclass runs its own pre-execute step.
		MyWaitingDialog.showDialogForTask(this);
		super.onPreExecute();
	}


}
