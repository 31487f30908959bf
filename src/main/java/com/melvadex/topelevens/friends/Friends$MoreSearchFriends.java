/*
 * Loads the next page of search results into the open search dialog. Before the request it spins
 * the footer's loading icon and hides its label. Afterwards it stops the icon, restores the label,
 * decides whether the footer button stays visible and appends the batch to the shared adapter.
 * Friends.showSearchListFromJson must have set these static footer views first.
 */
package com.melvadex.topelevens.friends;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.server.broadcast$searchFriends;

import org.json.JSONArray;

public class Friends$MoreSearchFriends extends broadcast$searchFriends {

	@Override
	protected void onPostExecute(JSONArray json) {
		Friends.loadingIcon.clearAnimation();
		Friends.loadingIcon.setVisibility(View.GONE);
		Friends.moreLabel.setVisibility(View.VISIBLE);
		// Hidden first, so a batch shorter than GlobalInfo.exteremeFansLimit leaves no way to
		// request more.
		Friends.moreBtn.setVisibility(View.GONE);
		// a full page means more results may be available
		if (json.length() == GlobalInfo.exteremeFansLimit)
			Friends.moreBtn.setVisibility(View.VISIBLE);
		Friends.adapter.addMoreItems(json);
	}

	@Override
	protected void onPreExecute() {
		Animation rotateAnimation = AnimationUtils.loadAnimation(
				MainActivity.act, R.anim.rotation);
		Friends.loadingIcon.startAnimation(rotateAnimation);
		Friends.loadingIcon.setVisibility(View.VISIBLE);
		Friends.moreLabel.setVisibility(View.GONE);
	}
}
