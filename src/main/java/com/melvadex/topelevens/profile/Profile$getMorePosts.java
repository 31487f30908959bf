/*
 * Fetches another page of profile posts through broadcast$getMoreProfilePosts and shows a spinning
 * icon in place of the load-more text while it runs. When it finishes, the spinner stops and the
 * text returns. The page then goes to Profile.addPosts, which appends it and decides whether the
 * load-more button stays.
 */
package com.melvadex.topelevens.profile;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.server.broadcast$getMoreProfilePosts;

import org.json.JSONArray;

public class Profile$getMorePosts extends broadcast$getMoreProfilePosts{

	final Profile profile;
	
	
	public Profile$getMorePosts(Profile profile) {
		this.profile=profile;
	}

	@Override
	protected void onPostExecute(JSONArray jsonArray) {
		profile.loadMoreIcon.clearAnimation();
		profile.loadMoreIcon.setVisibility(View.GONE);
		profile.loadMoreText.setVisibility(View.VISIBLE);
		profile.addPosts(jsonArray);
	}

	@Override
	protected void onPreExecute() {
		Animation rotate = AnimationUtils.loadAnimation(MainActivity.act, R.anim.rotating); 
		profile.loadMoreIcon.startAnimation(rotate);
		profile.loadMoreIcon.setVisibility(View.VISIBLE);
		profile.loadMoreText.setVisibility(View.GONE);
	}

}
