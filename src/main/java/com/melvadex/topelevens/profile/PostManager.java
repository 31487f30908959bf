/*
 * Builds the list rows for feed items and drives the post edit dialog. Each row builder inflates a
 * layout, fills it from a JSONObject, and tints the like and dislike icons from the state kept in
 * MainActivity.mDbUser. It then attaches click listeners and tags the row with its item. editPost
 * opens the edit form and fills the static fields below, which gotEditPostImage and
 * PostManager$submitEditPost then read. editPost must therefore run before either, and a second
 * edit overwrites the first one's state.
 */
package com.melvadex.topelevens.profile;

import static com.melvadex.topelevens.globalinfo.GlobalInfo.setTextAndFont;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.util.DateDifference;
import com.melvadex.topelevens.util.SetTextSize;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostManager {
	/**
	 * Widgets of the open edit form, assigned by editPost. They stay null until the first edit, so
	 * gotEditPostImage and the submit task depend on that call.
	 */
	static EditText contentField;
	static TextView imageLabel;
	static ViewGroup imageContainer;
	static ImageView imageView;
	/**
	 * The picked bitmap is uploaded only while imageChanged is true; otherwise the submit task
	 * replaces it with null before sending.
	 */
	static Bitmap editImage;
	static boolean imageChanged;
	/**
	 * Server id of the post being edited, read from the id key of the row's tagged JSON.
	 */
	static String postId;
	/**
	 * Row being edited; the submit task swaps it for the rebuilt row and then sets this back to
	 * null.
	 */
	static View editingView;
	/**
	 * The submit task attaches its waiting dialog here and dismisses this dialog only after the
	 * reply parses.
	 */
	static Dialog editDialog;
	/**
	 * Passed to the upload as the deletion flag; editPost resets it to false for each new edit.
	 */
	static boolean imageDeleted;

	/**
	 * Opens the edit form for a row whose tag is a JSONObject with id, content and image keys. Any
	 * exception is only printed, and if it occurs before show() no dialog appears.
	 */
	public static void editPost(View view) {
		// Stored first, so the submit task can locate the row to replace even when later steps
		// fail.
		editingView = view;

		try {
			JSONObject item = (JSONObject) view.getTag();

			postId = item.getString("id");

			editDialog = new Dialog(MainActivity.act,
					android.R.style.Theme_Black_NoTitleBar);
			editDialog.setContentView(R.layout.edit_post_activity);
			editDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

			TextView editTitle = (TextView) editDialog
					.findViewById(R.id.dialogTitle);
			SetTextSize.set(editTitle, GlobalInfo.fontNormal);
			setTextAndFont(editTitle, "\u0648\u06cc\u0631\u0627\u06cc\u0634");

			TextView submitButton = (TextView) editDialog
					.findViewById(R.id.submitButton);
			SetTextSize.set(submitButton, GlobalInfo.fontNormal);
			setTextAndFont(submitButton, "\u062b\u0628\u062a");
			submitButton.setOnClickListener(new SubmitEditPostClickListener());

			// Reset for every edit so a bitmap left from an earlier edit is not uploaded; only
			// gotEditPostImage sets it true again.
			PostManager.imageChanged = false;

			imageLabel = (TextView) editDialog
					.findViewById(R.id.imageLabel);
			SetTextSize.set(imageLabel, GlobalInfo.fontNormal);

			contentField = (EditText) editDialog
					.findViewById(R.id.contentField);
			contentField.setText(item.getString("content"));

			imageView = (ImageView) editDialog
					.findViewById(R.id.imageView);

			imageContainer = (ViewGroup) editDialog
					.findViewById(R.id.imageContainer);

			// An image value that is the text "null" or empty means the post has none. In that
			// case the preview is hidden and the label gets its other text.
			if (!item.getString("image").equals("null")
					&& !item.getString("image").equals("")) {
				MainActivity.imageDownloader.download(item.getString("image"),
						imageView, MainActivity.address);
				imageContainer.setVisibility(View.VISIBLE);
				setTextAndFont(imageLabel, "\u062a\u063a\u06cc\u06cc\u0631 \u0639\u06a9\u0633");
			} else {
				imageContainer.setVisibility(View.GONE);
				setTextAndFont(imageLabel, "\u0627\u0641\u0632\u0648\u062f\u0646 \u0639\u06a9\u0633");
			}

			// Starts false for every new edit, so a flag from an earlier form does not carry over.
			imageDeleted = false;

			ImageView imageClear = (ImageView) editDialog
					.findViewById(R.id.imageClear);
			imageClear.setOnClickListener(new ResetPostFormClickListener());

			ViewGroup imageButton = (ViewGroup) editDialog
					.findViewById(R.id.imageButton);
			imageButton.setOnClickListener(new ImagePickClickListener());

			editDialog.show();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Builds a comment row from thumb, name, type, title, content, disLike, like, commentId and
	 * time. A missing key throws JSONException, which stops filling at that point, but the row is
	 * still returned with its tag.
	 */
	public static View getCommentActivity(JSONObject item) {
		LayoutInflater layoutInflater = MainActivity.act.getLayoutInflater();
		// Inflated with a null parent, so the root's XML layout params are not applied until the
		// row is added to a list.
		View v = layoutInflater.inflate(R.layout.comment_activity, null);

		try {
			ImageView iconImg = (ImageView) v.findViewById(R.id.iconImg);
			MainActivity.imageDownloader.download(item.getString("thumb"),
					iconImg, MainActivity.address);

			iconImg.setOnClickListener(new ProfileOpenListener(item));

			TextView nameTxt = (TextView) v.findViewById(R.id.nameTxt);
			SetTextSize.set(nameTxt, GlobalInfo.fontNormal);
			setTextAndFont(nameTxt, item.getString("name"));

			v.findViewById(R.id.outerContainer);

			TextView actionTxt = (TextView) v.findViewById(R.id.actionTxt);
			SetTextSize.set(actionTxt, GlobalInfo.fontNormal);
			setTextAndFont(actionTxt, "نظر ");

			TextView nameTxt2 = (TextView) v.findViewById(R.id.nameTxt2);
			SetTextSize.set(nameTxt2, GlobalInfo.fontNormal);
			setTextAndFont(nameTxt2, item.getString("name"));

			TextView restTxt = (TextView) v.findViewById(R.id.restTxt);
			SetTextSize.set(restTxt, GlobalInfo.fontNormal);

			// NC, VC and MC each pick a word for the label; any other type leaves t empty, so only
			// the surrounding text shows.
			String type = item.getString("type");
			String t = "";
			if (type.equals("NC")) {
				t = "خبر";
			} else if (type.equals("VC")) {
				t = "\u0648\u06cc\u062f\u0626\u0648\u06cc";
			} else if (type.equals("MC")) {
				t = "بازی";
			}

			setTextAndFont(restTxt, " در باره " + t + " : ");

			TextView topicTxt = (TextView) v.findViewById(R.id.topicTxt);
			SetTextSize.set(topicTxt, GlobalInfo.fontNormal);
			// Double hyphens in the title are shown spaced, e.g. "Cup--Final" becomes "Cup -
			// Final".
			setTextAndFont(topicTxt, item.getString("title").replace("--", " - "));

			TextView contentTxt = (TextView) v
					.findViewById(R.id.contentTxt);

			TextView showMore = (TextView) v.findViewById(R.id.showMore);
			SetTextSize.set(showMore, GlobalInfo.fontNormal);
			setTextAndFont(showMore, "\u0627\u062f\u0627\u0645\u0647");
			showMore.setOnClickListener(new ExpandTextListener(contentTxt));

			SetTextSize.set(contentTxt, GlobalInfo.fontNormal);
			setTextAndFont(contentTxt, item.getString("content"));
			// Posted rather than run directly, so it runs later on the UI thread after the text
			// has been applied.
			contentTxt.post(new ShowMoreIfLongTask(contentTxt, showMore));

			TextView disLikeCountTxt = (TextView) v
					.findViewById(R.id.disLikeCount);
			SetTextSize.set(disLikeCountTxt, GlobalInfo.fontNormal);
			// Counts are shown exactly as the server sends them, with no number parsing.
			setTextAndFont(disLikeCountTxt, item.getString("disLike"));

			TextView likeCountTxt = (TextView) v.findViewById(R.id.likeCount);
			SetTextSize.set(likeCountTxt, GlobalInfo.fontNormal);
			setTextAndFont(likeCountTxt, item.getString("like"));

			// the like database keys comments by their content type
			int lvl = -1;
			// NC maps to "0", MC to "1" and VC to "2". Any other type leaves t2 null; that null is
			// still passed to getLike and set as both buttons' tag.
			String t2 = null;
			if (item.getString("type").equals("NC")) {
				t2 = "0";
			} else if (item.getString("type").equals("VC")) {
				t2 = "2";
			} else if (item.getString("type").equals("MC")) {
				t2 = "1";
			}
			lvl = MainActivity.mDbUser.getLike(item.getString("commentId"), t2);

			ImageView dislikeIcon = (ImageView) v
					.findViewById(R.id.dislikeIcon);
			ImageView likeIcon = (ImageView) v.findViewById(R.id.likeIcon);

			View dislikeButton = v.findViewById(R.id.dislikeButton);
			dislikeButton.setTag(t2);
			dislikeButton
					.setOnClickListener(new CommentDislikeListener(item,
							likeIcon, dislikeIcon, disLikeCountTxt, likeCountTxt));

			View likeButton = v.findViewById(R.id.likeButton);
			likeButton.setTag(t2);
			likeButton.setOnClickListener(new CommentLikeListener(item,
					dislikeIcon, likeIcon, likeCountTxt, disLikeCountTxt));

			// A lvl of 0 clears both tints, 1 tints only the like icon and 2 tints only the
			// dislike icon. Any other value leaves the icons as inflated.
			if (lvl == 0) {
				dislikeIcon.setColorFilter(null);
				likeIcon.setColorFilter(null);
			} else if (lvl == 1) {
				dislikeIcon.setColorFilter(null);
				likeIcon.setColorFilter(MainActivity.act.getResources()
						.getColor(R.color.likeColor));
			} else if (lvl == 2) {
				likeIcon.setColorFilter(null);
				dislikeIcon.setColorFilter(MainActivity.act.getResources()
						.getColor(R.color.dlikeColor));
			}

			TextView dateTxt = (TextView) v.findViewById(R.id.dateTxt);
			SetTextSize.set(dateTxt, GlobalInfo.fontSmall);
			setTextAndFont(dateTxt,
					DateDifference.calculate(item.getString("time")));

			// Tapping anywhere on the row opens the detail for this item.
			v.setOnClickListener(new DetailOpenListener(item));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Set after the try, so the item is attached even when filling stopped part way.
		v.setTag(item);

		return v;
	}

	/**
	 * Builds a match result row. Its content field is itself JSON text holding an array, whose
	 * first object supplies both team logos, names and goals.
	 */
	public static View getMatchResultActivity(JSONObject item) {
		LayoutInflater layoutInflater = MainActivity.act.getLayoutInflater();
		View v = layoutInflater.inflate(R.layout.match_result_activity, null);

		try {
			String content = item.getString("content");
			JSONObject contentObj;
			// For example, content of [{"homeName":...,"awayGoal":...}] yields element 0. An empty
			// array or non-array text throws JSONException and leaves the row partly filled.
			contentObj = new JSONArray(content).getJSONObject(0);

			ImageView homeIcon = (ImageView) v.findViewById(R.id.homeIcon);
			MainActivity.imageDownloader.download(contentObj.getString("homeLogo"),
					homeIcon, MainActivity.address);

			ImageView awayIcon = (ImageView) v.findViewById(R.id.awayIcon);
			MainActivity.imageDownloader.download(contentObj.getString("awayLogo"),
					awayIcon, MainActivity.address);

			TextView homeName = (TextView) v.findViewById(R.id.homeName);
			SetTextSize.set(homeName, GlobalInfo.fontNormal);
			setTextAndFont(homeName, contentObj.getString("homeName"));

			TextView awayName = (TextView) v.findViewById(R.id.awayName);
			SetTextSize.set(awayName, GlobalInfo.fontNormal);
			setTextAndFont(awayName, contentObj.getString("awayName"));

			TextView homeGoal = (TextView) v.findViewById(R.id.homeGoal);
			SetTextSize.set(homeGoal, GlobalInfo.fontLarge);
			setTextAndFont(homeGoal, contentObj.getString("homeGoal"));

			TextView awayGoal = (TextView) v.findViewById(R.id.awayGoal);
			SetTextSize.set(awayGoal, GlobalInfo.fontLarge);
			setTextAndFont(awayGoal, contentObj.getString("awayGoal"));

			TextView splitter = (TextView) v.findViewById(R.id.splitter);
			// The splitter only gets the large size; its text comes from the layout.
			SetTextSize.set(splitter, GlobalInfo.fontLarge);

			TextView nameTxt = (TextView) v.findViewById(R.id.nameTxt);
			SetTextSize.set(nameTxt, GlobalInfo.fontNormal);
			setTextAndFont(nameTxt, "\u0646\u062a\u06cc\u062c\u0647 \u0628\u0627\u0632\u06cc");

			TextView disLikeCountTxt = (TextView) v
					.findViewById(R.id.disLikeCount);
			SetTextSize.set(disLikeCountTxt, GlobalInfo.fontNormal);
			setTextAndFont(disLikeCountTxt, item.getString("disLike"));

			TextView likeCountTxt = (TextView) v.findViewById(R.id.likeCount);
			SetTextSize.set(likeCountTxt, GlobalInfo.fontNormal);
			setTextAndFont(likeCountTxt, item.getString("like"));

			// Feed rows look up their like state by id with the fixed key "4", unlike comment
			// rows, which key it by type.
			int lvl = MainActivity.mDbUser.getLike(item.getString("id"), "4");

			ImageView dislikeIcon = (ImageView) v
					.findViewById(R.id.dislikeIcon);

			ImageView likeIcon = (ImageView) v.findViewById(R.id.likeIcon);

			View dislikeButton = v.findViewById(R.id.dislikeButton);
			dislikeButton.setOnClickListener(new FeedDislikeListener(item,
					likeIcon, dislikeIcon, disLikeCountTxt, likeCountTxt));

			View likeButton = v.findViewById(R.id.likeButton);
			likeButton.setOnClickListener(new FeedLikeListener(item, dislikeIcon,
					likeIcon, likeCountTxt, disLikeCountTxt));

			// Same tint rule as comment rows: 0 clears both, 1 tints like, 2 tints dislike, and
			// other values change nothing.
			if (lvl == 0) {
				dislikeIcon.setColorFilter(null);
				likeIcon.setColorFilter(null);
			} else if (lvl == 1) {
				dislikeIcon.setColorFilter(null);
				likeIcon.setColorFilter(MainActivity.act.getResources()
						.getColor(R.color.likeColor));
			} else if (lvl == 2) {
				likeIcon.setColorFilter(null);
				dislikeIcon.setColorFilter(MainActivity.act.getResources()
						.getColor(R.color.dlikeColor));
			}

			TextView dateTxt = (TextView) v.findViewById(R.id.dateTxt);
			SetTextSize.set(dateTxt, GlobalInfo.fontSmall);
			setTextAndFont(dateTxt,
					DateDifference.calculate(item.getString("time")));

			v.setOnClickListener(new EventsOpenListener(item));

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Tagged outside the try, so the item stays attached even after a parse failure.
		v.setTag(item);

		return v;
	}

	/**
	 * Builds a news row on the shared post layout, with a fixed news icon in place of a downloaded
	 * thumbnail.
	 */
	public static View getNewsPost(JSONObject item) {
		LayoutInflater layoutInflater = MainActivity.act.getLayoutInflater();
		View v = layoutInflater.inflate(R.layout.post_activity, null);

		try {
			ImageView iconImg = (ImageView) v.findViewById(R.id.iconImg);
			iconImg.setImageResource(R.drawable.icon_news_default_small);

			LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// The icon was just inflated and not yet laid out, so getWidth() returns 0 and this
			// left margin works out to 0.
			contentParams.setMargins(iconImg.getWidth() / 2, 0, 0, 0);

			ImageView mainImage = (ImageView) v.findViewById(R.id.mainImage);

			// Same "null" or empty check as in editPost; without an image, the main image view is
			// removed from layout with GONE.
			if (!item.getString("image").equals("null")
					&& !item.getString("image").equals("")) {
				MainActivity.imageDownloader.download(item.getString("image"),
						mainImage, MainActivity.address);
			} else {
				mainImage.setVisibility(View.GONE);
			}

			TextView nameTxt = (TextView) v.findViewById(R.id.nameTxt);
			SetTextSize.set(nameTxt, GlobalInfo.fontNormal);
			setTextAndFont(nameTxt, item.getString("name"));

			TextView contentTxt = (TextView) v
					.findViewById(R.id.contentTxt);

			TextView showMore = (TextView) v.findViewById(R.id.showMore);
			SetTextSize.set(showMore, GlobalInfo.fontNormal);
			setTextAndFont(showMore, "\u0627\u062f\u0627\u0645\u0647");
			showMore.setOnClickListener(new ShowFullTextClickListener(
					contentTxt));

			// The params are applied before the text is set, so the posted check below sees the
			// final layout.
			contentTxt.setLayoutParams(contentParams);

			SetTextSize.set(contentTxt, GlobalInfo.fontNormal);
			setTextAndFont(contentTxt, item.getString("content"));
			contentTxt
					.post(new CollapseCheckRunnable(contentTxt, showMore));

			TextView disLikeCountTxt = (TextView) v
					.findViewById(R.id.disLikeCount);
			SetTextSize.set(disLikeCountTxt, GlobalInfo.fontNormal);
			setTextAndFont(disLikeCountTxt, item.getString("disLike"));

			TextView likeCountTxt = (TextView) v.findViewById(R.id.likeCount);
			SetTextSize.set(likeCountTxt, GlobalInfo.fontNormal);
			setTextAndFont(likeCountTxt, item.getString("like"));

			// Like state uses the same fixed "4" key as every other feed row.
			int lvl = MainActivity.mDbUser.getLike(item.getString("id"), "4");

			ImageView dislikeIcon = (ImageView) v
					.findViewById(R.id.dislikeIcon);

			ImageView likeIcon = (ImageView) v.findViewById(R.id.likeIcon);

			View dislikeButton = v.findViewById(R.id.dislikeButton);
			dislikeButton.setOnClickListener(new DislikeToggleClickListener(
					item, likeIcon, dislikeIcon, disLikeCountTxt, likeCountTxt));

			View likeButton = v.findViewById(R.id.likeButton);
			likeButton.setOnClickListener(new LikeToggleClickListener(item,
					dislikeIcon, likeIcon, likeCountTxt, disLikeCountTxt));

			if (lvl == 0) {
				dislikeIcon.setColorFilter(null);
				likeIcon.setColorFilter(null);
			} else if (lvl == 1) {
				dislikeIcon.setColorFilter(null);
				likeIcon.setColorFilter(MainActivity.act.getResources()
						.getColor(R.color.likeColor));
			} else if (lvl == 2) {
				likeIcon.setColorFilter(null);
				dislikeIcon.setColorFilter(MainActivity.act.getResources()
						.getColor(R.color.dlikeColor));
			}

			TextView dateTxt = (TextView) v.findViewById(R.id.dateTxt);
			SetTextSize.set(dateTxt, GlobalInfo.fontSmall);
			setTextAndFont(dateTxt,
					DateDifference.calculate(item.getString("time")));

			// A row tap opens the news detail for this item.
			v.setOnClickListener(new OpenNewsDetailClickListener(item));

		} catch (JSONException e) {
			e.printStackTrace();
		}

		v.setTag(item);

		return v;
	}

	/**
	 * Builds a user post row. The submit task calls it with canEdit true to rebuild an edited
	 * post. Unlike the other builders, it puts no click listener on the row itself, only on the
	 * avatar and possibly the main image.
	 */
	public static View getPostView(JSONObject item, boolean canEdit) {
		LayoutInflater layoutInflater = MainActivity.act.getLayoutInflater();
		View v = layoutInflater.inflate(R.layout.post_activity, null);

		try {
			ImageView iconImg = (ImageView) v.findViewById(R.id.iconImg);
			MainActivity.imageDownloader.download(item.getString("thumb"),
					iconImg, MainActivity.address);

			LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Margin is computed before layout, so the icon width read here is 0, as in the news
			// row.
			contentParams.setMargins(iconImg.getWidth() / 2, 0, 0, 0);

			iconImg.setOnClickListener(new ShowProfileClickListener(item));

			ImageView mainImage = (ImageView) v.findViewById(R.id.mainImage);

			if (!item.getString("image").equals("null")
					&& !item.getString("image").equals("")) {
				MainActivity.imageDownloader.download(item.getString("image"),
						mainImage, MainActivity.address);
			} else {
				mainImage.setVisibility(View.GONE);
			}

			// The main image gets a tap listener only when canEdit is false, so rows rebuilt after
			// an edit get none.
			if (!canEdit) {
				mainImage
						.setOnClickListener(new PostImageSaveListener(
								item));
			}

			TextView nameTxt = (TextView) v.findViewById(R.id.nameTxt);
			SetTextSize.set(nameTxt, GlobalInfo.fontNormal);
			setTextAndFont(nameTxt, item.getString("name"));

			TextView contentTxt = (TextView) v
					.findViewById(R.id.contentTxt);

			TextView showMore = (TextView) v.findViewById(R.id.showMore);
			SetTextSize.set(showMore, GlobalInfo.fontNormal);
			setTextAndFont(showMore, "\u0627\u062f\u0627\u0645\u0647");
			showMore.setOnClickListener(new ShowFullTextListener(contentTxt));

			contentTxt.setLayoutParams(contentParams);

			SetTextSize.set(contentTxt, GlobalInfo.fontNormal);
			setTextAndFont(contentTxt, item.getString("content"));
			contentTxt
					.post(new ToggleMoreOnLinesTask(contentTxt, showMore));

			TextView disLikeCountTxt = (TextView) v
					.findViewById(R.id.disLikeCount);
			SetTextSize.set(disLikeCountTxt, GlobalInfo.fontNormal);
			setTextAndFont(disLikeCountTxt, item.getString("disLike"));

			TextView likeCountTxt = (TextView) v.findViewById(R.id.likeCount);
			SetTextSize.set(likeCountTxt, GlobalInfo.fontNormal);
			setTextAndFont(likeCountTxt, item.getString("like"));

			// Uses the same fixed "4" key as the other feed rows; the final modifier has no effect
			// on behaviour.
			final int lvl = MainActivity.mDbUser
					.getLike(item.getString("id"), "4");

			ImageView dislikeIcon = (ImageView) v
					.findViewById(R.id.dislikeIcon);

			ImageView likeIcon = (ImageView) v.findViewById(R.id.likeIcon);

			View dislikeButton = v.findViewById(R.id.dislikeButton);
			dislikeButton.setOnClickListener(new FeedDislikeAltListener(item,
					likeIcon, dislikeIcon, disLikeCountTxt, likeCountTxt));

			View likeButton = v.findViewById(R.id.likeButton);
			likeButton.setOnClickListener(new LikeClickListener(item, dislikeIcon,
					likeIcon, likeCountTxt, disLikeCountTxt));

			// Same tint rule: 0 clears both icons, 1 tints like, 2 tints dislike, and any other
			// value leaves them unchanged.
			if (lvl == 0) {
				dislikeIcon.setColorFilter(null);
				likeIcon.setColorFilter(null);
			} else if (lvl == 1) {
				dislikeIcon.setColorFilter(null);
				likeIcon.setColorFilter(MainActivity.act.getResources()
						.getColor(R.color.likeColor));
			} else if (lvl == 2) {
				likeIcon.setColorFilter(null);
				dislikeIcon.setColorFilter(MainActivity.act.getResources()
						.getColor(R.color.dlikeColor));
			}

			TextView dateTxt = (TextView) v.findViewById(R.id.dateTxt);
			SetTextSize.set(dateTxt, GlobalInfo.fontSmall);
			setTextAndFont(dateTxt,
					DateDifference.calculate(item.getString("time")));

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The tag is what editPost later reads back, so it must stay the item JSON with id,
		// content and image.
		v.setTag(item);

		return v;
	}

	/**
	 * Builds a video row on the shared post layout, with a fixed video icon in place of a
	 * downloaded thumbnail.
	 */
	public static View getVideoPost(JSONObject item) {
		LayoutInflater layoutInflater = MainActivity.act.getLayoutInflater();
		View v = layoutInflater.inflate(R.layout.post_activity, null);

		try {
			ImageView iconImg = (ImageView) v.findViewById(R.id.iconImg);
			iconImg.setImageResource(R.drawable.icon_video_default_small);

			LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			contentParams.setMargins(iconImg.getWidth() / 2, 0, 0, 0);

			ImageView mainImage = (ImageView) v.findViewById(R.id.mainImage);

			if (!item.getString("image").equals("null")
					&& !item.getString("image").equals("")) {
				MainActivity.imageDownloader.download(item.getString("image"),
						mainImage, MainActivity.address);
			} else {
				mainImage.setVisibility(View.GONE);
			}

			TextView nameTxt = (TextView) v.findViewById(R.id.nameTxt);
			SetTextSize.set(nameTxt, GlobalInfo.fontNormal);
			setTextAndFont(nameTxt, item.getString("name"));

			TextView contentTxt = (TextView) v
					.findViewById(R.id.contentTxt);

			TextView showMore = (TextView) v.findViewById(R.id.showMore);
			SetTextSize.set(showMore, GlobalInfo.fontNormal);
			setTextAndFont(showMore, "\u0627\u062f\u0627\u0645\u0647");
			showMore.setOnClickListener(new ExpandTextClickListener(contentTxt));

			contentTxt.setLayoutParams(contentParams);

			SetTextSize.set(contentTxt, GlobalInfo.fontNormal);
			setTextAndFont(contentTxt, item.getString("content"));
			// Posted so the check runs on the UI thread after the text has been applied, as in the
			// other rows.
			contentTxt.post(new LineCountRunnable(contentTxt, showMore));

			TextView disLikeCountTxt = (TextView) v
					.findViewById(R.id.disLikeCount);
			SetTextSize.set(disLikeCountTxt, GlobalInfo.fontNormal);
			setTextAndFont(disLikeCountTxt, item.getString("disLike"));

			TextView likeCountTxt = (TextView) v.findViewById(R.id.likeCount);
			SetTextSize.set(likeCountTxt, GlobalInfo.fontNormal);
			setTextAndFont(likeCountTxt, item.getString("like"));

			final int lvl = MainActivity.mDbUser
					.getLike(item.getString("id"), "4");

			ImageView dislikeIcon = (ImageView) v
					.findViewById(R.id.dislikeIcon);

			ImageView likeIcon = (ImageView) v.findViewById(R.id.likeIcon);

			View dislikeButton = v.findViewById(R.id.dislikeButton);
			dislikeButton.setOnClickListener(new DislikeClickListener(item,
					likeIcon, dislikeIcon, disLikeCountTxt, likeCountTxt));

			View likeButton = v.findViewById(R.id.likeButton);
			likeButton.setOnClickListener(new ThumbUpClickListener(item,
					dislikeIcon, likeIcon, likeCountTxt, disLikeCountTxt));

			// Same tint rule as the other rows, driven by the lvl read above.
			if (lvl == 0) {
				dislikeIcon.setColorFilter(null);
				likeIcon.setColorFilter(null);
			} else if (lvl == 1) {
				dislikeIcon.setColorFilter(null);
				likeIcon.setColorFilter(MainActivity.act.getResources()
						.getColor(R.color.likeColor));
			} else if (lvl == 2) {
				likeIcon.setColorFilter(null);
				dislikeIcon.setColorFilter(MainActivity.act.getResources()
						.getColor(R.color.dlikeColor));
			}

			TextView dateTxt = (TextView) v.findViewById(R.id.dateTxt);
			SetTextSize.set(dateTxt, GlobalInfo.fontSmall);
			setTextAndFont(dateTxt,
					DateDifference.calculate(item.getString("time")));

			// A row tap opens the video detail for this item.
			v.setOnClickListener(new OpenVideoDetailClickListener(item));

		} catch (JSONException e) {
			e.printStackTrace();
		}

		v.setTag(item);

		return v;
	}

	/**
	 * Receives the bitmap picked for the open edit form. Setting imageChanged makes the submit
	 * task upload it instead of sending null. Must run after editPost, since imageView,
	 * imageContainer and imageLabel are null until then. The preview becomes visible, and the
	 * label takes the same text editPost uses when a post already has an image.
	 */
	public static void gotEditPostImage(Bitmap bitmap) {
		editImage = bitmap;
		imageChanged = true;
		imageView.setImageBitmap(bitmap);
		imageContainer.setVisibility(View.VISIBLE);
		setTextAndFont(imageLabel, "\u062a\u063a\u06cc\u06cc\u0631 \u0639\u06a9\u0633");
	}
}
