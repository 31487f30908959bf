/*
 * Builds and drives the settings screen on the host activity's views. show() registers the page,
 * opens a fresh DBUser, reads the language and stored preferences, fills texts, icons and check
 * states, and attaches listener objects that receive this instance and work on its package-visible
 * fields (dbUser, language, dialogs, sound choices). The constructor and then show() must run
 * before creat_get_pass(), creat_goal_sound(), creat_start_sound(), showOkDialog() or
 * showWaiting(), because show() sets language and creates ok_dialog and signup_waiting. Language 0
 * picks index 0 of each stored label, and language 1 picks index 1.
 */
package com.melvadex.topelevens.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.PageInfoHolder;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.database.DBUser;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.login.InfoFormActivity;
import com.melvadex.topelevens.nitofication.notification;

public class SettingsFrm implements View.OnClickListener {

    notification notifier;
    Context context;
    Context fallbackContext;
    RadioButton wifiOnlyButton;
    RadioButton wifi3gButton;
    /**
     * Wi-Fi preference read in show(): 0 checks the Wi-Fi-only radio button, and any other value
     * checks the Wi-Fi plus mobile one.
     */
    private int wifiStatus;
    /**
     * Static, so each new SettingsFrm overwrites it for all instances; SettingsFrm$PChanger also
     * reads resources through this field.
     */
    static Activity activity;
    /**
     * Created once in show() and reused by every showOkDialog() call.
     */
    public Dialog ok_dialog;
    /**
     * Created non-cancelable in show(); showWaiting() displays it and SettingsFrm$PChanger
     * dismisses it when the password request finishes.
     */
    public Dialog signup_waiting;
    /**
     * 0 selects index 0 of every stored label and make_fa_setting(), 1 selects make_eng_setting();
     * the popups treat any nonzero value like 1.
     */
    int language;
    /**
     * Rebuilt on each creat_get_pass() call; SettingsFrm$PChanger dismisses it only after a
     * successful change.
     */
    public Dialog setting_get_pass;
    /**
     * Stored goal sound status; show() shows the off icon for 0 and the on icon for any other
     * value.
     */
    int goalSoundStatus;
    /**
     * Same rule as goalSoundStatus, for the start sound icon.
     */
    int startGoalSoundStatus;
    /**
     * Index 0 to 3 of the option preselected in creat_start_sound(); any other value leaves all
     * options unchecked.
     */
    int startSoundChoice;
    /**
     * Same rule as startSoundChoice, read by creat_goal_sound().
     */
    int goalSoundChoice;
    /**
     * Shared by both sound popups, so opening one replaces the reference to the other.
     */
    Dialog soundDialog;
    /**
     * The single player used by both play methods; it is null until the first play, and each new
     * sound stops and releases whatever was playing.
     */
    private MediaPlayer player;
    /**
     * Starts as MainActivity.mDbUser in the constructor, but show() replaces it with a newly
     * opened DBUser, so later reads and writes go through that new object.
     */
    DBUser dbUser;
    Button notifTestButton;
    /**
     * Static so SettingsFrm$PChanger can store it as the new password once the result is true; it
     * must be set before that task finishes.
     */
    public static String global_new_pass;

    /**
     * Hides the main menu and keeps the activity; this class's own view lookups wait until show().
     */
    public SettingsFrm(Activity activity1) {
        MainActivity.snv.hideMenu();
        activity = activity1;
        context = activity;
        fallbackContext = context;
        dbUser = MainActivity.mDbUser;
    }

    /**
     * Plays the raw resource named goal_<index>. All four array entries hold that same identifier,
     * so the array serves only to bound index to 0..3: for index 2 it looks up goal_2 and plays
     * sounds[2], while index 4 throws inside the guarded block and nothing plays. A missing
     * resource gives identifier 0; MediaPlayer.create then returns null, and start() fails inside
     * the catch.
     */
    final void playGoalSound(int index) {
        int[] sounds = new int[]{
                activity.getResources().getIdentifier("goal_" + index, "raw", activity.getPackageName()),
                activity.getResources().getIdentifier("goal_" + index, "raw", activity.getPackageName()),
                activity.getResources().getIdentifier("goal_" + index, "raw", activity.getPackageName()),
                activity.getResources().getIdentifier("goal_" + index, "raw", activity.getPackageName())
        };
        // Release the previous player before starting a new one
        try {
            // On the first call player is still null, so this throws and is ignored; otherwise it
            // frees the previous player so that only one sound plays and its native resources are
            // released.
            player.stop();
            player.reset();
            player.release();
        } catch (Exception e) {

        }

        try {
            // Any failure here is swallowed, leaving player null or still pointing at the released
            // instance until the next successful call.
            player = MediaPlayer.create(activity, sounds[index]);
            player.start();
        } catch (Exception e) {
        }
    }

    /**
     * Same lookup, bounds and replacement as playGoalSound(), including the goal_<index> resource
     * names; both share player, so starting either sound stops the other.
     */
    final void playStartSound(int index) {
        int[] sounds = new int[]{
                activity.getResources().getIdentifier("goal_" + index, "raw", activity.getPackageName()),
                activity.getResources().getIdentifier("goal_" + index, "raw", activity.getPackageName()),
                activity.getResources().getIdentifier("goal_" + index, "raw", activity.getPackageName()),
                activity.getResources().getIdentifier("goal_" + index, "raw", activity.getPackageName())
        };
        try {
            player.stop();
            player.reset();
            player.release();
        } catch (Exception e) {

        }

        try {
            player = MediaPlayer.create(activity, sounds[index]);
            player.start();
        } catch (Exception e) {
        }
    }

    /**
     * Checks only the mobile network and ignores Wi-Fi, showing a toast in both outcomes: a
     * missing mobile NetworkInfo, or one that is neither connected nor connecting, gives false,
     * and anything else gives true.
     */
    public boolean connected_3g() {

        ConnectivityManager connec = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo mobileInfo = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mobileInfo == null || !mobileInfo.isConnectedOrConnecting()) {

            Toast.makeText(activity.getApplicationContext(), "Please make sure your Network Connection is ON ", Toast.LENGTH_LONG).show();
            return false;
        } else {
            Toast.makeText(activity.getApplicationContext(), "Connected", Toast.LENGTH_LONG).show();
            return true;
        }
    }

    /**
     * Opens InfoFormActivity on top of the host activity; this screen's state is left as it is.
     */
    public void creat_get_info() {
        Intent intent = new Intent(activity, InfoFormActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Builds a new password-change dialog on each call and stores it in setting_get_pass, where
     * SettingsFrm$PChanger dismisses it on success.
     */
    public void creat_get_pass() {
        setting_get_pass = new Dialog(context, android.R.style.Theme_Black_NoTitleBar);
        setting_get_pass.setContentView(R.layout.setting_pass_change_layout);
        setting_get_pass.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setting_get_pass.show();
        final EditText nowpass_edt = (EditText) setting_get_pass.findViewById(R.id.passchange_now_edt);

        final EditText newpass_edt = (EditText) setting_get_pass.findViewById(R.id.passchange_new_edt);
        final EditText confpass_edt = (EditText) setting_get_pass.findViewById(R.id.passchange_confnew_edt);

        Button confirm_btn = (Button) setting_get_pass.findViewById(R.id.passchange_confirm_btn);

        TextView oldPassLbl = (TextView) setting_get_pass.findViewById(R.id.passchange_old_lbl);
        TextView newPassLbl = (TextView) setting_get_pass.findViewById(R.id.passchange_new_lbl);
        TextView newConfPassLbl = (TextView) setting_get_pass.findViewById(R.id.passchange_confnew_lbl);
        TextView mainHeader = (TextView) setting_get_pass.findViewById(R.id.passchange_main_lbl);

        // Starts empty and red, and is handed to PasswordChangeListener together with the three
        // input fields.
        final TextView report = (TextView) setting_get_pass.findViewById(R.id.passchange_report_lbl);
        report.setTextColor(Color.RED);
        report.setText("");


        // The two branches differ only in the label index (0 or 1) and use the same sizes, so a
        // size change must be made in both.
        if (language == 0) {

            GlobalInfo.setTextAndFont(confirm_btn, dbUser.get_setting_elements_name("pass_change_confirm_btn", 0));
            GlobalInfo.setTextAndFont(oldPassLbl, dbUser.get_setting_elements_name("pass_change_old_title", 0));
            GlobalInfo.setTextAndFont(newPassLbl, dbUser.get_setting_elements_name("pass_change_new_title", 0));
            GlobalInfo.setTextAndFont(newConfPassLbl, dbUser.get_setting_elements_name("pass_change_new_conf_title", 0));
            GlobalInfo.setTextAndFont(mainHeader, dbUser.get_setting_elements_name("pass_change_header", 0));

            // getDimension() returns a value already converted to pixels, which is why
            // COMPLEX_UNIT_PX is used and density scaling is not applied twice.
            mainHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.setting_main_header_txt));
            confirm_btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.setting_elements_txt));

            oldPassLbl.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.setting_elements_txt));
            newPassLbl.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.setting_elements_txt));

            newConfPassLbl.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.setting_elements_txt));

        } else {
            GlobalInfo.setTextAndFont(confirm_btn, dbUser.get_setting_elements_name("pass_change_confirm_btn", 1));
            GlobalInfo.setTextAndFont(oldPassLbl, dbUser.get_setting_elements_name("pass_change_old_title", 1));
            GlobalInfo.setTextAndFont(newPassLbl, dbUser.get_setting_elements_name("pass_change_new_title", 1));
            GlobalInfo.setTextAndFont(newConfPassLbl, dbUser.get_setting_elements_name("pass_change_new_conf_title", 1));
            GlobalInfo.setTextAndFont(mainHeader, dbUser.get_setting_elements_name("pass_change_header", 1));
            mainHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.setting_main_header_txt));
            confirm_btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.setting_elements_txt));

            oldPassLbl.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.setting_elements_txt));
            newPassLbl.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.setting_elements_txt));

            newConfPassLbl.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.setting_elements_txt));

        }
        // The listener gets this instance plus the current, new and confirm fields and the report
        // label; SettingsFrm$PChanger later reads global_new_pass and setting_get_pass on success.
        confirm_btn.setOnClickListener(new PasswordChangeListener(this, nowpass_edt, newpass_edt, confpass_edt, report));
    }

    /**
     * Opens the sound chooser for goal sounds, preselects goalSoundChoice and wires one listener
     * per option.
     */
    public void creat_goal_sound() {
        // Uses the same setting_goal_sound layout and soundDialog field as creat_start_sound().
        soundDialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar);
        soundDialog.setContentView(R.layout.setting_goal_sound);
        soundDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        soundDialog.show();

        RadioButton goal_sound_1 = (RadioButton) soundDialog.findViewById(R.id.setting_goal_sound_1);
        RadioButton goal_sound_2 = (RadioButton) soundDialog.findViewById(R.id.setting_goal_sound_2);
        RadioButton goal_sound_3 = (RadioButton) soundDialog.findViewById(R.id.setting_goal_sound_3);
        RadioButton goal_sound_4 = (RadioButton) soundDialog.findViewById(R.id.setting_goal_sound_4);
        Button confirm_btn = (Button) soundDialog.findViewById(R.id.setting_goal_sound_conf_btn);
        TextView mainSoundText = (TextView) soundDialog.findViewById(R.id.setting_change_sound_header);


        // As in creat_get_pass(), the branches differ only in the label index, so wording and size
        // changes must be kept in step.
        if (language == 0) {
            GlobalInfo.setTextAndFont(goal_sound_1, dbUser.get_setting_elements_name("goal_sound_1", 0));
            GlobalInfo.setTextAndFont(goal_sound_2, dbUser.get_setting_elements_name("goal_sound_2", 0));
            GlobalInfo.setTextAndFont(goal_sound_3, dbUser.get_setting_elements_name("goal_sound_3", 0));
            GlobalInfo.setTextAndFont(goal_sound_4, dbUser.get_setting_elements_name("goal_sound_4", 0));
            GlobalInfo.setTextAndFont(confirm_btn, dbUser.get_setting_elements_name("setting_goal_sound_conf_btn", 0));
            GlobalInfo.setTextAndFont(mainSoundText, dbUser.get_setting_elements_name("setting_change_sound_header", 0));

            goal_sound_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sound_select_txt));
            goal_sound_2.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sound_select_txt));

            goal_sound_3.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sound_select_txt));
            goal_sound_4.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sound_select_txt));
            confirm_btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sound_select_txt));
            mainSoundText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.setting_main_header_txt));

        } else {
            GlobalInfo.setTextAndFont(goal_sound_1, dbUser.get_setting_elements_name("goal_sound_1", 1));
            GlobalInfo.setTextAndFont(goal_sound_2, dbUser.get_setting_elements_name("goal_sound_2", 1));
            GlobalInfo.setTextAndFont(goal_sound_3, dbUser.get_setting_elements_name("goal_sound_3", 1));
            GlobalInfo.setTextAndFont(goal_sound_4, dbUser.get_setting_elements_name("goal_sound_4", 1));
            GlobalInfo.setTextAndFont(confirm_btn, dbUser.get_setting_elements_name("setting_goal_sound_conf_btn", 1));
            GlobalInfo.setTextAndFont(mainSoundText, dbUser.get_setting_elements_name("setting_change_sound_header", 1));

            goal_sound_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sound_select_txt));
            goal_sound_2.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sound_select_txt));

            goal_sound_3.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sound_select_txt));
            goal_sound_4.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sound_select_txt));
            confirm_btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sound_select_txt));
            mainSoundText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.setting_main_header_txt));

        }
        // Preselects the stored choice: 0 checks the first option and 3 the fourth, while values
        // outside 0..3 leave every option unchecked.
        switch (goalSoundChoice) {
            case 0:
                goal_sound_1.setChecked(true);
                break;
            case 1:
                goal_sound_2.setChecked(true);
                break;
            case 2:
                goal_sound_3.setChecked(true);
                break;
            case 3:
                goal_sound_4.setChecked(true);
                break;
        }


        // Each option gets its own listener class, numbered 0 to 3 in the same order as the switch
        // above, each given this instance.
        goal_sound_1.setOnClickListener(new GoalKind0Listener(this));
        goal_sound_2.setOnClickListener(new GoalKind1Listener(this));
        goal_sound_3.setOnClickListener(new GoalKind2Listener(this));
        goal_sound_4.setOnClickListener(new GoalKind3Listener(this));
        confirm_btn.setOnClickListener(new DismissOptionsPopupListener(this));
    }

    /**
     * Same popup as creat_goal_sound(), but with the start-sound header key, startSoundChoice for
     * preselection and the Start listener classes; the option labels still use the goal_sound_1..4
     * keys.
     */
    public void creat_start_sound() {
        soundDialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar);
        soundDialog.setContentView(R.layout.setting_goal_sound);
        soundDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        soundDialog.show();

        RadioButton goal_sound_1 = (RadioButton) soundDialog.findViewById(R.id.setting_goal_sound_1);
        RadioButton goal_sound_2 = (RadioButton) soundDialog.findViewById(R.id.setting_goal_sound_2);
        RadioButton goal_sound_3 = (RadioButton) soundDialog.findViewById(R.id.setting_goal_sound_3);
        RadioButton goal_sound_4 = (RadioButton) soundDialog.findViewById(R.id.setting_goal_sound_4);
        Button confirm_btn = (Button) soundDialog.findViewById(R.id.setting_goal_sound_conf_btn);
        TextView mainSoundText = (TextView) soundDialog.findViewById(R.id.setting_change_sound_header);

        if (language == 0) {
            GlobalInfo.setTextAndFont(goal_sound_1, dbUser.get_setting_elements_name("goal_sound_1", 0));
            GlobalInfo.setTextAndFont(goal_sound_2, dbUser.get_setting_elements_name("goal_sound_2", 0));
            GlobalInfo.setTextAndFont(goal_sound_3, dbUser.get_setting_elements_name("goal_sound_3", 0));
            GlobalInfo.setTextAndFont(goal_sound_4, dbUser.get_setting_elements_name("goal_sound_4", 0));
            GlobalInfo.setTextAndFont(confirm_btn, dbUser.get_setting_elements_name("setting_goal_sound_conf_btn", 0));
            GlobalInfo.setTextAndFont(mainSoundText, dbUser.get_setting_elements_name("setting_start_change_sound_header", 0));

            goal_sound_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sound_select_txt));
            goal_sound_2.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sound_select_txt));

            goal_sound_3.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sound_select_txt));
            goal_sound_4.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sound_select_txt));
            confirm_btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sound_select_txt));
            mainSoundText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.setting_main_header_txt));

        } else {
            GlobalInfo.setTextAndFont(goal_sound_1, dbUser.get_setting_elements_name("goal_sound_1", 1));
            GlobalInfo.setTextAndFont(goal_sound_2, dbUser.get_setting_elements_name("goal_sound_2", 1));
            GlobalInfo.setTextAndFont(goal_sound_3, dbUser.get_setting_elements_name("goal_sound_3", 1));
            GlobalInfo.setTextAndFont(goal_sound_4, dbUser.get_setting_elements_name("goal_sound_4", 1));
            GlobalInfo.setTextAndFont(confirm_btn, dbUser.get_setting_elements_name("setting_goal_sound_conf_btn", 1));
            GlobalInfo.setTextAndFont(mainSoundText, dbUser.get_setting_elements_name("setting_start_change_sound_header", 1));

            goal_sound_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sound_select_txt));
            goal_sound_2.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sound_select_txt));

            goal_sound_3.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sound_select_txt));
            goal_sound_4.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sound_select_txt));
            confirm_btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sound_select_txt));
            mainSoundText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.setting_main_header_txt));

        }
        // Same 0..3 mapping as creat_goal_sound(), read from startSoundChoice instead.
        switch (startSoundChoice) {
            case 0:
                goal_sound_1.setChecked(true);
                break;
            case 1:
                goal_sound_2.setChecked(true);
                break;
            case 2:
                goal_sound_3.setChecked(true);
                break;
            case 3:
                goal_sound_4.setChecked(true);
                break;
        }


        goal_sound_1.setOnClickListener(new StartKind0Listener(this));
        goal_sound_2.setOnClickListener(new StartKind1Listener(this));
        goal_sound_3.setOnClickListener(new StartKind2Listener(this));
        goal_sound_4.setOnClickListener(new StartKind3Listener(this));
        confirm_btn.setOnClickListener(new DismissStartPopupListener(this));
    }

    /**
     * Fills the main screen labels with index 1 texts and the matching flag icon. It relies on
     * wifiOnlyButton and wifi3gButton, which show() looks up before calling it, and it assigns
     * notifTestButton, which show() uses afterwards.
     */
    public void make_eng_setting() {
        TextView lanText = (TextView) activity.findViewById(R.id.setting_lan_text);
        TextView lanType = (TextView) activity.findViewById(R.id.setting_lan_type);

        TextView notifText = (TextView) activity.findViewById(R.id.setting_notif_text);
        TextView notifGoalSoundText = (TextView) activity.findViewById(R.id.setting_notif_goal_sound_text);
        TextView notifStartSoundText = (TextView) activity.findViewById(R.id.setting_notif_start_text);
        notifTestButton = (Button) activity.findViewById(R.id.setting_notif_alter_button);
        TextView accTag = (TextView) activity.findViewById(R.id.setting_acc_tag);
        TextView accChangePass = (TextView) activity.findViewById(R.id.setting_acc_change_pass);
        TextView connectionTag = (TextView) activity.findViewById(R.id.setting_connection_tag);
        ImageView lanIcon = (ImageView) activity.findViewById(R.id.setting_lan_change);


        GlobalInfo.setTextAndFont(lanText, dbUser.get_setting_elements_name("setting_lan_header", 1));
        GlobalInfo.setTextAndFont(lanType, dbUser.get_setting_elements_name("setting_lan_type", 1));
        GlobalInfo.setTextAndFont(notifText, dbUser.get_setting_elements_name("setting_notif_header", 1));
        GlobalInfo.setTextAndFont(notifGoalSoundText, dbUser.get_setting_elements_name("setting_notif_goal_sound_title", 1));
        GlobalInfo.setTextAndFont(notifStartSoundText, dbUser.get_setting_elements_name("setting_notif_start_end_sound_title", 1));
        GlobalInfo.setTextAndFont(notifTestButton, dbUser.get_setting_elements_name("setting_notif_test", 1));
        GlobalInfo.setTextAndFont(accTag, dbUser.get_setting_elements_name("setting_acc_tag", 1));
        GlobalInfo.setTextAndFont(accChangePass, dbUser.get_setting_elements_name("setting_acc_change_pass", 1));
        GlobalInfo.setTextAndFont(connectionTag, dbUser.get_setting_elements_name("setting_connection_header", 1));

        GlobalInfo.setTextAndFont(wifiOnlyButton, dbUser.get_setting_elements_name("setting_Wifi_only", 1));
        GlobalInfo.setTextAndFont(wifi3gButton, dbUser.get_setting_elements_name("setting_Wifi_3g", 1));


        lanIcon.setImageResource(R.drawable.cont_icon_usa);
    }

    /**
     * Index 0 counterpart of make_eng_setting(): it fills the same labels and also assigns
     * notifTestButton. It also fills the change-info label and can hide the account items.
     */
    public void make_fa_setting() {
        TextView lanText = (TextView) activity.findViewById(R.id.setting_lan_text);
        TextView lanType = (TextView) activity.findViewById(R.id.setting_lan_type);
        TextView notifText = (TextView) activity.findViewById(R.id.setting_notif_text);
        TextView notifGoalSoundText = (TextView) activity.findViewById(R.id.setting_notif_goal_sound_text);
        TextView notifStartSoundText = (TextView) activity.findViewById(R.id.setting_notif_start_text);
        notifTestButton = (Button) activity.findViewById(R.id.setting_notif_alter_button);
        TextView accTag = (TextView) activity.findViewById(R.id.setting_acc_tag);
        TextView accChangePass = (TextView) activity.findViewById(R.id.setting_acc_change_pass);
        TextView accChangeInfo = (TextView) activity.findViewById(R.id.setting_acc_change_info);
        TextView connectionTag = (TextView) activity.findViewById(R.id.setting_connection_tag);
        ImageView lanIcon = (ImageView) activity.findViewById(R.id.setting_lan_change);


        GlobalInfo.setTextAndFont(lanText, dbUser.get_setting_elements_name("setting_lan_header", 0));
        GlobalInfo.setTextAndFont(lanType, dbUser.get_setting_elements_name("setting_lan_type", 0));
        GlobalInfo.setTextAndFont(notifText, dbUser.get_setting_elements_name("setting_notif_header", 0));
        GlobalInfo.setTextAndFont(notifGoalSoundText, dbUser.get_setting_elements_name("setting_notif_goal_sound_title", 0));
        GlobalInfo.setTextAndFont(notifStartSoundText, dbUser.get_setting_elements_name("setting_notif_start_end_sound_title", 0));
        GlobalInfo.setTextAndFont(notifTestButton, dbUser.get_setting_elements_name("setting_notif_test", 0));
        GlobalInfo.setTextAndFont(accTag, dbUser.get_setting_elements_name("setting_acc_tag", 0));
        GlobalInfo.setTextAndFont(accChangePass, dbUser.get_setting_elements_name("setting_acc_change_pass", 0));
        // This label is a fixed escaped literal, not a get_setting_elements_name() entry, so it is
        // not taken from the stored label table.
        GlobalInfo.setTextAndFont(accChangeInfo, "\u062a\u063a\u06cc\u06cc\u0631 \u0645\u0634\u062e\u0635\u0627\u062a");
        GlobalInfo.setTextAndFont(connectionTag, dbUser.get_setting_elements_name("setting_connection_header", 0));

        GlobalInfo.setTextAndFont(wifiOnlyButton, dbUser.get_setting_elements_name("setting_Wifi_only", 0));
        GlobalInfo.setTextAndFont(wifi3gButton, dbUser.get_setting_elements_name("setting_Wifi_3g", 0));


        lanIcon.setImageResource(R.drawable.cont_icon_ir);

        // Account options are hidden when no user is logged in
        if (MainActivity.mDbUser.getmailpass() == null) {
            // The check reads MainActivity.mDbUser rather than dbUser; make_eng_setting() has no
            // such check, so these items stay visible in that language.
            accChangeInfo.setVisibility(View.GONE);
            accTag.setVisibility(View.GONE);
            accChangePass.setVisibility(View.GONE);
        }
    }


    /**
     * Registered in show() only on the two connection radio buttons, so the cast to RadioButton
     * holds. A checked Wi-Fi button stores 0 and a checked mobile button stores 1, the same values
     * show() reads back into wifiStatus; the get_wifi_sts() result that follows is not kept.
     */
    @Override
    public void onClick(View vi) {
        boolean checked = ((RadioButton) vi).isChecked();
        switch (vi.getId()) {
            case R.id.setting_connection_wifi:
                if (checked) {
                    dbUser.set_wifi_sts(0);
                    dbUser.get_wifi_sts();
                }
                break;
            case R.id.setting_connection_3g:
                if (checked) {
                    dbUser.set_wifi_sts(1);
                    dbUser.get_wifi_sts();
                }
                break;
        }
    }

    /**
     * Same mapping as onClick(): 0 for the Wi-Fi button and 1 for the mobile button, only when the
     * clicked button is checked. Any other view id changes nothing, but the view must be a
     * RadioButton or the cast fails.
     */
    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();
        switch (view.getId()) {
            case R.id.setting_connection_wifi:
                if (checked) {
                    dbUser.set_wifi_sts(0);
                    dbUser.get_wifi_sts();
                }
                break;
            case R.id.setting_connection_3g:
                if (checked) {
                    dbUser.set_wifi_sts(1);
                    dbUser.get_wifi_sts();
                }
                break;
        }
    }

    /**
     * Prepares the whole settings screen; it must run after the constructor and before any popup
     * or dialog method.
     */
    public void show() {
        // Pushes a PageInfoHolder built with the argument 6 onto MainActivity.pageStack, one entry
        // per call.
        PageInfoHolder info = new PageInfoHolder(6);
        MainActivity.pageStack.add(info);
        notifier = new notification();
        // Replaces the DBUser taken from MainActivity; createDatabase() and open() must both
        // precede the queries below.
        dbUser = new DBUser(context);
        dbUser.createDatabase();
        dbUser.open();
        // Read once here; the popups and the make_*_setting() methods use this cached value, so a
        // language change made elsewhere is only seen after show() runs again.
        language = dbUser.get_language();


        // Built but not shown; showWaiting() displays it. setCancelable(false) keeps the back key
        // from closing it, so it stays until code dismisses it.
        signup_waiting = new Dialog(context, android.R.style.Theme_Black_NoTitleBar);
        signup_waiting.setContentView(R.layout.signup_waiting);
        signup_waiting.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        signup_waiting.setCancelable(false);
        TextView txt = (TextView) signup_waiting.findViewById(R.id.sign_waiting_txt1);

        // The waiting dialog's two texts are fixed escaped literals and do not follow the language
        // setting.
        GlobalInfo.setTextAndFont(txt, "\u062f\u0631 \u062d\u0627\u0644 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631");
        txt = (TextView) signup_waiting.findViewById(R.id.sign_waiting_txt2);
        GlobalInfo.setTextAndFont(txt, "\u0644\u0637\u0641\u0627 \u0645\u0646\u062a\u0638\u0631 \u0628\u0645\u0627\u0646\u06cc\u062f ....");


        // Built but not shown; showOkDialog() fills and shows it.
        ok_dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar);
        ok_dialog.setContentView(R.layout.ok_dialog);
        ok_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        LinearLayout languageLay = (LinearLayout) activity.findViewById(R.id.setting_language_lay);

        LinearLayout goalSoundLay = (LinearLayout) activity.findViewById(R.id.setting_notif_goal_sound_layout);
        LinearLayout startSoundLay = (LinearLayout) activity.findViewById(R.id.setting_notif_start_end_sound_layout);
        LinearLayout vibrateLay = (LinearLayout) activity.findViewById(R.id.setting_notif_vibrate_layout);
        LinearLayout newsLay = (LinearLayout) activity.findViewById(R.id.setting_notif_news_layout);
        LinearLayout videoLay = (LinearLayout) activity.findViewById(R.id.setting_notif_video_layout);

        ImageView goalSoundIcon = (ImageView) activity.findViewById(R.id.setting_notif_goal_sound_icon);
        ImageView startSoundIcon = (ImageView) activity.findViewById(R.id.setting_notif_start_end_sound_icon);

        TextView passButton = (TextView) activity.findViewById(R.id.setting_acc_change_pass);
        TextView infoButton = (TextView) activity.findViewById(R.id.setting_acc_change_info);


        ImageView vibrateIcon = (ImageView) activity.findViewById(R.id.setting_notif_vibrate_icon);
        TextView vibrateTxt = (TextView) activity.findViewById(R.id.setting_notif_vibrate_txt);
        GlobalInfo.setTextAndFont(vibrateTxt, "\u0644\u0631\u0632\u0634");
        // Each of the three toggles below shows the opened icon when its stored flag is true and
        // the closed icon otherwise; their texts are fixed literals independent of language.
        if (dbUser.getVibrateSts()) {
            vibrateIcon.setImageResource(R.drawable.cont_header_button_opened);
        } else {
            vibrateIcon.setImageResource(R.drawable.cont_header_button_closed);
        }


        ImageView newsIcon = (ImageView) activity.findViewById(R.id.setting_notif_news_icon);
        TextView newsTxt = (TextView) activity.findViewById(R.id.setting_notif_news_txt);
        GlobalInfo.setTextAndFont(newsTxt, "\u0627\u0637\u0644\u0627\u0639 \u0622\u062e\u0631\u06cc\u0646 \u0627\u062e\u0628\u0627\u0631");
        if (dbUser.getNewsNotifSts()) {
            newsIcon.setImageResource(R.drawable.cont_header_button_opened);
        } else {
            newsIcon.setImageResource(R.drawable.cont_header_button_closed);
        }


        ImageView videoIcon = (ImageView) activity.findViewById(R.id.setting_notif_video_icon);
        TextView videoTxt = (TextView) activity.findViewById(R.id.setting_notif_video_txt);
        GlobalInfo.setTextAndFont(videoTxt, "\u0627\u0637\u0644\u0627\u0639 \u0622\u062e\u0631\u06cc\u0646 \u0648\u06cc\u062f\u0626\u0648 \u0647\u0627");
        if (dbUser.getVideoNotifSts()) {
            videoIcon.setImageResource(R.drawable.cont_header_button_opened);
        } else {
            videoIcon.setImageResource(R.drawable.cont_header_button_closed);
        }


        // Looked up here, before make_fa_setting() or make_eng_setting() sets their texts; this
        // instance handles their clicks in onClick().
        wifiOnlyButton = (RadioButton) activity.findViewById(R.id.setting_connection_wifi);
        wifi3gButton = (RadioButton) activity.findViewById(R.id.setting_connection_3g);
        wifiOnlyButton.setOnClickListener(this);
        wifi3gButton.setOnClickListener(this);

        CheckBox imgNotDownload = (CheckBox) activity.findViewById(R.id.setting_download_image_chk);
        // The checkbox mirrors the stored flag, and clicks anywhere on its row go to
        // DownloadImagesClickListener together with this checkbox.
        if (dbUser.getDownloadImagesSts()) {
            imgNotDownload.setChecked(true);
        } else {
            imgNotDownload.setChecked(false);
        }
        TextView txt_imgNotDownload = (TextView) activity.findViewById(R.id.setting_download_image_txt1);
        GlobalInfo.setTextAndFont(txt_imgNotDownload, "\u0639\u062f\u0645 \u062f\u0627\u0646\u0644\u0648\u062f \u062a\u0635\u0627\u0648\u06cc\u0631");
        TextView txt_imgNotDownload2 = (TextView) activity.findViewById(R.id.setting_download_image_txt2);
        GlobalInfo.setTextAndFont(txt_imgNotDownload2, "\u0628\u0631\u0627\u06cc \u0635\u0631\u0641\u0647 \u062c\u0648\u06cc\u06cc \u062f\u0631 \u0645\u0635\u0631\u0641 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0627\u06cc\u0646 \u06af\u0632\u06cc\u0646\u0647 \u0631\u0627 \u0641\u0639\u0627\u0644 \u06a9\u0646\u06cc\u062f");
        RelativeLayout imgLay = (RelativeLayout) activity.findViewById(R.id.setting_download_linear);
        imgLay.setOnClickListener(new DownloadImagesClickListener(this, imgNotDownload));

        CheckBox silentMid = (CheckBox) activity.findViewById(R.id.setting_silent_midnight_chk);
        // Same pattern for the night-silence option: the checkbox mirrors the stored flag and the
        // row listener receives it.
        if (dbUser.getSilentMidnightSts()) {
            silentMid.setChecked(true);
        } else {
            silentMid.setChecked(false);
        }

        TextView txt_silentMid = (TextView) activity.findViewById(R.id.setting_silent_midnight_txt1);
        GlobalInfo.setTextAndFont(txt_silentMid, "\u0633\u06a9\u0648\u062a \u062f\u0631 \u0634\u0628");
        TextView txt_silentMid2 = (TextView) activity.findViewById(R.id.setting_silent_midnight_txt2);
        GlobalInfo.setTextAndFont(txt_silentMid2, "\u0642\u0637\u0639 \u0635\u062f\u0627\u06cc \u0628\u0631\u0646\u0627\u0645\u0647 \u0628\u06cc\u0646 \u0633\u0627\u0639\u062a 12 \u0634\u0628 \u062a\u0627 8 \u0635\u0628\u062d");
        LinearLayout silentMidLay = (LinearLayout) activity.findViewById(R.id.setting_silent_midnight_layout);
        silentMidLay.setOnClickListener(new SilentMidnightToggleListener(this, silentMid));

        // show() needs language to be 0 or 1, because notifTestButton, used at the end of this
        // method, is assigned only inside these two methods.
        if (language == 0) {
            make_fa_setting();
        } else if (language == 1) {
            make_eng_setting();
        }


        goalSoundStatus = dbUser.get_goal_sound_status();
        startGoalSoundStatus = dbUser.get_start_goal_sound_status();
        // A stored status of 0 means the custom sound is off, and any other value shows it as on
        // (as the toggles and the service read it).
        if (goalSoundStatus == 0) {
            goalSoundIcon.setImageResource(R.drawable.sound_off);
        } else {
            goalSoundIcon.setImageResource(R.drawable.sound_on);
        }
        if (startGoalSoundStatus == 0) {
            startSoundIcon.setImageResource(R.drawable.sound_off);
        } else {
            startSoundIcon.setImageResource(R.drawable.sound_on);
        }

        // 0 checks the Wi-Fi-only button and any other value the mobile one, so exactly one of the
        // pair is checked by this code.
        wifiStatus = dbUser.get_wifi_sts();
        if (wifiStatus == 0) {
            wifiOnlyButton.setChecked(true);
        } else {
            wifi3gButton.setChecked(true);
        }

        // The two sound icon toggles receive their ImageView so they can swap its image; the other
        // listeners receive only this instance.
        goalSoundIcon.setOnClickListener(new GoalSoundToggleListener(this, goalSoundIcon));
        startSoundIcon.setOnClickListener(new StartSoundToggleListener(this, startSoundIcon));
        languageLay.setOnClickListener(new LanguageToggleListener(this));

        passButton.setOnClickListener(new CreatePasswordListener(this));
        infoButton.setOnClickListener(new CreateInfoListener(this));

        goalSoundLay.setOnClickListener(new CreateGoalSoundListener(this));
        startSoundLay.setOnClickListener(new CreateStartSoundListener(this));
        vibrateLay.setOnClickListener(new VibrateToggleListener(this));
        newsLay.setOnClickListener(new NewsNotifToggleListener(this));
        videoLay.setOnClickListener(new VideoNotifToggleListener(this));

        notifTestButton.setOnClickListener(new AlarmNotifClickListener(this));

    }

    /**
     * Shows ok_dialog, then sets its title, message and button text; show() must have created the
     * dialog. setOnClickListener replaces the button's previous listener, so repeated calls do not
     * stack dismiss handlers.
     */
    public void showOkDialog(String title, String message, String btnText) {
        ok_dialog.show();
        TextView text;
        text = (TextView) ok_dialog.findViewById(R.id.dialog_ok_title_txt);
        GlobalInfo.setTextAndFont(text, title);
        text = (TextView) ok_dialog.findViewById(R.id.dialog_ok_content_txt);
        GlobalInfo.setTextAndFont(text, message);
        Button btn = (Button) ok_dialog.findViewById(R.id.dialog_ok_back_btn);
        GlobalInfo.setTextAndFont(btn, btnText);
        btn.setOnClickListener(new DismissOkDialogListener(this));
    }

    /**
     * Only displays the dialog built in show(); SettingsFrm$PChanger calls this before its work
     * and dismisses the dialog afterwards.
     */
    public void showWaiting() {
        signup_waiting.show();
    }
}
