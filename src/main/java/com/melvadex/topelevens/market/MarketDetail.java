/*
 * Drives the market item detail page. The constructor stores the item fields and starts
 * MarketContentLoader. itemHeaderContent fills a reusable header with thumbnails, price, rating
 * and text, attaches it to the comment ListView and calls getComment to start ItemCommentsLoader.
 * comment() then adds the footer and binds MarketDetail$commentAdapter over the static
 * comment_list, so it needs listView2 and itemHeaderView set by itemHeaderContent first.
 * commentDialog and reportDialog open popups kept in the static dialog field, which the comment
 * and report result callbacks dismiss.
 */
package com.melvadex.topelevens.market;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.server.ImageDownloader;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MarketDetail {
	public LinearLayout market_comment_footer_see_more, put_comment ,
			ads_market_cmment_footer_layout;
	ViewPager viewPager;
	public ListView listView2;
	/**
	 * Static, so all instances share one comment list; each constructor replaces it with an empty
	 * list, and the comment adapter reads its rows from it.
	 */
	public static ArrayList comment_list, market_comment_detail;
	public static String item_title;
	/**
	 * itemId starts as "5" but the constructor always overwrites it; lastcommentid, initially "0",
	 * is the value getComment sends with each request.
	 */
	public String itemStar, commentId, itemComment, userComment, userLogo,
			userPic, itemSpecial, itemImage, itemContent, itemSpecialText,
			itemSpecialDiscount, itemId = "5", hash = "hhgfgf",
			lastcommentid = "0", itemPrice, address;
	public android.R.string itemCommentId;

	/**
	 * The header and footer are static: they are inflated once and reused by later MarketDetail
	 * instances, which is why they are checked for null or for list attachment before reuse.
	 */
	static View itemHeaderView = null;
	static View sharedView = null;
	static View commentFooterView = null;
	/**
	 * Holds whichever popup commentDialog or reportDialog opened last; the comment and report
	 * result callbacks dismiss it through this field.
	 */
	public static Dialog dialog;

	/**
	 * Replaced by each constructor and read statically by MarketDetail$commentAdapter when it
	 * fills comment rows.
	 */
	public static ImageDownloader imageDownloader;
	public TextView see_more_comment;
	public RatingBar itemRating;
	/**
	 * Root of the detail page, set through setrv; itemHeaderContent reads the title, the comment
	 * button and the comment ListView from it.
	 */
	private static View headerView;
	public ArrayList market_contentlist;
	String imageUrl;
	public float star;
	JSONObject currentImage = new JSONObject();
	JSONArray imageList;
	public MarketDetail(View v, Activity activity, String title,
			String price, String id, String istar) {
		item_title = title;
		itemId = id;
		itemStar = istar;
		itemPrice = price;
		comment_list = new ArrayList();
		// Absolute path of the app's private files directory, passed along with every image
		// download and comment fill.
		address = MainActivity.act.getFilesDir().getAbsolutePath().toString();
		imageDownloader = new ImageDownloader(MainActivity.act);
		// The content load runs as a task; if starting it throws, the error is printed and the
		// object keeps only its constructor fields.
		try {
			new MarketContentLoader(this).execute(itemId, hash);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void setrv(View v) {
		headerView = v;
	}

	/**
	 * A new adapter is made on every call, so the list always shows the current comment_list;
	 * listView2 and itemHeaderView are used without null checks.
	 */
	public void comment() {
		comment_adapter = new MarketDetail$commentAdapter(this, comment_list);

		// The static footer is inflated on first use and added again whenever listView2 has no
		// footer, for example a freshly inflated list; adding happens before setAdapter below,
		// which older ListView versions require.
		if (commentFooterView == null
				|| listView2.getFooterViewsCount() == 0) {
			commentFooterView = MainActivity.act.getLayoutInflater().inflate(
					R.layout.ads_market_comment_footer_title_list, null);
			listView2.addFooterView(commentFooterView);
		}
		ads_market_cmment_footer_layout = (LinearLayout) commentFooterView
				.findViewById(R.id.ads_market_cmment_footer_layout);
		// This listener stays set in both branches below; the empty branch clears only the
		// listeners of the footer root and the see-more row.
		ads_market_cmment_footer_layout
				.setOnClickListener(new CommentFooterListener(this));
		// With comments, the footer offers a white see-more link wired to
		// LoadMoreCommentsListener; with none, it shows a green notice and the root and see-more
		// row lose their listeners.
		if (comment_list.size() != 0) {
			commentFooterView.setVisibility(View.VISIBLE);

			see_more_comment = (TextView) commentFooterView
					.findViewById(R.id.market_comment_footer_see_more_title);
			GlobalInfo.setTextAndFont(see_more_comment, "نظرات بیشتر");
			see_more_comment.setTextColor(Color.rgb(255, 255, 255));

			market_comment_footer_see_more = (LinearLayout) commentFooterView
					.findViewById(R.id.market_comment_footer_see_more);
			market_comment_footer_see_more
					.setOnClickListener(new LoadMoreCommentsListener(this));
		} else {
			commentFooterView.setVisibility(View.VISIBLE);

			TextView tv = (TextView) commentFooterView
					.findViewById(R.id.market_comment_footer_see_more_title);
			GlobalInfo.setTextAndFont(tv, "نظری داده نشده است");
			tv.setTextColor(Color.rgb(131, 186, 31));
			commentFooterView.setOnClickListener(null);
			((LinearLayout) commentFooterView
					.findViewById(R.id.market_comment_footer_see_more))
					.setOnClickListener(null);
		}
		// The buy and share buttons live in the static header, so their listeners are rebound to
		// this instance on every call.
		TextView addToBag = (TextView) itemHeaderView
				.findViewById(R.id.add_to_bag_title);
		addToBag.setOnClickListener(new BuyIntentListener(this));

		LinearLayout shareItem = (LinearLayout) itemHeaderView
				.findViewById(R.id.shared_item);
		shareItem.setOnClickListener(new ShareItemListener(this));

		listView2.setAdapter(comment_adapter);

	}

	/**
	 * Opens the full-screen comment popup and wires its controls to this instance; vv, the tapped
	 * view, gets a light grey background.
	 */
	public void commentDialog(View vv) {
		dialog = new Dialog(vv.getContext(),
				android.R.style.Theme_Black_NoTitleBar);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.submit_comment_dlg);
		// Color 0 is fully transparent, so only the layout's own background shows.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

		dialog.show();
		vv.setBackgroundColor(Color.argb(255, 236, 236, 236));
		ImageView handMade = (ImageView) dialog
				.findViewById(R.id.buy_popup_dlg_hand_made_portrate);
		// Shows the stored user photo when its file exists, otherwise the default avatar.
		if (new File(GlobalInfo.getUserImagePath()).exists())
			handMade.setImageBitmap(BitmapFactory.decodeFile(GlobalInfo
					.getUserImagePath()));
		else
			handMade.setImageDrawable(MainActivity.act.getResources()
					.getDrawable(R.drawable.user_default));

		TextView name = (TextView) dialog
				.findViewById(R.id.commenter_name_title);
		GlobalInfo.setTextAndFont(name, MainActivity.mDbUser.getName());
		RatingBar rate = (RatingBar) dialog
				.findViewById(R.id.put_comment_rating);
		rate.setOnRatingBarChangeListener(new CommentRatingListener(this));
		dialog.show();

		ImageView close = (ImageView) dialog
				.findViewById(R.id.submit_comment_dlg_close);
		close.setOnClickListener(new DetailDialogDismissListener(this));

		EditText edn = (EditText) dialog
				.findViewById(R.id.put_comment_content_title);

		// The length watcher and the submit listener both receive this same EditText.
		edn.addTextChangedListener(new CommentLengthWatcher(this, edn));

		ImageView submit = (ImageView) dialog
				.findViewById(R.id.buy_popup_dlg_submit_image);
		submit.setOnClickListener(new CommentSubmitListener(this,edn));

	}

	/**
	 * Starts ItemCommentsLoader with itemId, lastcommentid and hash; if starting it throws, the
	 * error is printed and ignored.
	 */
	public void getComment() {
		try {
			new ItemCommentsLoader(this).execute(itemId, lastcommentid, hash);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * headerView must have been given through setrv first. This also looks up listView2 and
	 * attaches the header, which comment() relies on.
	 */
	public void itemHeaderContent() {
		GlobalInfo.setTextAndFont(
				(TextView) headerView.findViewById(R.id.market_item_title),
				item_title);

		// Inflated only once across instances; removeAllViews below drops the previous item's
		// thumbnails.
		if (itemHeaderView == null)
			itemHeaderView = MainActivity.act.getLayoutInflater().inflate(
					R.layout.market_content_header, null);
		LinearLayout scroll = (LinearLayout) itemHeaderView
				.findViewById(R.id.scroll_layout);
		scroll.removeAllViews();

		// Any failure stops adding further thumbnails
		try {
			// A null imageList or a missing key throws inside the loop, and the catch keeps only
			// the thumbnails added so far.
			for (int i = 0; i < imageList.length(); i++) {
				currentImage = imageList.getJSONObject(i);
				ImageView iv = new ImageView(MainActivity.act);
				// Each thumbnail is 177 pixels wide and as tall as the strip.
				iv.setLayoutParams(new ViewGroup.LayoutParams(177,
						ViewGroup.LayoutParams.MATCH_PARENT));
				// The tag keeps the "image" value on the view, while only the "thumb" URL is
				// downloaded into it.
				iv.setTag(currentImage.getString("image"));
				imageDownloader.download(currentImage.getString("thumb"), iv,
						address);
				iv.setOnClickListener(new ImagePreviewListener(this));
				iv.setPadding(0, 5, 5, 5);
				scroll.addView(iv);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		getComment();
		// Boolean.valueOf is true only for the text "true" in any letter case, so "True" shows the
		// discount, while "1", "yes" or null hide it.
		if (Boolean.valueOf(itemSpecial)) {
			GlobalInfo.setTextAndFont(
					(TextView) itemHeaderView
							.findViewById(R.id.market_item_discription),
					itemSpecialText);
			TextView discount = (TextView) itemHeaderView
					.findViewById(R.id.market_item_discount);
			GlobalInfo.setTextAndFont(discount, itemSpecialDiscount);
			discount.setBackgroundColor(Color.rgb(255, 192, 0));
			discount.setVisibility(View.VISIBLE);
		} else {
			((TextView) itemHeaderView
					.findViewById(R.id.market_item_discription)).setText("");
			((TextView) itemHeaderView.findViewById(R.id.market_item_discount))
					.setVisibility(View.GONE);
		}
		TextView ll = (TextView) itemHeaderView
				.findViewById(R.id.market_item_discount);

		GlobalInfo.setTextAndFont(
				(TextView) itemHeaderView.findViewById(R.id.add_to_bag_title),
				"خرید");
		// Price text and unit come next, then the star rating, which needs itemStar to parse as a
		// float such as "4.5".
		GlobalInfo.setTextAndFont(
				(TextView) itemHeaderView.findViewById(R.id.price_unit), " تومان ");
		((TextView) itemHeaderView.findViewById(R.id.price_title))
				.setText(itemPrice);
		((RatingBar) itemHeaderView.findViewById(R.id.star_market_item))
				.setRating(Float.valueOf(itemStar));

		GlobalInfo.setTextAndFont(
				(TextView) itemHeaderView
						.findViewById(R.id.market_item_main_contain),
				itemContent);
		ImageView iv = (ImageView) itemHeaderView
				.findViewById(R.id.market_item_item_shop_image);

		// The main product image uses the same downloader and directory as the thumbnails.
		imageDownloader.download(itemImage, iv, address);

		GlobalInfo.setTextAndFont(
				(TextView) itemHeaderView.findViewById(R.id.min_item_tag),
				"به اشتراک گذارید...");
		((ImageView) itemHeaderView.findViewById(R.id.grade_min_item))
				.setImageResource(R.drawable.ic_share_market_item);
		GlobalInfo.setTextAndFont(
				(TextView) itemHeaderView.findViewById(R.id.grade_min_item_tag),
				"نظرات کاربران");
		// The comment button sits in headerView, the page itself, not in the reusable list header.
		put_comment = (LinearLayout)headerView.findViewById(R.id.put_comment_layout);
		GlobalInfo.setTextAndFont(
				(TextView) headerView.findViewById(R.id.put_comment_title),
				"+ نظر دهید");

		put_comment.setOnClickListener(new CommentDialogOpenListener(this));
		listView2 = (ListView) headerView
				.findViewById(R.id.market_item_comment_list_view);
		
		// The static header may already be in this list, so it is added only when the list has
		// none; an exception here, such as adding a header after an adapter was set on older
		// ListView versions, is silently ignored.
		try{
		if (listView2.getHeaderViewsCount() == 0)
			listView2.addHeaderView(itemHeaderView);
		}catch (Exception e) {
		}
	}

	/**
	 * Opens a centered confirmation popup for reporting the tapped comment row; vv's tag, the
	 * comment id set by MarketDetail$commentAdapter, is copied onto the submit image for
	 * ReportCommentListener.
	 */
	public void reportDialog(View vv) {
		dialog = new Dialog(vv.getContext());

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.market_report_dlg);
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		dialog.show();

		TextView marketReportDialogHeaderTitle = (TextView) dialog
				.findViewById(R.id.market_report_dialog_header_title);
		GlobalInfo.setTextAndFont(marketReportDialogHeaderTitle, "گزارش تخلف");

		TextView marketReportDialogBoldTitle = (TextView) dialog
				.findViewById(R.id.market_report_dialog_bold_title);
		GlobalInfo
				.setTextAndFont(marketReportDialogBoldTitle,
						"کاربر گرامی\r\n \r\nآیا اطمینان دارید که این مطلب نامناسب می باشد؟");

		ImageView close = (ImageView) dialog
				.findViewById(R.id.market_report_dialog_close_image);
		close.setOnClickListener(new DetailDialogCloseListener(this));

		ImageView submit = (ImageView) dialog
				.findViewById(R.id.market_report_dialog_submit_image);
		submit.setTag(vv.getTag());
		submit.setOnClickListener(new ReportCommentListener(this));

	}

	public void setVp(ViewPager vp) {
		viewPager = vp;
	}

	/**
	 * Rebuilt by each comment() call over the static comment_list.
	 */
	public MarketDetail$commentAdapter comment_adapter;
}
