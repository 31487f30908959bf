/*
 * Drives a news detail screen inside a ListView. The header holds the title, brief, body, image,
 * share and comment controls, and the footer holds ads and a "more comments" link. The constructor
 * records the news fields in statics, resets the comment lists and starts NewsContentLoadTask with
 * this instance. newsHeaderContent and comment then fill the header, footer and adapter from
 * fields such as newsContent and newsImage. Much of the state is static, including the lists,
 * header, footer, dialog and context, so each new instance replaces what the previous one set.
 * commentDialog and reportDialog store their dialog in the static dialog field, which the two task
 * subclasses later dismiss.
 */
package com.melvadex.topelevens.news;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RatingBar.OnRatingBarChangeListener;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.ads.AdsLoader;
import com.melvadex.topelevens.ads.AdsPositions;
import com.melvadex.topelevens.ads.adsTypes;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.login.LoginFilter;
import com.melvadex.topelevens.util.ParallelAsyncTask;
import com.melvadex.topelevens.util.PersianReshape;

import java.io.File;
import java.util.ArrayList;

public class NewsDetail {

	public String newsContent;
	public String newsImage;
	public String newsDateTime;
	public String newsResource;
	public String newsBrief;
	public static String news_title;
	public static String news_time;
	public static String news_resource;
	public static String news_Brief;
	public float star;

	public ListView listView2;
	/**
	 * headerView is static and shared between instances. It is reused while the current list still
	 * has a header attached.
	 */
	static View headerView = null;
	static View contentView = null;
	static View footerView = null;
	public String userComment;
	public String userName = "سامان";
	public String userPic;

	public String userLogo;
	public String newsid = "5";
	public android.R.string newsCommentId;
	public String newsComment;
	/**
	 * The static dialog field is shared by commentDialog, reportDialog, NewsDetail$msetNewsComment
	 * and NewsDetail$mreportNewsComment. Opening either dialog replaces the reference the tasks
	 * will dismiss.
	 */
	public static Dialog dialog;
	public ArrayList news_contentlist;
	public TextView see_more_comment;
	public LinearLayout news_comment_footer_see_more;
	public LinearLayout put_comment;

	public static Dialog containerDialog;

	ImageView newsImageView;

	String newsContentText;
	String commentCount;
	/**
	 * comment_list is the list the adapter shows. Its size also serves as the paging offset in
	 * getComment.
	 */
	public static ArrayList comment_list;
	public static ArrayList news_comment_detail;

	static Context appContext;
	public String hash = "hhgfgf";

	public LinearLayout ads_news_cmment_footer_layout;
	public String commentId;
	public NewsDetail$commentAdapter comment_adapter;
	/**
	 * postCommentEnable is reset to true by the constructor and by NewsDetail$msetNewsComment when
	 * a post finishes.
	 */
	public static boolean postCommentEnable = true;
	public String lastcommentid = "0";

	public NewsDetail(View view, Activity activity, Dialog containerDlg,
			String title, String time, String resourse, String id) {
		news_title = title;
		news_time = time;
		news_resource = resourse;
		newsid = id;
		// Fresh list objects replace the previous instance's lists. An adapter built on an older
		// list keeps that older object.
		comment_list = new ArrayList();
		news_comment_detail = new ArrayList();
		lastcommentid = "0";
		comment_list.clear();
		news_comment_detail.clear();
		postCommentEnable = true;
		// When activity is null, containerDlg must be non-null, or this line throws.
		if (activity != null)
			appContext = activity;
		else
			appContext = containerDlg.getContext();
		containerDialog = containerDlg;

		// The load task receives newsid and hash as its parameters. If it fails to start, the
		// exception is only printed.
		try {
			ParallelAsyncTask.setPoolExecutor(new NewsContentLoadTask(this), newsid,
					hash);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Searches the main activity's window first and falls back to the container dialog. If the id
	 * is not in the activity and containerDialog is null, this throws.
	 */
	View findView(int id) {
		View v = MainActivity.act.findViewById(id);
		return v == null ? containerDialog.findViewById(id) : v;
	}

	/**
	 * Treats empty text, or any of the reshaped hint texts, as no comment. text must be non-null.
	 */
	private boolean isPlaceholder(String text) {
		return text.equals("")
				|| text.equals(PersianReshape.reshape("+ نظر شما ... "))
				|| text.equals(PersianReshape.reshape("+ نظر شما ..."))
				|| text.equals(PersianReshape.reshape("+ ...درباره این موضوع چه فکر می کنید ؟ !"));
	}

	/**
	 * Builds the adapter over the static comment_list and sets up the footer. It reads headerView,
	 * so newsHeaderContent must have inflated it first, or the share lookup throws.
	 */
	public void comment() {

		listView2 = (ListView) findView(R.id.lv);
		comment_adapter = new NewsDetail$commentAdapter(this, comment_list);

		// A new footer is inflated when there is none yet or when this ListView has no footer
		// attached. The same footer is therefore never added twice to one list.
		if (footerView == null || listView2.getFooterViewsCount() == 0) {
			footerView = MainActivity.act.getLayoutInflater().inflate(
					R.layout.ads_footer, null);
			listView2.addFooterView(footerView);
		}

		// With comments present, the footer shows ads and a white "more comments" link that loads
		// the next page. With none, it shows a green message instead.
		if (comment_list.size() != 0) {
			@SuppressWarnings("unused")
			AdsLoader nk = new AdsLoader(footerView, AdsPositions.adsPosNews,
					adsTypes.detail, 0);
			footerView.setVisibility(View.VISIBLE);
			see_more_comment = (TextView) footerView
					.findViewById(R.id.see_more_comment);
			GlobalInfo.setTextAndFont(see_more_comment, "نظرات بیشتر");
			see_more_comment.setTextColor(Color.rgb(255, 255, 255));
			news_comment_footer_see_more = (LinearLayout) footerView
					.findViewById(R.id.see_more_comment_layout);
			news_comment_footer_see_more
					.setOnClickListener(new OnClickListener() {

						public void onClick(View v) {
							getComment();
						}
					});
		} else {
			footerView.setVisibility(View.VISIBLE);
			TextView no_comment = (TextView) footerView
					.findViewById(R.id.see_more_comment);
			GlobalInfo.setTextAndFont(no_comment, "نظری داده نشده است");
			no_comment.setTextColor(Color.rgb(131, 186, 31));
			footerView.setOnClickListener(null);
		}
		LinearLayout share = (LinearLayout) headerView
				.findViewById(R.id.newsdetail_shareandlike);
		share.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// The share dialog passes the chosen row index into GlobalInfo.shareItems on to
				// GlobalInfo.share, together with the body, title and source.
				new AlertDialog.Builder(MainActivity.snv.getContext())
						.setSingleChoiceItems(GlobalInfo.shareItems, -1,
								new DialogInterface.OnClickListener() {

									public void onClick(DialogInterface dialog,
											int which) {
										GlobalInfo.share(newsContent,
												news_title, news_resource,
												which);
										dialog.dismiss();

									}
								}).show();

			}
		});

		// The adapter is set after the footer is added.
		listView2.setAdapter(comment_adapter);
	}

	public void commentDialog(View view) {
		/*
		 * Show dialog
		 */

		if (!MainActivity.isBanned) {
			dialog = new Dialog(view.getContext(),
					android.R.style.Theme_Black_NoTitleBar);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.detail_comment_dialog);
			// A ColorDrawable of 0 gives the dialog window a fully transparent background.
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			view.setBackgroundColor(Color.argb(255, 236, 236, 236));
			ImageView userPic = (ImageView) dialog.findViewById(R.id.userpic);
			// Shows the saved user picture if its file exists, otherwise the default account
			// drawable.
			if ((new File(GlobalInfo.getUserImagePath()).exists()))
				userPic.setImageBitmap(BitmapFactory.decodeFile(GlobalInfo
						.getUserImagePath()));
			else
				userPic.setImageDrawable(MainActivity.act.getResources()
						.getDrawable(R.drawable.account));

			TextView username = (TextView) dialog
					.findViewById(R.id.cm_dialog_username);
			GlobalInfo.setTextAndFont(username, MainActivity.mDbUser.getName());
			RatingBar rate = ((RatingBar) dialog.findViewById(R.id.ratingBar));
			// A step size of 1 keeps ratings whole. star is reset to 0 so a rating from an earlier
			// dialog does not carry over.
			rate.setStepSize(1);
			star = 0;
			rate.setOnRatingBarChangeListener(new OnRatingBarChangeListener() {

				public void onRatingChanged(RatingBar ratingBar, float rating,
						boolean fromUser) {
					star = rating;
				}
			});
			dialog.show();

			ImageView cancle = (ImageView) dialog.findViewById(R.id.cancleImage);
			cancle.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					dialog.dismiss();

				}
			});

			final EditText input = (EditText) dialog.findViewById(R.id.inputComment);
			GlobalInfo.setTextAndFont(input, "+ نظر شما ... ");
			// The hint changes with focus only while the field still holds a placeholder. Text the
			// user has typed is left unchanged.
			input.setOnFocusChangeListener(new OnFocusChangeListener() {

				public void onFocusChange(View v, boolean hasFocus) {
					if (!isPlaceholder(((TextView) v).getText().toString()))
						return;
					if (hasFocus)
						GlobalInfo.setTextAndFont((TextView) v,
								"+ ...درباره این موضوع چه فکر می کنید ؟ !");
					else
						GlobalInfo.setTextAndFont((TextView) v, "+ نظر شما ...");
				}
			});

			input.addTextChangedListener(new TextWatcher() {

				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					// Moves the cursor to the end after every text change.
					input.setSelection(input.getText().toString().length());
				}

				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {

				}

				public void afterTextChanged(Editable s) {

				}

			});

			ImageView send = (ImageView) dialog.findViewById(R.id.sendComment);
			send.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					// On send, the soft keyboard is hidden first, then the input is validated.
					userComment = ((EditText) dialog
							.findViewById(R.id.inputComment)).getText()
							.toString();
					((InputMethodManager) MainActivity.act
							.getSystemService(Context.INPUT_METHOD_SERVICE))
							.hideSoftInputFromWindow(
									((EditText) dialog
											.findViewById(R.id.inputComment))
											.getWindowToken(), 0);
					// Example: a typed comment with a rating of 3 gives s = "3.0". That passes
					// both checks, so the post task gets newsid, the username, the comment, "3.0"
					// and "0".
					try {
						String u = MainActivity.mDbUser.getUserName();
						String s = String.valueOf(star);
						// Empty text, or any untouched placeholder text set above, counts as no
						// comment. A star value of "0.0" means no rating was picked, since star
						// starts at 0.
						if (isPlaceholder(userComment))
							MainActivity.showOkDialog("توجه",
									"لطفا ابتدا نظر خود را درون باکس آن وارد کنید.",
									"بازگشت");
						else if (s.equals("") || s.equals("0.0"))
							MainActivity.showOkDialog("توجه",
									"لطفا ستاره دهی را انجام دهید", "بازگشت");
						else
							ParallelAsyncTask.setPoolExecutor(
									new NewsDetail$msetNewsComment(), newsid,
									u, userComment, s, "0");
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			});

		}

		else
			MainActivity
					.showOkDialog("توجه",
							"اکانت شما به دلیل استفاده از کلمات نا مناسب مسدود شده است.",
							"بازگشت");

	}

	/**
	 * The current list size is sent as the offset. For example, after 10 comments have loaded, the
	 * next request sends "10", so each "more comments" click asks for the following page.
	 */
	public void getComment() {
		try {
			ParallelAsyncTask.setPoolExecutor(new NewsCommentsRefreshTask(this),
					newsid, String.valueOf(comment_list.size()), hash);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Fills the list header and wires the put-comment button. It reads newsContent, newsImage,
	 * news_Brief and commentCount, so those must be set before this is called.
	 */
	public void newsHeaderContent() {
		TextView title = (TextView) findView(R.id.newsTitle);
		GlobalInfo.setTextAndFont(title, news_title);

		// Reinflated for a fresh list, as the footer is in comment(), so the old header is never
		// attached to a second ListView.
		if (headerView == null || ((ListView) findView(R.id.lv)).getHeaderViewsCount() == 0) {
			headerView = MainActivity.act.getLayoutInflater().inflate(
					R.layout.detail_header, null);
		}
		// The comment fetch starts asynchronously here, while the header is still being filled.
		getComment();
		newsContentText = newsContent;
		@SuppressWarnings("unused")
		AdsLoader nk = new AdsLoader(headerView, AdsPositions.adsPosNews,
				adsTypes.detailTop, 0);
		final WebView newsContentView1 = (WebView) headerView
				.findViewById(R.id.newsContentwv1);

		// Below GlobalInfo.webViewLimit, the WebView is hidden and a TextView shows the plain
		// brief. Otherwise the brief is reshaped and wrapped in right-to-left, justified HTML.
		if (Build.VERSION.SDK_INT < GlobalInfo.webViewLimit) {

			newsContentView1.setVisibility(View.GONE);
			TextView newsContentTV1 = (TextView) headerView
					.findViewById(R.id.newsContenttv1);
			newsContentTV1.setVisibility(View.VISIBLE);
			GlobalInfo.setTextAndFont(newsContentTV1, news_Brief);
		} else {
			String text1 = "<html>"
					+ "<head>"
					+ "</head>"
					+ "<body style='text-align:justify;direction:rtl;line-height:160%;color:#666666;font-weight: bold;'>"
					+ PersianReshape.reshape(news_Brief) + "</body>" + "</html>";
			newsContentView1.getSettings().setDefaultTextEncodingName("utf-8");
			newsContentView1.loadData(text1, "text/html; charset=utf-8",
					"UTF-8");
			newsContentView1.loadData(text1, "text/html; charset=utf-8",
					"UTF-8");
		}

		TextView time = (TextView) headerView.findViewById(R.id.newsTime);
		GlobalInfo.setTextAndFont(time, news_time);

		title = (TextView) headerView.findViewById(R.id.newsresource);
		GlobalInfo.setTextAndFont(title, news_resource);

		final WebView newsContentView = (WebView) headerView
				.findViewById(R.id.newsContentwv);
		// The body follows the same SDK split as the brief, with a taller line height and a darker
		// text colour in the HTML version.
		if (Build.VERSION.SDK_INT < GlobalInfo.webViewLimit) {
			newsContentView.setVisibility(View.GONE);
			TextView newsContentTV = (TextView) headerView
					.findViewById(R.id.newsContenttv);
			newsContentTV.setVisibility(View.VISIBLE);
			GlobalInfo.setTextAndFont(newsContentTV, newsContent);
		} else {
			String text = "<html>"
					+ "<head>"
					+ "</head>"
					+ "<body style='text-align:justify;direction:rtl;line-height:170%;color:#333333'>"
					+ PersianReshape.reshape(newsContent) + "</body>" + "</html>";
			newsContentView.getSettings().setDefaultTextEncodingName("utf-8");
			newsContentView.loadData(text, "text/html; charset=utf-8", "UTF-8");
			newsContentView.loadData(text, "text/html; charset=utf-8", "UTF-8");
		}

		newsImageView = (ImageView) headerView.findViewById(R.id.newsimage);
		// The image is fetched through the shared downloader into the header's image view, using
		// MainActivity.address.
		MainActivity.imageDownloader.download(newsImage, newsImageView,
				MainActivity.address);

		newsImageView.setOnClickListener(new ImageSaveClickListener(this));
		TextView shareandlike = (TextView) headerView
				.findViewById(R.id.shareandlike);
		GlobalInfo.setTextAndFont(shareandlike, "به اشتراک گذارید...");

		ImageView shareandlikeimage = (ImageView) headerView
				.findViewById(R.id.shareandlikeimage);
		shareandlikeimage
				.setImageResource(R.drawable.news_share_selector_gif);

		TextView comment = (TextView) headerView.findViewById(R.id.txtTitle);
		GlobalInfo.setTextAndFont(comment, "نظرات کاربران");

		TextView commentcount = (TextView) headerView
				.findViewById(R.id.commentCount);
		GlobalInfo.setTextAndFont(commentcount, commentCount + " نظر");

		// The put-comment control lives outside the header, so it is found with findView rather
		// than inside headerView.
		put_comment = (LinearLayout) findView(R.id.put_comment);
		title = (TextView) findView(R.id.titlePutComment);
		GlobalInfo.setTextAndFont(title, "+ نظردهید");
		put_comment.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// The comment dialog opens only when LoginFilter.filter returns true.
				if (LoginFilter.filter())
					commentDialog(v);
			}
		});

		listView2 = (ListView) findView(R.id.lv);
		try {
			// The header is added only to a list that has none yet. Any exception while adding it
			// is swallowed, which leaves the list without that header.
			if (listView2.getHeaderViewsCount() == 0)
				listView2.addHeaderView(headerView);
		} catch (Exception ex) {
		}
	}

	/**
	 * Builds a confirmation dialog for reporting and stores it in the static dialog field, which
	 * the report task later dismisses.
	 */
	public void reportDialog(View view) {
		dialog = new Dialog(view.getContext(),
				android.R.style.Theme_Black_NoTitleBar);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.detail_report);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		TextView text = (TextView) dialog.findViewById(R.id.reportTitle);
		GlobalInfo.setTextAndFont(text, "گزارش تخلف");
		text = (TextView) dialog.findViewById(R.id.report_question);
		GlobalInfo.setTextAndFont(text,
				"کاربر گرامی\r\n \r\nآیا اطمینان دارید که این مطلب نامناسب می باشد؟");
		dialog.show();
		ImageView cancleImage = (ImageView) dialog
				.findViewById(R.id.cancelReport);
		cancleImage.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		ImageView setreportImage = (ImageView) dialog
				.findViewById(R.id.setreportImage);
		// The clicked view's tag, the comment identifier, is copied to the confirm button so its
		// click handler can read it.
		setreportImage.setTag(view.getTag());
		setreportImage.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				try {
					String c = ((String) (v.getTag()));
					// A null tag shows an error dialog and sends no request. Otherwise the report
					// task runs on the thread pool with the identifier and hash.
					if (c == null)
						MainActivity.showOkDialog("خطا",
								"متاسفانه ارتباط با سرور برقرار نشد.", "بازگشت");
					else
						new NewsDetail$mreportNewsComment()
								.executeOnExecutor(
										AsyncTask.THREAD_POOL_EXECUTOR, c, hash);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});
	}

}
