/*
 * Builds the comment section for a match. The constructor wires a ListView with an optional header
 * showing the comment count, a shared footer with a "more comments" button, the shared adapter,
 * and a button that opens the comment dialog. Most state is static and shared with the adapter,
 * the result tasks and the listeners in this package: the list, the adapter, the ListView and the
 * open dialog. A new instance empties the list but keeps the adapter. updateComments swaps in a
 * loaded list, sets the footer's visibility and starts the refresh thread. showCommentDialog and
 * reportDialog each replace the static dialog that the result tasks later dismiss.
 */
package com.melvadex.topelevens.matchdetail;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.ads.AdsLoader;
import com.melvadex.topelevens.ads.AdsPositions;
import com.melvadex.topelevens.ads.adsTypes;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.server.ImageDownloader;
import com.melvadex.topelevens.team.TeamMain;

import java.io.File;
import java.util.ArrayList;

public class CommentViewer {
	public String hash="hhgfgf";
	public LinearLayout ads_news_cmment_footer_layout;
	public static String address;
	/**
	 * Reassigned by every constructor, so the static tasks and updateComments always act on the
	 * most recently built list view.
	 */
	public static ListView listView2;
	public LinearLayout put_comment;
	public String newsResource,newsComment,commentId,userName,userComment,userLogo,newsDateTime,
			userPic,newsBrief,newsContent,newsImage,lastcommentid="0";
	public android.R.string newsCommentId;
	public float star;
	public static TextView see_more_comment;
	public static LinearLayout news_comment_footer_see_more;
	public static ImageDownloader imageDownloader;
	public static String newsid = "5";	
	static View placeholderView = null;
	/**
	 * Inflated once and kept, so every later list view gets the same footer instance.
	 */
	static View footerView = null;
	public static String news_Brief,news_time,news_resource,news_title;
	public static boolean loadMore,isEmpty;
	/**
	 * Holds whichever comment or report dialog opened last; the result tasks dismiss this one.
	 */
	public static Dialog dialog;
	public static CommentViewer$commentAdapter comment_adapter=null;
	/**
	 * Each element of comment_list is itself a list of one comment's fields, as built by
	 * CommentHandler.extractCommentIndo.
	 */
	public static ArrayList comment_list,news_comment_detail;
	public static String commentCout="0";
	static View rootView;
	
	public ArrayList news_contentlist;

	public CommentViewer(View v,Activity activity,String newsTitle,String newsTime,String newsResource,String newsId,boolean isViewer){
		rootView=v;
		loadMore = false;
		news_title = newsTitle;
		news_time  = newsTime;
		news_resource = newsResource;
		newsid = newsId;
		
			// The list and adapter are created only for the first instance. Later instances reuse
			// that adapter, which keeps a reference to the first viewer.
			if(comment_adapter==null){
				comment_list = new ArrayList();
				comment_adapter = new CommentViewer$commentAdapter(this);
			}			
			// Clearing and notifying here stops comments of the previously shown match from
			// appearing before the new load arrives.
			comment_list.clear();
			comment_adapter.notifyDataSetChanged();

		imageDownloader = new ImageDownloader(MainActivity.act);	
		address = MainActivity.address;
	
			listView2 = (ListView) rootView.findViewById(R.id.listView2);
			View header = MainActivity.act.getLayoutInflater().inflate(R.layout.news_card_header, null);
			GlobalInfo.setTextAndFont((TextView)header.findViewById(R.id.news_id),"تعداد نظرات: "+commentCout );
			// Only non-viewer pages get the count header; CommentsDialog passes true and so shows
			// none.
			if(!isViewer)
				listView2.addHeaderView(header);
			// commentCout must hold a decimal integer, or Integer.valueOf throws here. Ads are
			// loaded into the header only when the count is above zero.
			if(Integer.valueOf(commentCout)>0){
				AdsLoader adsLoader = new AdsLoader(header,AdsPositions.adsPosMatchComment, adsTypes.listFooter, TeamMain.globalTeamId);
			}
			
			if (footerView == null) {
				footerView = MainActivity.act.getLayoutInflater().inflate(R.layout.match_comment_card, null);					
			}
			listView2.addFooterView(footerView);
				listView2.setAdapter(comment_adapter);
			
			put_comment = (LinearLayout) rootView.findViewById(R.id.main_news_footer);
			GlobalInfo.setTextAndFont((TextView)put_comment.findViewById(R.id.put_comment_text), "+ نظردهید");
			put_comment.setOnClickListener(new CommentLoginClickListener(this));

			see_more_comment = (TextView) footerView.findViewById(R.id.more_comments);
			GlobalInfo.setTextAndFont(see_more_comment, "نظرات بیشتر");
					see_more_comment.setTextColor(Color.rgb(255, 255, 255));

			news_comment_footer_see_more = (LinearLayout) footerView.findViewById(R.id.news_comment_footer_see_more);
			news_comment_footer_see_more.setOnClickListener(new LoadMoreCommentsListener(this));
	}

	/**
	 * Created when the class loads. A Thread can only be started once, so updateComments checks
	 * for the NEW state before starting it, and replaces it once it has ended.
	 */
	static Thread loadThread = new PageRefreshThread();
	
	/**
	 * Needs comment_list and listView2 already set. With comments, it loads footer ads and shows
	 * the footer. With none, it hides the footer and removes the list dividers.
	 */
	private static void refreshFooter(){
		
		if (footerView == null) {
			footerView =  MainActivity.act.getLayoutInflater().inflate(R.layout.match_comment_card, null);					
		}
		if(comment_list.size() != 0){
			AdsLoader adsLoader = new AdsLoader(footerView,AdsPositions.adsPosMatchComment, adsTypes.listFooter,TeamMain.globalTeamId);
			footerView.setVisibility(View.VISIBLE); 
		}else{
			footerView.setVisibility(View.GONE); 
			listView2.setDivider(null);
		}
	}
	
	public static final Handler refreshCommentsHandler = new CommentsLoadHandler();

	// Replaces the shown comments with a copy of the loaded list and starts the refresh thread once
	static void updateComments(ArrayList commentList) {
		// The shown list becomes a shallow clone, so later adds or removals on the caller's list
		// don't affect it. The per-comment field lists are still shared.
		comment_list = new ArrayList();
		comment_list.clear();		
		comment_list = (ArrayList) commentList.clone();
	// Runs before notifying the adapter, so footer visibility matches the new list when the rows
	// redraw.
	refreshFooter();
	isEmpty=true;
		if (comment_list.size() != 0) {
			isEmpty=false;
		}

		try {
			listView2.invalidate();
		}catch(Exception e){}
		comment_adapter.notifyDataSetChanged();
		
		// A thread that has ended (another page came on top) is replaced, so each comments page refreshes.
		if(loadThread.getState() == Thread.State.TERMINATED)
			loadThread = new PageRefreshThread();
		// A running thread is in neither state and is left alone, so only one refresh thread is
		// started at a time.
		if(loadThread.getState() == Thread.State.NEW)
			loadThread.start();
	}
	
	// Entry point for the listeners that open the comment dialog
	static void openCommentDialog(CommentViewer viewer, View v){
		viewer.showCommentDialog(v);
	}
	
	private void showCommentDialog(View v){
		// Banned accounts get an explanatory dialog and no comment form at all.
		if(MainActivity.isBanned)
			MainActivity.showOkDialog("توجه", "اکانت شما به دلیل استفاده از کلمات نا مناسب مسدود شده است.", "بازگشت");
		else{
		dialog = new Dialog(v.getContext(), android.R.style.Theme_Black_NoTitleBar);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.send_comment_layout);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		
		dialog.show();
		// The clicked view is given a light grey background when the dialog opens.
		v.setBackgroundColor(Color.argb(255, 236, 236, 236));

		ImageView userImage = (ImageView) dialog.findViewById(R.id.user_image);
		// Uses the stored profile image when its file exists, otherwise the default profile
		// drawable.
		File dirUserImage = new File(GlobalInfo.getUserImagePath());
		if (dirUserImage.exists()) {
			userImage.setImageBitmap(BitmapFactory.decodeFile(GlobalInfo
					.getUserImagePath()));						
		} else {
			userImage.setImageDrawable(MainActivity.act.getResources().getDrawable(R.drawable.profile_bg));
		}
		
		GlobalInfo.setTextAndFont(((TextView) dialog.findViewById(R.id.user_name)),MainActivity.mDbUser.getName());
		RatingBar bar = (RatingBar) dialog.findViewById(R.id.user_rate);
		bar.setOnRatingBarChangeListener(new CommentRatingListener(this));

		ImageView close = (ImageView) dialog.findViewById(R.id.comment_close);
		close.setOnClickListener(new DialogCloseListener(this));
		
		final EditText comment = (EditText) dialog.findViewById(R.id.user_comment);
		GlobalInfo.setTextAndFont((EditText)comment,"+ نظر شما ... ");
		comment.setOnFocusChangeListener(new CommentFocusListener(this));
		// The same EditText goes to the length watcher and to the send listener, which reads the
		// text typed there.
		comment.addTextChangedListener(new CommentLengthWatcher(this,comment));

		ImageView send = (ImageView) dialog.findViewById(R.id.comment_send);
		send.setOnClickListener(new CommentSendListener(this,comment));
		}
	}
	
	public void reportDialog(View v){
		dialog = new Dialog(v.getContext(), android.R.style.Theme_Black_NoTitleBar);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.report_comment_card);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		
		GlobalInfo.setTextAndFont(((TextView) dialog.findViewById(R.id.report_title)),"گزارش تخلف");
		GlobalInfo.setTextAndFont(((TextView) dialog.findViewById(R.id.report_text)),"کاربر گرامی\r\n \r\nآیا اطمینان دارید که این مطلب نامناسب می باشد؟");

		dialog.show();
		ImageView userImage = (ImageView) dialog.findViewById(R.id.report_close);
		userImage.setOnClickListener(new DialogDismissListener(this));
		
		ImageView report = (ImageView) dialog.findViewById(R.id.report_image);
		// The clicked view's tag (the comment field set by the adapter) moves to the report button
		// so ReportCommentListener can tell which comment is reported.
		report.setTag(v.getTag());
		report.setOnClickListener(new ReportCommentListener(this));
	}

}
