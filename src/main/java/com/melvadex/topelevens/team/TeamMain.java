/*
 * Opens a team page and keeps its state in static fields shared with the pager, the fragments, the
 * async tasks and the click listeners. The constructor clears the tab arrays, reads like and
 * follow state from the local user store, pushes PageInfoHolder(7) with the team id, inflates the
 * team layout and builds the pager. It then starts TeamMain$GetTeamInfo and prepares a rate
 * dialog. When that task finishes, it calls applyTeamInfo for the header and buttons, saves the
 * tab arrays and only then attaches the pager adapter. Because the state is static, each new team
 * page overwrites the previous one.
 */
package com.melvadex.topelevens.team;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.PageInfoHolder;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.exteremefan.ExteremeFan;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.server.ImageDownloader;
import com.melvadex.topelevens.sidemenu.SideNavigationView;
import com.melvadex.topelevens.util.ParallelAsyncTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TeamMain {

	/**
	 * Fragments and tasks read this id as the current team, usually converted with String.valueOf.
	 */
	public static int globalTeamId = 0;

	final RatingBar ratingBar;
	Button submitButton;
	Dialog rateDialog;
	static String filesDirPath;
	static ImageDownloader imageDownloader;
	static String teamName;
	static String teamLogo;
	static int starNo;
	static int fanCount;
	static TextView starCountText, fanCountText;
	/**
	 * These flags are set by the constructor and read by applyTeamInfo to choose the button
	 * drawables, and by the like and follow tasks to decide what to store locally.
	 */
	static boolean liked, isFavorite;
	static View extremeFanView;
	static TeamVideoTitle videoTitle;
	static TeamNewsTitle newsTitle;
	static ImageView likeButton, favoriteButton;
	public static ArrayList newslist = new ArrayList();
	public static ArrayList videolist = new ArrayList();
	static TeamMatchesExpandableListView matchesList;
	static TeamTableExpandableListView tableList;
	static ViewPager viewPager;
	static TeamMain$TeamFragmentPagerAdapter pagerAdapter;
	static JSONArray matchesJson = new JSONArray(), tableJson = new JSONArray(),
			newsJson = new JSONArray(), videoJson = new JSONArray();
	static ExteremeFan extremeFan;

	public TeamMain(final MainActivity act, final int teamID) {
		// Nulling these means no earlier team's data survives; the pager adapter is attached only
		// after GetTeamInfo replaces them, and if that parse throws, the adapter is never
		// attached.
		matchesJson = null;
		tableJson = null;
		newsJson = null;
		videoJson = null;
		// Get whether we should handle like state or not: TeamMain$LikeTeam keeps likes in teamlikes
		if (MainActivity.mDbUser.isFavoriteTeam(String.valueOf(teamID)))
			liked = true;
		else
			liked = false;
		// isFavorite (follow) is true only when a user is stored (getmailpass non-null) and a local
		// rate for this team exists (anything other than -1), as TeamMain$followTeam stores it.
		if (MainActivity.mDbUser.getmailpass() == null)
			isFavorite = false;
		else {
			// Example: a stored rate of 4 (written on follow) makes isFavorite true, and -1
			// (written on unfollow) makes it false.
			if (MainActivity.mDbUser.getTeamRate(
					MainActivity.mDbUser.getmailpass()[0],
					String.valueOf(teamID)) != -1) {
				isFavorite = true;
			} else {
				isFavorite = false;
			}
		}
		// Page type 7 carries the team id on the stack, so the entry records which team was shown.
		PageInfoHolder pageInfo = new PageInfoHolder(7);
		pageInfo.teamId = teamID;
		MainActivity.pageStack.add(pageInfo);
		globalTeamId = teamID;
		// Inflate the Extreme Fan view and attach it to the ExteremeFan handler
		extremeFanView = MainActivity.act.getLayoutInflater().inflate(
				R.layout.extereme_fan_fragment, null);
		extremeFan = new ExteremeFan(true);
		extremeFan.setViewContainer(extremeFanView);
		TeamMatchesExpandibleAdapter.setTeamId(globalTeamId);
		// Show the team page layout
		SideNavigationView snv = MainActivity.snv;

		// The team layout has to be added before findViewById looks up the pager, which is part of
		// that layout.
		snv.addview(R.layout.team_main, MainActivity.act);

		filesDirPath = MainActivity.act.getFilesDir().getAbsolutePath().toString();
		imageDownloader = new ImageDownloader(MainActivity.act);
		pagerAdapter = new TeamMain$TeamFragmentPagerAdapter(act.getSupportFragmentManager());
		viewPager = (ViewPager) act.findViewById(R.id.team_main_view_pager);
		viewPager.invalidate();
		// A limit of 6 is more than the 5 tabs, so once a tab is created it is kept alive while
		// the user swipes.
		viewPager.setOffscreenPageLimit(6);
		// The team fetch runs on the parallel pool; TeamMain$GetTeamInfo.onPostExecute stores
		// the result and only then attaches the pager adapter, whose pages read it.
		ParallelAsyncTask.setPoolExecutor(new TeamMain$GetTeamInfo(),
				String.valueOf(globalTeamId), "hash");
		// Rate dialog
		rateDialog = new Dialog(MainActivity.act, android.R.style.Theme_Black_NoTitleBar);
		rateDialog.setContentView(R.layout.rate_dialog_layout);
		rateDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		ratingBar = (RatingBar) rateDialog.findViewById(R.id.rating);
		GlobalInfo.setTextAndFont((TextView) rateDialog
				.findViewById(R.id.rate_title), "امتیاز شما");
		submitButton = (Button) rateDialog.findViewById(R.id.submit_button);

		// A step of 1.0 limits the rating to whole stars.
		ratingBar.setStepSize(1.0f);
		submitButton.setOnClickListener(new DismissDialogClickListener(this));
	}

	/**
	 * Reads the first object of the info array for name, logo, starNo and fan, and wires up the
	 * header. A missing key throws, is printed, and skips every later step; for example, with no
	 * starNo the counts and both buttons are left unset.
	 */
	static void applyTeamInfo(JSONArray result) {
		try {
			JSONObject obj = result.getJSONObject(0);
			GlobalInfo.setTextAndFont((TextView) MainActivity.act
					.findViewById(R.id.team_name_text), obj.getString("name"));
			extremeFan.setTeamNamesAndIds(obj.getString("name"), "",
					String.valueOf(globalTeamId), "0");
			imageDownloader.download(obj.getString("logo"),
					(ImageView) MainActivity.act.findViewById(R.id.team_logo),
					filesDirPath);
			// Set team info variables
			teamName = obj.getString("name");
			teamLogo = obj.getString("logo");
			starNo = obj.getInt("starNo");
			fanCount = obj.getInt("fan");
			// Setup the star count text and font
			GlobalInfo.setTextAndFont((TextView) MainActivity.act
					.findViewById(R.id.team_number_of_votes_text),
					"تعداد هوادار");
			starCountText = (TextView) MainActivity.act
					.findViewById(R.id.team_number_of_votes);
			// Example: starNo 12 is shown as "( 12 )".
			starCountText.setText("( " + starNo + " )");
			// Setup the favs text and font
			GlobalInfo.setTextAndFont((TextView) MainActivity.act
					.findViewById(R.id.team_number_of_people_follow_text),
					"تعداد دنبال کننده");
			fanCountText = (TextView) MainActivity.act
					.findViewById(R.id.team_number_of_people_follow);
			fanCountText.setText("( " + fanCount + " )");
			// Set up the "Like" button
			likeButton = (ImageView) MainActivity.act
					.findViewById(R.id.team_like);
			// Only the "on" state is set here; otherwise the drawable from the layout stays.
			if (liked) {
				likeButton.setImageDrawable(MainActivity.act.getResources()
						.getDrawable(R.drawable.ic_heart_on));
			}
			likeButton.setOnClickListener(new TeamLikeClickListener());
			// Initialize the follow button
			favoriteButton = (ImageView) MainActivity.act
					.findViewById(R.id.follow_team);
			if (isFavorite)
				favoriteButton.setImageDrawable(MainActivity.act.getResources()
						.getDrawable(R.drawable.ic_follow_on));
			favoriteButton.setOnClickListener(new TeamFollowClickListener());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
