/*
 * Loads a match's full info, preferring stored copies over the network. With no connection and a
 * stored match, that copy is returned. Otherwise the match_info offline cache is tried, and only a
 * miss reaches getMatchTotalInfoServer. A successful server call writes the response into both
 * stores, so later calls, online or offline, can be answered locally. Five failed attempts report
 * a server failure, cancel the task and yield null.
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

public abstract class broadcast$getMatchTotalInfo extends AsyncTask<String, Void, JSONArray>
{

    @Override
    protected JSONArray doInBackground(String... arg0)
    {
        JSONArray result = null;
        
        // The offline path is taken only when GlobalInfo reports no connection and getOfflineMatch
        // finds a copy for arg0[0]. When connected, the cache lookup below runs even if a stored
        // match exists.
        if (!GlobalInfo.isConnected() && MainActivity.mDbUser.getOfflineMatch(arg0[0]) != null)
        {
            result = MainActivity.mDbUser.getOfflineMatch(arg0[0]);
        }
        else
        {
            result = MainActivity.mDbUser.loadOffline(arg0[0], "match_info", 60000);
            
            if (result == null)
            {
                // A cache miss returns null and falls through to up to five server attempts.
                result = getMatchTotalInfoServer("http://www.sportsapp.example/django/json/", arg0[0], arg0[1]);
            }
        }
        
        return result;
    }
    
    protected JSONArray getMatchTotalInfoServer(String server, String id, String earlyNews)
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
                
                client.setConnectionTimeout(broadcast.getTimeoutLimit(i));
                client.setSoTimeout(broadcast.getTimeoutLimit(i));
                
                result = client.callJSONArray("getMatchTotalInfo", id, GlobalInfo.getHash(MainActivity.mDbUser));
                
                // Both writes sit inside the try, so if either throws, the attempt counts as
                // failed and is retried, even though result already holds the response.
                MainActivity.mDbUser.setOfflineMatch(id, result.toString());
                MainActivity.mDbUser.saveOffline(id, result.toString(), "match_info");
                
                break;
            }
            catch (Exception e)
            {
                Log.e("broadcast getMatchTotalInfo", e.toString());
            }
            
            i++;
        }
        while (i <= 5);
        
        if (i > 5)
        {
            broadcast.notifyServerFailure();
            cancel(true);
            // Clears a response kept from an attempt whose storing step threw, so callers see null
            // and onCancelled runs in place of onPostExecute.
            result = null;
        }
        
        return result;
    }
    
}
