package com.melvadex.topelevens.video;

// Video detail page (video pager page 0, a pushed page 10 or a profile dialog): header with play
// and download, the comment list, and the post/report comment dialogs. Twin of news.NewsDetail.

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.ads.AdsLoader;
import com.melvadex.topelevens.ads.AdsPositions;
import com.melvadex.topelevens.ads.adsTypes;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.util.ParallelAsyncTask;

import java.util.ArrayList;

public class VideoDetail {

	public static String video_title;
	public static String video_time;
	public static String video_resource;
	public static String video_Brief;
	public static Dialog dialog;
	public static Context context;
	public static boolean postCommentEnable = true;
	public static ArrayList comment_list;
	public static ArrayList video_comment_detail;

	// The header and footer last added to a comment list; the pager's page 0 keeps its ListView
	// for every video opened there, so the old ones are taken off before the new ones go on.
	static View headerView = null;
	static View footerView = null;
	static Dialog containerDialog;

	public String videoid;
	public String hash = "hhgfgf";
	public String lastcommentid = "0";
	public String commentId;
	public String videoContent;
	public String videoImage;
	public String videoUrl;
	public String commentCount;
	public float star;
	public TextView see_more_comment;
	public LinearLayout video_comment_footer_see_more;
	public VideoDetail$commentAdapter comment_adapter;
	public ListView listView;

	/**
	 * With activity null the context comes from containerDlg. Pushes no page: callers that need
	 * one push PageInfoHolder(10) themselves.
	 */
	public VideoDetail(View view, Activity activity, Dialog containerDlg,
			String title, String time, String resource, String id) {
		video_title = title;
		video_time = time;
		video_resource = resource;
		videoid = id;
		comment_list = new ArrayList();
		video_comment_detail = new ArrayList();
		lastcommentid = "0";
		postCommentEnable = true;
		if (activity != null)
			context = activity;
		else
			context = containerDlg.getContext();
		containerDialog = containerDlg;

		try {
			ParallelAsyncTask.setPoolExecutor(new LoadVideoDetailTask(this),
					videoid, hash);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Looks in the main activity first, then in the container dialog.
	 */
	View findView(int id) {
		View v = MainActivity.act.findViewById(id);
		return v == null && containerDialog != null ? containerDialog
				.findViewById(id) : v;
	}

	/**
	 * Fills the header from the fields LoadVideoDetailTask set, adds it to the comment list and
	 * starts the first comment page.
	 */
	public void videoHeaderContent() {
		GlobalInfo.setTextAndFont((TextView) findView(R.id.video_detail_title),
				video_title);

		listView = (ListView) findView(R.id.video_comment_list);
		if (headerView != null)
			listView.removeHeaderView(headerView);
		headerView = LayoutInflater.from(context).inflate(
				R.layout.video_content_header, null);
		new AdsLoader(headerView, AdsPositions.adsPosVideo,
				adsTypes.detailTop, 0);

		GlobalInfo.setTextAndFont(
				(TextView) headerView.findViewById(R.id.video_detail_header_title),
				video_title);
		GlobalInfo.setTextAndFont(
				(TextView) headerView.findViewById(R.id.video_detail_brief),
				video_Brief);
		GlobalInfo.setTextAndFont(
				(TextView) headerView.findViewById(R.id.video_detail_content),
				videoContent);
		GlobalInfo.setTextAndFont(
				(TextView) headerView.findViewById(R.id.video_detail_time),
				video_time);
		GlobalInfo.setTextAndFont(
				(TextView) headerView.findViewById(R.id.video_detail_source),
				video_resource);
		GlobalInfo.setTextAndFont(
				(TextView) headerView.findViewById(R.id.video_detail_comment_count),
				commentCount + " نظر");
		GlobalInfo.setTextAndFont(
				(TextView) headerView.findViewById(R.id.video_detail_download_text),
				"دانلود");

		ImageView image = (ImageView) headerView
				.findViewById(R.id.video_detail_image);
		MainActivity.imageDownloader.download(videoImage, image,
				MainActivity.address);
		image.setOnClickListener(new PlayVideoListener(this));
		headerView.findViewById(R.id.video_detail_play).setOnClickListener(
				new PlayVideoListener(this));
		headerView.findViewById(R.id.video_detail_download)
				.setOnClickListener(new VideoDownloadListener(this));

		LinearLayout put_comment = (LinearLayout) findView(R.id.video_put_comment);
		GlobalInfo.setTextAndFont(
				(TextView) findView(R.id.video_put_comment_title), "+ نظردهید");
		put_comment.setOnClickListener(new CommentDialogListener(this));

		listView.addHeaderView(headerView);

		try {
			ParallelAsyncTask.setPoolExecutor(new LoadCommentsAndRefreshTask(
					this), videoid, String.valueOf(comment_list.size()), hash);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Binds the first comment page and the footer. With a full page the footer loads more
	 * (LoadCommentsListener); a short page ends the list at once.
	 */
	public void comment() {
		listView = (ListView) findView(R.id.video_comment_list);
		if (footerView != null)
			listView.removeFooterView(footerView);
		footerView = LayoutInflater.from(context).inflate(
				R.layout.video_comment_footer, null);
		new AdsLoader(footerView, AdsPositions.adsPosVideo, adsTypes.detail, 0);
		see_more_comment = (TextView) footerView
				.findViewById(R.id.video_comment_footer_text);
		video_comment_footer_see_more = (LinearLayout) footerView
				.findViewById(R.id.video_comment_footer_see_more);

		if (comment_list.size() == 0) {
			GlobalInfo.setTextAndFont(see_more_comment, "نظری داده نشده است");
			see_more_comment.setTextColor(Color.rgb(131, 186, 31));
		} else if (comment_list.size() < GlobalInfo.commentLimit) {
			GlobalInfo.setTextAndFont(see_more_comment, "پایان نظرات");
			see_more_comment.setTextColor(Color.rgb(131, 186, 31));
		} else {
			GlobalInfo.setTextAndFont(see_more_comment, "نظرات بیشتر");
			see_more_comment.setTextColor(Color.rgb(255, 255, 255));
			video_comment_footer_see_more
					.setOnClickListener(new LoadCommentsListener(this));
		}
		listView.addFooterView(footerView);

		comment_adapter = new VideoDetail$commentAdapter(this, comment_list);
		listView.setAdapter(comment_adapter);
	}

	/**
	 * The comment dialog, kept in the static dialog so the posting task and the listeners can
	 * reach it.
	 */
	public void commentDialog(View view) {
		dialog = new Dialog(view.getContext(),
				android.R.style.Theme_Black_NoTitleBar);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.video_comment_input_dialog);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		star = 0;

		((TextView) dialog
				.findViewById(R.id.post_comment_dialog_remaining_letters))
				.setText(String.valueOf(GlobalInfo.commentLengthLimit));

		EditText input = (EditText) dialog
				.findViewById(R.id.video_comment_dialog_input);
		GlobalInfo.setTextAndFont(input, "+ نظر شما ... ");
		input.setTextColor(context.getResources().getColor(
				R.color.section_color_video));
		input.setOnFocusChangeListener(new CommentFocusListener(this));
		input.addTextChangedListener(new CommentWatcher(this, input));

		RatingBar rate = (RatingBar) dialog
				.findViewById(R.id.video_comment_dialog_rating);
		rate.setOnRatingBarChangeListener(new RatingChangeListener(this));

		dialog.findViewById(R.id.video_comment_dialog_send).setOnClickListener(
				new PostCommentListener(this, input, rate));
		dialog.findViewById(R.id.video_comment_dialog_close)
				.setOnClickListener(new CloseDialogListener(this));
		dialog.show();
	}

	/**
	 * Report confirmation. The tapped view's tag (the comment id) goes onto the confirm view,
	 * which ReportCommentListener reads.
	 */
	public void reportDialog(View view) {
		dialog = new Dialog(view.getContext(),
				android.R.style.Theme_Black_NoTitleBar);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.video_report_dialog);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		GlobalInfo.setTextAndFont((TextView) dialog
				.findViewById(R.id.video_report_dialog_title), "گزارش تخلف");
		GlobalInfo.setTextAndFont((TextView) dialog
				.findViewById(R.id.video_report_dialog_question),
				"کاربر گرامی\r\n \r\nآیا اطمینان دارید که این مطلب نامناسب می باشد؟");

		View submit = dialog.findViewById(R.id.video_report_dialog_submit);
		submit.setTag(view.getTag());
		submit.setOnClickListener(new ReportCommentListener(this));
		dialog.findViewById(R.id.video_report_dialog_cancel).setOnClickListener(
				new DismissDialogListener(this));
		dialog.show();
	}

	/**
	 * Hands the video to the system DownloadManager, saved under Downloads as fileName; the root
	 * DownloadReceiver opens the downloads list when it is done or tapped.
	 */
	public void download(String fileName, String title, String url) {
		try {
			DownloadManager.Request request = new DownloadManager.Request(
					Uri.parse(url));
			request.setTitle(title);
			request.setDescription(fileName);
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
			request.setDestinationInExternalPublicDir(
					Environment.DIRECTORY_DOWNLOADS, fileName);
			((DownloadManager) context
					.getSystemService(Context.DOWNLOAD_SERVICE))
					.enqueue(request);
			Toast.makeText(context, "دانلود ویدئو آغاز شد", Toast.LENGTH_SHORT)
					.show();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(context, "دانلود ممکن نیست", Toast.LENGTH_SHORT)
					.show();
		}
	}
}
