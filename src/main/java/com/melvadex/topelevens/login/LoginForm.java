/*
 * Builds and runs a login screen inside a host activity. show() creates the dialogs, sets the
 * login layout and wires the listeners. If the user database returns saved credentials, it logs in
 * with them straight away. The network work runs in the LoginForm$ task classes, which take this
 * form and call back into its dialogs and fields, so show() must run before any of them completes.
 * The activity and context sit in static fields that the static helpers getid, getDeviceName and
 * getOperatorName use to fill the server requests.
 */
package com.melvadex.topelevens.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.util.ParallelAsyncTask;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginForm {

	/**
	 * Set by the constructor. getOperatorName reads it, so that helper needs a LoginForm to exist
	 * first.
	 */
	static Context context;

	EditText loginUsernameField, loginPasswordField, signUpUsernameField,
			signUpPasswordField;
	TextView messageView;
	Button loginButton;
	TextView signUpLink;
	String savedUsername, savedPassword;
	/**
	 * Static, so the task classes reach it as LoginForm.activity; each new LoginForm replaces it.
	 */
	static Activity activity;

	Dialog wrongUserPassDialog;
	Dialog activationDialog,forgotPassSentDialog;
	Dialog messageDialog;
	/**
	 * Shown by LoginForm$checkUP before the login request and dismissed by the reply handlers.
	 */
	Dialog waitingDialog;
	Dialog thanksDialog;
	
	/**
	 * Passed as the source argument of the sign-up request.
	 */
	static String defaultSource="test";

	/**
	 * The last credentials in use: set from the stored credentials in show() and from the sign-up
	 * fields after a successful sign-up.
	 */
	public static String finalUsername = "";
	public static String finalPassword = "";

	/**
	 * Matches lowercase text only, which is why validEmail lowercases its input first. The pattern
	 * takes a local part of dot-separated pieces, then '@', then one or more labels each ending in
	 * a dot. The final label may not start or end with a hyphen.
	 */
	private static final Pattern emailPattern = Pattern
			.compile("^[a-z0-9!#$%&'*+/=?^_`{|}~-]+(?:\\.[a-z0-9!#$%&'*+/=?^_`{|}~-]+)*@(?:[a-z0-9](?:[a-z0-9-]*[a-z0-9])?\\.)+[a-z0-9](?:[a-z0-9-]*[a-z0-9])?$");

	boolean pending = false;
	String usernameHint = "نام کاربری";
	String passwordHint = "کلمه عبور";
	/**
	 * Read once when the class loads and sent as the SDK level in sign-up.
	 */
	public static int SDK_INT = android.os.Build.VERSION.SDK_INT;

	public LoginForm(Activity act) {
		activity = act;
		context = activity;
	}

	/**
	 * Upper-cases only the first character: "abc" gives "Abc", and an already capitalised string
	 * is returned as is. Null or empty gives "".
	 */
	private static String capitalize(String str) {
		if (str == null || str.length() == 0) {
			return "";
		}
		char first = str.charAt(0);
		if (Character.isUpperCase(first)) {
			return str;
		} else {
			return Character.toUpperCase(first) + str.substring(1);
		}
	}

	/**
	 * Only the username is lowercased; the password is sent as typed.
	 */
	final void login(String username, String password) {
		LoginForm$checkUP checkUP = new LoginForm$checkUP(this);

		ParallelAsyncTask.setPoolExecutor(checkUP, username.toLowerCase(), password);
	}

	/**
	 * Avoids repeating the manufacturer when the model already starts with it. Manufacturer "Acme"
	 * with model "Acme X1" gives "Acme X1", and "acme" with "X1" gives "Acme X1". The prefix check
	 * is case-sensitive.
	 */
	public static String getDeviceName() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		if (model.startsWith(manufacturer)) {
			return capitalize(model);
		} else {
			return capitalize(manufacturer) + " " + model;
		}
	}

	/**
	 * "non" is returned only when the lookup throws, for example when context is still null;
	 * otherwise it returns whatever the telephony service reports.
	 */
	public static String getOperatorName() {
		String opName = "non";
		try {
			TelephonyManager manager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			opName = manager.getNetworkOperatorName();
		} catch (Exception e1) {

		}
		return opName;
	}

	// Prefers the device id, then the MAC address, then ANDROID_ID
	public static String getid() {
		// Each slot starts as "" and each lookup is wrapped on its own, so a source that throws or
		// returns null leaves its slot empty and the next one is tried. If all three are empty the
		// result is "".
		String id[] = new String[3];
		id[0] = "";
		id[1] = "";
		id[2] = "";
		try {
			TelephonyManager manager = (TelephonyManager) activity
					.getSystemService(Context.TELEPHONY_SERVICE);
			id[0] = manager.getDeviceId();
			if (id[0] == null) {
				id[0] = "";
			}
		} catch (Exception e1) {

		}

		try {
			final WifiManager manager = (WifiManager) activity
					.getSystemService(Context.WIFI_SERVICE);
			final WifiInfo info = manager.getConnectionInfo();
			// Colons are removed, so aa:bb:cc:dd:ee:ff becomes aabbccddeeff. A null address throws
			// on replace and leaves this slot empty.
			id[1] = info.getMacAddress().replace(":", "");
		} catch (Exception e2) {

		}

		try {
			id[2] = Settings.Secure.getString(
					activity.getContentResolver(),
					Settings.Secure.ANDROID_ID);
			if (id[2] == null) {
				id[2] = "";
			}
		} catch (Exception e3) {

		}
		if (id[0].length() > 0) {
			return id[0];
		} else if (id[1].length() > 0) {
			return id[1];
		} else if (id[2].length() > 0) {
			return id[2];
		}
		return "";
	}




	public Boolean isGmailYahoo(String email) {
		email = email.toLowerCase();
		if (email.substring(email.lastIndexOf('@')).equals("@yahoo.com")
				|| email.substring(email.lastIndexOf('@')).equals(
						"@gmail.com")
				|| email.substring(email.lastIndexOf('@')).equals(
						"@ymail.com")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Creates every dialog the task callbacks use. The stored-credential login at the end fires
	 * only after all dialogs and listeners exist.
	 */
	public void show() {

		activationDialog = new Dialog(context,
				android.R.style.Theme_Black_NoTitleBar);
		activationDialog.setContentView(R.layout.login_activation_dialog);
		activationDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		messageView = (TextView) activationDialog
				.findViewById(R.id.login_activation_title_area);
		GlobalInfo.setTextAndFont(messageView, "بازیابی گذر واژه");
		messageView = (TextView) activationDialog
				.findViewById(R.id.login_activation_dialog_content);
		GlobalInfo
				.setTextAndFont(
						messageView,
						"نام کاربری شما، شماره موبایل و کلمه عبور ،کد هواداری شما از تیم ملی فوتبال ایران می باشد.\r\n"
										+ "شما می توانید به راحتی با گرفتن کد زیر با تلفن همراه خود، کد هواداری از تیم ملی را دریافت کنید:\r\n"
										+ "*720*90*4*1#");
		messageView = (TextView) activationDialog
				.findViewById(R.id.login_activation_cancel_button);
		GlobalInfo.setTextAndFont(messageView, "بازگشت");
		messageView = (TextView) activationDialog
				.findViewById(R.id.login_activation_ok_button);
		GlobalInfo.setTextAndFont(messageView, "تایید");

		wrongUserPassDialog = new Dialog(context,
				android.R.style.Theme_Black_NoTitleBar);
		wrongUserPassDialog.setContentView(R.layout.login_wrong_userpass_dialog);
		wrongUserPassDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		messageView = (TextView) wrongUserPassDialog
				.findViewById(R.id.wrong_userpass_ok_button);
		GlobalInfo.setTextAndFont(messageView, "تلاش مجدد");
		messageView = (TextView) wrongUserPassDialog
				.findViewById(R.id.wrong_userpass_forget_button);
		GlobalInfo.setTextAndFont(messageView, "فراموش کرده ام");
		messageView = (TextView) wrongUserPassDialog
				.findViewById(R.id.wrong_userpass_dialog_content);
		GlobalInfo
				.setTextAndFont(
						messageView,
						"نام کاربری یا کلمه عبور نادرست است. لطفا دوباره تلاش کنید.");
		messageView = (TextView) wrongUserPassDialog
				.findViewById(R.id.wrong_userpass_dialog_title_area);
		GlobalInfo.setTextAndFont(messageView, "خطا");

		forgotPassSentDialog = new Dialog(context,
				android.R.style.Theme_Black_NoTitleBar);
		forgotPassSentDialog.setContentView(R.layout.login_forgot_pass_dialog);
		forgotPassSentDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));

		messageView = (TextView) forgotPassSentDialog
				.findViewById(R.id.forgot_pass_dialog_title_area);
		GlobalInfo.setTextAndFont(messageView, "بازیابی گذر واژه");
		messageView = (TextView) forgotPassSentDialog
				.findViewById(R.id.forgot_pass_dialog_dialog_content);
		GlobalInfo
				.setTextAndFont(
						messageView,
						"گذر واژه جدید به ایمیل شما ارسال گردید، لطفا ایمیل خود را چک کنید.");
		messageView = (TextView) forgotPassSentDialog
				.findViewById(R.id.forgot_pass_dialog_dialog_ok_button);
		GlobalInfo.setTextAndFont(messageView, "بازگشت");

		waitingDialog = new Dialog(context,
				android.R.style.Theme_Black_NoTitleBar);
		waitingDialog.setContentView(R.layout.waiting_for_server_dialog);
		waitingDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));

		// Back can't close it, so it stays until a reply handler dismisses it.
		waitingDialog.setCancelable(false);

		messageView = (TextView) waitingDialog
				.findViewById(R.id.send_data_to_server_dialog_title_area);
		GlobalInfo.setTextAndFont(messageView, "در حال ارتباط با سرور");
		messageView = (TextView) waitingDialog
				.findViewById(R.id.send_data_to_server_dialog_content_area);
		GlobalInfo.setTextAndFont(messageView,
				"لطفا منتظر بمانید ....");

		messageDialog = new Dialog(context,
				android.R.style.Theme_Black_NoTitleBar);
		messageDialog.setContentView(R.layout.message_dialog);
		messageDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));

		thanksDialog = new Dialog(context,
				android.R.style.Theme_Black_NoTitleBar);
		thanksDialog.setContentView(R.layout.activation_dialog);
		
		TextView thxMsg=(TextView) thanksDialog
				.findViewById(R.id.activation_title_area);
		GlobalInfo.setTextAndFont(thxMsg, "با تشکر از بردباری شما");
		
		GlobalInfo.setTextAndFont((TextView) thanksDialog
				.findViewById(R.id.activation_dialog_content), "متاسفانه ارتباط با سرور برقرارنشد");
		
		Button ok_button=(Button)thanksDialog.findViewById(R.id.activation_ok_button);
		ok_button.setOnClickListener(new DismissThanksDialogListener(this));
		
		
		// The layout must be set before the field and button lookups below, which search the
		// activity's views.
		activity.setContentView(R.layout.login_form);

		loginUsernameField = (EditText) activity
				.findViewById(R.id.login_username_edittext);
		GlobalInfo.setTextAndFont(loginUsernameField, usernameHint);
		// Captured right after setTextAndFont writes the hint into the field.
		savedUsername = loginUsernameField.getText().toString();
		loginUsernameField
				.setOnFocusChangeListener(new UsernameFocusListener(this));

		loginPasswordField = (EditText) activity
				.findViewById(R.id.login_password_edittext);
		GlobalInfo.setTextAndFont(loginPasswordField, passwordHint);
		savedPassword = loginPasswordField.getText().toString();
		loginPasswordField
				.setOnFocusChangeListener(new PasswordFocusListener(this));

		loginButton = (Button) activity.findViewById(R.id.login_ok_button);
		GlobalInfo.setTextAndFont(loginButton, "ورود");
		loginButton.setOnClickListener(new LoginSubmitListener(this));

		Button btnactivationOK = (Button) activationDialog
				.findViewById(R.id.login_activation_cancel_button);

		btnactivationOK.setOnClickListener(new DismissActivationDialogListener(this));

		btnactivationOK = (Button) activationDialog
				.findViewById(R.id.login_activation_ok_button);

		btnactivationOK.setOnClickListener(new EmptyLoginClickListener(this));

		btnactivationOK = (Button) forgotPassSentDialog
				.findViewById(R.id.forgot_pass_dialog_dialog_ok_button);

		btnactivationOK.setOnClickListener(new DismissForgotPassSentListener(this));

		signUpLink = (TextView) activity
				.findViewById(R.id.login_signup_textview);
		GlobalInfo.setTextAndFont(signUpLink, "ثبت نام کنید");

		signUpLink.setOnClickListener(new ShowSignUpListener(this));

		// A non-null result is read as the username at index 0 and the password at index 1. The
		// field shows the username, and login starts at once without a button press.
		String mailpass[] = MainActivity.mDbUser.getmailpass();
		if (mailpass != null) {
			String u[] = mailpass;

			loginUsernameField.setText(u[0]);
			loginUsernameField.setTextColor(Color.BLACK);

			finalUsername = u[0];
			finalPassword = u[1];
			login(finalUsername, finalPassword);
		}

	}

	/**
	 * One shared dialog serves every message: it is shown first and then filled, so each call
	 * overwrites the previous title, text and button label.
	 */
	public void showOkDialog(String Title, String content, String ok) {
		messageDialog.show();
		GlobalInfo.setTextAndFont(
				(TextView) messageDialog.findViewById(R.id.message_dialog_title),
				Title);
		GlobalInfo
				.setTextAndFont(
						(TextView) messageDialog
								.findViewById(R.id.message_dialog_content_area),
						content);
		Button messageDismiss = (Button) messageDialog
				.findViewById(R.id.message_dialog_ok_button);
		GlobalInfo.setTextAndFont(messageDismiss, ok);
		messageDismiss.setOnClickListener(new DismissMessageDialogListener(this));
	}

	



	/**
	 * Shows the sign-up scroll area and username wrapper and hides the sign-up link, so the panel
	 * can't be opened again from that link.
	 */
	public void showSignUpForm() {

		messageView = (TextView) activity.findViewById(R.id.login_message_area);
		GlobalInfo
				.setTextAndFont(
						messageView,
						"کاربر گرامی،\r\n"
										+ "نام کاربری شما، شماره موبایل و کلمه عبور ،کد هواداری شما از تیم ملی فوتبال ایران می باشد.\r\n"
										+ "شما می توانید به راحتی با گرفتن کد زیر با تلفن همراه خود، کد هواداری از تیم ملی را دریافت کنید:\r\n"
										+ "*720*90*4*1#\r\n"
										+ "توجه داشته باشید که دریافت کد هواداری و ثبت نام کاملا رایگان است.");
		((ScrollView) activity.findViewById(R.id.scroll_view_login_signup))
				.setVisibility(View.VISIBLE);

		signUpLink.setVisibility(View.GONE);
		Button btn = (Button) activity.findViewById(R.id.signup_get_code_button);
		GlobalInfo.setTextAndFont(btn, "دریافت کد هواداری");
		btn.setOnClickListener(new getActivationCodeListener(this));
		
		activity.findViewById(R.id.signup_username_field_wrapper).setVisibility(View.VISIBLE);



	}

	public void showWaiting() {
		waitingDialog.show();
	}

	/**
	 * setOnClickListener keeps one listener per button, so showing the dialog again only replaces
	 * the earlier listeners.
	 */
	public void showWrongUserPassDiag() {
		wrongUserPassDialog.show();
		Button btn = (Button) wrongUserPassDialog
				.findViewById(R.id.wrong_userpass_ok_button);
		btn.setOnClickListener(new DismissWrongUserPassListener(this));
		btn = (Button) wrongUserPassDialog
				.findViewById(R.id.wrong_userpass_forget_button);
		btn.setOnClickListener(new ShowActivationDialogListener(this));

	}

	public Boolean validEmail(String email) {
		email = email.toLowerCase();
		Matcher matcher = emailPattern.matcher(email);
		if (!matcher.matches()) {
			return false;
		} else {
			return true;
		}
	}


}
