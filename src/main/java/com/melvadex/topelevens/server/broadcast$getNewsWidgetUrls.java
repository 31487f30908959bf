/*
 * Fetches a list of news URLs for a widget by calling the parameterless newsp method on the
 * JSON-RPC server. It sends no hash and makes no connectivity check or failure notice. Up to five
 * attempts are made, each on a new client, and after the fifth failure the task is only cancelled
 * and returns null.
 */
package com.melvadex.topelevens.server;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import org.alexd.jsonrpc.JSONRPCClient;
import org.alexd.jsonrpc.JSONRPCParams;
import org.json.JSONArray;

public abstract class broadcast$getNewsWidgetUrls extends AsyncTask<Void, Void, JSONArray>
{
    @Override
    protected JSONArray doInBackground(Void... params)
    {
        return getNewsUrlServer("http://www.sportsapp.example/django/json/");
    }

    protected JSONArray getNewsUrlServer(String server)
    {
        JSONArray response = null;
        
        int i = 1;
        
        // Up to five attempts, each with a longer timeout
        do
        {
            try
            {
                JSONRPCClient client = JSONRPCClient.create(Uri.decode(server).toString(), JSONRPCParams.Versions.VERSION_2);
                
                client.setConnectionTimeout(broadcast.getTimeoutLimit(i));
                client.setSoTimeout(broadcast.getTimeoutLimit(i));
                
                response = client.callJSONArray("newsp");
                
                break;
            }
            catch (Exception e)
            {
                Log.e("broadcast getNewsUrls", e.toString());
            }
            
            i++;
        }
        while (i <= 5);
        
        if (i > 5)
        {
            // With cancel(true), AsyncTask passes the null response to onCancelled rather than
            // onPostExecute.
            cancel(true);
        }
        
        return response;
    }
}
