/*
 * Loads comments for a news item, serving them from the news_comments offline cache when present
 * and otherwise from the JSON-RPC server. getNewsCommenti calls getNewsComments with the news id,
 * the limit and the GlobalInfo.getHash value. It stores each successful response under the same
 * key the cache lookup uses, so the next request can skip the network. Five failed attempts report
 * a server failure, cancel the task and return null.
 */
package com.melvadex.topelevens.server;

import android.net.Uri;
import android.os.AsyncTask;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

import org.alexd.jsonrpc.JSONRPCClient;
import org.alexd.jsonrpc.JSONRPCParams;
import org.json.JSONArray;

public abstract class broadcast$getNewsComment extends AsyncTask<String, Void, JSONArray>
{
    @Override
    protected JSONArray doInBackground(String... arg0)
    {
        // The key joins news id and limit, so arguments ("42", "10") look up "42-10"; a different
        // limit is a separate cache entry.
        JSONArray result = MainActivity.mDbUser.loadOffline(arg0[0] + "-" + arg0[1], "news_comments", 60000);
        
        if (result == null)
        {
            result = getNewsCommenti("http://www.sportsapp.example/django/json/", arg0[0], arg0[1], arg0[2]);
        }
        
        return result;
    }
    
    protected JSONArray getNewsCommenti(String server, String news_id, String limit, String is_hot)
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
                
                result = client.callJSONArray("getNewsComments", news_id, limit, GlobalInfo.getHash(MainActivity.mDbUser));
                
                // Builds the key as news_id + "-" + limit so that it matches the lookup in
                // doInBackground.
                MainActivity.mDbUser.saveOffline(news_id + "-" + limit, result.toString(), "news_comments");
                
                break;
            }
            catch (Exception e)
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
            // Drops a response whose save threw, so a partly handled result never reaches the
            // caller.
            result = null;
        }
        
        return result;
    }
}
