package com.melvadex.topelevens.server;

import android.os.AsyncTask;

import org.json.JSONObject;

public abstract class broadcast$matchevents extends AsyncTask<JSONObject, Integer, String> {
        /** The system calls this to perform work in a worker thread and
         * delivers it the parameters given to AsyncTask.execute() */

        protected String doInBackground(JSONObject... req) {
            return broadcast.postJson(req, "http://events-server.example/event.php");
        }

}
