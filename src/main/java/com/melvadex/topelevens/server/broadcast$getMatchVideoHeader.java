/*
 * Fetches a match's video header list from the JSON-RPC server in the background. doInBackground
 * forwards type, limit and match_id to getVideoHeaderi. That method checks connectivity and calls
 * getMatchVideoHeader with those three values plus the GlobalInfo.getHash value, building a new
 * client for each attempt. A successful response is returned as-is, without caching; after five
 * failures the task reports a server failure and is cancelled.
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

public abstract class broadcast$getMatchVideoHeader extends AsyncTask<String, Void, JSONArray>
{
    
    @Override
    protected JSONArray doInBackground(String... arg0)
    {
        return getVideoHeaderi("http://www.sportsapp.example/django/json/", arg0[0], arg0[1], arg0[2]);
    }
    
    protected JSONArray getVideoHeaderi(String server, String type, String limit, String match_id)
    {
        broadcast.checkConnectivity();
        
        JSONArray result = null;
        
        int i = 1;
        
        // Up to five attempts, each with a longer timeout
        do
        {
            try
            {
                JSONRPCClient client = JSONRPCClient.create(Uri.decode(server).toString(), JSONRPCParams.Versions.VERSION_2);
                
                // Timeouts come from broadcast.getTimeoutLimit keyed by the attempt number, so
                // attempt 3 uses getTimeoutLimit(3) for both connecting and reading.
                client.setConnectionTimeout(broadcast.getTimeoutLimit(i));
                client.setSoTimeout(broadcast.getTimeoutLimit(i));
                
                result = client.callJSONArray("getMatchVideoHeader", type, limit, match_id, GlobalInfo.getHash(MainActivity.mDbUser));
                break;
            }
            catch (Exception e)
            {
                Log.e("video error", e.toString());
            }
            
            i++;
        }
        while (i <= 5);
        
        // Reached with i at 6 only when all five attempts threw; result then stays null.
        if (i > 5)
        {
            broadcast.notifyServerFailure();
            cancel(true);
        }
        
        return result;
    }
    
}
