/*
 * Asks the JSON-RPC "requestPayment" method for a payment string for the current user and returns
 * it to the task's caller. doInBackground passes three arguments to getList: transaction id, extra
 * and user id. getList tries the call up to five times before notifying a failure.
 */
package com.melvadex.topelevens.server;

import android.net.Uri;
import android.os.AsyncTask;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

import org.alexd.jsonrpc.JSONRPCClient;
import org.alexd.jsonrpc.JSONRPCParams;

public abstract class broadcast$redirectPurchase extends AsyncTask<String, Void, String> {
        /** The system calls this to perform work in a worker thread and
         * delivers it the parameters given to AsyncTask.execute() */
        protected String doInBackground(String... id) {
            return getList("http://api-server.example/django/json/", id[0], id[1], id[2]);
        }


    protected String getList(String server, String transId, String extra, String userId) {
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

                    // Only extra, the user hash and the user id reach the server. The user id must
                    // parse as an int, or every attempt fails.
                    return client.callString("requestPayment", extra, GlobalInfo.getHash(MainActivity.mDbUser), Integer.valueOf(userId));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Null after five failed attempts, with the failure already notified and the task
        // cancelled.
        return null;
    }
}
