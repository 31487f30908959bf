/*
 * Asks the JSON-RPC server, on a background thread, to change a user's password and returns its
 * boolean reply. Before any network work it passes a string built from the user and the current
 * password to broadcast.mregcode. The remote call itself sends the user, the hash of
 * MainActivity.mDbUser and the new password. It makes up to five attempts; if all fail, it raises
 * the shared failure notice and cancels the task.
 */
package com.melvadex.topelevens.server;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import org.alexd.jsonrpc.JSONRPCClient;
import org.alexd.jsonrpc.JSONRPCParams;

public abstract class broadcast$changePassword extends AsyncTask<String,Void,Boolean> {
    @Override
    protected Boolean doInBackground(String... params) {
        // params[0], params[1] and params[2] are the user, the current password and the new
        // password, in that order.
        return changePasswordServer("http://www.server.example/django/json/",params[0],params[1],params[2]);
    }

    protected Boolean changePasswordServer(String serverUrl, String user, String pw, String nw){
        JSONRPCClient client;
        boolean result=false;
        int count=0;
        try {
            // The two checked exceptions are only printed, so a failure here does not stop the
            // server call below.
            broadcast.mregcode("---"+user + pw + "+++");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        broadcast.checkConnectivity();
        // A success on try k breaks with count equal to k, which is at most 5. Five failures end
        // the loop with count at 6, and that is what the check below tests.
        while (count++<5) {
            try {
                client = JSONRPCClient.create(Uri.decode(serverUrl).toString(), JSONRPCParams.Versions.VERSION_2);
                client.setConnectionTimeout(broadcast.getTimeoutLimit(count));
                client.setSoTimeout(broadcast.getTimeoutLimit(count));
                result = client.callBoolean("chp",user,GlobalInfo.getHash(MainActivity.mDbUser),nw);
                break;
            } catch (Exception e) {
                Log.e("devlog", e.toString());
            }
        }
        // all attempts failed
        if (count>5) {
            broadcast.notifyServerFailure();
            cancel(true);
            // A null return together with cancel(true) lets callers tell total failure apart from
            // a false reply.
            return null;
        }
        return result;
    }
}
