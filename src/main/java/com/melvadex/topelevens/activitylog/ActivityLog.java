/*
 * Shows a paged activity feed: init clears the container, adds a header with a settings button and
 * a load-more row, then starts getActivityLog from id "0". The task turns each returned post into
 * a view through addItem and advances lastId, so LoadMoreClickListener can ask for the next page.
 * The views and lastId are static and shared with the task, so init must run before any task, and
 * calling init again resets the feed.
 */
package com.melvadex.topelevens.activitylog;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.ads.AdsLoader;
import com.melvadex.topelevens.ads.AdsPositions;
import com.melvadex.topelevens.ads.adsTypes;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.profile.PostManager;
import com.melvadex.topelevens.server.broadcast$whatsUp;
import com.melvadex.topelevens.util.ParallelAsyncTask;
import com.melvadex.topelevens.util.SetTextSize;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityLog {
	static ViewGroup container;
	static TextView loadMoreText;
	static ImageView loadingIcon;
	static View loadMoreView;
	/**
	 * Id of the last post shown; "0" means no page has arrived yet, which decides whether the
	 * header ad and the empty message appear.
	 */
	static String lastId;

	public void init(){
		container = (ViewGroup) MainActivity.act.findViewById(R.id.al_fl_container);
		
		container.removeAllViews();
		
		//add header
		View header = MainActivity.act.getLayoutInflater().inflate(R.layout.activity_log_header, null);
		TextView title = (TextView)header.findViewById(R.id.al_tv_title);
		SetTextSize.set(title, GlobalInfo.fontNormal);
		GlobalInfo.setTextAndFont(title, "چه خبر");
		container.addView(header);
		
		ImageView settings = (ImageView)header.findViewById(R.id.al_iv_settings);
		settings.setOnClickListener(new SettingsClickListener(this));
		
		//add loadmore view
		
		
		loadMoreView = MainActivity.act.getLayoutInflater().inflate(R.layout.loadmore_layout, null);
		loadMoreView.setOnClickListener(new LoadMoreClickListener(this));
		
		loadingIcon = (ImageView)(loadMoreView.findViewById(R.id.loadmore_iv_loading));
		loadMoreText = (TextView)(loadMoreView.findViewById(R.id.loadmore_tv_text));
		GlobalInfo.setTextAndFont(loadMoreText, "بیشتر");
		
		container.addView(loadMoreView);
		
		lastId = "0";
		ParallelAsyncTask.setPoolExecutor(new getActivityLog(this), lastId,"true","true","true","true");
	}

	/**
	 * Picks a view builder from the post's type field. Any exception while building or adding is
	 * printed and only that post is skipped, so the caller's loop continues.
	 */
	final void addItem(JSONObject post){

		try{
			View item = null;
			String type = post.getString("type");
	        if(type.equals("P")){
	            item = PostManager.getPostView(post, false);
	        }else if(type.equals("V")){
	            item = PostManager.getVideoPost(post);
	        }else if(type.equals("N")){
	            item = PostManager.getNewsPost(post);
	        }else if(type.equals("NC")|| type.equals("MC")|| type.equals("VC")) {
	            item = PostManager.getCommentActivity(post);
	        }else if(type.equals("M")) {
	            item = PostManager.getMatchResultActivity(post);
	        }
			container.addView(item);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	public static class getActivityLog extends broadcast$whatsUp{
		final ActivityLog activityLog;

		public getActivityLog(ActivityLog aLog2) {
			activityLog = aLog2;
		}

		@Override
		protected void onPreExecute() {
			Animation rotation = AnimationUtils.loadAnimation(MainActivity.act, R.anim.rotate_animation1);
			loadingIcon.startAnimation(rotation);
			loadingIcon.setVisibility(View.VISIBLE);
			loadMoreText.setVisibility(View.GONE);
		}
		
		@Override
		protected void onPostExecute(JSONArray posts) {
			try {
				loadingIcon.clearAnimation();
				loadingIcon.setVisibility(View.GONE);
				loadMoreText.setVisibility(View.VISIBLE);		
				// The load-more row is taken out first and, when re-added, lands after the new
				// posts and the footer ad.
				container.removeView(loadMoreView);

				// lastId still holds its value from before this page, so "0" here means the first
				// non-empty page, which gets the header ad once.
				if(posts.length() != 0 && lastId.equals("0")){
					RelativeLayout b = (RelativeLayout)MainActivity.act.getLayoutInflater().inflate(R.layout.ads_place_holder, null);
					new AdsLoader(b, AdsPositions.adsPosActivityLog, adsTypes.listHeader, 1);
					container.addView(b);
				}
				
				for(int i=0;i<posts.length();i++){
					JSONObject obj = posts.getJSONObject(i);
					activityLog.addItem(obj);
					// Updated per post, so after the loop it holds the id of this page's last
					// post.
					lastId = obj.getString("id");
				}
				
				// A page exactly as long as GlobalInfo.activityLogPostsLimit brings back the
				// load-more row; with a limit of 10, a page of 7 posts ends the feed without it.
				if(posts.length() != 0){
					RelativeLayout b = (RelativeLayout)MainActivity.act.getLayoutInflater().inflate(R.layout.ads_place_holder, null);
					new AdsLoader(b, AdsPositions.adsPosActivityLog, adsTypes.listFooter, 1);
					container.addView(b);
				}
				
				//add loadmore view at the end if there is more to load. 
				if(posts.length() == GlobalInfo.activityLogPostsLimit)
					container.addView(loadMoreView);
				
				// Only an empty first page shows the hint; an empty later page just leaves the
				// feed without a load-more row.
				if(posts.length() == 0 && lastId.equals("0")){
					View emptyMessage = MainActivity.act.getLayoutInflater().inflate(R.layout.activity_log_empty, null);
					TextView emptyMessageTV = (TextView)emptyMessage.findViewById(R.id.alf_tv_message);
					GlobalInfo.setTextAndFont(emptyMessageTV, "با مشخص کردن تیم های مورد علاقه آخرین نتایج و اخبار آنها را در این صفحه مشاهده خواهید کرد");
					container.addView(emptyMessage);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
