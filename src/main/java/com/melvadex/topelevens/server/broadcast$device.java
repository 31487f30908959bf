/*
 * Reports device details to the JSON-RPC server and returns its reply array. The details are the
 * phone device, model, Android and app versions, default language, manufacturer, screen size,
 * network type and carrier. The call carries no user hash, so it does not depend on any stored
 * user. It makes up to five attempts. On total failure it cancels the task without the shared
 * failure notice and returns null.
 */
package com.melvadex.topelevens.server;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import org.alexd.jsonrpc.JSONRPCClient;
import org.alexd.jsonrpc.JSONRPCParams;
import org.json.JSONArray;

public abstract class broadcast$device extends AsyncTask<String,Void,JSONArray> {
    @Override
    protected JSONArray doInBackground(String... params) {
        // Nine strings must be supplied in the order of deviceServer's parameters; fewer makes
        // params[8] throw before any network work.
        return deviceServer("http://www.server.example/django/json/", params[0],params[1],params[2],params[3],params[4],params[5],params[6],params[7],params[8]);
    }

    protected JSONArray deviceServer(String serverUrl, String phonedevice, String model, String androidversion, String applicationversion, String defaultlanguage, String androidmanufacturer, String screensize, String networktype,String carrier){
        JSONRPCClient client;
        JSONArray array;
        int count=0;
        broadcast.checkConnectivity();
        while (count++<5) {
            try {
                client = JSONRPCClient.create(Uri.decode(serverUrl).toString(), JSONRPCParams.Versions.VERSION_2);
                client.setConnectionTimeout(broadcast.getTimeoutLimit(count));
                client.setSoTimeout(broadcast.getTimeoutLimit(count));
                // The nine values are sent as separate positional arguments, so their order must
                // match the server method's parameter list.
                array = client.callJSONArray("device",phonedevice,model,androidversion,applicationversion,defaultlanguage,androidmanufacturer,screensize,networktype,carrier);
                return array;
            } catch (Exception e) {
                Log.e("broadcast device", e.toString());
            }
        }
        // all attempts failed
        if (count>5) {
            // count is 6 here only after five failed tries, and every success returns early, so
            // the cancel always runs on this path.
            cancel(true);
        }
        return null;
    }
}
