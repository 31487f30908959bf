/*
 * Handles a click on a comment's like control for the table named by the view's tag. Once
 * LoginFilter.filter() passes and the stored pick is not already 1, it clears the up icon's tint,
 * tints the down icon green and adjusts both count labels. It then records 1 in
 * MainActivity.mDbUser and passes the table, comment id and "1" to CommentHandler.mSetLike.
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

class CommentLikeListener implements View.OnClickListener {
    private final JSONObject commentJson;
    private final ImageView upIcon;
    private final ImageView downIcon;
    private final TextView upCount;
    private final TextView downCount;

    CommentLikeListener(JSONObject c, ImageView i, ImageView d, TextView u, TextView dw) {
        commentJson = c;
        upIcon = i;
        downIcon = d;
        upCount = u;
        downCount = dw;
    }

    @Override
    public void onClick(View v) {
        try {
            String table = (String) v.getTag();
            if(LoginFilter.filter()) {
                int existingPick = MainActivity.mDbUser.getLike(commentJson.getString("commentId"), table);
                if(existingPick!=1) {
                    upIcon.setColorFilter(null);
                    downIcon.setColorFilter(MainActivity.act.getResources().getColor(R.color.green));
                    upCount.setText(String.valueOf(Integer.valueOf(upCount.getText().toString())+1));
                    // Only an old pick of 2 lowers downCount: labels "5" and "3" with stored 2
                    // become "6" and "2", while any stored value other than 1 or 2 leaves
                    // downCount at "3".
                    if(existingPick==2) {
                        downCount.setText(String.valueOf(Integer.valueOf(downCount.getText().toString())-1));
                    }
                    MainActivity.mDbUser.setLike(commentJson.getString("commentId"), table, 1);
                    ParallelAsyncTask.setPoolExecutor(new CommentHandler.mSetLike(), table, commentJson.getString("commentId"), "1");
                }
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
}
