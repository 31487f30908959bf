/*
 * Holds the view references of one comment row; CommentHandler.findViews fills it, and fillComment
 * and the click listeners share it, so no view is looked up again.
 */
package com.melvadex.topelevens.comment;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

public class CommentHolder {
	public ImageView user_logo;
	public TextView user_name;
	public TextView user_comment;
	public TextView comment_report_text;
	public ImageView comment_report_icon;
	public RatingBar comment_rating;
	public TextView likeCount;
	public TextView dislikeCount;
	public ViewGroup likeLayout;
	public ViewGroup dislikeLayout;
	public ImageView dislikeIcon;
	public ImageView likeIcon;
	public TextView tvMore;
}
