package com.melvadex.topelevens.about;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.dialog.MyWaitingDialog;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.server.broadcast$SetAppComment;

class AppCommentTask extends broadcast$SetAppComment{
	final AboutUs aboutUs;

	AppCommentTask(AboutUs aboutUs) {
		this.aboutUs = aboutUs;
	}
	

	@Override
	protected void onPreExecute() {
		MyWaitingDialog.showDialogForTask(this);
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		showResult(result);
	}
	
	/**
	 * Resets all three fields to their placeholders, closes the waiting dialog and shows the
	 * thank-you dialog when the comment was saved. Otherwise the fields are kept, the waiting
	 * dialog is closed and an error dialog is shown.
	 */
	protected void showResult(Boolean result){
		if (!Boolean.TRUE.equals(result)) {
			MyWaitingDialog.dismiss();
			MainActivity.showOkDialog("خطا","ثبت نظر با خطا مواجه شد. لطفا دوباره تلاش کنید.", "بازگشت");
			return;
		}

		GlobalInfo.setTextAndFont(aboutUs.emailInput, "+ ایمیل");
		GlobalInfo.setTextAndFont(aboutUs.titleInput, "+ عنوان");
		GlobalInfo.setTextAndFont(aboutUs.bodyInput, "+ متن");
		
		MyWaitingDialog.dismiss();  
		
		MainActivity.showOkDialog("با تشکر","نظر شما با موفقیت ثبت شد." , "بازگشت");
	}
}
