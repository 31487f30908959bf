/*
 * Fetches notification events for an id from the JSON-RPC "getNotifEvent" method, starting at a
 * caller-given offset. Unlike the tasks around it, it neither checks connectivity first nor sends
 * the user hash. After five failed attempts it only cancels the task and does not notify a server
 * failure.
 */
package com.melvadex.topelevens.server;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import org.alexd.jsonrpc.JSONRPCClient;
import org.alexd.jsonrpc.JSONRPCParams;
import org.json.JSONArray;

public abstract class broadcast$notifcheck extends AsyncTask<String, Void, JSONArray> {
    /** The system calls this to perform work in a worker thread and
     * delivers it the parameters given to AsyncTask.execute() */
    protected JSONArray doInBackground(String... id) {
        Log.e("broadcast.notifcheck", "bg st");
        return notifcheckServer("http://api-server.example/django/json/", id[0], id[1]);
    }

    protected JSONArray notifcheckServer(String server, String id, String offset) {
        for(int i=0;;i++) {
            if (i > 4) {
                cancel(true);
                break;
            }else {
                try {
                    Log.e("broadcast.notifcheck", "bg flag 1");
                    JSONRPCClient client =  JSONRPCClient.create(Uri.decode(server).toString(), JSONRPCParams.Versions.VERSION_2);
                    Log.e("broadcast.notifcheck", "bg flag 2");
                    client.setConnectionTimeout(broadcast.getTimeoutLimit(i + 1));
                    Log.e("broadcast.notifcheck", "bg flag 3");
                    client.setSoTimeout(broadcast.getTimeoutLimit(i + 1));
                    Log.e("broadcast.notifcheck", "bg flag 4");
                    Log.e("broadcast.notifcheck", "bg flag 5 " + offset);
                    // Both id and offset go to the server as strings, without conversion. The
                    // first successful reply is returned directly.
                    return client.callJSONArray("getNotifEvent", id, offset);
                } catch (Exception e) {
                    Log.e("broadcast getNotifEvent", e.toString());
                }
            }
        }
        // Null after five failed attempts. Because cancel(true) was called, AsyncTask passes it to
        // onCancelled rather than onPostExecute.
        return null;
    }

}
