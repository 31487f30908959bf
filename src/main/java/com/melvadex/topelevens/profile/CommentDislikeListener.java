/*
 * Handles a click on a comment's dislike control. After LoginFilter.filter() passes, it reads the
 * pick stored in MainActivity.mDbUser for this comment in the tagged table. Unless that pick is
 * already 2, it clears the up icon's tint, tints the down icon red, adjusts both count labels,
 * stores 2 locally, then sends the same pick through CommentHandler.mSetLike.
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

class CommentDislikeListener implements View.OnClickListener {
    private final JSONObject commentJson;
    private final ImageView upIcon;
    private final ImageView downIcon;
    private final TextView upCount;
    private final TextView downCount;

    CommentDislikeListener(JSONObject c, ImageView i, ImageView d, TextView u, TextView dw) {
        commentJson = c;
        upIcon = i;
        downIcon = d;
        upCount = u;
        downCount = dw;
    }

    @Override
    public void onClick(View v) {
        try {
            // The table key comes from the clicked view's tag, and a non-String tag throws
            // ClassCastException, which the catch below prints.
            String table = (String) v.getTag();
            if(LoginFilter.filter()) {
                // The earlier pick in the tagged table decides whether the other count drops.
                int existingPickNonPair = MainActivity.mDbUser.getLike(commentJson.getString("commentId"), table);
                int existingPick = MainActivity.mDbUser.getLike(commentJson.getString("commentId"), table);
                // Example: a stored pick of 1 with labels "5" and "3" gives upCount "6" and
                // downCount "2". A stored 2 skips the whole block, and since the local write comes
                // first, a repeat click does nothing.
                if(existingPick!=2) {
                    upIcon.setColorFilter(null);
                    downIcon.setColorFilter(MainActivity.act.getResources().getColor(R.color.redReport));
                    upCount.setText(String.valueOf(Integer.valueOf(upCount.getText().toString())+1));
                    if(existingPickNonPair==1) {
                        downCount.setText(String.valueOf(Integer.valueOf(downCount.getText().toString())-1));
                    }
                    MainActivity.mDbUser.setLike(commentJson.getString("commentId"), table, 2);
                    ParallelAsyncTask.setPoolExecutor(new CommentHandler.mSetLike(), table, commentJson.getString("commentId"), "2");
                }
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
}
