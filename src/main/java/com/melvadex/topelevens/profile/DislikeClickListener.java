/*
 * Records a dislike on a post once the login check passes. The state is read from the local user
 * database under the post id and the fixed key "4". Unless it is already 2, the counters and tints
 * change, the local state becomes 2, and a CommentHandler.mSetLike task is started with "4", the
 * id and "2".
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

class DislikeClickListener implements View.OnClickListener
{
    private final JSONObject post;
    private final ImageView likeIcon;
    private final ImageView dislikeIcon;
    private final TextView likeCount;
    private final TextView dislikeCount;

    /**
     * Takes the dislike counter before the like counter, unlike the other like and dislike
     * listeners, so callers must pass them in this order.
     */
    DislikeClickListener(JSONObject post, ImageView likeIcon, ImageView dislikeIcon,
                         TextView dislikeCount, TextView likeCount) {
        this.post = post;
        this.likeIcon = likeIcon;
        this.dislikeIcon = dislikeIcon;
        this.likeCount = likeCount;
        this.dislikeCount = dislikeCount;
    }

    @Override
    public void onClick(View v) {
        try {
            if (LoginFilter.filter())
            {
                int mUserlike = MainActivity.mDbUser.getLike(this.post.getString("id"), "4");
                if (MainActivity.mDbUser.getLike(this.post.getString("id"), "4") != 2)
                {
                    this.likeIcon.setColorFilter(null);
                    this.dislikeIcon.setColorFilter(MainActivity.act.getResources().getColor(R.color.info_label));
                    // Example: a dislike counter showing "3" becomes "4", and if the stored state
                    // was 1, a like counter showing "5" drops to "4".
                    this.dislikeCount.setText(String.valueOf(Integer.valueOf(this.dislikeCount.getText().toString()).intValue() + 1));
                    if (mUserlike == 1) {
                        this.likeCount.setText(String.valueOf(Integer.valueOf(this.likeCount.getText().toString()).intValue() - 1));
                    }
                    // Saving 2 before starting the task means a later click reads 2 and changes
                    // nothing.
                    MainActivity.mDbUser.setLike(this.post.getString("id"), "4", 2);
                    CommentHandler.mSetLike mSetLike = new CommentHandler.mSetLike();
                    ParallelAsyncTask.setPoolExecutor(mSetLike, "4", this.post.getString("id"), "2");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
