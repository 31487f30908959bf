/*
 * Validates the feedback form on submit: a title, then a body, that is empty or still equals its
 * reshaped placeholder is rejected with a toast. Only when both pass is an AppCommentTask started
 * on the pool executor with title, body and email in that order; email is not checked, so it may
 * still hold its placeholder.
 */
package com.melvadex.topelevens.about;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.util.ParallelAsyncTask;
import com.melvadex.topelevens.util.PersianReshape;

class SubmitClickListener implements OnClickListener{
	final AboutUs aboutUs;

	SubmitClickListener(AboutUs aboutUs) {
		this.aboutUs = aboutUs;
	}

	@Override
	public void onClick(View v) {
		String body = aboutUs.bodyInput.getText().toString();
		String title = aboutUs.titleInput.getText().toString();
		String email = aboutUs.emailInput.getText().toString();
		
		if(title.equals("") || title.equals(PersianReshape.reshape("+ عنوان"))){
			Toast.makeText(MainActivity.act, "لطفا عنوان را وارد کنید", Toast.LENGTH_SHORT).show();
		}else if(body.equals("") || body.equals(PersianReshape.reshape("+ متن"))){
			Toast.makeText(MainActivity.act, "لطفا متن را وارد کنید", Toast.LENGTH_SHORT).show();
		}else {
			AppCommentTask appCommentTask = new AppCommentTask(aboutUs);
			ParallelAsyncTask.setPoolExecutor(appCommentTask, title,body,email);
		}
	}
}
