package com.melvadex.topelevens.matchdetail;

import android.view.View;
import android.widget.ImageView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;

/**
 * Toggles the favorite state of the current match and its icon.
 */
class FavoriteClickListener implements View.OnClickListener {

    final EventViewer viewer;

    FavoriteClickListener(EventViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onClick(View view) {
        // Uses the static EventViewer.eventId, not anything held by this listener's viewer. The
        // clicked view is the header's matchFavImage; its icons are those set_params uses.
        if (MainActivity.mDbUser.isFavOn(String.valueOf(EventViewer.eventId))) {
            ((ImageView) view).setImageResource(R.drawable.bookmarkdefault);
            // Removal uses the "match_fav" tag. Adding goes through setFavMatch with the match
            // details.
            MainActivity.mDbUser.removeTagStatus("match_fav", String.valueOf(EventViewer.eventId));
        } else {
            ((ImageView) view).setImageResource(R.drawable.bookmark);
            // The MatchView statics must already hold this match's details when the click happens.
            MainActivity.mDbUser.setFavMatch(String.valueOf(EventViewer.eventId), MatchView.matchDate, MatchView.matchStartTime, MatchView.globalHomeLogo, MatchView.globalAwayLogo, MatchView.homeName, MatchView.awayName);
        }
    }
}
