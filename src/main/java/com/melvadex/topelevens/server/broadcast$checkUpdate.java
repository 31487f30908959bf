/*
 * Asks the JSON-RPC server for update information for a device model and app version, and returns
 * the server's array. The call is signed with the hash of MatchResultChecker.mDbUser rather than
 * MainActivity's. It makes up to five attempts and skips the broadcast.checkConnectivity step, so
 * it can run without MainActivity's state. When every try fails, it cancels the task without a
 * failure notice and returns null.
 */
package com.melvadex.topelevens.server;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.melvadex.topelevens.globalinfo.GlobalInfo;

import org.alexd.jsonrpc.JSONRPCClient;
import org.alexd.jsonrpc.JSONRPCParams;
import org.json.JSONArray;

public abstract class broadcast$checkUpdate extends AsyncTask<String,Void,JSONArray> {


    @Override
    protected JSONArray doInBackground(String... params) {
        // params[0] to params[2] are the model, the version and the device, all forwarded
        // unchanged.
        return checkUpdateServer("http://www.server.example/django/json/", params[0],params[1],params[2]);

    }

    protected JSONArray checkUpdateServer(String serverUrl, String model, String ver, String dev){
        JSONRPCClient client;
        JSONArray array;

        int count=0;
        while (count++<5) {
            try {
                client = JSONRPCClient.create(Uri.decode(serverUrl).toString(), JSONRPCParams.Versions.VERSION_2);
                client.setConnectionTimeout(broadcast.getTimeoutLimit(count));
                client.setSoTimeout(broadcast.getTimeoutLimit(count));
                array = client.callJSONArray("update",model,ver,dev,GlobalInfo.getHash(MatchResultChecker.mDbUser));
                // Returning here on success means the loop only falls through after five failures.
                return array;
            } catch (Exception e) {
                Log.e("broadcast check update", e.toString());
            }
        }
        // all attempts failed
        if (count>5) {
            cancel(true);
        }
        return null;
    }
}
