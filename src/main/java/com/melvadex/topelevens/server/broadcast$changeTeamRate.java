/*
 * Sends a team's new star and rate values to the JSON-RPC server as integers, on a background
 * thread, and returns the server's boolean reply. The class is abstract, so it is run through a
 * subclass. It makes up to five attempts, signed with the hash of MainActivity.mDbUser. If every
 * attempt fails, it raises the shared failure notice and cancels the task.
 */
package com.melvadex.topelevens.server;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

import org.alexd.jsonrpc.JSONRPCClient;
import org.alexd.jsonrpc.JSONRPCParams;

public abstract class broadcast$changeTeamRate extends AsyncTask<String,Void,Boolean> {
    @Override
    protected Boolean doInBackground(String... params) {
        // Exactly four strings are read: team id, star, rate and mode.
        return changeTeamRateServer("http://www.server.example/django/json/", params[0],params[1],params[2],params[3]);
    }
    protected boolean changeTeamRateServer(String serverUrl, String teamid, String star, String rate, String mode){
        JSONRPCClient client;
        boolean result=false;
        int count=0;
        broadcast.checkConnectivity();
        while (count++<5) {
            try {
                client = JSONRPCClient.create(Uri.decode(serverUrl).toString(), JSONRPCParams.Versions.VERSION_2);
                client.setConnectionTimeout(broadcast.getTimeoutLimit(count));
                client.setSoTimeout(broadcast.getTimeoutLimit(count));
                // A non-numeric star or rate throws NumberFormatException inside the try. That
                // counts as a failed attempt, so the same input fails all five times and ends in
                // the failure notice.
                result = client.callBoolean("changeTeamStar",teamid,Integer.valueOf(star),Integer.valueOf(rate),GlobalInfo.getHash(MainActivity.mDbUser));
                break;
            } catch (Exception e) {
                Log.e("broadcast changeTeamRate", e.toString());
            }
        }
        // all attempts failed
        if (count>5) {
            broadcast.notifyServerFailure();
            cancel(true);
        }
        return result;
    }
}
