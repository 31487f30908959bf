/*
 * Polls the server for recent activity by calling the remote "whatsUp" method with the current
 * user's four activity status values, an id parsed as an integer and the user's hash, returning
 * the JSON array it answers with. Up to five attempts are made with a new client each; after all
 * fail, the failure is reported, the task cancels itself and null is returned.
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

public abstract class broadcast$whatsUp extends AsyncTask<String, Integer, JSONArray> {

	@Override
	protected JSONArray doInBackground(String... data) { // data: (id)
		return Server("http://www.appserver.example/django/json/", data[0]);
	}

	protected JSONArray Server(String server, String id) {
		JSONArray ret = null;
		
		broadcast.checkConnectivity();
		
		for(int i = 1; i <= 5; i++) {
			try {
				JSONRPCClient client = JSONRPCClient.create(Uri.decode(server).toString(), JSONRPCParams.Versions.VERSION_2);
				client.setConnectionTimeout(broadcast.getTimeoutLimit(i));
				client.setSoTimeout(broadcast.getTimeoutLimit(i));
				
				// The status values are read from MainActivity.mDbUser on each attempt, so they
				// reflect that object's state at the time of the call.
				ret = client.callJSONArray("whatsUp", MainActivity.mDbUser.getActivityResultStatus(), MainActivity.mDbUser.getActivityNewsStatus(), MainActivity.mDbUser.getActivityVideoStatus(), MainActivity.mDbUser.getActivityCommentStatus(), Integer.valueOf(id), GlobalInfo.getHash(MainActivity.mDbUser));
				
				return ret;
			} catch(Exception e) { Log.e("broadcast setStatus", e.toString()); }
		}
		
		broadcast.notifyServerFailure();
		
		cancel(true);
		return ret;
	}
}
