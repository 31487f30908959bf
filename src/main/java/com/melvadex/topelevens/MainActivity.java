/*
 * Hosts the app's single screen and keeps process-wide state in static fields that other classes
 * read: the current activity, user database, page stack, shared dialogs and handlers. onCreate
 * must run before anything else, because it opens the user database, seeds the page stack with the
 * pre-exit entry, builds the shared dialogs and starts background calls and the match result
 * service. It then picks the first page from the launch extras: a notification, an image view,
 * crash recovery or the default page. Navigation pushes PageInfoHolder entries onto pageStack, and
 * onBackPressed pops them and rebuilds the previous page, with a two-press exit. Picked images
 * come back through onActivityResult and go to whichever form requested them.
 */
package com.melvadex.topelevens;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.melvadex.topelevens.calendar.SwipeCalendar;
import com.melvadex.topelevens.database.DBUser;
import com.melvadex.topelevens.dialog.LoginFilterDialog;
import com.melvadex.topelevens.dialog.MyWaitingDialog;
import com.melvadex.topelevens.dialog.SetFileNameDialog;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.league.LeagueList;
import com.melvadex.topelevens.league.LeagueMain;
import com.melvadex.topelevens.livescore.LiveScoreExpandableListView;
import com.melvadex.topelevens.login.InfoFrom;
import com.melvadex.topelevens.login.LoginForm;
import com.melvadex.topelevens.market.MarketMain;
import com.melvadex.topelevens.matchdetail.MatchView;
import com.melvadex.topelevens.message.MessageConversation;
import com.melvadex.topelevens.news.NewsDetail;
import com.melvadex.topelevens.news.NewsMain;
import com.melvadex.topelevens.profile.PostManager;
import com.melvadex.topelevens.profile.Profile;
import com.melvadex.topelevens.server.ImageDownloader;
import com.melvadex.topelevens.server.MatchResultChecker;
import com.melvadex.topelevens.server.broadcast;
import com.melvadex.topelevens.setting.SettingsFrm;
import com.melvadex.topelevens.sidemenu.SideNavigationView;
import com.melvadex.topelevens.team.TeamMain;
import com.melvadex.topelevens.util.GPSTracker;
import com.melvadex.topelevens.util.PageManager;
import com.melvadex.topelevens.util.PersianReshape;
import com.melvadex.topelevens.util.SwitchViews;
import com.melvadex.topelevens.video.VideoDetail;
import com.melvadex.topelevens.video.VideoMain;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

public class MainActivity extends FragmentActivity {

    /**
     * Request codes for image picks. onActivityResult routes each result by these values,
     * alongside the literal 563 used for the info form.
     */
    public static final int PROFILE_COVER = 871;
    public static final int PROFILE_POST = 872;
    public static final int EDIT_POST = 873;
    public static final String SERVER_IP = "www.app-server.example";
    public static final int SERVERPORT = 8000;

    /**
     * Page ids stored in PageInfoHolder.page, which onBackPressed switches on. Id 0 sits at the
     * bottom of the stack, so leaving takes an extra back press. forceCloseRecover marks a stack
     * restored after a crash, so that the page below it is redrawn without skipping top-level
     * pages.
     */
    public static final int page_preExit = 0;
    public static final int page_liveScore = 1;
    public static final int page_match = 2;
    public static final int page_news = 3;
    public static final int page_video = 4;
    public static final int page_favTeams = 5;
    public static final int page_settings = 6;
    public static final int page_team = 7;
    public static final int page_league = 8;
    public static final int page_matchNewsDetail = 9;
    public static final int page_matchVideoDetail = 10;
    public static final int page_leagueList = 11;
    public static final int forceCloseRecover = 12;
    public static final int page_about = 13;
    public static final int page_market = 14;
    public static final int message_list = 15;
    public static final int message_detail = 16;
    public static final int page_profile = 17;
    public static final int page_activitylog = 18;
    public static final int page_invests = 19;
    public static final int page_ranking = 20;
    public static final int page_conversation = 21;

    public static final int baseWidth = 900;

    /**
     * Set in onCreate and cleared in onDestroy; static helpers such as showLowMoney build their
     * dialogs on it, so they need onCreate to have run.
     */
    public static Activity act = null;
    public static SettingsFrm settingsFrm;
    public static LoginForm loginForm;
    public static InfoFrom infoForm;
    /**
     * Opened in onCreate and read there for settings, credentials, the shortcut flag, the saved
     * page stack and the bug report.
     */
    public static DBUser mDbUser;
    public static ImageDownloader imageDownloader;
    public static SideNavigationView snv;
    public static boolean offlineAlert = false;
    /**
     * Smaller of the screen's width and height in pixels, computed in onCreate.
     */
    public static int dim;
    /**
     * Stays -1 until onCreate runs; after that, onResume and onPause switch it between running and
     * pause.
     */
    public static int appState = -1;
    public static final int appState_running = 0;
    public static final int appState_pause = 1;

    /**
     * Reset to false in each onCreate, and set to true by the startup credential check when it
     * reports status 3.
     */
    public static boolean isBanned;
    static Dialog okDialog;
    static Dialog adsDialog;
    static PendingIntent forceCloseIntent;
    static AlarmManager alarmManager;
    /**
     * Read from the user database in onCreate, where it also sets
     * PersianReshape.isFarsiConversionNeeded.
     */
    public static int persian;		//1 is not enable, 0 is enable
    /**
     * Raw list of PageInfoHolder entries with the newest last, so every read casts.
     */
    public static ArrayList pageStack;			//this is the main arrayList in application that saves the stack of pages
    /**
     * Set when a back press lands on the pre-exit entry. If a page is pushed before the next back
     * press, onBackPressed slides this page back in beneath it. Otherwise the next back press
     * finds an empty stack and finishes.
     */
    static PageInfoHolder pendingBackHolder = null;

    /**
     * Holds the most recent dialog built by showEnterPhoneDialog.
     */
    public static Dialog enterPhoneNumber_dialog;

    /**
     * Threshold in megabytes. onCreate empties the files directory when the directory's total size
     * exceeds it.
     */
    int cacheLimitMb = 10;

    /**
     * Absolute path of the app's internal files directory, set in onCreate.
     */
    public static String address;

    /**
     * Display width kept on the instance; onCreate's local width variable, used for dim, is a
     * separate value.
     */
    public int width;

    public static final Handler noInternetHandler = new OfflineHandler();

    public static final Handler wifiOnlyHandler = new WifiHandler();

    public static final Handler serverFailHandler = new ConnectionErrorHandler();

    public static final Handler onlineModeHandler = new ClearStatusHandler();

    public static final Handler offlineModeHandler = new OfflineStatusHandler();


    /**
     * Builds a new dialog on each call. The first button only dismisses it, and the second hands
     * the dialog to PurchaseClickListener.
     */
    public static void showLowMoney() {
        final Dialog lowMoney_dialog = new Dialog(act,android.R.style.Theme_Black_NoTitleBar);
        lowMoney_dialog.setContentView(R.layout.dialog_ok);
        lowMoney_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView tv1 = (TextView)lowMoney_dialog.findViewById(R.id.textView1);
        GlobalInfo.setTextAndFont(tv1,"خطا");
        TextView tv2 = (TextView)lowMoney_dialog.findViewById(R.id.textView2);
        GlobalInfo.setTextAndFont(tv2,"سرمایه شما کافی نیست");
        Button btn1 = (Button)lowMoney_dialog.findViewById(R.id.button_back);
        GlobalInfo.setTextAndFont(btn1,"بازگشت");
        btn1.setOnClickListener(new DialogDismissListener(lowMoney_dialog));
        Button btn2 = (Button)lowMoney_dialog.findViewById(R.id.button2);
        GlobalInfo.setTextAndFont(btn2,"افزایش سرمایه");
        btn2.setOnClickListener(new PurchaseClickListener(lowMoney_dialog));
        lowMoney_dialog.show();
    }


    /**
     * Reuses the adsDialog built in onCreate. The dialog is shown and its waiting text made
     * visible before the URL starts loading.
     */
    public static void showMoreAdsWebview(String url) {
        TextView title = (TextView)adsDialog.findViewById(R.id.ads_title);
        GlobalInfo.setTextAndFont(title,"تبلیغات");
        adsDialog.show();
        TextView waitingText = (TextView)adsDialog.findViewById(R.id.textView3);
        GlobalInfo.setTextAndFont(waitingText,"لطفا منتظر باشید");
        waitingText.setVisibility(View.VISIBLE);

        WebView webView = (WebView)adsDialog.findViewById(R.id.webview);
        webView.loadUrl(url);
        webView.setWebViewClient(new MoreAdsWebViewClient());
    }

    /**
     * Shows the shared okDialog first and then fills its title, message and button label. The
     * button listener is replaced on every call, and okDialog must already have been built in
     * onCreate.
     */
    public static void showOkDialog(String text1, String text2, String text3) {
        okDialog.show();
        TextView tv1 = (TextView)okDialog.findViewById(R.id.textView1);
        GlobalInfo.setTextAndFont(tv1,text1);
        TextView tv2 = (TextView)okDialog.findViewById(R.id.textView2);
        GlobalInfo.setTextAndFont(tv2,text2);
        Button btn1 = (Button)okDialog.findViewById(R.id.button1);
        GlobalInfo.setTextAndFont(btn1,text3);
        btn1.setOnClickListener(new DismissClickListener());
    }

    private ServiceConnection serviceConnection = new MainServiceConnection(this);



    /**
     * Sums file lengths in bytes, recursing into subdirectories, and returns 0 for a missing
     * directory. onCreate divides the result by 1E06 to compare it with cacheLimitMb: for example,
     * 12,500,000 bytes gives 12.5, which is above the limit of 10.
     */
    static private long directorySize(File dir) {
        long result = 0;

        if(dir.exists()) {
            File[] fileList = dir.listFiles();
            for(int i = 0; i < fileList.length; i++)
            {
                // Recursive call if it's a directory
                if(fileList[i].isDirectory() ) {
                    result += directorySize( fileList [i]);
                } else {
                    // Sum the file size in bytes
                    result += fileList[i].length();
                }
            }
            return result; // return the file size
        }

        return result;
    }

    /**
     * Deletes the files under dir recursively but leaves every directory in place, so only the
     * files are removed and the folder tree stays.
     */
    static private void clearDirectory(File dir) {
        if(dir.exists()) {
            File[] fileList = dir.listFiles();
            for(int i = 0; i < fileList.length; i++)
            {
                if(fileList[i].isDirectory() ) {
                    // subdirectories are emptied recursively
                    clearDirectory( fileList [i]);
                } else {
                    fileList[i].delete();
                }
            }
        }
    }

    /**
     * Dispatches on the "type" extra; for matches, videos and news, "notif" carries the numeric
     * id. Every type except newMessage is first recorded through mDbUser.notifClick. The adv and
     * info types open another activity and finish this one.
     */
    private void handleNotification(Bundle extras) {
        String type = extras.getString("type");
        if(!type.equals("newMessage")) {
            mDbUser.notifClick(type);
        }

        // For match notifications, the notif value is the match id passed to showMatch.
        if(type.equals("matchid")) {
            PageManager.showMatch(extras.getInt("notif"));
        } else if(type.equals("adv")) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(extras.getString("url")));
            startActivity(i);
            finish();
        } else if(type.equals("info")) {
            InfoActivity.title = extras.getString("title");
            InfoActivity.des = extras.getString("text");
            startActivity(new Intent(act,InfoActivity.class));
            finish();
        } else if(type.equals("video")) {

            // The entry is pushed before the page is drawn so that a later back press can rebuild
            // it. newsDetail0, 1, 2 and 4 hold the title, source, time and id. onBackPressed
            // passes them in the constructor's order: title, time, source, id.
            PageInfoHolder currentPage2 = new PageInfoHolder(page_matchVideoDetail);
            currentPage2.newsDetail0 = extras.getString("title");
            currentPage2.newsDetail1 = extras.getString("source");
            currentPage2.newsDetail2 = extras.getString("time");
            currentPage2.newsDetail4 = String.valueOf(extras.getInt("notif"));
            pageStack.add(currentPage2);
            ((SideNavigationView) findViewById(R.id.snv)).addview(R.layout.video_detail, MainActivity.this);

            new VideoDetail(null, MainActivity.this, null, extras.getString("title"),extras.getString("time"),extras.getString("source"),String.valueOf(extras.getInt("notif")));
        } else if(type.equals("news")) {
            PageInfoHolder currentPage2 = new PageInfoHolder(page_matchNewsDetail);
            currentPage2.newsDetail0 = extras.getString("title");
            currentPage2.newsDetail1 = extras.getString("source");
            currentPage2.newsDetail2 = extras.getString("time");
            currentPage2.newsDetail4 = String.valueOf(extras.getInt("notif"));
            pageStack.add(currentPage2);
            ((SideNavigationView) findViewById(R.id.snv)).addview(R.layout.news_detail, MainActivity.this);

            new NewsDetail(null, MainActivity.this, null, extras.getString("title"), extras.getString("time"), extras.getString("source"),String.valueOf(extras.getInt("notif")));
        } else if(type.equals("newMessage")) {
            // Opening the message list also resets the unread counter kept on MatchResultChecker.
            PageManager.showMessages();
            MatchResultChecker.newMessagesCount = 0;
        } else {
            // Any other type: users with stored credentials see the activity log, and everyone
            // else sees today's live scores. Any exception here is swallowed.
            try {
                if(mDbUser.getmailpass()!=null) {
                    PageManager.showActivityLog();
                } else {
                    snv.addview(R.layout.results, this);
                    LiveScoreExpandableListView lstv = (LiveScoreExpandableListView) findViewById(R.id.results_exList);
                    lstv.getresults(MainActivity.this, "today", "fa", false);
                }
            } catch(Exception ex) {

            }
        }
    }

    /**
     * Sends the launcher's install-shortcut broadcast for a home screen icon that relaunches this
     * activity. onCreate calls it only while mDbUser reports that no shortcut has been set.
     */
    private void addShortcut(){
        //Adding shortcut for MainActivity
        //on Home screen

        Intent shortcutIntent = new Intent(getApplicationContext(),
                MainActivity.class);

        shortcutIntent.setAction(Intent.ACTION_MAIN);

        Intent addIntent = new Intent();
        addIntent
                .putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "11");
        addIntent.putExtra("duplicate", false);  //may it's already there so don't duplicate
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(getApplicationContext(),
                        R.drawable.ic_launcher));

        addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        getApplicationContext().sendBroadcast(addIntent);
    }

    /**
     * Builds a new phone-entry dialog each time and stores it in the static field. The request
     * button, the back key and the confirm button each get a listener that holds this activity.
     */
    void showEnterPhoneDialog() {
        enterPhoneNumber_dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
        enterPhoneNumber_dialog.setContentView(R.layout.dialog_enterphone);
        enterPhoneNumber_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Pans the window rather than resizing it, so the focused field stays visible above the
        // soft keyboard.
        enterPhoneNumber_dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Touching outside does not dismiss the dialog. Back key events go to BackKeyListener, set
        // below.
        enterPhoneNumber_dialog.setCancelable(false);
        enterPhoneNumber_dialog.show();

        GlobalInfo.setTextAndFont((TextView)enterPhoneNumber_dialog.findViewById(R.id.enterphone_text),"کاربر گرامی،\r\n" +
                "با تشکر از همراهی شما با برنامه 11، به اطلاع می رساند که  با حمایت های شما عزیزان برنامه 11، به عنوان برنامه رسمی تیم ملی فوتبال ایران انتخاب شده است و به همراه سایت  partner-site.example  شما را در جریان مستقیم اخبار اختصاصی تیم ملی قرار خواهد داد.\r\n" +
                "در این راستا قابلیت های جدیدی به برنامه 11 اضافه شده است که جهت استفاده همزمان از این امکانات در سایت و برنامه، نام کاربری شما به شماره موبایل و کلمه عبور شما، به کد هواداری شما از تیم ملی تغییر خواهد کرد. شما می توانید به راحتی با گرفتن کد زیر با تلفن همراه خود، کد هواداری از تیم ملی را دریافت کنید:\r\n" +
                "*720*90*4*1#\r\n" +
                "توجه داشته باشید که دریافت کد هواداری و ثبت نام کاملا رایگان است.");

        Button btn_ok = (Button)enterPhoneNumber_dialog.findViewById(R.id.button_confirm);
        GlobalInfo.setTextAndFont(btn_ok,"تایید");
        Button btn_request = (Button)enterPhoneNumber_dialog.findViewById(R.id.button_request);
        GlobalInfo.setTextAndFont(btn_request,"دریافت کد هواداری");

        btn_request.setOnClickListener(new PhoneCodeRequestListener(this));

        enterPhoneNumber_dialog.setOnKeyListener(new BackKeyListener(this));

        ((TextView)enterPhoneNumber_dialog.findViewById(R.id.txt_phone_number)).setHint(PersianReshape.reshape("شماره موبایل"));
        ((TextView)enterPhoneNumber_dialog.findViewById(R.id.txt_activation_code)).setHint(PersianReshape.reshape("کد هواداری"));

        btn_ok.setOnClickListener(new PhoneSubmitListener(this));
    }

    /**
     * Sets SwitchViews.activity before asking SwitchViews to show the livescore view.
     */
    public void nextlevel(){
        SwitchViews.activity=this;
        SwitchViews.setcurrentview("livescore", "0");
    }

    /**
     * For each request code, opens the returned URI, decodes it to a Bitmap and passes it on. Code
     * 563 goes to the info form, PROFILE_COVER and PROFILE_POST go to Profile, and EDIT_POST goes
     * to PostManager. A result that is not OK does nothing. The stream opened in the chosen case
     * is closed after the switch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        InputStream imageStream = null;
        switch (requestCode) {
            case 563:
                if (resultCode == Activity.RESULT_OK) {
                    Uri imageUri = data.getData();

                    try {
                        imageStream = getContentResolver().openInputStream(imageUri);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        // The break leaves the switch without a callback; imageStream is still
                        // null, so the close below is skipped.
                        break;
                    }

                    Bitmap selectedImage = BitmapFactory.decodeStream(imageStream);

                    infoForm.gotImageResult(selectedImage);
                }
                break;
            case PROFILE_COVER:
                if (resultCode == Activity.RESULT_OK) {
                    Uri imageUri = data.getData();

                    try {
                        imageStream = getContentResolver().openInputStream(imageUri);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        break;
                    }

                    Bitmap selectedImage = BitmapFactory.decodeStream(imageStream);
                    Profile.gotCoverResult(selectedImage);
                }
                break;
            case PROFILE_POST:
                if (resultCode == Activity.RESULT_OK) {
                    Uri imageUri = data.getData();

                    try {
                        imageStream = getContentResolver().openInputStream(imageUri);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        break;
                    }

                    Bitmap selectedImage = BitmapFactory.decodeStream(imageStream);
                    Profile.gotPostImage(selectedImage);
                }
                break;
            case EDIT_POST:
                if (resultCode == Activity.RESULT_OK) {
                    Uri imageUri = data.getData();

                    try {
                        imageStream = getContentResolver().openInputStream(imageUri);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        break;
                    }

                    Bitmap selectedImage = BitmapFactory.decodeStream(imageStream);
                    PostManager.gotEditPostImage(selectedImage);
                }
                break;
        }
        if (imageStream != null) {
            try {
                imageStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // This is a back press after the pre-exit warning, with a new page pushed since then. The
        // remembered page is reinserted under the top entry: if X was remembered, [Y] becomes [X,
        // Y], so popping Y leads back to X.
        if(pendingBackHolder!=null && pageStack.size()>0) {
            PageInfoHolder lastPage = (PageInfoHolder) pageStack.get(pageStack.size()-1);
            pageStack.remove(pageStack.size()-1);
            pageStack.add(pendingBackHolder);
            pageStack.add(lastPage);
            pendingBackHolder = null;
        }

        // An open side menu is closed instead of navigating.
        if(SideNavigationView.mMode != SideNavigationView.Mode.CENTER) {
            snv.hideMenu();
        } else {
            // Pops the current page and the one below it. When only one entry was left, the page
            // below defaults to the pre-exit id 0.
            if(pageStack.size()>0) {
                PageInfoHolder lastPage = new PageInfoHolder(0);
                PageInfoHolder currentPage = (PageInfoHolder) pageStack.get(pageStack.size()-1);
                pageStack.remove(pageStack.size()-1);
                if(pageStack.size()>0) {
                    lastPage = (PageInfoHolder) pageStack.get(pageStack.size()-1);
                    pageStack.remove(pageStack.size()-1);
                }
                // Skips the news, video, settings, favourite teams, about and market pages below
                // the current one. On crash recovery this skipping is bypassed, so the restored
                // page is shown as it is.
                while((lastPage.page==page_news || lastPage.page==page_video || lastPage.page==page_settings || lastPage.page==page_favTeams || lastPage.page==page_about || lastPage.page == page_market)&& currentPage.page != forceCloseRecover) {
                    lastPage = (PageInfoHolder) pageStack.get(pageStack.size()-1);
                    pageStack.remove(pageStack.size()-1);
                }
                // Back from one of those top-level pages. News, video and market on tab 0 first
                // move to tab 1 and leave a one-entry stack. Otherwise the stack resets to the
                // pre-exit entry and today's live scores are shown.
                if(currentPage.page==page_news ||currentPage.page==page_video || currentPage.page==page_settings || currentPage.page==page_favTeams || currentPage.page==page_about || currentPage.page == page_market) {
                    if(currentPage.page == page_news && NewsMain.mViewPager.getCurrentItem()==0) {
                        NewsMain.mViewPager.setCurrentItem(1);
                        pageStack.clear();
                        pageStack.add(new PageInfoHolder(page_news));
                        return;
                    } else if(currentPage.page == page_video && VideoMain.mViewPager.getCurrentItem()==0) {
                        VideoMain.mViewPager.setCurrentItem(1);
                        pageStack.clear();
                        pageStack.add(new PageInfoHolder(page_video));
                        return;
                    } else if(currentPage.page == page_market && MarketMain.mViewPager.getCurrentItem()==0) {
                        MarketMain.mViewPager.setCurrentItem(1);
                        pageStack.clear();
                        pageStack.add(new PageInfoHolder(page_market));
                        return;
                    }

                    pageStack.clear();
                    pageStack.add(new PageInfoHolder(0));
                    ((SideNavigationView) findViewById(R.id.snv)).addview(R.layout.results, MainActivity.this);
                    LiveScoreExpandableListView lstv = (LiveScoreExpandableListView) findViewById(R.id.results_exList);
                    lstv.getresults(MainActivity.this, "today", "fa", false);
                } else if(lastPage.page==page_preExit) {
                    Toast.makeText(MainActivity.this, PersianReshape.reshape("برای خروج دوباره دکمه بازگشت را بزنید"), Toast.LENGTH_SHORT).show();
                    pendingBackHolder = currentPage;
                } else if(lastPage.page==page_liveScore) {
                    ((SideNavigationView) findViewById(R.id.snv)).addview(R.layout.results, MainActivity.this);
                    LiveScoreExpandableListView lstv = (LiveScoreExpandableListView) findViewById(R.id.results_exList);
                    lstv.getresults(MainActivity.this, lastPage.liveScoreDate, "fa", false);
                } else if(lastPage.page==page_match) {
                    PageManager.showMatch(lastPage.matchId);
                } else if(lastPage.page==page_team) {
                    new TeamMain(MainActivity.this,lastPage.teamId);
                } else if(lastPage.page==page_league) {
                    new LeagueMain(MainActivity.this,lastPage.leagueId);
                } else if(lastPage.page==page_matchNewsDetail) {
                    pageStack.add(lastPage);
                    ((SideNavigationView) findViewById(R.id.snv)).addview(R.layout.news_detail, MainActivity.this);
                    new NewsDetail(null, MainActivity.this, null, lastPage.newsDetail0, lastPage.newsDetail2, lastPage.newsDetail1,lastPage.newsDetail4);
                } else if(lastPage.page==page_matchVideoDetail) {
                    pageStack.add(lastPage);
                    ((SideNavigationView) findViewById(R.id.snv)).addview(R.layout.video_detail, MainActivity.this);
                    new VideoDetail(null, MainActivity.this, null, lastPage.newsDetail0, lastPage.newsDetail2, lastPage.newsDetail1,lastPage.newsDetail4);
                } else if(lastPage.page==page_leagueList) {
                    new LeagueList(MainActivity.this);
                } else if(lastPage.page==page_news) {
                    PageManager.showNews();
                } else if(lastPage.page==page_market) {
                    PageManager.showMarket();
                } else if(lastPage.page==page_video) {
                    pageStack.add(lastPage);
                    PageManager.showVideo();
                } else if(lastPage.page==message_list) {
                    PageManager.showMessages();
                } else if(lastPage.page==page_profile) {
                    // For profile pages, newsDetail0 holds the user id as text.
                    PageManager.showProfile(Integer.valueOf(lastPage.newsDetail0));
                } else if(lastPage.page==page_activitylog) {
                    PageManager.showActivityLog();
                } else if(lastPage.page==page_invests) {
                    PageManager.showInvests();
                } else if(lastPage.page==page_ranking) {
                    PageManager.showRanking();
                }
            } else {
                // A back press with an empty stack, such as after the pre-exit warning, closes the
                // activity.
                finish();
            }
        }
    }

    /**
     * Compares the class names of up to 50 running services with check. It keeps scanning after a
     * match and returns true if any name matched.
     */
    private boolean isServiceRunning(String check) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        boolean isRunning=false;
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(50)) {
            if (service.service.getClassName().equals(check)) {
                isRunning = true;
            }
        }
        return isRunning;
    }

    /**
     * A rotation reaches MatchView only while the top page is a match. If the stack is empty, the
     * lookup throws and the exception is swallowed.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            if(((PageInfoHolder) pageStack.get(pageStack.size()-1)).page == page_match) {
                if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    MatchView.setLandscape(true);
                } else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    MatchView.setLandscape(false);
                }
            }
        } catch(Exception ex) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These statics are read by other classes and by the dialogs and helpers created below, so
        // they are set first.
        act = this;
        MatchResultChecker.act = this;

        appState = appState_running;

        // Defaults to 0 (conversion enabled) in case reading the stored setting below fails.
        MainActivity.persian = 0;

        imageDownloader = new ImageDownloader(this);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;
        // For example, a 1080 by 1920 screen gives dim 1080.
        dim = (width<height)? width : height;

        address = getFilesDir().getAbsolutePath().toString();

        broadcast.setAct(this);

        Display display = getWindowManager().getDefaultDisplay();
        this.width = display.getWidth();

        infoForm = new InfoFrom(this);
        loginForm = new LoginForm(this);

        // The database must be created and opened before anything below reads settings,
        // credentials, the shortcut flag or the page stack.
        mDbUser = new DBUser(getBaseContext());
        mDbUser.createDatabase();
        mDbUser.open();

        pageStack = new ArrayList();
        // This entry is what the two-press exit in onBackPressed relies on.
        pageStack.add(new PageInfoHolder(0));		//the pre-exit page at the bottom of the stack

        isBanned = false;	//reset until the account status is checked

        MessageConversation.userId = "0";

        try {
            MainActivity.persian = mDbUser.getPersianConvert();
            PersianReshape.isFarsiConversionNeeded = (persian==1) ? false : true;		//1 is not enable, 0 is enable
        } catch(Exception ex) {
        }

        // The shared dialogs are built once here; showOkDialog and showMoreAdsWebview only fill
        // and show them.
        okDialog = new Dialog(MainActivity.this,android.R.style.Theme_Black_NoTitleBar);
        okDialog.setContentView(R.layout.dialog_ok_fa);
        okDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        adsDialog = new Dialog(MainActivity.this,android.R.style.Theme_Black_NoTitleBar);
        adsDialog.setContentView(R.layout.dialog_ads);
        adsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        boolean shortCutSet = mDbUser.shortCutSet();
        if(!shortCutSet) {
            addShortcut();
        }
        MyWaitingDialog.init(MainActivity.this);
        new LoginFilterDialog(MainActivity.this);
        new SetFileNameDialog(MainActivity.this);

        GlobalInfo.init(MainActivity.this);
        // generateHash reads from mDbUser, so it runs after the database is opened.
        GlobalInfo.generateHash(mDbUser);

        int sdk = Build.VERSION.SDK_INT;

        PackageManager manager = getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(getPackageName(), 0);
        } catch (Exception ex1) {
            ex1.printStackTrace();
        }
        int versionCode = info.versionCode;

        GPSTracker gps = new GPSTracker(MainActivity.this);
        MainActivity$callDevice initialCall = new MainActivity$callDevice();
        // The startup device call sends the device id and name, SDK level, operator name, the
        // GlobalInfo device hash, version code, version string, and GPS longitude and latitude.
        // MainActivity$callDevice handles the reply.
        initialCall.execute(LoginForm.getid(),LoginForm.getDeviceName(),String.valueOf(sdk),LoginForm.getOperatorName(),GlobalInfo.getDeviceUPtHash(mDbUser),String.valueOf(versionCode),GlobalInfo.versionString,gps.getLongitude()+"",gps.getLatitude()+"");

        // Converts bytes to megabytes. For example, 15,000,000 bytes gives 15.0, which is over the
        // limit, so the whole files directory is emptied. This check runs on each onCreate.
        double size = directorySize(MainActivity.this.getFilesDir())/1E06;
        Log.e("cache size",String.valueOf(size));
        if(size>cacheLimitMb) {			//if cache size is more than cacheLimit (10Mb)
            clearDirectory(MainActivity.this.getFilesDir());
        }

        Intent intent1 = getIntent();
        // A copy of the launch intent with forceClose=1, kept statically along with the alarm
        // manager. When the activity starts with that extra, onCreate runs the crash-recovery
        // branch below.
        forceCloseIntent = PendingIntent.getActivity(MainActivity.this, 0, new Intent(intent1).putExtra("forceClose", 1), 0);
        alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);

        // Becomes the handler for any thread that has no uncaught exception handler of its own.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(MainActivity.this));

        // When credentials are stored, they are copied into LoginForm and checked by
        // MainActivity$checkUPOnStart, which reports the outcome. The username is sent
        // lower-cased, while LoginForm keeps its original case.
        String[] userNamePass = mDbUser.getmailpass();
        if(userNamePass!=null) {
            LoginForm.finalUsername = userNamePass[0];
            LoginForm.finalPassword = userNamePass[1];
            MainActivity$checkUPOnStart userPassCheck = new MainActivity$checkUPOnStart(MainActivity.this);
            userPassCheck.execute(userNamePass[0].toLowerCase(),userNamePass[1]);
        }

        float dpi = MainActivity.this.getResources().getDisplayMetrics().density;
        Log.e("screen density",String.valueOf(dpi));

        // Starts the match result service by action name when it is not running. If the service is
        // running but its socket thread is still in state NEW, only that thread is started.
        boolean serviceStatus = isServiceRunning("com.melvadex.topelevens.server.MatchResultChecker");
        if(!serviceStatus) {
            Intent intent2 = new Intent("com.melvadex.topelevens.server.MatchResultChecker").setPackage(getPackageName());
            startService(intent2);
        } else {
            if (MatchResultChecker.socketThread.getState() == Thread.State.NEW) {
                Log.e("sendMessageOverSocket", "thread is not alive");
                MatchResultChecker.socketThread.start();
            }
        }
        mDbUser.getHash();

        // Views are looked up only after this point, which is why snv and the first page are set
        // up below.
        setContentView(R.layout.activity_main);

        PageManager.init(MainActivity.this);

        snv = (SideNavigationView) findViewById(R.id.snv);
        Bundle extras = getIntent().getExtras();
        // The launch extras choose the first page. A positive notif is handled as a notification.
        // showImage=1 copies and opens an image, then finishes. forceClose=1 recovers from a
        // crash. Anything else shows the default page.
        if(extras!=null && extras.getInt("notif")>0) {
            handleNotification(extras);
        } else if(extras!=null && extras.getInt("showImage")==1) {
            String imgAdr = extras.getString("imgAdr");
            String fileUrl = this.getFilesDir().getAbsolutePath().toString() + "/" + imgAdr;
            File tempDir = new File(fileUrl);
            if(tempDir.exists()) {
                // nextInt(999) gives 0 to 998, so adding 1 names the file showImg_1.jpg to
                // showImg_999.jpg.
                String targetFile = "showImg_" + String.valueOf(new Random().nextInt(999)+1) + ".jpg";
                FileOutputStream fos = null;
                ByteArrayOutputStream ms = new ByteArrayOutputStream();
                String address2 = null;
                FileInputStream fs = null;
                boolean copied = false;
                try {
                    fs = openFileInput(imgAdr);

                    byte buffer[] = new byte[1024];
                    int r = 0;

                    // Reads 1024-byte chunks until read returns -1.
                    while ((r = fs.read(buffer, 0, 1024)) >= 0) {
                        ms.write(buffer, 0, r);
                    }

                    fs.close();

                    byte[] fsout = ms.toByteArray();

                    // The copy goes to shared external storage so the outside viewer can open it
                    // through a file URI.
                    address2 = Environment.getExternalStorageDirectory().getAbsolutePath().toString() + "/yaazdah";
                    File temp = new File(address2);
                    new File(address2).mkdirs();
                    File file = new File(temp, targetFile);
                    fos = new FileOutputStream(file);
                    fos.write(fsout);
                    fos.close();
                    copied = true;
                }catch(Exception ex) {
                    ex.printStackTrace();
                } finally {
                    try { if(fs != null) fs.close(); } catch(Exception e) { }
                    try { if(fos != null) fos.close(); } catch(Exception e) { }
                }
                // The viewer is started only after a successful copy; the activity finishes either
                // way.
                if(copied) {
                    Intent intent2 = new Intent();
                    intent2.setAction(Intent.ACTION_VIEW);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent2.setDataAndType(Uri.fromFile(new File(address2 + "/" + targetFile)), "image/*");
                    startActivity(intent2);
                }
            }
            finish();
        } else if(extras != null && extras.getInt("forceClose")==1) {
            Log.e("force closed","force close recover");
            // Crash recovery: sends the saved bug report, restores the page stack saved in the
            // database and pushes a forceCloseRecover marker. It then runs onBackPressed, which
            // pops the marker and redraws the page below it.
            MainActivity$bugReporter bug = new MainActivity$bugReporter();
            bug.execute(mDbUser.getBugReport());
            pageStack = mDbUser.getPageStack();
            pageStack.add(new PageInfoHolder(forceCloseRecover));
            onBackPressed();
        } else {
            // Default start: users with stored credentials start on the activity log, and everyone
            // else starts on today's live scores.
            if(mDbUser.getmailpass()!=null) {
                PageManager.showActivityLog();
            } else {
                snv.addview(R.layout.results, MainActivity.this);
                LiveScoreExpandableListView lstv = (LiveScoreExpandableListView) findViewById(R.id.results_exList);
                lstv.getresults(MainActivity.this, "today", "fa", false);
            }
        }

        SwipeCalendar swipeCalendar = new SwipeCalendar();
        swipeCalendar.loadcalendar(MainActivity.this);
        final View sponsorText = findViewById(R.id.sponsorText);
        Date today = new Date();
        Date to = new Date();
        // Both dates are parsed at day precision, so the time of day is ignored. The sponsor text
        // is hidden only after the fixed end date has passed.
        final SimpleDateFormat formatFrom = new SimpleDateFormat("yyyy-M-d");
        String dateString = formatFrom.format(new Date());
        String dateTo = "2014-7-15";
        try {
            today = formatFrom.parse(dateString);
            to = formatFrom.parse(dateTo);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if(today.after(to)) {	//if today is after sponsorship limit
            sponsorText.setVisibility(View.GONE);
        }
    }


    /**
     * Intents delivered to the running activity are handled only when they carry a positive notif;
     * showImage and forceClose are not looked at here.
     */
    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);

        Bundle bundle = intent.getExtras();
        if(bundle!=null && bundle.getInt("notif")>0) {
            handleNotification(bundle);
        }
    }

    /**
     * Clears the static references that the service and broadcast helpers hold to this activity,
     * then closes the database. Any failure is ignored.
     */
    @Override
    protected void onDestroy() {
        MatchResultChecker.act = null;
        super.onDestroy();

        try {
            MainActivity.act = null;
            broadcast.setAct(null);
            mDbUser.close();
        } catch (Exception e) {
        }
    }

    /**
     * appState follows the lifecycle here and in onResume, so other code can tell whether the
     * activity is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        appState = appState_pause;
    }

    @Override
    protected void onResume() {
        super.onResume();
        appState = appState_running;
    }
}
