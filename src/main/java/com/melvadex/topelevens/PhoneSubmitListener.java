/*
 * Reads the typed phone number and activation code from the phone number dialog and starts a
 * PhoneChangeTask on the parallel pool. The task gets these values together with the mail and
 * password stored in the user database, and its reply handling then activates the user or shows an
 * error.
 */
package com.melvadex.topelevens;

import android.view.View;
import android.widget.TextView;

import com.melvadex.topelevens.util.ParallelAsyncTask;

/*
 * get phone number dialog listener
 */
class PhoneSubmitListener implements View.OnClickListener {
	
	final MainActivity mainActivity;
	
	PhoneSubmitListener(MainActivity mainActivity){
		this.mainActivity=mainActivity;
	}
	
	@Override
	public void onClick(View arg0) {
		String phone_number = ((TextView) MainActivity.enterPhoneNumber_dialog
				.findViewById(R.id.txt_phone_number)).getText()
				.toString();
		String activationCode = ((TextView) MainActivity.enterPhoneNumber_dialog
				.findViewById(R.id.txt_activation_code)).getText()
				.toString();

		// activate user
		

		PhoneChangeTask phoneChange = new PhoneChangeTask(mainActivity);
		// Arguments go as mail, password, phone number and activation code, and empty fields are
		// sent as empty strings.
		ParallelAsyncTask.setPoolExecutor(phoneChange,MainActivity.mDbUser
				.getmailpass()[0], MainActivity.mDbUser.getmailpass()[1],
				phone_number, activationCode);

	}

	

}
