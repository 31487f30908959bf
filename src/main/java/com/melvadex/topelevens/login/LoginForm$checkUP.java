/*
 * Runs the login request. It shows the waiting dialog first, then acts on the status code in the
 * first JSON object of the reply. Status 1 closes the login activity and 0 shows the
 * wrong-credentials dialog. Status 2 says the account is not yet activated, and 3 shows a ban
 * message with the banDays value and closes the activity. After any status, it starts
 * MainActivity$callDevice with device details, a hash from the user database, the app version and
 * the GPS coordinates.
 */
package com.melvadex.topelevens.login;

import android.content.pm.PackageInfo;
import android.os.Build;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.MainActivity$callDevice;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.server.broadcast$CheckUserPass;
import com.melvadex.topelevens.util.GPSTracker;
import com.melvadex.topelevens.util.ParallelAsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginForm$checkUP extends broadcast$CheckUserPass {
	
	final LoginForm form;

	public LoginForm$checkUP(LoginForm form) {
		this.form=form;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		form.showWaiting();
	}


	@Override
	protected void onPostExecute(JSONArray result) {
		

		// Dismissed before any branch, so every reply path, the null one included, leaves no
		// waiting dialog behind.
		form.waitingDialog.dismiss();
		
		if (result==null) {
			
			form.waitingDialog.dismiss();
			form.showOkDialog("خطا",
					"ارتباط با سرور برقرار نشد", "بازگشت");
			return;
		}

		try {

			// Only index 0 of the array is read; an empty array throws here and ends in the catch
			// below.
			JSONObject jsonObject = result.getJSONObject(0);
			if (jsonObject.getInt("status") == 1) {
				
				LoginForm.activity.finish();

			} else if (jsonObject.getInt("status") == 0) {

				form.showWrongUserPassDiag();

			} else if (jsonObject.getInt("status") == 2) {
				
				form.showOkDialog(
						"توجه",
						"اکانت شما هنوز فعال نشده.\r\n"
								+ "به ایمیل خود مراجعه کنید و روی لینک فعال سازی کلیک کنید.",
						"بازگشت");
				
			}else if (jsonObject.getInt("status") == 3) {
				
				MainActivity.showOkDialog(
						"توجه",
						"اکانت شما به دلیل استفاده از کلمات نا مناسب به مدت "+jsonObject.getString("banDays")+" روز مسدود شده است.",
						"بازگشت");
				LoginForm.activity.finish();
				
			}
			// Reached for every status, unknown codes included; a JSON error earlier jumps to the
			// catch and skips this device report.
			MainActivity$callDevice task = new MainActivity$callDevice();	
			
			PackageInfo pInfo = null;
			try {
				pInfo = LoginForm.activity.getPackageManager().getPackageInfo(LoginForm.activity.getPackageName(), 0);
			} catch (Exception e) {
				e.printStackTrace();
			}
			int versionCode = pInfo.versionCode;
			// Longitude and latitude are read from this tracker at once and sent as strings in the
			// device report.
			GPSTracker gps=new GPSTracker(MainActivity.act);
			
			ParallelAsyncTask
			.setPoolExecutor(task,
							LoginForm.getid(),
							LoginForm.getDeviceName(),
							String.valueOf(Build.VERSION.SDK_INT),
							LoginForm.getOperatorName(),
							GlobalInfo.getDeviceUPtHash(MainActivity.mDbUser),String
									.valueOf(versionCode),GlobalInfo.versionString,
									String
									.valueOf(gps.getLongitude()),String
									.valueOf(gps.getLatitude()));
			
			
		
		} catch (Exception e) {
			// A missing status or banDays key lands here and is only logged, so the user sees no
			// dialog.
			e.printStackTrace();

		}

	}

}
