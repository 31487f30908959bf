/*
 * Handles the outcome of a password change for the settings screen by overriding the before and
 * after steps of the inherited broadcast$changePassword. Before the work it shows the settings
 * screen's waiting dialog. Afterwards it dismisses that dialog and branches on the Boolean result:
 * null and false each show a different fixed error dialog, while true stores
 * SettingsFrm.global_new_pass in both DBUser objects, closes the password dialog and shows a green
 * toast. SettingsFrm.show() and creat_get_pass() must have run first, since they create the
 * dialogs this class dismisses.
 */
package com.melvadex.topelevens.setting;

import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.server.broadcast$changePassword;

public class SettingsFrm$PChanger extends broadcast$changePassword
{
    final SettingsFrm settingsFrm;

    protected void onPostExecute(Boolean boolean1)
    {
    	// Dismissed before the branch so every outcome removes the waiting dialog, including the
    	// null case.
    	settingsFrm.signup_waiting.dismiss();
    	if (boolean1 == null) 
    	{
    		settingsFrm.signup_waiting.dismiss();
	        settingsFrm.showOkDialog("\u062E\u0637\u0627", "\u0627\u0631\u062A\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631 \u0628\u0631\u0642\u0631\u0627\u0631 \u0646\u0634\u062F", "\u0628\u0627\u0632\u06AF\u0634\u062A"); 
    	}
    	else if (boolean1)
    	{
    	        // Requires getmailpass() to be non-null, since its first element is the account
    	        // key the new password is stored under.
    	        settingsFrm.dbUser.setUserPass(settingsFrm.dbUser.getmailpass()[0], SettingsFrm.global_new_pass);
    	        TextView textview = new TextView(settingsFrm.context);
    	        if(settingsFrm.language == 0)
    	        {
    	            GlobalInfo.setTextAndFont(textview, settingsFrm.dbUser.get_setting_elements_name("pass_change_success_toast", 0));
    	            textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, settingsFrm.context.getResources().getDimension(R.dimen.very_small));
    	        } 
    	        else
    	        {
    	            GlobalInfo.setTextAndFont(textview, settingsFrm.dbUser.get_setting_elements_name("pass_change_success_toast", 1));
    	            textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, settingsFrm.context.getResources().getDimension(R.dimen.very_small));
    	        }
    	        // Overrides the very_small size set in either branch, so every success toast ends
    	        // up at the small size.
    	        textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, SettingsFrm.activity.getResources().getDimension(R.dimen.small));
    	        textview.setTextColor(Color.WHITE);
    	        textview.setBackgroundColor(SettingsFrm.activity.getResources().getColor(R.color.topelevens_green));
    	        // Written again through MainActivity.mDbUser because SettingsFrm.show() gives
    	        // settingsFrm its own separate DBUser.
    	        MainActivity.mDbUser.updatePassword(SettingsFrm.global_new_pass);
    	        Toast toast = new Toast(settingsFrm.context);
    	        toast.setView(textview);
    	        toast.setDuration(Toast.LENGTH_LONG);
    	        // The password dialog closes only on success, so after a failure the entered
    	        // values stay for another try.
    	        settingsFrm.setting_get_pass.dismiss();
    	        toast.show();
    	}
    	else
    	{
    	        settingsFrm.showOkDialog("\u062E\u0637\u0627", "\u067E\u0633\u0648\u0631\u062F \u062A\u063A\u06CC\u06CC\u0631 \u062F\u0627\u062F\u0647 \u0646\u0634\u062F", "\u0628\u0627\u0632\u06AF\u0634\u062A");  
    	}
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        settingsFrm.showWaiting();
    }

    public SettingsFrm$PChanger(SettingsFrm settingsfrm)
    {
        super();
        settingsFrm = settingsfrm;
    }
}
