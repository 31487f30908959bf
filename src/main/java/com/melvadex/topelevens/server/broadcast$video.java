/*
 * Posts the given JSON objects to the media server's video endpoint through broadcast.postJson and
 * returns its string reply.
 */
package com.melvadex.topelevens.server;

import android.os.AsyncTask;

import org.json.JSONObject;

public abstract class broadcast$video extends AsyncTask<JSONObject, Integer, String> {
	
	@Override
	protected String doInBackground(JSONObject... data) { // data: (JSONObject)
		return broadcast.postJson(data, "http://media.appserver.example/video.php");
	}
}
