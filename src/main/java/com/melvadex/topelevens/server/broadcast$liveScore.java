/*
 * Loads live-score data for an id, preferring the copy cached in the user database and calling the
 * JSON-RPC "liveScore" method when needed. doInBackground chooses between the cache and the
 * server. livescore tries up to five times and writes each successful reply back to the cache, so
 * later calls can be served locally.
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

public abstract class broadcast$liveScore extends AsyncTask<String, Void, JSONArray> {
    /** The system calls this to perform work in a worker thread and
     * delivers it the parameters given to AsyncTask.execute() */

    protected JSONArray doInBackground(String... urls) {
        final JSONArray res = MainActivity.mDbUser.loadLiveScore(urls[0]);
        // The server is used when nothing is cached, or when three arguments are passed and the
        // device is connected. Example: with cached data and two arguments, the cache is returned;
        // with cached data and three arguments while offline, the cache is also returned.
        if ((res == null || urls.length == 3) && (res == null || GlobalInfo.isConnected())) {
            return livescore("http://api-server.example/django/json/", urls[0], urls[1]);
        } else {
            return res;
        }
    }
 

    protected JSONArray livescore(String server, String id, String extra) {
        broadcast.checkConnectivity();
        for(int i=0;;i++) {
            JSONArray res = null;
            if (i > 4) {
                broadcast.notifyServerFailure();
                cancel(true);
                break;
            }else {
                try {
                    JSONRPCClient client = JSONRPCClient.create(Uri.decode(server).toString(), JSONRPCParams.Versions.VERSION_2);
                    client.setConnectionTimeout(broadcast.getTimeoutLimit(i + 1));
                    client.setSoTimeout(broadcast.getTimeoutLimit(i + 1));
                    res = client.callJSONArray("liveScore", id, GlobalInfo.getHash(MainActivity.mDbUser));

                    // Saving before returning keeps the cached copy in step with the reply. A null
                    // reply makes toString throw, which counts as a failed attempt.
                    MainActivity.mDbUser.saveLiveScore(id, res.toString());
                    return res;
                } catch (Exception e) {
                    Log.e("broadcast server livescore", e.toString());
                }
            }
        }
        // Reached only after five failed attempts, once the task has been cancelled.
        return null;
    }
}
