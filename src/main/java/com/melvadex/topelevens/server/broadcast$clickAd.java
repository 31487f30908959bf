/*
 * Reports an ad click for a placement to the JSON-RPC server, signed with the hash of
 * MainActivity.mDbUser, and returns nothing. Because doInBackground returns null, a subclass
 * learns nothing from the result. It can only tell through cancellation whether all five attempts
 * failed, which also raises the shared failure notice.
 */
package com.melvadex.topelevens.server;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

import org.alexd.jsonrpc.JSONRPCClient;
import org.alexd.jsonrpc.JSONRPCParams;

public abstract class broadcast$clickAd extends AsyncTask<String,Void,Void> {
    @Override
    protected Void doInBackground(String... params) {
        // params[0] is the placement and params[1] the service. Only the placement and the user
        // hash are sent.
        clickAdServer("http://www.server.example/django/json/",params[0],params[1]);
        return null;
    }

    protected void clickAdServer(String serverUrl, String placement, String service){
        JSONRPCClient client;

        int count=0;
        broadcast.checkConnectivity();
        while (count++<5) {
            try {
                client = JSONRPCClient.create(Uri.decode(serverUrl).toString(), JSONRPCParams.Versions.VERSION_2);
                client.setConnectionTimeout(broadcast.getTimeoutLimit(count));
                client.setSoTimeout(broadcast.getTimeoutLimit(count));
                // Whatever the server returns is discarded; a call that completes without throwing
                // counts as delivered.
                client.call("advClicked",placement,GlobalInfo.getHash(MainActivity.mDbUser));
                break;
            } catch (Exception e) {
                Log.e("broadcast advClicked", e.toString());
            }
        }
        // all attempts failed
        if (count>5) {
            broadcast.notifyServerFailure();
            cancel(true);
        }
    }
}
