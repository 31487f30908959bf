/*
 * Gate for actions that need a login: returns true when mDbUser holds stored mail and password;
 * otherwise it shows LoginFilterDialog and returns false.
 */
package com.melvadex.topelevens.login;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.dialog.LoginFilterDialog;

public class LoginFilter {

	public static boolean filter()
	{
		boolean b = false;
		if(MainActivity.mDbUser.getmailpass() != null)
			b = true;
		else
		{
			b = false;
			LoginFilterDialog.show();
		}
		
		return b;
	}
}
