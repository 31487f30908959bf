/*
 * Asks the JSON-RPC server, in a single attempt, to move an account from its old phone number to a
 * new one given as dialling prefix and number. It returns the first object of the reply array.
 * Unlike the retrying tasks, it raises no failure notice and does not cancel; it just returns
 * null.
 */
package com.melvadex.topelevens.server;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import org.alexd.jsonrpc.JSONRPCClient;
import org.alexd.jsonrpc.JSONRPCParams;
import org.json.JSONArray;
import org.json.JSONObject;

public abstract class broadcast$changeToPhone extends AsyncTask<String,Void,JSONObject> {
    @Override
    protected JSONObject doInBackground(String... params) {
        // params[0] to params[3] are the user, the old phone, the dialling prefix and the number.
        return server("http://www.server.example/django/json/", params[0],params[1],params[2],params[3]);
    }

    protected JSONObject server(String serverUrl, String user, String oldphone, String dia, String num){
        JSONRPCClient client;
        JSONObject ret=null;
        broadcast.checkConnectivity();
        try {
            client = JSONRPCClient.create(Uri.decode(serverUrl).toString(), JSONRPCParams.Versions.VERSION_2);
            // There is only one try, so the timeout is always the one broadcast.getTimeoutLimit
            // gives for attempt 1.
            client.setConnectionTimeout(broadcast.getTimeoutLimit(1));
            client.setSoTimeout(broadcast.getTimeoutLimit(1));
            JSONArray array=client.callJSONArray("changeToPhone",user,oldphone,dia,num);
            // An empty reply array makes getJSONObject(0) throw. That is caught below, and the
            // method returns null just as it does for a network error.
            ret=array.getJSONObject(0);
        } catch (Exception e) {
            Log.e("broadcast changeToPhone", e.toString());
        }

        return ret;
    }
}
