/*
 * Posts a rated comment on a news item through the remote "setNewsComment" method, sending the
 * news id as an integer, the comment text, the rate and the current user's hash. The boolean
 * answer is boxed and returned on the first success. If five attempts all throw, the failure is
 * reported, the task cancels itself and null is returned, so callers can tell a failed call from a
 * false answer.
 */
package com.melvadex.topelevens.server;

import android.net.Uri;
import android.os.AsyncTask;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

import org.alexd.jsonrpc.JSONRPCClient;
import org.alexd.jsonrpc.JSONRPCParams;

public abstract class broadcast$setNewsComment extends AsyncTask<String, Integer, Boolean> {
	@Override
	protected Boolean doInBackground(String... data) { // data: (news id, user id, comment, rate, comment id)
		return setNewsCommenti("http://www.appserver.example/django/json/", data[0], data[1], data[2], data[3], data[4]);
	}

	protected Boolean setNewsCommenti(String server, String news_id, String user_id, String comment, String rate, String id_comentario) {
		Boolean ret = null;

		broadcast.checkConnectivity();
		
		for(int i = 1; i <= 5; i++) {
			boolean res = false;
			
			try {
				JSONRPCClient client = JSONRPCClient.create(Uri.decode(server).toString(), JSONRPCParams.Versions.VERSION_2);
				client.setConnectionTimeout(broadcast.getTimeoutLimit(i));
				client.setSoTimeout(broadcast.getTimeoutLimit(i));
				
				// The rate is parsed as a float and truncated toward zero, e.g. "4.7" is sent as
				// 4.
				res = client.callBoolean("setNewsComment", Integer.valueOf(news_id), comment, (int)Float.parseFloat(rate), GlobalInfo.getHash(MainActivity.mDbUser));
				
				ret = Boolean.valueOf(res);
				return ret;
			} catch(Exception e) { e.printStackTrace(); }
		}
		
		broadcast.notifyServerFailure();
		
		cancel(true);
		return ret;
	}
}
