/*
 * Posts a match comment with a score through the remote "setMatchComment2" method and returns the
 * first object of the array the server answers with. The match id is parsed as an integer and the
 * score as a float, and the user's hash is appended. Up to five attempts are made, each with a
 * fresh client; after all fail, the failure is reported, the task cancels itself and null is
 * returned.
 */
package com.melvadex.topelevens.server;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

import org.alexd.jsonrpc.JSONRPCClient;
import org.alexd.jsonrpc.JSONRPCParams;
import org.json.JSONObject;

public abstract class broadcast$setMatchComment extends AsyncTask<String, Integer, JSONObject> {

	@Override
	protected JSONObject doInBackground(String... data) { // data: (idm, user, com, sco, idc)
		return setMatchCommentServer("http://www.appserver.example/django/json/", data[0], data[1], data[2], data[3], data[4]);
	}
	
	protected JSONObject setMatchCommentServer(String server, String idm, String user, String com, String sco, String idc) {
		JSONObject ret = null;
		
		broadcast.checkConnectivity();
		
		for(int i = 1; i <= 5; i++) {
			try {
				JSONRPCClient client = JSONRPCClient.create(Uri.decode(server).toString(), JSONRPCParams.Versions.VERSION_2);
				client.setConnectionTimeout(broadcast.getTimeoutLimit(i));
				client.setSoTimeout(broadcast.getTimeoutLimit(i));
				
				// optJSONObject(0) yields null when the array is empty or its first element is not
				// an object, so a successful call can still return null.
				ret = client.callJSONArray("setMatchComment2", Integer.valueOf(idm), user, com, Float.parseFloat(sco), GlobalInfo.getHash(MainActivity.mDbUser)).optJSONObject(0);
				
				// Parse errors, e.g. a score of "abc", throw inside the try, so each attempt fails
				// the same way and the loop ends in the failure path.
				return ret;
			} catch(Exception e) { Log.e("broadcast match comment set", e.toString()); }
		}

		broadcast.notifyServerFailure();
		
		cancel(true);
		return ret;
	}
}
