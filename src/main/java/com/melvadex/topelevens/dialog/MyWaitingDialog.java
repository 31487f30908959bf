/*
 * Keeps one shared waiting dialog that callers request with showDialogForTask and release with
 * dismiss, counting outstanding requests in counter. A request that lifts counter from 0 to 1
 * starts ShowDelayThread, whose message reaches WaitingHandler about half a second later and shows
 * the dialog only if counter is then exactly 1, so work that ends inside that delay never shows
 * it. init must run first, because the other methods use the dialog and views it creates.
 */
package com.melvadex.topelevens.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

public class MyWaitingDialog {
	
	static Context context;
	static Dialog dialog;
	static AsyncTask task;
	static ImageView animationView;
	/**
	 * Set to 1 on each request; WaitingKeyListener raises it to 2 to remember a first back press.
	 */
	static int dialogMode;
	static Animation animation;
	static int counter = 0;

	static Dialog taskDialog = null;
	
	/**
	 * Created when the class loads, so it is bound to that thread's Looper, and handleMessage runs
	 * there rather than on ShowDelayThread.
	 */
	public static final Handler showHandler = new WaitingHandler();
	
	private static void startShowTimer(){
		counter++;
		if(counter == 1){
			try{
				Thread thread = new ShowDelayThread();
				thread.start();
			}
			catch(Exception e){
			}
		}
	}
	
	public static void dismiss(){
		animationView.clearAnimation();
		counter--;
		// The clamp stops extra dismiss calls from driving the count below zero.
		if(counter < 0) counter = 0;
		if(counter == 0){
			try{
				dialog.dismiss();
			}
			catch(Exception e){
			}
		}
	}
	
	public static void dismissInDialog(){
		// Cleared first so a later back press no longer dismisses the caller's dialog.
		taskDialog = null;
		dismiss();
	}
	
	public static void forceDismiss(){
		counter = 0;
		if(counter == 0){
			try{
				dialog.dismiss();
			}
			catch(Exception e){
			}
		}
	}
	
	public static void init(Context context) {
		MyWaitingDialog.context = context;
		
		dialog = new Dialog(MyWaitingDialog.context, android.R.style.Theme_Black_NoTitleBar);
		dialog.setContentView(R.layout.dialog_waiting);
		dialog.setCancelable(false);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		GlobalInfo.setTextAndFont(((TextView)dialog.findViewById(R.id.title)), "در حال بارگذاری صفحه");
		GlobalInfo.setTextAndFont(((TextView)dialog.findViewById(R.id.content)), "لطفا منتظر باشید.");
		
		dialog.setOnKeyListener(new WaitingKeyListener());
		
		animationView = (ImageView)dialog.findViewById(R.id.image);
		animation = AnimationUtils.loadAnimation(MainActivity.act, R.anim.rotate);
	}
	
	/**
	 * Releases a request without closing the dialog, even when the count reaches zero.
	 */
	public static void reduceCounter(){
		counter--;
		if(counter < 0) counter = 0;
	}
	
	public static void showDialogForTask(AsyncTask task){
		dialogMode = 1;
		MyWaitingDialog.task = task; 
		startShowTimer();
	}
	
	public static void showDialogForTaskInDialog(AsyncTask task, Dialog taskDialog){
		
		MyWaitingDialog.taskDialog = taskDialog;
		
		dialogMode = 1;
		MyWaitingDialog.task = task; 
		startShowTimer();
	}
}
