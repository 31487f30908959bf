/*
 * Displays the SMS confirmation screen. It sets the message, title and confirm-button texts
 * through GlobalInfo.setTextAndFont and hands button clicks to an EmptySmsClickListener built with
 * this activity. The static lf, username and password are public holders that this class itself
 * neither reads nor writes.
 */
package com.melvadex.topelevens.login;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

public class SMSConfirmation extends Activity
{

	public static LoginForm lf = null;
	public static String username = "";
    public static String password = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frame_sms_confirmation);
		
		TextView t = (TextView) findViewById(R.id.SMS_message);
		GlobalInfo.setTextAndFont(t, "we will send you a confirmation code by sms , please enter the code below");
		
		Button b = (Button) findViewById(R.id.SMS_confirmation_button);
		GlobalInfo.setTextAndFont(b, "تایید");
		
	    TextView title = (TextView) this.findViewById(R.id.text_view_title_SMS_confirmation);
	    GlobalInfo.setTextAndFont(title, "confirmation page");
	    
	    b.setOnClickListener(new EmptySmsClickListener(SMSConfirmation.this));
	}
}
