/*
 * Handles a dislike click on a feed item, keyed by its "id" under the fixed table key "4". After
 * LoginFilter.filter() passes, a stored pick other than 2 leads it to clear the up icon's tint,
 * tint the down icon red and raise upCount, lowering downCount only if the old pick was 1. It then
 * stores 2 in MainActivity.mDbUser and sends "2" through CommentHandler.mSetLike.
 */
package com.melvadex.topelevens.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.comment.CommentHandler;
import com.melvadex.topelevens.login.LoginFilter;
import com.melvadex.topelevens.util.ParallelAsyncTask;

import org.json.JSONObject;

class FeedDislikeAltListener implements View.OnClickListener {
    private final JSONObject feedJson;
    private final ImageView upIcon;
    private final ImageView downIcon;
    private final TextView upCount;
    private final TextView downCount;

    FeedDislikeAltListener(JSONObject c, ImageView i, ImageView d, TextView u, TextView dw) {
        feedJson = c;
        upIcon = i;
        downIcon = d;
        upCount = u;
        downCount = dw;
    }

    @Override
    public void onClick(View v) {
        try {
            if(LoginFilter.filter()) {
                int existingPickNonPair = MainActivity.mDbUser.getLike(feedJson.getString("id"), "4");
                int existingPick = MainActivity.mDbUser.getLike(feedJson.getString("id"), "4");
                // Example: stored 1 with labels "8" and "2" gives "9" and "1". A second click then
                // reads 2, because the local store was updated first, and does nothing.
                if(existingPick!=2) {
                    upIcon.setColorFilter(null);
                    downIcon.setColorFilter(MainActivity.act.getResources().getColor(R.color.redReport));
                    upCount.setText(String.valueOf(Integer.valueOf(upCount.getText().toString())+1));
                    if(existingPickNonPair==1) {
                        downCount.setText(String.valueOf(Integer.valueOf(downCount.getText().toString())-1));
                    }
                    MainActivity.mDbUser.setLike(feedJson.getString("id"), "4", 2);
                    ParallelAsyncTask.setPoolExecutor(new CommentHandler.mSetLike(), "4", feedJson.getString("id"), "2");
                }
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
}
