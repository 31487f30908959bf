// Home-screen widget of the favourite matches. MatchResultChecker picks the match (currentMatchIdx) and pushes
// its next-match view (date, time, logos) or current-match view (state, minute, score, logos) through the static widgetSet* methods.
package com.melvadex.topelevens.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.RemoteViews;

import com.melvadex.topelevens.R;
import com.melvadex.topelevens.server.MatchResultChecker;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class WidgetAppWidgetProvider extends AppWidgetProvider {
    public static final int SHOW_NEXT_MATCH = 1;
    public static final int SHOW_CURRENT_MATCH = 2;
    public static int currentMatchIdx = 0;
    /**
     * Kind of view last requested: 0 for empty or none, otherwise SHOW_NEXT_MATCH or
     * SHOW_CURRENT_MATCH. The widgetSet methods set it before push, so it changes even when push
     * returns early without a context.
     */
    public static int prevState = 0;
    public static int prevMatchId = 0;

    /**
     * One daemon worker runs the pushes in order, so an update that is still downloading logos
     * cannot be overtaken by a later one.
     */
    private static final ExecutorService pusher = Executors.newSingleThreadExecutor(new ThreadFactory() {
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "widget");
            thread.setDaemon(true);
            return thread;
        }
    });
    /**
     * Read and written only by loadLogo, which runs only on the pusher thread. It holds at most 10
     * logos; when full it is emptied completely rather than dropping one entry.
     */
    private static final HashMap<String, Bitmap> logoCache = new HashMap<String, Bitmap>();

    // A newly placed widget shows the initial layout: let the service push the current match again on its next run
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        prevState = 0;
    }

    public static void widgetSetNull() {
        prevState = 0;
        // A null state makes the worker show widgetEmpty and hide widgetMatch.
        push(null, null, null, null, null, null);
    }

    public static void widgetSetNextMatch(String date, String time, String homeLogo, String awayLogo) {
        prevState = SHOW_NEXT_MATCH;
        // The date goes into the state text and the time into the minute text; the goal fields are
        // passed as null and show as empty.
        push(date, time, null, null, homeLogo, awayLogo);
    }

    public static void widgetSetCurrentMatch(String status, String minute, String homeGoal, String awayGoal, String homeLogo, String awayLogo) {
        prevState = SHOW_CURRENT_MATCH;
        String state;
        // Maps the status code to a short label. For X the minute picks the extra-time half, so
        // "98" gives 1ext and "110" gives 2ext; here minute must parse as an integer. Any code not
        // listed shows final.
        if (status.equals("H1"))
            state = "1st";
        else if (status.equals("H2"))
            state = "2nd";
        else if (status.equals("B"))
            state = "H.T";
        else if (status.equals("X"))
            state = (Integer.valueOf(minute) < 105) ? "1ext" : "2ext";
        else if (status.equals("D"))
            state = "PK";
        else
            state = "final";
        // The minute appears, with an apostrophe, only while play runs (H1, H2, X), so "37"
        // becomes "37'"; half time, penalties and final show an empty minute.
        String time = (status.equals("H1") || status.equals("H2") || status.equals("X")) ? minute + "'" : "";
        push(state, time, homeGoal, awayGoal, homeLogo, awayLogo);
    }

    // Builds the widget views off the UI thread (the logos are downloaded) and hands them to every placed widget
    private static void push(final String state, final String time, final String homeGoal, final String awayGoal,
                             final String homeLogo, final String awayLogo) {
        final Context context = MatchResultChecker.svc;
        // Without the checker service's context the update is dropped before anything is queued.
        if (context == null)
            return;
        pusher.execute(new Runnable() {
            public void run() {
                // A new RemoteViews is built on each run, so every field set below replaces the
                // widget's previous content.
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.activity_main_widget);
                if (state == null) {
                    views.setViewVisibility(R.id.widgetEmpty, View.VISIBLE);
                    views.setViewVisibility(R.id.widgetMatch, View.GONE);
                } else {
                    views.setViewVisibility(R.id.widgetEmpty, View.GONE);
                    views.setViewVisibility(R.id.widgetMatch, View.VISIBLE);
                    views.setTextViewText(R.id.widgetState, state);
                    views.setTextViewText(R.id.widgetTime, time);
                    views.setTextViewText(R.id.widgetHomeGoal, homeGoal == null ? "" : homeGoal);
                    views.setTextViewText(R.id.widgetAwayGoal, awayGoal == null ? "" : awayGoal);
                    // The logos are fetched on the worker because loadLogo may open a network
                    // connection; a null result falls back to the dflt drawable.
                    Bitmap home = loadLogo(homeLogo);
                    Bitmap away = loadLogo(awayLogo);
                    if (home != null)
                        views.setImageViewBitmap(R.id.widgetHomeLogo, home);
                    else
                        views.setImageViewResource(R.id.widgetHomeLogo, R.drawable.dflt);
                    if (away != null)
                        views.setImageViewBitmap(R.id.widgetAwayLogo, away);
                    else
                        views.setImageViewResource(R.id.widgetAwayLogo, R.drawable.dflt);
                }
                AppWidgetManager manager = AppWidgetManager.getInstance(context);
                // The same views go to every placed instance of this provider; with none placed
                // the id array is empty.
                manager.updateAppWidget(manager.getAppWidgetIds(new ComponentName(context, WidgetAppWidgetProvider.class)), views);
            }
        });
    }

    private static Bitmap loadLogo(String url) {
        // With a null or empty URL no request is made, and the caller shows the default image.
        if (url == null || url.length() == 0)
            return null;
        // A cached logo is returned without any network access.
        if (logoCache.containsKey(url))
            return logoCache.get(url);
        Bitmap bitmap = null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Only a 200 response is decoded; other codes leave bitmap null. decodeStream also
            // returns null for data it cannot decode.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream input = connection.getInputStream();
                bitmap = BitmapFactory.decodeStream(input);
                input.close();
            }
        } catch (Exception e) {
            // Any failure, such as a bad URL or a timeout, becomes a null result instead of an
            // exception, so push still updates the widget with the default logo.
            e.printStackTrace();
        } finally {
            if (connection != null)
                connection.disconnect();
        }
        if (bitmap != null) {
            // Only a decoded bitmap is cached, so a failed logo is requested again on the next
            // push.
            if (logoCache.size() >= 10)
                logoCache.clear();
            logoCache.put(url, bitmap);
        }
        return bitmap;
    }
}
