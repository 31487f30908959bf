/*
 * Opens a full-screen dialog with four feed filters (news, video, result, comment), each checkbox
 * preset from MainActivity.mDbUser. The dialog and its views live in static fields because the
 * separate row toggle listeners and SaveSettingsClickListener reach them through the class, so
 * showSettingsDialog must have run before any of them fires. Each call builds a new dialog and
 * overwrites those fields.
 */
package com.melvadex.topelevens.activitylog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

public class ActivityLogSettings{
	static Dialog dialog;
	static View newsRow;
	static View videoRow;
	static View resultRow;	
	static View commentRow;
	static CheckBox newsCheck;
	static CheckBox videoCheck;
	static CheckBox resultCheck;	
	static CheckBox commentCheck;
	static TextView newsLabel;
	static TextView videoLabel;
	static TextView resultLabel;	
	static TextView commentLabel;

	public static void showSettingsDialog(){
		dialog = new Dialog(MainActivity.act, android.R.style.Theme_Black_NoTitleBar);
		dialog.setContentView(R.layout.activity_log_settings);
		// A transparent window background lets the layout's own drawing show instead of the
		// theme's.
		dialog.getWindow().setBackgroundDrawable(	new ColorDrawable(android.graphics.Color.TRANSPARENT));
		
		TextView title = (TextView)dialog.findViewById(R.id.als_tv_title);
		GlobalInfo.setTextAndFont(title,"تنظیمات چه خبر");
		
		newsRow = dialog.findViewById(R.id.als_news_row);
		videoRow = dialog.findViewById(R.id.als_video_row);
		resultRow = dialog.findViewById(R.id.als_result_row);
		commentRow = dialog.findViewById(R.id.als_comment_row);
		
		newsCheck = (CheckBox)dialog.findViewById(R.id.als_news_chk);
		videoCheck = (CheckBox)dialog.findViewById(R.id.als_video_chk);
		resultCheck = (CheckBox)dialog.findViewById(R.id.als_result_chk);
		commentCheck = (CheckBox)dialog.findViewById(R.id.als_comment_chk);	
		
		// The checkboxes start from the stored choices, so saving without touching anything writes
		// the same four values back.
		newsCheck.setChecked(MainActivity.mDbUser.getActivityNewsStatus());
		videoCheck.setChecked(MainActivity.mDbUser.getActivityVideoStatus());
		resultCheck.setChecked(MainActivity.mDbUser.getActivityResultStatus());
		commentCheck.setChecked(MainActivity.mDbUser.getActivityCommentStatus());
		
		newsLabel = (TextView)dialog.findViewById(R.id.als_news_label);
		videoLabel = (TextView)dialog.findViewById(R.id.als_video_label);
		resultLabel = (TextView)dialog.findViewById(R.id.als_result_label);	
		commentLabel = (TextView)dialog.findViewById(R.id.als_comment_label);
		
		GlobalInfo.setTextAndFont(newsLabel,"اخبار تیم های مورد علاقه");
		GlobalInfo.setTextAndFont(videoLabel,"ویدئو های تیم های مورد علاقه");
		GlobalInfo.setTextAndFont(resultLabel,"نتایح مسابقات تیم های مورد علاقه");	
		GlobalInfo.setTextAndFont(commentLabel,"نظرات دوستان");
		
		// Tapping anywhere on a row flips its checkbox; the rows, not only the boxes, take the
		// click.
		newsRow.setOnClickListener(new NewsToggleListener());
		videoRow.setOnClickListener(new VideoToggleListener());
		resultRow.setOnClickListener(new ResultToggleListener());
		commentRow.setOnClickListener(new CommentToggleListener());
		
		TextView save = (TextView)dialog.findViewById(R.id.als_tv_btn_save);
		GlobalInfo.setTextAndFont(save,"تایید");
		// Nothing is stored until this button is tapped, so closing the dialog any other way drops
		// the toggles.
		save.setOnClickListener(new SaveSettingsClickListener());
		
		dialog.show();
	}
}
