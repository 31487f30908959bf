/*
 * Reports a video comment to the server through the JSON-RPC "reportVideoComment" method and
 * yields the server's Boolean answer. doInBackground takes the comment id and a second string and
 * hands them to reportVideoCommenti. That method tries up to five times before notifying a failure
 * and cancelling the task.
 */
package com.melvadex.topelevens.server;

import android.net.Uri;
import android.os.AsyncTask;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

import org.alexd.jsonrpc.JSONRPCClient;
import org.alexd.jsonrpc.JSONRPCParams;

public abstract class broadcast$reportVideoComment extends AsyncTask<String, Void, Boolean> {
        /** The system calls this to perform work in a worker thread and
         * delivers it the parameters given to AsyncTask.execute() */
        protected Boolean doInBackground(String... id) {
            return reportVideoCommenti("http://api-server.example/django/json/", id[0], id[1]);
        }
    protected Boolean reportVideoCommenti(String server, String id, String apikey) {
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

                    // The comment id is sent as an int, so a non-numeric id fails every attempt.
                    // The user hash from the database is sent along with it.
                    return client.callBoolean("reportVideoComment", Integer.valueOf(id), GlobalInfo.getHash(MainActivity.mDbUser));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Null means every attempt failed. Since the task is cancelled, AsyncTask routes this
        // result to onCancelled.
        return null;
    }
}
