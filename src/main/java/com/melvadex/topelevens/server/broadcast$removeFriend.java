/*
 * Removes a friend on the server through the JSON-RPC "removeFriend" method, sending the friend id
 * together with the current user's hash. doInBackground forwards its single argument to Server,
 * which tries up to five times.
 */
package com.melvadex.topelevens.server;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

import org.alexd.jsonrpc.JSONRPCClient;
import org.alexd.jsonrpc.JSONRPCParams;

public abstract class broadcast$removeFriend extends AsyncTask<String, Void, Boolean> {
    /**
     * Returns the server's Boolean, or null when all five attempts fail. Unboxing that null would
     * throw, so callers need to check for it first.
     */
    protected Boolean Server(String server, String id) {
        broadcast.checkConnectivity();
        for (int i = 0; ; i++) {
            if (i > 4) {
                broadcast.notifyServerFailure();
                cancel(true);
                break;
            } else {
                try {
                    JSONRPCClient client = JSONRPCClient.create(Uri.decode(server).toString(), JSONRPCParams.Versions.VERSION_2);
                    client.setConnectionTimeout(broadcast.getTimeoutLimit(i + 1));
                    client.setSoTimeout(broadcast.getTimeoutLimit(i + 1));

                    return client.callBoolean("removeFriend", id, GlobalInfo.getHash(MainActivity.mDbUser));
                } catch (Exception e) {
                    Log.e("broadcast removeFriend", e.toString());
                }
            }
        }
        return null;
    }

    protected Boolean doInBackground(String... id) {
        return Server("http://api-server.example/django/json/", id[0]);
    }

}
