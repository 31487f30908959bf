/*
 * Stores the rating bar value in viewer.star, which CommentSendListener sends with the comment,
 * and shows the value in a long toast on every change whether or not fromUser is set.
 */
package com.melvadex.topelevens.matchdetail;

import android.widget.RatingBar;
import android.widget.Toast;

import com.melvadex.topelevens.MainActivity;

class CommentRatingListener implements RatingBar.OnRatingBarChangeListener {

    final CommentViewer viewer;

    CommentRatingListener(CommentViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        viewer.star = rating;
        Toast.makeText(MainActivity.act.getApplicationContext(), Float.toString(rating), Toast.LENGTH_LONG).show();
    }
}
