/*
 * Retrieves one user's investments from the JSON-RPC server in the background. doInBackground
 * passes the user id to Server, which checks connectivity, converts the id to an Integer and calls
 * getMyInvests with the GlobalInfo.getHash value. Up to five attempts are made, each with a new
 * client. A response is returned uncached, and running out of attempts reports a server failure
 * and cancels the task.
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

public abstract class broadcast$getMyInvests extends AsyncTask<String, Void, JSONArray>
{
    
    protected JSONArray Server(String server, String uid)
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
                
                // Integer.valueOf runs inside the try, so a non-numeric uid throws on every
                // attempt and ends in the failure branch.
                result = client.callJSONArray("getMyInvests", Integer.valueOf(uid), GlobalInfo.getHash(MainActivity.mDbUser));
                
                break;
            }
            catch(Exception e)
            {
                Log.e("broadcast getMyInvests", e.toString());
            }
            
            i++;
        }
        while (i <= 5);
        
        // i reaches 6 only through five caught exceptions; a break leaves it between 1 and 5.
        if (i > 5)
        {
            broadcast.notifyServerFailure();
            cancel(true);
        }
        
        return result;
    }

    @Override
    protected JSONArray doInBackground(String... arg0)
    {
        return Server("http://www.sportsapp.example/django/json/", arg0[0]);
    }

}
