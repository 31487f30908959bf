/*
 * Posts an item comment to the JSON-RPC "setItemComment" method and returns the server's Boolean
 * answer. doInBackground forwards five arguments, in order, to setItemCommenti. That method tries
 * up to five times, each attempt with its own timeout, before notifying a failure and cancelling
 * the task.
 */
package com.melvadex.topelevens.server;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

import org.alexd.jsonrpc.JSONRPCClient;
import org.alexd.jsonrpc.JSONRPCParams;

public abstract class broadcast$setItemComment extends AsyncTask<String, Void, Boolean> {
        /** The system calls this to perform work in a worker thread and
         * delivers it the parameters given to AsyncTask.execute() */
        protected Boolean doInBackground(String... id) {
            return setItemCommenti("http://api-server.example/django/json/", id[0], id[1], id[2], id[3], id[4]);
        }
    protected Boolean setItemCommenti(String server, String name, String price, String id, String warranty, String picurl) {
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

                    // The first argument is parsed as an int and the fourth as a float, for
                    // example "3" becomes 3 and "4.5" becomes 4.5f, while price and id are sent as
                    // strings. A parse failure throws inside the try and is retried, so bad input
                    // uses up all five attempts.
                    return client.callBoolean("setItemComment", Integer.valueOf(name), price, id, Float.parseFloat(warranty), GlobalInfo.getHash(MainActivity.mDbUser));
                } catch (Exception e) {
                    Log.e("broadcast market commnet", e.toString());
                }
            }
        }
        // Null after five failed attempts.
        return null;
    }

}
