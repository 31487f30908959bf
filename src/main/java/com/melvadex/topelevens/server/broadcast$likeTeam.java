/*
 * Sends a like or unlike for a team to the JSON-RPC server off the UI thread and yields the
 * server's boolean answer. doInBackground takes the team id and a "true"/"false" string.
 * likeTeamServer tries the call up to five times, giving each attempt its own timeout, then
 * reports a failure and cancels the task.
 */
package com.melvadex.topelevens.server;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

import org.alexd.jsonrpc.JSONRPCClient;
import org.alexd.jsonrpc.JSONRPCParams;

public abstract class broadcast$likeTeam extends AsyncTask<String, Void, Boolean> {
    /** The system calls this to perform work in a worker thread and
     * delivers it the parameters given to AsyncTask.execute() */

    protected Boolean doInBackground(String... id) {
        return likeTeamServer("http://api-server.example/django/json/", id[0], id[1]);
    }
 

    /**
     * Returns false when every attempt fails, because res starts false and is set only on success.
     * Any like string other than exactly "true" is sent as false.
     */
    protected boolean likeTeamServer(String server, String id, String like) {
        boolean res = false;
        broadcast.checkConnectivity(); 
        for(int i=0;;i++) {
            if (i > 4) {
                broadcast.notifyServerFailure();
                cancel(true);
                break;
            }else {
                try {
                    JSONRPCClient client = JSONRPCClient.create(Uri.decode(server).toString(), JSONRPCParams.Versions.VERSION_2);
                    // Attempt numbers 1 to 5 are passed to getTimeoutLimit, so each retry can use
                    // its own limit.
                    client.setConnectionTimeout(broadcast.getTimeoutLimit(i + 1));
                    client.setSoTimeout(broadcast.getTimeoutLimit(i + 1));

                    res = client.callBoolean("likeTeam_W", id, like.equals("true"), GlobalInfo.getHash(MainActivity.mDbUser));
                    break;
                } catch (Exception e) {
                    Log.e("broadcast likeTeam_W", e.toString());
                }
            }
        }
        
        return res;
    }
 
}
