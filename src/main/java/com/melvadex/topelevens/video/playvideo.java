/*
 * Holds static state shared by the video screen: the activity, its files path, the requested order
 * and a result marker. playVideo and showEntries read the static activity, so the constructor must
 * run first. showEntries parses a JSON list into four-field entries for the list adapter.
 * playVideo streams a URL into the video view, and loadvideolist starts a background request.
 */
package com.melvadex.topelevens.video;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.Uri;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.melvadex.topelevens.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class playvideo {
	public static Activity activity;
	public static String address = "";
	public static int order = 0;
	public static ProgressDialog progressDialog;
	public static String result = "";

	public playvideo(Activity activity) {
		playvideo.activity = activity;
		// address becomes the absolute path of the app's private files directory.
		address = playvideo.activity.getFilesDir().getAbsolutePath().toString();
	}

	static void playVideo(String url) {
		VideoView videoView = (VideoView)activity.findViewById(R.id.video_view);
		MediaController controller = new MediaController(activity);
		// The controller is anchored to, and drives, the same video view, giving it playback
		// controls.
		controller.setAnchorView(videoView);
		controller.setMediaPlayer(videoView);
		Uri uri = Uri.parse(url);
		videoView.setMediaController(controller);
		videoView.setVideoURI(uri);
		videoView.start();
		videoView.setOnPreparedListener(new VideoPreparedListener());
	}

	static void showEntries(String json) {
		ArrayList entries = new ArrayList();

		try {
			JSONArray array = new JSONArray(json);

			for(int i = 0; i < array.length(); ++i) {
				ArrayList entry = new ArrayList();
				JSONObject item = array.getJSONObject(i);
				entry.add(item.getString("header"));
				entry.add(item.getString("content"));
				entry.add(item.getString("image"));
				entry.add(item.getString("video"));
				entries.add(entry);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		((ListView)activity.findViewById(R.id.videolist)).setAdapter(new playvideo$videoAdapter(entries));
	}

	public static String downloadUrl(String url) throws IOException {
		HttpClient client = new DefaultHttpClient();
		StringBuffer buffer = new StringBuffer();
		HttpRequestBase request = new HttpGet(url);
		request.setHeader("Content-Type", "application/x-zip");
		HttpResponse response = client.execute(request);
		InputStream content = response.getEntity().getContent();
		try {
			response.getEntity().getContentLength();
			// Reads the whole response body with the platform default charset, in chunks of up to
			// 256 characters.
			InputStreamReader reader = new InputStreamReader(content);
			char[] chunk = new char[256];

			while(true) {
				int read = reader.read(chunk);
				// read returns -1 at end of stream; otherwise only the first read characters of
				// the chunk are appended.
				if(-1 == read) {
					content.close();
					return buffer.toString();
				}

				buffer.append(chunk, 0, read);
			}
		} finally {
			content.close();
		}
	}

	public static void loadvideolist(final int order) {
		playvideo.order = order;
		// result is set to "START" before the task runs. The request sent is
		// {"command":"video","order":n}.
		result = "START";
		JSONObject request = new JSONObject();

		try {
			request.put("command", "video");
			request.put("order", playvideo.order);
			(new VideoLoadingTask()).execute(new JSONObject[]{request});
		} catch (Exception e) {
		}

	}
}
