/*
 * Toggles or displays a match's favourite star and keeps the adapter's favourites group in step
 * with the stored user settings. doInBackground does nothing, so the work happens in
 * onPostExecute, which Android runs on the main thread. toggleFavorite updates favTags,
 * favMatches, the league and match lists and the user database. applyIcon then shows the chosen
 * star and refreshes the adapter when a toggle was requested.
 */
package com.melvadex.topelevens.team;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;

import java.util.ArrayList;

class TeamMatchFavoriteTask extends
		AsyncTask {
	private ImageView iconView;
	final TeamMatchesExpandibleAdapter adapter;

	private String tagId;
	private Boolean
			isFavorite;
	private ArrayList
			matchData;
	private boolean
			needsRefresh= false;


	public TeamMatchFavoriteTask(TeamMatchesExpandibleAdapter adapter, ArrayList matchData,ImageView
			iconView, Boolean
			isFavorite) {
		this.adapter = adapter;
		this.iconView=iconView;
		this.tagId = iconView.getTag().toString();
		this.isFavorite=isFavorite;
		this.matchData=matchData;


	}


	/**
	 * When isFavorite is true, the match's favourite state flips; when it is false, nothing
	 * changes and only the star for the current state is returned. favTags and favMatches stay
	 * index-aligned, so one search index removes from both lists.
	 */
	protected Bitmap toggleFavorite(Object... params) {

		Bitmap
				favIcon =null;
		int
				tagInt = Integer.valueOf(tagId);
		if(isFavorite)
			needsRefresh=true;
		else
			needsRefresh=false;

		if
				(adapter.favTags.size()>0 &&isFavorite) {

			int
					favSize=
					adapter.favTags.size();

			int
					tagcounter =0;
			while(tagcounter<
					favSize&&adapter.favTags.get(tagcounter)!=
					tagInt){

				tagcounter++;
			}
			if(tagcounter!=
					favSize) {
				adapter.favTags.remove(tagcounter);
				favIcon = BitmapFactory.decodeResource(MainActivity.act.getResources(), R.drawable.graystar);
				MainActivity.mDbUser.removeTagStatus("match_fav",
						String.valueOf(tagInt));
				adapter.favMatches.remove(tagcounter);
				// Removing the last favourite also drops group 0, the favourites header with its
				// match list; for example, favTags [40] tapped on tag 40 leaves both lists empty.
				if(favSize==1){
					adapter.league.remove(0);
					adapter.match.remove(0);}
			}
			else{
				adapter.favTags.add(tagInt);
				adapter.favMatches.add(matchData);
				favIcon = BitmapFactory.decodeResource(MainActivity.act.getResources(), R.drawable.fillstar);
				MainActivity.mDbUser.setTagStatus("match_fav",
						String.valueOf(tagInt));}


		}

		else if
				(adapter.favTags.size()==
						0&&!isFavorite) {
			favIcon = BitmapFactory.decodeResource(MainActivity.act.getResources(), R.drawable.graystar);
		}

		else if
				(adapter.favTags.size()>
						0&&!isFavorite) {
			int
					favSize= adapter.favTags.size();

			int
					tagcounter =0;
			while(tagcounter< favSize&& adapter.favTags.get(tagcounter)!= tagInt){

				tagcounter++;
			}
			if(tagcounter!= favSize)
				favIcon = BitmapFactory.decodeResource(MainActivity.act.getResources(), R.drawable.fillstar);
			else
				favIcon = BitmapFactory.decodeResource(MainActivity.act.getResources(), R.drawable.graystar);

		}
		else if
				(adapter.favTags.size()==
						0&&isFavorite) {

			// The first favourite creates the favourites group at position 0. match holds
			// favMatches itself, so later additions show up in that group without being inserted
			// again.
			adapter.league.add(0, adapter.favLeagueHeader);
			adapter.favMatches.add(matchData);
			adapter.match.add(0,adapter.favMatches);

			adapter.favTags.add(tagInt);
			favIcon = BitmapFactory.decodeResource(MainActivity.act.getResources(), R.drawable.fillstar);
			MainActivity.mDbUser.setTagStatus("match_fav",
					String.valueOf(tagInt));

		}

		return
				favIcon;
	}



	protected void applyIcon(Bitmap
			                                icon) {
		// The view may have been rebound to another row while the task ran, so the icon is not
		// applied unless its tag still matches.
		if (iconView.getTag().toString().equals(tagId))	{
			if (icon !=null &&
					iconView !=null)
			{
				iconView.setVisibility(View.
						VISIBLE);
				iconView.setImageBitmap(icon);}
			else {
				iconView.setVisibility(View.
						GONE);

			}
		}
		// Only a toggle changes the adapter's data, so only a toggle invalidates and redraws the
		// list.
		if(needsRefresh){
			adapter.notifyDataSetInvalidated();
			adapter.notifyDataSetChanged();
		}

	}

	@Override
	protected Object doInBackground(Object...
			                                param) {
		return null;
	}

	@Override
	protected void onPostExecute(Object
			                              param){
		applyIcon(toggleFavorite());
	}
}
