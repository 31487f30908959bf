/*
 * Loads the match calendar from the JSON-RPC server and hands the array to
 * broadcast.processCalendarJson, so the result arrives by side effect. doInBackground always
 * returns null. The connectivity state is read right after broadcast.checkConnectivity(). When
 * connected, the task makes up to five attempts signed with the hash of MainActivity.mDbUser. When
 * not connected, it only sets SwipeCalendar.calendarLoaded. It raises no failure notice and never
 * cancels.
 */
package com.melvadex.topelevens.server;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.calendar.SwipeCalendar;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

import org.alexd.jsonrpc.JSONRPCClient;
import org.alexd.jsonrpc.JSONRPCParams;
import org.json.JSONArray;

public abstract class broadcast$getCalendarMatchEvents extends AsyncTask<String,Void,JSONArray>{
    @Override
    protected JSONArray doInBackground(String... params) {
        // The third param is passed for both fcm and tbc. None of the four values are sent in the
        // remote call.
        return getCalendarMatchEventsServer("http://www.server.example/django/json/", params[0],params[1],params[2],params[2]);
    }

    protected JSONArray getCalendarMatchEventsServer(String serverUrl, String ttype, String tid, String fcm, String tbc){
        JSONRPCClient client;
        JSONArray array;
        int count=0;
        broadcast.checkConnectivity();
        if (GlobalInfo.isConnected()) {
            while (count++<5) {
                try {
                    client = JSONRPCClient.create(Uri.decode(serverUrl).toString(), JSONRPCParams.Versions.VERSION_2);
                    client.setConnectionTimeout(broadcast.getTimeoutLimit(count));
                    client.setSoTimeout(broadcast.getTimeoutLimit(count));
                    array = client.callJSONArray("calendar", GlobalInfo.getHash(MainActivity.mDbUser));
                    // processCalendarJson runs on this background thread. If it throws, the
                    // attempt counts as failed and the whole calendar is fetched again.
                    broadcast.processCalendarJson(array);
                    // Returning here stops any further tries once one array has been processed.
                    return null;
                } catch (Exception e) {
                    Log.e("broadcast calendar", e.toString());
                }
            }
            // After five failed tries online, calendarLoaded is left unchanged here, unlike the
            // offline branch below.
            return null;
        }
        // offline: mark the calendar as loaded without server data
        SwipeCalendar.calendarLoaded=true;
        return null;
    }

}
