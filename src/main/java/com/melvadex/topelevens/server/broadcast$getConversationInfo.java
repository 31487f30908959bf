/*
 * Fetches conversation info for one team from the JSON-RPC server, signed with the hash of
 * MainActivity.mDbUser, and returns the reply array unchanged. It makes up to five attempts. If
 * every one fails, it raises the shared failure notice, cancels the task and returns null. The
 * class is abstract, so a subclass handles the result.
 */
package com.melvadex.topelevens.server;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

import org.alexd.jsonrpc.JSONRPCClient;
import org.alexd.jsonrpc.JSONRPCParams;
import org.json.JSONArray;

public abstract class broadcast$getConversationInfo extends AsyncTask<String,Void,JSONArray> {
    @Override
    protected JSONArray doInBackground(String... params) {
        // Only params[0] is read, as the team id.
        return getServer("http://www.server.example/django/json/",params[0]);
    }

    protected JSONArray getServer(String serverUrl, String teamId){
        JSONRPCClient client;
        JSONArray array;

        int count=0;
        broadcast.checkConnectivity();
        while (count++<5) {
            try {
                client = JSONRPCClient.create(Uri.decode(serverUrl).toString(), JSONRPCParams.Versions.VERSION_2);
                client.setConnectionTimeout(broadcast.getTimeoutLimit(count));
                client.setSoTimeout(broadcast.getTimeoutLimit(count));
                // Unlike getConversation, the team id is sent as text, not parsed to an integer.
                array = client.callJSONArray("getConversationInfo",teamId,GlobalInfo.getHash(MainActivity.mDbUser));
                // Success returns at once, so the loop can only fall through after five failures.
                return array;
            } catch (Exception e) {
                Log.e("broadcast getConversationInfo", e.toString());
            }
        }
        // all attempts failed
        if (count>5) {
            broadcast.notifyServerFailure();
            cancel(true);
        }
        return null;
    }
}
