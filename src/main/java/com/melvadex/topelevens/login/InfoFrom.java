/*
 * Builds and runs a profile form inside an activity it is given. show() swaps in the form layout,
 * fills sex, photo, name, city and birth date from MainActivity.mDbUser, and wires the listeners
 * and two dialogs. Submitting stores the cleaned values in static fields, shows a non-cancelable
 * waiting dialog and runs uploadimage. When uploadimage completes it launches UpdateInfo, which
 * dismisses the dialog and, on success, copies the values into mDbUser and then either finishes
 * the activity or loads the live-score screen. Photo picks come back through the hosting
 * activity's onActivityResult into gotImageResult, which makes the circular copies for upload.
 * show() must run first, because it creates the dialogs that the other methods use.
 */
package com.melvadex.topelevens.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.calendar.SwipeCalendar;
import com.melvadex.topelevens.dialog.NumberPickerDialog;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.livescore.LiveScoreExpandableListView;
import com.melvadex.topelevens.server.UploadImage;
import com.melvadex.topelevens.server.broadcast;
import com.melvadex.topelevens.server.broadcast$updateInfo;
import com.melvadex.topelevens.sidemenu.SideNavigationView;
import com.melvadex.topelevens.util.PageManager;
import com.melvadex.topelevens.util.ParallelAsyncTask;
import com.melvadex.topelevens.util.SwitchViews;

import java.io.File;
import com.melvadex.topelevens.util.PersianReshape;

public class InfoFrom {
	
	/**
	 * Static and read by UpdateInfo on success: true finishes the activity, false replaces its
	 * layout with the calendar and live-score screen. InfoFormActivity sets it to true after
	 * show().
	 */
	public static boolean hasIndependentActivity = false;
	
	/**
	 * Shared by every instance and overwritten by each constructor, so the most recently
	 * constructed form's activity receives later uploads, toasts, layout changes and finish calls.
	 */
	static Activity activity = null;
	/* context for dialogs */
	Context context = null;
	
	/* dialogs */
	Dialog waitingDialog = null;		/* to show sending info to the server */
	Dialog okDialog = null;				/* general message dialog with an ok button */
	
	static String emptyText = "";
	
	/* values that found in dialog and store by submit button click */
	String selectedSex = "0";
	/**
	 * Statics written by submitInfo and read later by uploadimage.onPostExecute and UpdateInfo, so
	 * they only hold meaningful values after a submit. age is either "0" or year, month and day
	 * joined with slashes; sex is "0", "1" or "2", copied from selectedSex.
	 */
	static String name = "";
	static String city = "";
	static String age = "";
	static String sex = "0";
	
	/**
	 * Set by gotImageResult to the 150-pixel circle crop, and smallImage to the 50-pixel one. Both
	 * stay null until a photo is picked, and uploadimage uploads nothing while largeImage is null.
	 */
	static Bitmap largeImage = null;
	static Bitmap smallImage = null;
	
	/**
	 * Static, so gotImageResult, called on whichever instance MainActivity.infoForm holds, updates
	 * the preview view found by the last show().
	 */
	static ImageView photoView = null;
	
	public InfoFrom(Activity act)
	{
		// Both fields point at the same activity; context is the per-instance reference used to
		// build the dialogs.
		activity = act;
		context = activity;
	}

	/**
	 * Replaces the activity's content view and creates both dialogs, so it must run before
	 * submitInfo, showOkDialog or showWaiting, which would otherwise hit null dialogs.
	 */
	public void show()
	{
		activity.setContentView(R.layout.frame_info_form);
		
		// title .....................................................................................................................
		TextView titleTv = (TextView) activity.findViewById(R.id.info_form_title);
		GlobalInfo.setTextAndFont(titleTv, "مشخصات فردی");

		// boxes .....................................................................................................................
		waitingDialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar);
		waitingDialog.setContentView(R.layout.info_form_waiting_box);
		waitingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Back cannot close it. It is dismissed only in uploadimage.onPostExecute's catch, in
		// UpdateInfo.onCancelled or in UpdateInfo.onPostExecute.
		waitingDialog.setCancelable(false);
		TextView waitingBoxTitle1 = (TextView) waitingDialog.findViewById(R.id.wait1);
		GlobalInfo.setTextAndFont(waitingBoxTitle1, "در حال ارتباط با سرور");
		TextView waitingBoxTitle2 = (TextView) waitingDialog.findViewById(R.id.wait2);
		GlobalInfo.setTextAndFont(waitingBoxTitle2, "لطفا منتظر بمانید ....");
		
		okDialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar);
		okDialog.setContentView(R.layout.dialog_general_ok_message);
		okDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		// sex .....................................................................................................................
		ImageView male = (ImageView) activity.findViewById(R.id.male_icon) ;
		ImageView female = (ImageView) activity.findViewById(R.id.female_icon) ;
		// A stored sex of "1" checks the male box and "2" checks the female box; any other value
		// leaves both unchecked and selectedSex at "0".
		if("1".equals(MainActivity.mDbUser.getSex()))
		{
			male.setImageResource(R.drawable.checkbox_checked);
			selectedSex = "1";
		}
		if("2".equals(MainActivity.mDbUser.getSex()))
		{
			female.setImageResource(R.drawable.checkbox_checked);
			selectedSex = "2";
		}
		TextView maleTv = (TextView) activity.findViewById(R.id.male_txt);
		GlobalInfo.setTextAndFont(maleTv, "مرد");
		TextView femaleTv = (TextView) activity.findViewById(R.id.female_txt);
		GlobalInfo.setTextAndFont(femaleTv, "زن");
		
		final ImageView maleIcon = male;
		final ImageView femaleIcon = female;
		View ml = activity.findViewById(R.id.male_totall);
		ml.setOnClickListener(new MaleSelectListener(maleIcon, femaleIcon));
		View mf = activity.findViewById(R.id.female_totall);
		mf.setOnClickListener(new FemaleSelectListener(femaleIcon, maleIcon));
		
		//profile image ..........................................................................................................................
		photoView = (ImageView) activity.findViewById(R.id.account_form_prof_frame);
		// A previously saved photo at GlobalInfo.getUserImagePath() is shown when that file
		// exists; otherwise the layout's default image stays.
		if((new File(GlobalInfo.getUserImagePath())).exists())
		{
			Bitmap pic = BitmapFactory.decodeFile(GlobalInfo.getUserImagePath());
			photoView.setImageBitmap(pic);
			Log.e("image file", "found");
		}
		else
		{
			Log.e("image file", "not found");
		}
		
		photoView.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {

				Intent intent = new Intent();
				intent.setType("image/*");
				intent.setAction(Intent.ACTION_GET_CONTENT);
				// InfoFormActivity.onActivityResult matches request code 563. The chooser result
				// is delivered to the activity, not to this class.
				activity.startActivityForResult(Intent.createChooser(intent,"Select Picture"), 563);
				
			}
			
		});
		
		//  name ...................................................................................................................
		EditText nameEt = (EditText) activity.findViewById(R.id.hint1);
		// The placeholder is written first and is replaced by the stored name only when that name
		// is neither empty nor null.
		GlobalInfo.setTextAndFont(nameEt, "نام");
		if(!"".equals(MainActivity.mDbUser.getName()) && MainActivity.mDbUser.getName() != null)
		{
			GlobalInfo.setTextAndFont(nameEt, MainActivity.mDbUser.getName());
			nameEt.setTextColor(Color.BLACK);
		}
		
		// city ....................................................................................................................
		EditText cityEt = (EditText) activity.findViewById(R.id.hint2);
		GlobalInfo.setTextAndFont(cityEt, "شهر");
		// City also treats the literal string "null" as absent.
		if(!"".equals(MainActivity.mDbUser.getCity()) && MainActivity.mDbUser.getCity() != null && !"null".equals(MainActivity.mDbUser.getCity()))
		{
			GlobalInfo.setTextAndFont(cityEt, MainActivity.mDbUser.getCity());
			cityEt.setTextColor(Color.BLACK);
		}
		
		// date ....................................................................................................................
		final TextView yearTv = (TextView) activity.findViewById(R.id.year);
		GlobalInfo.setTextAndFont(yearTv, "سال تولد");
		final TextView monthTv = (TextView) activity.findViewById(R.id.month);
		GlobalInfo.setTextAndFont(monthTv, "ماه تولد");
		final TextView dayTv = (TextView) activity.findViewById(R.id.day);
		GlobalInfo.setTextAndFont(dayTv, "روز تولد");
		// A stored age other than empty, "0", null or "null" must contain two slashes: split("/")
		// parts 0, 1 and 2 fill year, month and day, and fewer parts throw
		// ArrayIndexOutOfBoundsException.
		if(!"".equals(MainActivity.mDbUser.getAge()) && !"0".equals(MainActivity.mDbUser.getAge()) && MainActivity.mDbUser.getAge() != null && !"null".equals(MainActivity.mDbUser.getAge()))
		{
			GlobalInfo.setTextAndFont(yearTv, MainActivity.mDbUser.getAge().split("/")[0]);
			yearTv.setTextColor(Color.BLACK);
			GlobalInfo.setTextAndFont(monthTv, MainActivity.mDbUser.getAge().split("/")[1]);
			monthTv.setTextColor(Color.BLACK);
			GlobalInfo.setTextAndFont(dayTv, MainActivity.mDbUser.getAge().split("/")[2]);
			dayTv.setTextColor(Color.BLACK);
		}
		// One picker dialog serves all three fields; each listener passes its own mode string and
		// target TextView to show.
		final NumberPickerDialog npd = new NumberPickerDialog(activity);
		yearTv.setOnClickListener(new YearPickListener(npd, yearTv));
		monthTv.setOnClickListener(new MonthPickListener(npd, monthTv));
		dayTv.setOnClickListener(new DayPickListener(npd, dayTv));
		
		// button ...................................................................................................................
		Button registrationBt = (Button) activity.findViewById(R.id.bt);
		GlobalInfo.setTextAndFont(registrationBt, "ثبت");
		final EditText finalNameEt = nameEt;
		final EditText finalCityEt = cityEt;
		final TextView finalYearTv = yearTv;
		final TextView finalMonthTv = monthTv;
		final TextView finalDayTv = dayTv;
		registrationBt.setOnClickListener(new SubmitListener(finalNameEt, finalCityEt, finalYearTv, finalMonthTv, finalDayTv));
		
		// hints .............................................................................................
		nameEt.setOnFocusChangeListener(new NameFocusListener());
		cityEt.setOnFocusChangeListener(new CityFocusListener());
	}
	
	// crops the picture into the circle template of the given size ..........................................................................................
	private Bitmap makeCircleBitmap(Bitmap bMap, int width)
	{
		// load template
		Bitmap template = null;
		// Only widths 150 and 50 have a template; any other width leaves template null, and the
		// createScaledBitmap call below then fails.
		if(width == 150)
			template = BitmapFactory.decodeResource(activity.getResources(), R.drawable.pcircle_large);
		else if(width == 50)
			template = BitmapFactory.decodeResource(activity.getResources(), R.drawable.pcircle_small);
		Bitmap bm1 = Bitmap.createScaledBitmap(template, width, width, true);
		
		// set scales
		int x = 0, y = 0;
		// Scales the picture so its shorter side equals width while keeping its aspect ratio.
		// Example: a 300x600 picture with width 150 gives x = 150 and y = (150/300)*600 = 300.
		if(bMap.getWidth() < bMap.getHeight())
		{
			x = width;
			y = (int) (((float) width / bMap.getWidth() ) * bMap.getHeight());
		}
		else
		{
			y = width;
			x = (int) (((float) width / bMap.getHeight() ) * bMap.getWidth());
		}
		Log.e("width", String.valueOf(x));
		Log.e("height", String.valueOf(y));
		Bitmap bm2 = Bitmap.createScaledBitmap(bMap, x, y, false);
		
		//create result
		Bitmap result = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
		Log.e("result", String.valueOf(result.getWidth()));
		Log.e("result", String.valueOf(result.getHeight()));
		Log.e("circleTemplate", String.valueOf(bm1.getWidth()));
		Log.e("circleTemplate", String.valueOf(bm1.getHeight()));
		
		// calculate color: alpha from the template's red channel, rgb from the picture .....................
		for (int j=0;j<bm1.getWidth() ;j++)
		{
			for(int i=0;i<bm1.getHeight();i++)
			{
				// Only the top-left width-by-width region of bm2 is read, so the crop is not
				// centered: in the 150x300 example, rows 150 to 299 are dropped. The template's
				// red channel becomes alpha, so a white template pixel gives an opaque result and
				// a black one gives a transparent result.
				int newA = ((bm1.getPixel(j, i)>>16)&0xff);
				int newR = ((bm2.getPixel(j, i)>>16)&0xff);
				int newG = ((bm2.getPixel(j, i)>> 8) & 0xff);
				int newB = ((bm2.getPixel(j, i)>> 0) & 0xff);
				result.setPixel(j, i, Color.argb(newA, newR, newG, newB));
			}
		}
		
		return result;
	}
	
	/**
	 * Runs through ParallelAsyncTask with pass[0] as the account mail and pass[1] as the hash from
	 * submitInfo. It uploads both circle images when a photo was picked. Its onPostExecute then
	 * starts the profile-info update, whatever the upload returned, since doInBackground always
	 * returns null.
	 */
	public class uploadimage extends AsyncTask<String, String, String>
	{
		@Override
		protected void onPreExecute()
		{
			Log.e("mine","upload start");
		}
		
		@Override
		protected String doInBackground(String... pass) 
		{
			if(largeImage != null)
			{
				UploadImage ui = new UploadImage(activity);
				ui.uploadUserPhoto(smallImage, pass[0], "small", pass[1]);
				ui.uploadUserPhoto(largeImage, pass[0], "large", pass[1]);
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(String result) 
		{
			Log.e("mine", "upload done");
			
			Log.e("mine2", "uploading info");
			try 
			{
				// Arguments are mail, the mregcode result, then sex, name, city and age, read from
				// the statics set in submitInfo. On an exception UpdateInfo never runs, so the
				// non-cancelable waiting dialog is dismissed here and the error shown.
				ParallelAsyncTask.setPoolExecutor(new UpdateInfo(), MainActivity.mDbUser.getmailpass()[0], broadcast.mregcode("---" + MainActivity.mDbUser.getmailpass()[0] + MainActivity.mDbUser.getmailpass()[1] +"+++"), sex, name, city, age);
			}
			catch (Exception e)
			{
				waitingDialog.dismiss();
				Toast.makeText(activity, "خطا", Toast.LENGTH_SHORT).show();
			}
			
		}
	}
	
	/**
	 * Only when the server took the update are the values copied into mDbUser and the success
	 * toast shown; a refused update shows the error. A failed request cancels the task, which
	 * only dismisses the waiting dialog (the server-failure notice is shown by the task).
	 */
	public class UpdateInfo extends broadcast$updateInfo
	{
		@Override
		protected void onCancelled()
		{
			waitingDialog.dismiss();
		}
		
		@Override
		protected void onPostExecute(Boolean okrs)
	    {
			// Dismissed before the result check, so both outcomes release the non-cancelable
			// dialog.
			waitingDialog.dismiss();
			if(!okrs)
			{
				Toast.makeText(activity, "خطا", Toast.LENGTH_SHORT).show();
				return;
			}
			
			// These statics hold the values from the most recent submit.
			MainActivity.mDbUser.setName(name);
			MainActivity.mDbUser.setCity(city);
			MainActivity.mDbUser.setAge(age);
			MainActivity.mDbUser.setSex(sex);
			Toast.makeText(activity, "اطلاعات با موفقیت ثبت شد", Toast.LENGTH_SHORT).show();
			// With hasIndependentActivity set, the hosting InfoFormActivity closes. Otherwise the
			// same activity is rebuilt as the calendar and live-score screen: it is registered
			// with SwitchViews, the results view is added to MainActivity.snv, and today's results
			// are loaded.
			if(hasIndependentActivity)
			{
				activity.finish();
			}
			else
			{
			activity.setContentView(R.layout.frame_calendar_livescores);
			
			SwipeCalendar calendar = new SwipeCalendar();
			calendar.loadcalendar(activity);
			
			SwitchViews.activity = activity;
			SwitchViews.setcurrentview("livescore","0");
        	
			SideNavigationView sideNavigationView = MainActivity.snv;
			sideNavigationView.addview(R.layout.results,activity);
			
			LiveScoreExpandableListView liveScoreExpandableListView = (LiveScoreExpandableListView)activity.findViewById(R.id.results_exList);
			liveScoreExpandableListView.getresults(activity,"today","fa",false);
			}
			
			// Runs after a successful update in both branches.
			PageManager.refreshCUrrentPage();
	    }

	}
	
	/**
	 * A new instance is attached on every showOkDialog call; it only closes the general message
	 * dialog.
	 */
	class OkDismissListener implements View.OnClickListener
	{
		@Override
		public void onClick(View v) {
			okDialog.dismiss();
		}
		
	}
	
	// events .................................................................................................................
	class MaleSelectListener implements View.OnClickListener{
		
		/**
		 * Clicking either sex row checks its own icon, unchecks the other and records the choice
		 * in selectedSex, which is copied into the static sex only on submit.
		 */
		private final ImageView maleView;
		private final ImageView femaleView;
		
		MaleSelectListener(ImageView m, ImageView f)
		{
			maleView = m;
			femaleView = f;
		}
		
		@Override
		public void onClick(View v) 
		{
			maleView.setImageResource(R.drawable.checkbox_checked);
			femaleView.setImageResource(R.drawable.checkbox_no_checked);
			
			selectedSex = "1";			
		}
	}
	
	class FemaleSelectListener implements View.OnClickListener{
			
		private final ImageView femaleView;
		private final ImageView maleView;
		
		FemaleSelectListener(ImageView f, ImageView m)
		{
			femaleView = f;
			maleView = m;
		}
		
		@Override
		public void onClick(View v) 
		{
			femaleView.setImageResource(R.drawable.checkbox_checked);
			maleView.setImageResource(R.drawable.checkbox_no_checked);
			
			selectedSex = "2";			
		}
	}
	
	/**
	 * The three pick listeners differ only in the mode string, "year", "month" or "day", that they
	 * pass with their TextView to the shared NumberPickerDialog.
	 */
	class YearPickListener implements View.OnClickListener{
		
		private final NumberPickerDialog npd;
		private final TextView yearTv;
		
		YearPickListener(NumberPickerDialog nd, TextView yTv)
		{
			npd = nd;
			yearTv = yTv;
		}
		
		@Override
		public void onClick(View v) 
		{
			npd.show("year", yearTv);
					
		}
	}
	
	class MonthPickListener implements View.OnClickListener{
		
		private final NumberPickerDialog npd;
		private final TextView monthTv;
		
		MonthPickListener(NumberPickerDialog nd, TextView mTv)
		{
			npd = nd;
			monthTv = mTv;
		}
		
		@Override
		public void onClick(View v) 
		{
			npd.show("month", monthTv);
					
		}
	}
	
	class DayPickListener implements View.OnClickListener{
		
		private final NumberPickerDialog npd;
		private final TextView dayTv;
		
		DayPickListener(NumberPickerDialog nd, TextView dTv)
		{
			npd = nd;
			dayTv = dTv;
		}
		
		@Override
		public void onClick(View v) 
		{
			npd.show("day", dayTv);
					
		}
	}
	
	class SubmitListener implements View.OnClickListener{
		
		/**
		 * Holds the form views so onClick can read them at click time and convert untouched fields
		 * to empty values before calling submitInfo.
		 */
		private final EditText finalNameEt;
		private final EditText finalCityEt;
		private final TextView finalYearTv;
		private final TextView finalMonthTv;
		private final TextView finalDayTv;
		
		SubmitListener(EditText nEt, EditText cEt, TextView yTv, TextView mTv, TextView dTv)
		{
			finalNameEt = nEt;
			finalCityEt = cEt;
			finalYearTv = yTv;
			finalMonthTv = mTv;
			finalDayTv = dTv;
		}
		
		@Override
		public void onClick(View v) 
		{
			String finalName = finalNameEt.getText().toString();
			String finalCity = finalCityEt.getText().toString();
			
			String finalSex = selectedSex;
			
			String n = "";
			// A field still showing its reshaped placeholder counts as empty, so n becomes ""
			// rather than the placeholder text.
			if(finalName.equals(PersianReshape.reshape("نام")))
				n = "";
			else
				n = finalName;
			
			String c = "";
			if(finalCity.equals(PersianReshape.reshape("شهر")))
				c = "";
			else
				c = finalCity;
			
			String a = "";
			// If any of year, month or day still shows its placeholder, the age is "0"; otherwise
			// the three are joined, so Y, M and D become "Y/M/D".
			if(finalYearTv.getText().toString().equals(PersianReshape.reshape("سال تولد")) || finalMonthTv.getText().toString().equals(PersianReshape.reshape("ماه تولد")) || finalDayTv.getText().toString().equals(PersianReshape.reshape("روز تولد")))
				a = "0";
			else
				a = finalYearTv.getText().toString() + "/" + finalMonthTv.getText().toString() + "/" + finalDayTv.getText().toString();
			
			submitInfo(n, c, a, finalSex);
		}
	}
	
	class NameFocusListener implements View.OnFocusChangeListener
	{
		@Override
		public void onFocusChange(View v, boolean hasFocus) 
		{
			// Gaining focus while the placeholder shows clears it and switches to black text;
			// losing focus while empty restores the placeholder in blue. Any other text is left
			// alone in both cases.
			if(PersianReshape.reshape("نام").equals(((EditText)v).getText().toString()) && hasFocus)
			{
				((EditText)v).setText("");
				((EditText)v).setTextColor(Color.BLACK);
			}
			else if("".equals(((EditText)v).getText().toString()) && !hasFocus)
			{
				GlobalInfo.setTextAndFont(((EditText)v), "نام");
				((EditText)v).setTextColor(activity.getResources().getColor(R.color.blue));
			}
		}
	}
	
	class CityFocusListener implements View.OnFocusChangeListener
	{
		@Override
		public void onFocusChange(View v, boolean hasFocus) 
		{
			// Same placeholder handling as NameFocusListener, applied to the city field.
			if(PersianReshape.reshape("شهر").equals(((EditText)v).getText().toString()) && hasFocus)
			{
				((EditText)v).setText("");
				((EditText)v).setTextColor(Color.BLACK);
			}
			else if("".equals(((EditText)v).getText().toString()) && !hasFocus)
			{
				GlobalInfo.setTextAndFont(((EditText)v), "شهر");
				((EditText)v).setTextColor(activity.getResources().getColor(R.color.blue));
			}
		}
	}
	
	// calling functions .......................................................................................................
	final void submitInfo(String n, String c, String a, String s)
	{
		// show waiting dialog .........................................
		waitingDialog.show();
		
		// save entered values
		name = n;
		city = c;
		age = a;
		sex = s;
		
		// The statics are written before the task starts because uploadimage and UpdateInfo read
		// them later. getmailpass() must be non-null here. The auth hash arrives as pass[1].
		ParallelAsyncTask.setPoolExecutor(new uploadimage(), MainActivity.mDbUser.getmailpass()[0], GlobalInfo.getHash(MainActivity.mDbUser));
		
	}
	
	/**
	 * okDialog is shown before its views are looked up and filled, and each call replaces the
	 * button's dismiss listener with a new one.
	 */
	public void showOkDialog(String title, String message, String button)
	{	
		okDialog.show();
		
		// texts .................................................................................
		TextView t = (TextView) okDialog.findViewById(R.id.dialog_box_title);
		GlobalInfo.setTextAndFont(t, title);
		
		t = (TextView) okDialog.findViewById(R.id.dialog_box_message);
		GlobalInfo.setTextAndFont(t, message);
		
		Button b = (Button) okDialog.findViewById(R.id.dialog_button);
		GlobalInfo.setTextAndFont(b, button);
		
		// events..................................................................................
		b.setOnClickListener(new OkDismissListener());
	}
	
	/**
	 * Shows the same non-cancelable dialog used by submits; only the dismiss paths in uploadimage
	 * and UpdateInfo close it.
	 */
	public void showWaiting()
	{
		waitingDialog.show();
	}
	
	/**
	 * Called from InfoFormActivity.onActivityResult on MainActivity.infoForm with the decoded
	 * pick. It builds the 150- and 50-pixel circle crops kept for the next submit's upload and
	 * previews the large one.
	 */
	public void gotImageResult(Bitmap bmp)
	{
		Log.e("info form", "got image");
		
		largeImage = Bitmap.createBitmap(makeCircleBitmap(bmp, 150));
		smallImage = Bitmap.createBitmap(makeCircleBitmap(bmp, 50));
		
		photoView.setImageBitmap(largeImage);
	}

}
