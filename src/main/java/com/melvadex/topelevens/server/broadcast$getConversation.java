/*
 * Fetches one conversation for a team and room from the JSON-RPC server, signed with the hash of
 * MainActivity.mDbUser, and returns the first object of the reply array. It makes up to five
 * attempts and logs nothing. If all fail, it raises the shared failure notice, cancels the task
 * and returns null.
 */
package com.melvadex.topelevens.server;

import android.net.Uri;
import android.os.AsyncTask;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

import org.alexd.jsonrpc.JSONRPCClient;
import org.alexd.jsonrpc.JSONRPCParams;
import org.json.JSONArray;
import org.json.JSONObject;

public abstract class broadcast$getConversation extends AsyncTask<String,Void,JSONObject> {
    @Override
    protected JSONObject doInBackground(String... params) {
        // params[0] is the team id and params[1] the room id.
        return getServer("http://www.server.example/django/json/",params[0],params[1]);
    }

    protected JSONObject getServer(String serverUrl, String teamId, String roomId){
        JSONRPCClient client;
        JSONArray array;
        JSONObject object=null;

        int count=0;
        broadcast.checkConnectivity();
        while (count++<5) {
            try {
                client = JSONRPCClient.create(Uri.decode(serverUrl).toString(), JSONRPCParams.Versions.VERSION_2);
                client.setConnectionTimeout(broadcast.getTimeoutLimit(count));
                client.setSoTimeout(broadcast.getTimeoutLimit(count));
                // Both ids are parsed with Integer.valueOf. Text such as "12a" throws on every try
                // and so ends in the failure notice. An empty reply array makes getJSONObject(0)
                // throw in the same way.
                array = client.callJSONArray("getConversation",Integer.valueOf(teamId),Integer.valueOf(roomId),GlobalInfo.getHash(MainActivity.mDbUser));
                object=array.getJSONObject(0);
                // break keeps count at 5 or less, so the failure branch below is skipped.
                break;
            } catch (Exception e) {
                // retry silently
            }
        }
        // all attempts failed
        if (count>5) {
            broadcast.notifyServerFailure();
            cancel(true);
            // The null return comes with cancel(true), so onCancelled rather than onPostExecute
            // receives it.
            return null;
        }
        return object;
    }
}
