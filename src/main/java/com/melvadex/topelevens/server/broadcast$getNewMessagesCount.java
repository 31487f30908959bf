/*
 * Asks the JSON-RPC server for the count of new messages and returns it as an Integer. The hash is
 * taken from MatchResultChecker.mDbUser rather than MainActivity. There is no connectivity check,
 * failure notice or cancellation, and any failure yields 0.
 */
package com.melvadex.topelevens.server;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.melvadex.topelevens.globalinfo.GlobalInfo;

import org.alexd.jsonrpc.JSONRPCClient;
import org.alexd.jsonrpc.JSONRPCParams;

public abstract class broadcast$getNewMessagesCount extends AsyncTask<String, Void, Integer>
{

    @Override
    protected Integer doInBackground(String... params)
    {
        return server("http://www.sportsapp.example/django/json/");
    }
    
    protected int server(String server)
    {
        int result = 0;
        
        int i = 1;
        
        do
        {
            try
            {
                JSONRPCClient client = JSONRPCClient.create(Uri.decode(server).toString(), JSONRPCParams.Versions.VERSION_2);
                
                client.setConnectionTimeout(broadcast.getTimeoutLimit(i));
                client.setSoTimeout(broadcast.getTimeoutLimit(i));
                
                // Reads the count field of the first object in the returned array; a missing field
                // or an empty array throws and leaves result at 0.
                result = client.callJSONArray("getMessageNotif", GlobalInfo.getHash(MatchResultChecker.mDbUser)).getJSONObject(0).getInt("count");
                
                break;
            }
            catch (Exception e)
            {
                Log.e("broadcast favMatch", e.toString());
            }
            
            i++;
        }
        while (i <= 1);
        
        return result;

     }

}
