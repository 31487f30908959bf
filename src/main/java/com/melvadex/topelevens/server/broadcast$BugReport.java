/*
 * Sends a bug-report message to the JSON-RPC endpoint on a background thread, together with the
 * user's hash, making up to five attempts with timeouts taken from the shared state in broadcast,
 * and yields the server's boolean reply.
 */
package com.melvadex.topelevens.server;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

import org.alexd.jsonrpc.JSONRPCClient;
import org.alexd.jsonrpc.JSONRPCParams;

public abstract class broadcast$BugReport extends AsyncTask<String, Void, Boolean> {
	protected Boolean doInBackground(String... whatDidIdo) {
		return BugReportServer("http://server.example/django/json/",whatDidIdo[0]);
	}

	protected Boolean BugReportServer(String URL, String message) {
		JSONRPCClient client;
		int i = 0;
		broadcast.checkConnectivity();
		// Inside the loop i runs from 1 to 5, so there are five attempts, and a failure only logs
		// and tries again.
		while (i++ <= 4) {
			try {
				client = JSONRPCClient.create(Uri.decode(URL).toString(), JSONRPCParams.Versions.VERSION_2);
				client.setConnectionTimeout(broadcast.getTimeoutLimit(i));
				client.setSoTimeout(broadcast.getTimeoutLimit(i));

				Boolean result = client.callBoolean("bugReport", message, GlobalInfo.getHash(MainActivity.mDbUser));
				return result; 
			} catch (Exception e) {
				Log.e("broadcast bugReport",e.toString());
			}
		}
		// After the fifth failure the task cancels itself, so AsyncTask calls onCancelled instead
		// of onPostExecute; no server-failure message is posted here.
		this.cancel(true);
		return null;
	}
}
