/*
 * Asks the server to handle a forgotten password for the recipient given as the first execute
 * argument, sending the user's hash too. The call is tried up to five times with timeouts from
 * broadcast. It yields the server's boolean, or after five failures posts a server-failure notice,
 * cancels and returns null.
 */
package com.melvadex.topelevens.server;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

import org.alexd.jsonrpc.JSONRPCClient;
import org.alexd.jsonrpc.JSONRPCParams;

public abstract class broadcast$ForgotPassword extends AsyncTask<String, Void, Boolean> {
	protected Boolean doInBackground(String... whatDidIdo) {
		return ForgotPasswordServer("http://server.example/django/json/",whatDidIdo[0]);
	}

	protected Boolean ForgotPasswordServer(String URL, String recipient) {
		JSONRPCClient client;
		int i = 0;
		broadcast.checkConnectivity();
		// Inside the loop i takes the values 1 to 5, and that number drives how long the timeout
		// grows for each attempt.
		while (i++ <= 4) {
			try {
				client = JSONRPCClient.create(Uri.decode(URL).toString(), JSONRPCParams.Versions.VERSION_2);
				client.setConnectionTimeout(broadcast.getTimeoutLimit(i));
				client.setSoTimeout(broadcast.getTimeoutLimit(i));
				Boolean result = client.callBoolean("forgotPass", recipient, GlobalInfo.getHash(MainActivity.mDbUser));
				return result; 
			} catch (Exception e) {
				Log.e("broadcast forgot password",e.toString());
			}
		}
		// The failure notice reaches MainActivity's server-failure handler before the task cancels
		// itself.
		broadcast.notifyServerFailure();
		this.cancel(true);
		return null;
	}
}
