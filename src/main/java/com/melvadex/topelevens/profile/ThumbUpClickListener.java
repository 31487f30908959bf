/*
 * Likes a post once LoginFilter.filter() allows it. The stored state for the post id under key "4"
 * is read first. If it is not 1, the counters and tints change, 1 is saved locally, and a
 * CommentHandler.mSetLike task is started with "4", the id and "1". A missing "id" or unparsable
 * counter text raises an exception that is only printed.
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

class ThumbUpClickListener implements View.OnClickListener
{
    private final JSONObject post;
    private final ImageView likeIcon;
    private final ImageView dislikeIcon;
    private final TextView likeCount;
    private final TextView dislikeCount;

    ThumbUpClickListener(JSONObject post, ImageView likeIcon,
                         ImageView dislikeIcon, TextView likeCount, TextView dislikeCount) {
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
                if (mUserlike != 1)
                {
                    this.likeIcon.setColorFilter(null);
                    this.dislikeIcon.setColorFilter(MainActivity.act.getResources().getColor(R.color.dislike));
                    // Example: like "0" becomes "1"; if the stored state was 2, a dislike counter
                    // "4" also drops to "3".
                    this.likeCount.setText(String.valueOf(Integer.valueOf(this.likeCount.getText().toString()).intValue() + 1));
                    if (mUserlike == 2) {
                        this.dislikeCount.setText(String.valueOf(Integer.valueOf(this.dislikeCount.getText().toString()).intValue() - 1));
                    }
                    // Saving 1 before the request makes any later click read 1 and leave
                    // everything unchanged.
                    MainActivity.mDbUser.setLike(this.post.getString("id"), "4", 1);
                    CommentHandler.mSetLike mSetLike = new CommentHandler.mSetLike();
                    ParallelAsyncTask.setPoolExecutor(mSetLike, "4", this.post.getString("id"), "1");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
