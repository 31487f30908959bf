/*
 * Turns one comment's JSON into a positional string list and binds that list to the views of a
 * comment row. A row is set up by calling findViews on the inflated view, then fillComment with
 * the list from extractCommentIndo. The like state stored in MainActivity.mDbUser decides the icon
 * tints. The row's listeners then handle later taps, reading the {commentId, srcId} pair that
 * fillComment stores as the tag of both the like and dislike layouts.
 */
package com.melvadex.topelevens.comment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.server.ImageDownloader;
import com.melvadex.topelevens.server.broadcast$setLike;
import com.melvadex.topelevens.util.PersianReshape;
import com.melvadex.topelevens.util.SetTextSize;

import java.util.ArrayList;

import org.json.JSONObject;

public class CommentHandler {

	// Sends a like/dislike for a comment to the server.
	public static class mSetLike extends broadcast$setLike {
	}

	/**
	 * Other code reads this list by index: 0 thumb URL, 1 name, 2 text, 3 and 5 reshaped labels, 4
	 * and 6 drawable ids as strings, 7 commentId, 8 star, 9 like, 10 disLike, 11 userId. If a key
	 * is missing, the exception is printed and the list holds only the entries added before it.
	 */
	public static ArrayList extractCommentIndo(JSONObject c) {
		ArrayList<String> holder = new ArrayList<String>();
		try {
			holder.add(c.getString("thumb"));
			holder.add(c.getString("name"));
			holder.add(c.getString("comment"));
			holder.add(PersianReshape.reshape("گزارش تخلف"));
			holder.add(String.valueOf(R.drawable.bug));
			holder.add(PersianReshape.reshape("اشتراک گذاشتن"));
			holder.add(String.valueOf(R.drawable.share_small));
			holder.add(c.getString("commentId"));
			holder.add(c.getString("star"));
			holder.add(c.getString("like"));
			holder.add(c.getString("disLike"));
			holder.add(c.getString("userId"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return holder;
	}

	/**
	 * Expects a list laid out by extractCommentIndo; srcId names the commented item and, together
	 * with index 7, keys the stored like state.
	 */
	public static void fillComment(CommentHolder holder,
			ArrayList<String> mCommentsList, ImageDownloader downloader,
			String type, String srcId) {
		// A failed image download is ignored, so the rest of the row still fills.
		try {
			downloader.download(mCommentsList.get(0), holder.user_logo, type);
		} catch (Exception e) {

		}
		holder.user_logo.setOnClickListener(
				new ProfileClickListener(mCommentsList));
		SetTextSize.set(holder.tvMore, GlobalInfo.fontNormal);
		GlobalInfo.setTextAndFont(holder.tvMore, "ادامه");
		holder.tvMore.setOnClickListener(new ExpandCommentListener(holder));
		GlobalInfo.setTextAndFont((TextView) holder.user_comment,
				mCommentsList.get(2));
		// Posted rather than run at once, because getLineCount only reports lines after the text
		// has been laid out.
		holder.user_comment.post(new MoreButtonVisibilityTask(holder));
		GlobalInfo.setTextAndFont((TextView) holder.user_name,
				mCommentsList.get(1));
		GlobalInfo.setTextAndFont(holder.comment_report_text,
				mCommentsList.get(3));
		holder.comment_report_icon
				.setImageResource(Integer.valueOf(mCommentsList.get(4)));
		holder.comment_rating.setRating(Float.valueOf(mCommentsList.get(8)));
		holder.likeCount.setText("" + mCommentsList.get(9));
		holder.dislikeCount.setText("" + mCommentsList.get(10));
		int isLike = MainActivity.mDbUser
				.getLike(mCommentsList.get(7), srcId);
		// Both layouts share this array, so each listener reads commentId at [0] and srcId at [1]
		// from the tapped view's tag.
		String[] likeDislikeInfo = new String[]{mCommentsList.get(7), srcId};
		holder.likeLayout.setTag(likeDislikeInfo);
		holder.dislikeLayout.setTag(likeDislikeInfo);
		holder.likeLayout.setOnClickListener(new LikeClickListener(holder));
		holder.dislikeLayout
				.setOnClickListener(new DislikeClickListener(holder));
		// State 0 clears both tints, 1 tints like and 2 tints dislike; any other value leaves the
		// icons' current tints untouched.
		if (isLike == 0) {
			holder.dislikeIcon.setColorFilter(null);
			holder.likeIcon.setColorFilter(null);
		} else if (isLike == 1) {
			holder.dislikeIcon.setColorFilter(null);
			holder.likeIcon.setColorFilter(MainActivity.act.getResources()
					.getColor(R.color.likeColor));
		} else if (isLike == 2) {
			holder.likeIcon.setColorFilter(null);
			holder.dislikeIcon.setColorFilter(MainActivity.act.getResources()
					.getColor(R.color.dislikeColor));
		}
	}

	@SuppressWarnings("deprecation")
	public static CommentHolder findViews(View rowView) {
		CommentHolder holder = new CommentHolder();
		holder.user_logo = (ImageView) rowView
				.findViewById(R.id.comment_user_logo);
		holder.user_name = (TextView) rowView
				.findViewById(R.id.comment_user_name);
		holder.user_comment = (TextView) rowView
				.findViewById(R.id.comment_user_comment);
		holder.comment_report_text = (TextView) rowView
				.findViewById(R.id.comment_report_text);
		holder.comment_report_icon = (ImageView) rowView
				.findViewById(R.id.comment_report_icon);
		holder.comment_rating = (RatingBar) rowView
				.findViewById(R.id.comment_rating);
		holder.likeLayout = (ViewGroup) rowView
				.findViewById(R.id.comment_like_layout);
		holder.dislikeLayout = (ViewGroup) rowView
				.findViewById(R.id.comment_dislike_layout);
		holder.likeCount = (TextView) rowView
				.findViewById(R.id.comment_like_count);
		holder.dislikeCount = (TextView) rowView
				.findViewById(R.id.comment_dislike_count);
		holder.likeIcon = (ImageView) rowView
				.findViewById(R.id.comment_like_icon);
		holder.dislikeIcon = (ImageView) rowView
				.findViewById(R.id.comment_dislike_icon);
		holder.tvMore = (TextView) rowView.findViewById(R.id.more);
		return holder;
	}
}
