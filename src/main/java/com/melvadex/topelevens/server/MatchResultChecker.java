/*
 * A sticky Android background service that polls for match data on timers and turns the results
 * into notifications and widget updates. `onCreate` opens the user database into the static
 * `mDbUser`. It then calls `init`, which schedules six `Runnable` tasks on handlers and starts the
 * static websocket thread. The loader classes in this package handle the responses of tasks
 * launched here. They reach the service through its static fields (`svc`, `mDbUser`,
 * `currentMatchId`), so those must be set in `onCreate` before any task runs. `updateWidget` and
 * `checkAlarms` both compare each stored match's date and time with the current clock to decide
 * what to show or fetch.
 */
package com.melvadex.topelevens.server;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.calendar.GreenTime;
import com.melvadex.topelevens.database.DBUser;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.matchdetail.EventViewer;
import com.melvadex.topelevens.nitofication.notification;
import com.melvadex.topelevens.util.ParallelAsyncTask;
import com.melvadex.topelevens.util.PersianReshape;
import com.melvadex.topelevens.websocket.WebSocketClient;
import com.melvadex.topelevens.widget.WidgetAppWidgetProvider;

import java.net.URI;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class MatchResultChecker extends Service{

    /**
     * Action string for `matchEventIntent`, built in `onCreate`.
     */
    public static final String BROADCAST_ACTION = "gbs.topelevens.matcheventchecker";
    /**
     * Handlers created as field initialisers bind to the thread that builds the service, so posted
     * runnables run on that thread's looper.
     */
    final Handler matchHandler = new Handler();
    final Handler favHandler = new Handler();
    final Handler notifHandler = new Handler();
    private final Handler alarmHandler = new Handler();
    final Handler socketHandler = new Handler();
    final Handler updateHandler = new Handler();
    Intent matchEventIntent;
    /**
     * Set to this instance in `onCreate`; the loader classes use it as the notification context.
     */
    Service hostService;
    String lastResponse;
    /**
     * Static handle to the running service, used by `MatchResultChecker$checkUpdate` to start
     * downloads.
     */
    public static Service svc;
    /**
     * Static so the loader classes can query it; it is null until `onCreate` runs.
     */
    public static DBUser mDbUser;
    private JSONObject commandJson = new JSONObject();
    int retryCount = 0;
    ArrayList tagIds = new ArrayList();
    /**
     * 3600000 ms is one hour, 18000000 ms five hours, 7200000 ms two hours, and 15125000 ms is 4 h
     * 12 min 5 s.
     */
    long hourIntervalMs = 3600000L;   //one hour in miliseconds
    long fiveHourIntervalMs = 18000000L;
    long checkIntervalMs = 15125000L;
    long twoHourIntervalMs = 7200000L;
    static int checkCounter = 0;
    /**
     * Id of the favourite match the widget points at, kept as a string; `"0"` until `updateWidget`
     * assigns one.
     */
    static String currentMatchId = "0";
    public static MainActivity act=null;
    public static int newMessagesCount = 0;
    String pendingText;

    /**
     * Each task receives this service so it can call back into its methods.
     */
    private Runnable matchRunnable = new SendHashTask(this);
    private Runnable favRunnable = new WidgetUpdateTask(this);
    private Runnable notifRunnable = new Send2AllNotifTask(this);
    private Runnable updateRunnable = new UpdateCheckTask(this);
    private Runnable alarmRunnable = new EventPollTask(this);
    private Runnable socketRunnable = new PollTask(this);


    public void checkSend2allNotif(){
        // The response is processed in `MatchResultChecker$getnotif.onPostExecute`.
        MatchResultChecker$getnotif lv = new MatchResultChecker$getnotif(this);
        ParallelAsyncTask.setPoolExecutor(lv);
    }
    public void checkUpdate(){
        MatchResultChecker$checkUpdate act = new MatchResultChecker$checkUpdate(this);
        PackageInfo pinfo = null;
        try {
            pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            int versionNumber = pinfo.versionCode;
            // Sends the SDK level, the installed versionCode and `GlobalInfo.versionString` as
            // task parameters.
            ParallelAsyncTask.setPoolExecutor(act, String.valueOf(String.valueOf(android.os.Build.VERSION.SDK_INT)),String.valueOf(versionNumber),GlobalInfo.versionString);
        } catch (PackageManager.NameNotFoundException e) {
            // Reached only if the package manager cannot find this app's own package, in which
            // case no check is made.
            e.printStackTrace();
        }
    }

    final void checkAlarms() {
        commandJson = new JSONObject();
        try {
            tagIds = new ArrayList();
            // Ids of matches that have a start alarm set.
            tagIds = mDbUser.getTagStatus("match_alarm");
            commandJson.put("command", "livedetail");
            for (int i = 0; i < tagIds.size(); i++) {
                String matchDate = mDbUser.getAlarmedMatchDate(String.valueOf(tagIds.get(i)));
                String matchTime = mDbUser.getAlarmedMatchTime(String.valueOf(tagIds.get(i)));
                // The current date is assembled from `GreenTime.today()` as year/month/day so that
                // it parses with the same pattern as the stored match date.
                String today = GreenTime.today()[0] + "/" + GreenTime.today()[1] + "/" + GreenTime.today()[2];
                String nowTime = new SimpleDateFormat("HH:mm").format(new Date());
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd_HH:mm");
                Date currdate = null;
                Date Matchdate = null;
                try {
                    currdate = formatter.parse(today + "_" + nowTime);
                    Matchdate = formatter.parse(matchDate + "_" + matchTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                    // A match whose stored date or time cannot be parsed is skipped rather than
                    // ending the loop.
                    continue;
                }
                // Milliseconds until kick-off; zero or negative means the match has started, and
                // matches still in the future are left alone.
                Long timeDifference =  Matchdate.getTime() - currdate.getTime();
                if (timeDifference <= 0) {
                    // alarms of matches that started more than three hours ago are dropped
                    if (-timeDifference > 10800000L) {
                        mDbUser.removeTagStatus("match_alarm", String.valueOf(tagIds.get(i)));
                    } else {
                        commandJson.put("matchid", tagIds.get(i));

                        EventNotifyTask mt = new EventNotifyTask(this);
                        // Runs with the match id and the user hash from `GlobalInfo.getHash`.
                        ParallelAsyncTask.setPoolExecutor(mt, String.valueOf(tagIds.get(i)), GlobalInfo.getHash(mDbUser));

                    }
                }
            }
        } catch (Exception e) {
            // An error outside parsing, such as in the database calls, stops the remaining alarms
            // from being checked on this pass.
            e.printStackTrace();
        }
    }

    /**
     * Sends a `"hi"` message carrying the stored user hash over the shared websocket; it depends
     * on `mDbUser` having been set by `onCreate`.
     */
    public static void sendHash(){
        JSONObject hash = new JSONObject();
        try {

            hash.put("hash", mDbUser.getHash());
            hash.put("type", "hi");
            hash.put("content", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs even when building the JSON failed, so a partly filled object can be sent.
        webSocketClient.send(hash.toString());
    }


    public void updateWidget(boolean reloadMatchPage, int id){
        tagIds = new ArrayList();
        // Obsolete favourites are deleted first so they are never counted or shown.
        mDbUser.deleteObsoleteFavs();
        tagIds = mDbUser.getTagStatus("match_fav");
        // With no favourites left, the widget is cleared and its index reset so the next favourite
        // starts from the first entry.
        if (tagIds.size() == 0){
            WidgetAppWidgetProvider.widgetSetNull();
            WidgetAppWidgetProvider.currentMatchIdx = 0;
            return;
        }
        else if (WidgetAppWidgetProvider.currentMatchIdx >= tagIds.size())
            WidgetAppWidgetProvider.currentMatchIdx = 0;

        String concTagIds = "";
        for(int i = 0 ; i<tagIds.size() ; i++){
            String matchDate = mDbUser.getfavMatchDate(String.valueOf(tagIds.get(i)));
            String matchTime = mDbUser.getfavMatchTime(String.valueOf(tagIds.get(i)));
            String today = GreenTime.today()[0] + "/" + GreenTime.today()[1] + "/" + GreenTime.today()[2];
            String nowTime = new SimpleDateFormat("HH:mm").format(new Date());
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd_HH:mm");
            Date currdate = null;
            Date Matchdate = null;
            try {
                currdate = formatter.parse(today + "_" + nowTime);
                Matchdate = formatter.parse(matchDate + "_" + matchTime);
            } catch (ParseException e) {
                e.printStackTrace();
                // If the entry at the widget index fails to parse, `currentMatchId` keeps its
                // previous value.
                continue;
            }
            Long timeDifference =  Matchdate.getTime() - currdate.getTime();
            String currentId = String.valueOf(tagIds.get(i));
            if (i == WidgetAppWidgetProvider.currentMatchIdx)
                currentMatchId = String.valueOf(tagIds.get(i));
            // Kick-off still ahead (or exactly now) shows the next-match view.
            if (timeDifference >= 0){
                    if (i == WidgetAppWidgetProvider.currentMatchIdx)
                        if (WidgetAppWidgetProvider.prevState != WidgetAppWidgetProvider.SHOW_NEXT_MATCH||
                                WidgetAppWidgetProvider.prevMatchId != Integer.valueOf(currentId))
                        {
                            WidgetAppWidgetProvider.widgetSetNextMatch(matchDate, matchTime, mDbUser.getfavMatchHomeLogo(String.valueOf(tagIds.get(i))),
                                    mDbUser.getfavMatchAwayLogo(String.valueOf(tagIds.get(i))));
                            WidgetAppWidgetProvider.prevMatchId = Integer.valueOf(currentId);
                        }
            }

            else {
                // A stored status of `"Z"` shows the stored final score with minute `"90"`, and
                // the match is not fetched again.
                if (mDbUser.getfavMatchStatus(currentId).equals("Z")){
                    if (i == WidgetAppWidgetProvider.currentMatchIdx)
                        if (WidgetAppWidgetProvider.prevState != WidgetAppWidgetProvider.SHOW_CURRENT_MATCH||
                                WidgetAppWidgetProvider.prevMatchId != Integer.valueOf(currentId))
                        {
                            WidgetAppWidgetProvider.widgetSetCurrentMatch("Z", "90", mDbUser.getfavMatchResultHome(currentId),
                                    mDbUser.getfavMatchResultAway(currentId), mDbUser.getfavMatchHomeLogo(currentId),
                                    mDbUser.getfavMatchAwayLogo(currentId));
                            WidgetAppWidgetProvider.prevMatchId = Integer.valueOf(currentId);
                        }
                }
                else {
                    // Marking the match `"START"` means the start notification is considered only
                    // once per match.
                    if (!mDbUser.getfavMatchStatus(currentId).equals("START")){
                        mDbUser.setFavMatchStatus(currentId, "START");
                        // notify the start only within five minutes of kick-off
                        if (Math.abs(timeDifference) < 300000 && !mDbUser.isAlarmOn(currentId)){
                            String sound = null;
                            if (mDbUser.get_start_goal_sound_status() != 0){
                                sound = "android.resource://com.melvadex.topelevens/raw/goal_"+String.valueOf(mDbUser.get_start_goal_sound_kind());}

                            new notification().sendalarmnotification(hostService, Integer.valueOf(currentId),
                                    Integer.valueOf(1), "شروع بازی", "شروع بازی",
                                    mDbUser.getfavMatchHomeName(currentId) + " - " + mDbUser.getfavMatchAwayName(currentId), setEventImageFromDrawable("ST"), sound,
                                    mDbUser.getVibrateSts(),mDbUser.getSilentSts());
                        }
                    }
                    // Ids of started, unfinished matches are joined with semicolons, for example
                    // `"12;15"`.
                    if (concTagIds.equals(""))
                        concTagIds = currentId;

                    else
                        concTagIds = concTagIds + ";" + currentId;
                }
            }
        }
        // Live data is requested only when at least one such match exists; the response goes to
        // `MatchResultChecker$MatchDataLoader`.
        if (!concTagIds.equals(""))
        {
            MatchResultChecker$MatchDataLoader mData = new MatchResultChecker$MatchDataLoader(this);
            ParallelAsyncTask.setPoolExecutor(mData, concTagIds, "test");
        }

    }


    /**
     * Headers sent with the websocket handshake.
     */
    static List mHandshakeHeadersForClient = Arrays.asList(new BasicNameValuePair("Cookie", "session=abcd"));

    /**
     * Cached setting that decides Persian text reshaping; 0 means it has not been read yet.
     */
    static int persianConvert = 0;

    /**
     * Created once when the class loads and shared by every instance of the service;
     * `SocketListener` receives its events.
     */
    static WebSocketClient webSocketClient = new WebSocketClient(URI.create("ws://events.example:8000/events/"), new SocketListener(), mHandshakeHeadersForClient);
    /**
     * A thread can be started only once, so `init` starts it only while it is still in the NEW
     * state.
     */
    public static Thread socketThread = new ConnectionKeeper();

    final void setMatchExecutor() {
        FavMatchLoadTask mt = new FavMatchLoadTask(this);
        ParallelAsyncTask.setPoolExecutor(mt);
    }

    // Maps an event name to the drawable resource id of its icon
    public static int setEventImageFromDrawable(String type) {
        int drawableId;

        switch (EventViewer.getEventIndexByName(type)){

            case 0:
                drawableId = R.drawable.a;
                break;

            case 1:
                drawableId = R.drawable.go;
                break;

            case 2:
                drawableId = R.drawable.i;
                break;

            case 3:
                drawableId = R.drawable.og;
                break;

            case 4:
                drawableId = R.drawable.pg;
                break;

            case 5:
                drawableId = R.drawable.pm;
                break;

            case 6:
                drawableId = R.drawable.ps;
                break;

            case 7:
                drawableId = R.drawable.rc;
                break;

            case 8:
                drawableId = R.drawable.si;
                break;

            case 9:
                drawableId = R.drawable.so;
                break;

            case 10:
                drawableId = R.drawable.yc;
                break;

            case 11:
                drawableId = R.drawable.r2y;
                break;

            case 12:
                drawableId = R.drawable.notif_start;
                break;

            case 13:
                drawableId = R.drawable.notif_final;
                break;

            default:
                drawableId = R.drawable.notif_icon_small;
                break;

        }
        return drawableId;
    }
    /**
     * Returns {title, content}. Only `lang` `"fa"` fills them, so any other language or an unknown
     * event yields two empty strings. For goals the content puts `homeTeamName` before
     * `awayTeamName`, while the other events use only `awayTeamName` and `timeLapsed`.
     */
    final String[] buildEventMessage(String event, String homeTeamName, String awayTeamName, String timeLapsed, String lang, String data){
        String notifTitle = "", notifContent = "";
        if (lang.compareTo("fa") == 0){
            if (event.compareTo("go") == 0){
                notifContent = homeTeamName + " " + "توسط" + " " + awayTeamName + " " + "دقیقه" + " " + timeLapsed;
                notifTitle = "گل";
            }
            else if (event.compareTo("og") == 0){
                notifContent = homeTeamName + " " + "توسط" + " " + awayTeamName + " " + "دقیقه" + " " + timeLapsed;
                notifTitle = "گل به خودی";
            }
            else if (event.compareTo("i") == 0){
                notifContent = awayTeamName + " " + "دقیقه" + " " + timeLapsed;
                notifTitle = "مصدومیت";
            }
            else if (event.compareTo("yc") == 0){
                notifContent = awayTeamName + " " + "دقیقه" + " " + timeLapsed;
                notifTitle = "کارت زرد";
            }
            else if (event.compareTo("rc") == 0){
                notifContent = awayTeamName + " " + "دقیقه" + " " + timeLapsed;
                notifTitle = "کارت قرمز";
            }
            else if (event.compareTo("2y") == 0){
                notifContent = awayTeamName + " " + "دقیقه" + " " + timeLapsed;
                notifTitle = "کارت زرد دوم";
            }
            else if (event.compareTo("a") == 0){
                notifContent = awayTeamName + " " + "دقیقه" + " " + timeLapsed;
                notifTitle = "پاس گل";
            }
            else if (event.compareTo("pg") == 0){
                notifContent = awayTeamName + " " + "دقیقه" + " " + timeLapsed;
                notifTitle = "گل پنالتی";
            }
            else if (event.compareTo("pm") == 0){
                notifContent = awayTeamName + " " + "دقیقه" + " " + timeLapsed;
                notifTitle = "پنالتی خارج از دروازه";
            }
            else if (event.compareTo("ps") == 0){
                notifContent = awayTeamName + " " + "دقیقه" + " " + timeLapsed;
                notifTitle = "پنالتی گرفته شده";
            }
            else if (event.compareTo("p") == 0){
                notifTitle = "پنالتی";
                notifContent= "گل پنالتی توسط" + awayTeamName + "در دقیقه " + timeLapsed;
            }
            else if (event.compareTo("si") == 0){
                notifTitle = "تعویض";
                notifContent=  " ورود " + awayTeamName + " "+ "به بازی در دقیقه " + timeLapsed;
            }
            else if (event.compareTo("so") == 0){
                notifTitle = "تعویض";
                notifContent=  " خروج " + awayTeamName + " "+ "از بازی در دقیقه " + timeLapsed;
            }
            else if (event.compareTo("ST") == 0){
                notifTitle = "شروع بازی";
                // Takes the text after the first `"T"` up to four characters before the end; for
                // example `"T18:30:00.000"` gives `"18:30:00"`. A value shorter than four
                // characters makes `substring` throw.
                notifContent= " در ساعت" + timeLapsed.substring(timeLapsed.indexOf("T") + 1, timeLapsed.length() - 4);
            }
            else if (event.compareTo("FI") == 0){
                notifTitle = "پایان بازی";
                notifContent= " در ساعت" + timeLapsed.substring(timeLapsed.indexOf("T") + 1, timeLapsed.length() - 4);
            }
        }
        String[] result = new String[2];
        result[0] = notifTitle;
        result[1] = notifContent;
        return result;
    }

    final void setFavExecutor() {
        // Launches `NewMessageCountTask`, not a favourites task.
        NewMessageCountTask ft = new NewMessageCountTask(this);
        ParallelAsyncTask.setPoolExecutor(ft);
    }
    public void init(){
        // Removing callbacks before posting keeps a repeated `init` call from queuing a second
        // copy of each task. Five tasks start after 10 s and the update check after 60 s.
        matchHandler.removeCallbacks(matchRunnable);
        matchHandler.postDelayed(matchRunnable, 10 * 1000);
        favHandler.removeCallbacks(favRunnable);
        favHandler.postDelayed(favRunnable, 10 * 1000);
        notifHandler.removeCallbacks(notifRunnable);
        notifHandler.postDelayed(notifRunnable, 10 * 1000);
        // Each handler carries one runnable, not always the one its name suggests: `alarmHandler`
        // runs the update check, `socketHandler` runs `EventPollTask` and `updateHandler` runs
        // `PollTask`.
        alarmHandler.removeCallbacks(updateRunnable);
        alarmHandler.postDelayed(updateRunnable, 60 * 1000);
        socketHandler.removeCallbacks(alarmRunnable);
        socketHandler.postDelayed(alarmRunnable, 10 * 1000);
        updateHandler.removeCallbacks(socketRunnable);
        updateHandler.postDelayed(socketRunnable, 10 * 1000);
        // True only while the thread has never been started; a second `start` would throw
        // `IllegalThreadStateException`.
        if (!(socketThread.getState() != Thread.State.NEW)) {


            socketThread.start();
        }
        }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both references are set before any task is scheduled, because the loader classes read
        // them.
        hostService = this;
        svc = this;
        Log.e("service", "onCreate");

        matchEventIntent = new Intent(BROADCAST_ACTION);
        // The database must be created and opened before `init`, since every scheduled task
        // queries `mDbUser`.
        mDbUser = new DBUser(this.getBaseContext());

        mDbUser.createDatabase();
        mDbUser.open();


        try {
            // The setting is read from the activity's database only while the cache is still 0.
            // Any exception, for example when that database is not available, is ignored and
            // leaves the reshaping flag as it was.
            if (persianConvert == 0)
                persianConvert = MainActivity.mDbUser.getPersianConvert();
            // A stored value of 1 turns reshaping off; any other value turns it on.
            PersianReshape.isFarsiConversionNeeded = persianConvert != 1;
        }
        catch (Exception e){}
        init();


    }

    @Override
    public void onStart(Intent intent, int startid) {

    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startid) {
        Log.e("service", "onStartCommand");
        // `START_STICKY` asks the system to recreate the service after it is killed.
        return Service.START_STICKY;

    }
    @Override
    public IBinder onBind(Intent arg0) {
        Log.e("service", "onBind");
        // Returning null means clients cannot bind; the service only runs in started mode.
        return null;
    }
    @Override
    public boolean onUnbind(Intent intent) {
        Log.e("service", "onUnbind");
        return super.onUnbind(intent);
    }
    @Override
    public void onDestroy() {
        Log.e("service", "destroy");
        super.onDestroy();
    }
    // Schedules a restart of the service two seconds after its task is removed
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.e("service", "onTaskRemoved");
        Intent restartServiceIntent = new Intent(getApplicationContext(),
                this.getClass());
        restartServiceIntent.setPackage(getPackageName());
        // `FLAG_ONE_SHOT` lets the pending intent fire only once.
        PendingIntent restartServicePendingIntent = PendingIntent.getService(getApplicationContext(), 1,
                restartServiceIntent, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager alarmService = (AlarmManager) getApplicationContext().getSystemService(ALARM_SERVICE);
        // `ELAPSED_REALTIME` does not wake a sleeping device, so the restart can wait until the
        // device is awake.
        alarmService.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 2000, restartServicePendingIntent);
    }

}
