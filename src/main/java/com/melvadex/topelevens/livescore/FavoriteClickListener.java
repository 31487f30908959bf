/*
 * Toggles a match as a favourite on click and keeps the adapter's favourites group in step. The
 * match id comes from the clicked view's MatchTag, and the user database decides the current
 * state. The code then swaps the icon and updates adapter.favMatches before notifyDataSetChanged
 * redraws the list.
 */
package com.melvadex.topelevens.livescore;

import android.view.View;
import android.widget.ImageView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;

import java.util.ArrayList;

class FavoriteClickListener implements View.OnClickListener {

    final LiveScoreExpandibleAdapter adapter;
    private final ImageView favIcon;
    private final ArrayList matchRow;

    FavoriteClickListener(LiveScoreExpandibleAdapter adapter, ImageView favIcon,  ArrayList matchRow){
        this.adapter = adapter;
        this.favIcon = favIcon;
        this.matchRow = matchRow;
    }

    @Override
    public void onClick(View v) {

        String id = ((MatchTag) v.getTag()).matchId;
        if(MainActivity.mDbUser.isFavMatch(id)){
            favIcon.setImageDrawable(MainActivity.act.getResources().getDrawable(R.drawable.fav));

            MainActivity.mDbUser.removeTagStatus("match_fav", ((MatchTag) v.getTag()).matchId);
            for(int i = 0; i < adapter.favMatches.size(); i++){
                // Element 4 of a match row is its matchId, as built by MatchLoadTask; only the
                // first matching row is removed.
                if(((MatchTag) v.getTag()).matchId.equals(((ArrayList) adapter.favMatches.get(i)).get(4))){
                    adapter.favMatches.remove(i);

                    break;
                }
            }

            // The favourites group sits at position 0 of league and matchGroups, so it is dropped
            // there once its last match goes.
            if(adapter.favMatches.size() == 0){


                adapter.league.remove(0);
                adapter.matchGroups.remove(0);
            }
        } else {
            favIcon.setImageDrawable(MainActivity.act.getResources().getDrawable(R.drawable.fav_on));

            MainActivity.mDbUser.setFavMatch(((MatchTag) v.getTag()).matchId, ((MatchTag) v.getTag()).matchDate, ((MatchTag) v.getTag()).matchTime, ((MatchTag) v.getTag()).homeLogo, ((MatchTag) v.getTag()).awayLogo, ((MatchTag) v.getTag()).home, ((MatchTag) v.getTag()).away);

            // The group is inserted only when going from zero to one favourite; matchGroups holds
            // the favMatches list itself, so later adds show up in it.
            if(adapter.favMatches.size() == 0){


                adapter.league.add(0, LiveScoreExpandibleAdapter.favGroup);
                adapter.matchGroups.add(0, adapter.favMatches);
            }
            adapter.favMatches.add((ArrayList) matchRow.clone());
        }
        adapter.notifyDataSetChanged();
    }
}
