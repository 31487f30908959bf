/*
 * Handles the server's answer to the duplicate-username check made during sign-up. A null result
 * shows a connection error, true starts the sign-up task, and false reports that the username is
 * taken. On both error paths the waiting dialog is dismissed here. On the success path it stays
 * up, because LoginForm$signUpClass dismisses it when sign-up replies.
 */
package com.melvadex.topelevens.login;

import android.content.pm.PackageInfo;

import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.server.broadcast$checkDuplicate;
import com.melvadex.topelevens.util.ParallelAsyncTask;

public class LoginForm$checkIsNewUsername extends
		broadcast$checkDuplicate {
	
	final LoginForm form;

	public LoginForm$checkIsNewUsername(LoginForm form) {
		this.form=form;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		if (result == null) {
			
			form.waitingDialog.dismiss();


			form.showOkDialog("خطا",
					"ارتباط با سرور برقرار نشد", "بازگشت");

		} else {

			PackageInfo pInfo = null;
			try {
				pInfo = LoginForm.activity.getPackageManager().getPackageInfo(LoginForm.activity.getPackageName(), 0);
			} catch (Exception e) {
				e.printStackTrace();
			}
			int versionCode = pInfo.versionCode;
			// Sign-up gets the username and password fields, the default source, the device id,
			// name, SDK level and operator, and the app's version code, which is sent as a string
			// next to GlobalInfo.versionString.
			if (result.booleanValue() == true) {

				LoginForm$signUpClass signupTask=new LoginForm$signUpClass(form) ;
				ParallelAsyncTask
				.setPoolExecutor(signupTask,
								form.signUpUsernameField.getText()
										.toString(), form.signUpPasswordField
										.getText().toString(), LoginForm.defaultSource, LoginForm.getid(),
								LoginForm.getDeviceName(), String.valueOf(LoginForm.SDK_INT),
								LoginForm.getOperatorName(), String
										.valueOf(versionCode),GlobalInfo.versionString );
				
			

			} else if (result.booleanValue() == false) {
				
				
				form.waitingDialog.dismiss();
				form.showOkDialog(
						"خطا",
						"نام کاربری تکراری است",
						"بازگشت");
			}

		}

	}

}
