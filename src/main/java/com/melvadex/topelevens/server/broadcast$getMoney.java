/*
 * Reads a user's money record from the JSON-RPC server in the background. doInBackground passes
 * the user id to getUserMoney. That method converts the id to an Integer, calls getMoney with the
 * GlobalInfo.getHash value and returns the first object of the response array. Failures are
 * retried up to five times, after which the server failure is reported and the task is cancelled
 * with a null result.
 */
package com.melvadex.topelevens.server;

import android.net.Uri;
import android.os.AsyncTask;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

import org.alexd.jsonrpc.JSONRPCClient;
import org.alexd.jsonrpc.JSONRPCParams;
import org.json.JSONObject;

public abstract class broadcast$getMoney extends AsyncTask<String, Void, JSONObject>
{
    
    @Override
    protected JSONObject doInBackground(String... arg0)
    {
        return getUserMoney("http://www.sportsapp.example/django/json/", arg0[0]);
    }
    
    protected JSONObject getUserMoney(String server, String user_id)
    {
        broadcast.checkConnectivity();
        
        JSONObject result = null;
        
        int i = 1;
        
        // Up to five attempts, each with a longer timeout
        do
        {
            try
            {                
                JSONRPCClient client = JSONRPCClient.create(Uri.decode(server).toString(), JSONRPCParams.Versions.VERSION_2);
                
                client.setConnectionTimeout(broadcast.getTimeoutLimit(i));
                client.setSoTimeout(broadcast.getTimeoutLimit(i));
                
                // A non-numeric user_id throws NumberFormatException and an empty response array
                // throws JSONException. Both are caught below, so either one makes all five
                // attempts fail.
                result = client.callJSONArray("getMoney", Integer.valueOf(user_id), GlobalInfo.getHash(MainActivity.mDbUser)).getJSONObject(0);
                break;
                
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
            
            i++;
        }
        while (i <= 5);
        
        if (i > 5)
        {
            broadcast.notifyServerFailure();
            cancel(true);
        }
        
        return result;
    }
}
