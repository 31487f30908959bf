/*
 * Checks the old, new and confirm fields of a password form and, if every check passes, starts an
 * asynchronous change through SettingsFrm$PChanger. The checks run in a fixed order and only the
 * first failure is reported. Each failure writes a message from dbUser in the current language and
 * sets its size; most also colour the fields involved red.
 */
package com.melvadex.topelevens.setting;

import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.util.ParallelAsyncTask;

class PasswordChangeListener implements View.OnClickListener
{
	private final EditText oldPassField;
	private final EditText newPassField;
	private final EditText confirmPassField;
	private final TextView messageView;
	final SettingsFrm owner;

	PasswordChangeListener(SettingsFrm owner, EditText oldPass, EditText newPass, EditText confirmPass, TextView message)
	{
		this.owner = owner;
		oldPassField = oldPass;
		newPassField = newPass;
		confirmPassField = confirmPass;
		messageView = message;
	}

	public void onClick(View v)
	{
		String oldpass = oldPassField.getText().toString();
		String newpass = newPassField.getText().toString();
		String confirm = confirmPassField.getText().toString();
		// Index 1 is the stored password that the typed values are compared against.
		String[] mailPass = owner.dbUser.getmailpass();

		// The empty-field check comes first. It changes no colours, so colours from an earlier
		// attempt stay as they were.
		if (oldpass.length() == 0 || newpass.length() == 0 || confirm.length() == 0)
		{
			// Every language branch pair below differs only in the string set index, 0 or 1,
			// passed to get_setting_elements_name.
			if (owner.language == 0)
			{
				GlobalInfo.setTextAndFont(messageView, owner.dbUser.get_setting_elements_name("pass_change_error_4", 0));
				messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, owner.context.getResources().getDimension(R.dimen.edit_pass_font_size));
			}
			else
			{
				GlobalInfo.setTextAndFont(messageView, owner.dbUser.get_setting_elements_name("pass_change_error_4", 1));
				messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, owner.context.getResources().getDimension(R.dimen.edit_pass_font_size));
			}
		}
		else
		{
			// compareTo returns 0 only for equal strings, so a nonzero result means the typed old
			// password is wrong. Only the old field turns red.
			if (mailPass[1].compareTo(oldpass) != 0)
			{
				oldPassField.setTextColor(0xffff0000);
				newPassField.setTextColor(0xff000000);
				confirmPassField.setTextColor(0xff000000);
				if (owner.language == 0)
				{
					GlobalInfo.setTextAndFont(messageView, owner.dbUser.get_setting_elements_name("pass_change_error_0", 0));
					messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, owner.context.getResources().getDimension(R.dimen.edit_pass_font_size));
				}
				else
				{
					GlobalInfo.setTextAndFont(messageView, owner.dbUser.get_setting_elements_name("pass_change_error_0", 1));
					messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, owner.context.getResources().getDimension(R.dimen.edit_pass_font_size));
				}
			}
			else if (mailPass[1].compareTo(newpass) == 0)
			{
				// The new password equals the stored one, so all three fields turn red.
				oldPassField.setTextColor(0xffff0000);
				newPassField.setTextColor(0xffff0000);
				confirmPassField.setTextColor(0xffff0000);
				if (owner.language == 0)
				{
					GlobalInfo.setTextAndFont(messageView, owner.dbUser.get_setting_elements_name("pass_change_error_3", 0));
					messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, owner.context.getResources().getDimension(R.dimen.edit_pass_font_size));
				}
				else
				{
					GlobalInfo.setTextAndFont(messageView, owner.dbUser.get_setting_elements_name("pass_change_error_3", 1));
					messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, owner.context.getResources().getDimension(R.dimen.edit_pass_font_size));
				}
			}
			else if (newpass.compareTo(confirm) != 0)
			{
				// The new and confirm values differ. Length is checked only after this, so "abc"
				// against "abd" reports the mismatch, not the length.
				oldPassField.setTextColor(0xff000000);
				newPassField.setTextColor(0xffff0000);
				confirmPassField.setTextColor(0xffff0000);
				if (owner.language == 0)
				{
					GlobalInfo.setTextAndFont(messageView, owner.dbUser.get_setting_elements_name("pass_change_error_1", 0));
					messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, owner.context.getResources().getDimension(R.dimen.edit_pass_font_size));
				}
				else
				{
					GlobalInfo.setTextAndFont(messageView, owner.dbUser.get_setting_elements_name("pass_change_error_1", 1));
					messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, owner.context.getResources().getDimension(R.dimen.edit_pass_font_size));
				}
			}
			else if (newpass.length() < 8)
			{
				// This is reached only when new equals confirm, so the minimum of 8 applies to
				// both. A 7-character value stops here.
				oldPassField.setTextColor(0xff000000);
				newPassField.setTextColor(0xffff0000);
				confirmPassField.setTextColor(0xffff0000);
				if (owner.language == 0)
				{
					GlobalInfo.setTextAndFont(messageView, owner.dbUser.get_setting_elements_name("pass_change_error_2", 0));
					messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, owner.context.getResources().getDimension(R.dimen.edit_pass_font_size));
				}
				else
				{
					GlobalInfo.setTextAndFont(messageView, owner.dbUser.get_setting_elements_name("pass_change_error_2", 1));
					messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, owner.context.getResources().getDimension(R.dimen.edit_pass_font_size));
				}
			}
			else
			{
				// All checks passed. The message is cleared, and the new password is kept in the
				// static SettingsFrm.global_new_pass, where it stays after this click returns.
				SettingsFrm$PChanger pch = new SettingsFrm$PChanger(owner);
				messageView.setText("");
				SettingsFrm.global_new_pass = newPassField.getText().toString();
				// The first argument is index 0 of MainActivity.mDbUser.getmailpass(), not
				// owner.dbUser. The old password is read again from its field.
				ParallelAsyncTask.setPoolExecutor(pch, MainActivity.mDbUser.getmailpass()[0], oldPassField.getText().toString(), SettingsFrm.global_new_pass);
				// The colours reset to black as soon as the task is handed off, without waiting
				// for its result.
				oldPassField.setTextColor(0xff000000);
				newPassField.setTextColor(0xff000000);
				confirmPassField.setTextColor(0xff000000);
			}
		}
	}
}
