/*
 * Asks the JSON-RPC server whether a user id is already taken and returns its boolean reply,
 * signed with the hash of MainActivity.mDbUser. It makes up to five attempts. If all fail it
 * returns null, without the failure notice or cancellation the other tasks use, so callers must
 * handle null.
 */
package com.melvadex.topelevens.server;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

import org.alexd.jsonrpc.JSONRPCClient;
import org.alexd.jsonrpc.JSONRPCParams;

public abstract class broadcast$checkDuplicate extends AsyncTask<String,Void,Boolean> {
    @Override
    protected Boolean doInBackground(String... params) {
        // Of the two params read, only params[0] reaches the remote call as the user.
        return checkuser("http://www.server.example/django/json/",params[0],params[1]);
    }
    protected Boolean checkuser(String serverUrl, String user, String dev){
        JSONRPCClient client;


        int count=0;
        broadcast.checkConnectivity();
        while (count++<5) {
            try {
                client = JSONRPCClient.create(Uri.decode(serverUrl).toString(), JSONRPCParams.Versions.VERSION_2);
                client.setConnectionTimeout(broadcast.getTimeoutLimit(count));
                client.setSoTimeout(broadcast.getTimeoutLimit(count));
                // Returning inside the try ends the loop on the first success, so no success flag
                // is needed.
                return client.callBoolean("checkDuplicateId",user,GlobalInfo.getHash(MainActivity.mDbUser));
            } catch (Exception e) {
                Log.e("devlog", e.toString());
            }
        }
        // This line is reached only after five failed attempts.
        return null;
    }
}
