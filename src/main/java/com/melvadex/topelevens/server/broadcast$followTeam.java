/*
 * Tells the JSON-RPC server to follow or unfollow a team and returns its boolean reply. The call
 * is signed with the hash of MainActivity.mDbUser. It makes up to five attempts; if all fail, it
 * raises the shared failure notice and cancels the task. The false default is still returned, so
 * the result cannot tell a failure apart from a refusal.
 */
package com.melvadex.topelevens.server;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

import org.alexd.jsonrpc.JSONRPCClient;
import org.alexd.jsonrpc.JSONRPCParams;

public abstract class broadcast$followTeam extends AsyncTask<String,Void,Boolean>  {
    @Override
    protected Boolean doInBackground(String... params) {
        // params[0] is the team id and params[1] the follow flag as text.
        return likeTeamServer("http://www.server.example/django/json/",params[0],params[1]);
    }

    protected boolean likeTeamServer(String serverUrl, String teamId, String like){
        JSONRPCClient client;
        boolean success=false;

        int count=0;
        broadcast.checkConnectivity();
        while (count++<5) {
            try {
                client = JSONRPCClient.create(Uri.decode(serverUrl).toString(), JSONRPCParams.Versions.VERSION_2);
                client.setConnectionTimeout(broadcast.getTimeoutLimit(count));
                client.setSoTimeout(broadcast.getTimeoutLimit(count));
                // Only the exact text "true" means follow. "True", "yes" or "1" all send false. A
                // null flag throws inside the try and is retried like a network error.
                success=client.callBoolean("followTeam_W",teamId,(like.equals("true"))?true:false,GlobalInfo.getHash(MainActivity.mDbUser));
                break;
            } catch (Exception e) {
                Log.e("broadcast followTeam_W", e.toString());
            }
        }
        // all attempts failed
        if (count>5) {
            // Reached only when count is 6, after five failed tries.
            broadcast.notifyServerFailure();
            cancel(true);
        }
        return success;
    }
}
