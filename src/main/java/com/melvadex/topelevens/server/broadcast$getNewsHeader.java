/*
 * Loads the general news header list, preferring the news_list offline cache and falling back to
 * the JSON-RPC server. doInBackground looks up a key built from the limit and the hot flag. On a
 * miss, getNewsHeaderi calls getNewsHeader with those two values and the GlobalInfo.getHash value,
 * then saves the response under the same key. Five failed attempts report a server failure, cancel
 * the task and return null.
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

public abstract class broadcast$getNewsHeader extends AsyncTask<String, Void, JSONArray>
{
    @Override
    protected JSONArray doInBackground(String... arg0)
    {
        // The argument order is (limit, include_hot, topAll), so ("20", "1", ...) gives the key
        // "20-1". This lookup passes 300000 where the comment and detail tasks pass 60000.
        JSONArray result = MainActivity.mDbUser.loadOffline(arg0[0] + "-" + arg0[1], "news_list", 300000);
        
        if (result == null)
        {
            result = getNewsHeaderi("http://www.sportsapp.example/django/json/", arg0[0], arg0[1], arg0[2]);
        }
        
        return result;
    }
    
    protected JSONArray getNewsHeaderi(String requestUrl, String limit, String include_hot, String topAll)
    {
        broadcast.checkConnectivity();
        
        JSONArray result = null;
        
        int i = 1;
        
        // Up to five attempts, each with a longer timeout
        do
        {
            try
            {
                JSONRPCClient client = JSONRPCClient.create(Uri.decode(requestUrl).toString(), JSONRPCParams.Versions.VERSION_2);
                
                client.setConnectionTimeout(broadcast.getTimeoutLimit(i));
                client.setSoTimeout(broadcast.getTimeoutLimit(i));
                
                result = client.callJSONArray("getNewsHeader", limit, include_hot, GlobalInfo.getHash(MainActivity.mDbUser));
                
                // The key limit + "-" + include_hot matches the lookup, so the next call with the
                // same pair is served from the cache.
                MainActivity.mDbUser.saveOffline(limit + "-" + include_hot, result.toString(), "news_list");
                
                break;
            }
            catch (Exception e)
            {
                Log.e("broadcast get news server", e.toString());
            }
            
            i++;
        }
        while (i <= 5);
        
        if (i > 5)
        {
            broadcast.notifyServerFailure();
            cancel(true);
            // Clears a response kept from an attempt whose save threw.
            result = null;
        }
        
        return result;
    }
}
