/*
 * Searches for users by name through the JSON-RPC "findUser" method and returns the matches as a
 * JSON array. doInBackground takes the search name and an id. Server tries the call up to five
 * times, each with its own timeout, before notifying a failure and cancelling the task.
 */
package com.melvadex.topelevens.server;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

import org.alexd.jsonrpc.JSONRPCClient;
import org.alexd.jsonrpc.JSONRPCParams;
import org.json.JSONArray;

public abstract class broadcast$searchFriends extends AsyncTask<String, Void, JSONArray> {
        /** The system calls this to perform work in a worker thread and
         * delivers it the parameters given to AsyncTask.execute() */
        protected JSONArray doInBackground(String... id) {
            return Server("http://api-server.example/django/json/", id[0], id[1]);
        }

    protected JSONArray Server(String server, String name, String id) {
        broadcast.checkConnectivity();
        for(int i=0;;i++) {
            if (i > 4) {
                broadcast.notifyServerFailure();
                cancel(true);
                break;
            }else {
                try {
                    JSONRPCClient client = JSONRPCClient.create(Uri.decode(server).toString(), JSONRPCParams.Versions.VERSION_2);
                    client.setConnectionTimeout(broadcast.getTimeoutLimit(i + 1));
                    client.setSoTimeout(broadcast.getTimeoutLimit(i + 1));

                    // The id is parsed and sent as an int. A non-numeric id throws inside the try
                    // and is retried like a network error, so it fails all five attempts.
                    return client.callJSONArray("findUser", name, Integer.valueOf(id), GlobalInfo.getHash(MainActivity.mDbUser));
                } catch (Exception e) {
                    Log.e("broadcast searchFriends", e.toString());
                }
            }
        }
        // Null after five failed attempts, once the failure has been notified and the task
        // cancelled.
        return null;
    }

}
