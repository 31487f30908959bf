package com.melvadex.topelevens;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.melvadex.topelevens.util.PersianReshape;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;

public class PlayActivity extends Activity {
    public static Activity activity;
	public static ProgressDialog progressDialog;
    static Dialog loadingDialog;

    /**
     * Uses the static activity, so onCreate must already have set it and inflated
     * play_video_layout. Otherwise findViewById returns null.
     */
    static void playVideo(String url) {
        MediaController mediaController;

        VideoView myVideoView = (VideoView) activity.findViewById(R.id.videoView1);
        mediaController = new MediaController(activity);
        mediaController.setAnchorView(myVideoView);
        mediaController.setMediaPlayer(myVideoView);
        Uri video = Uri.parse(url);
        myVideoView.setMediaController(mediaController);
        myVideoView.setVideoURI(video);
        myVideoView.start();
		myVideoView.setOnPreparedListener(new VideoPreparedListener());
    }

    
    /**
     * Reads the body as text with the default charset, 256 characters at a time, until read()
     * returns -1.
     */
    public static String downloadUrl(String url) throws IOException {

        HttpClient client = new DefaultHttpClient();
        StringBuffer sb = new StringBuffer();
        HttpRequestBase get = new HttpGet(url);
        get.setHeader("Content-Type", "application/x-zip");

        HttpResponse response;

        try {
        response = client.execute(get);

            InputStream in = response.getEntity().getContent(); // Get the data
            // in the
            // entity
            long lenghtOfFile = response.getEntity().getContentLength();
            try {
            InputStreamReader reader = new InputStreamReader(in);
            char[] buffer = new char[256];
            while (true) {

                int n = reader.read(buffer);
                if (-1 == n) {
                    break;
                }
                sb.append(buffer, 0, n);
            }

            } finally {
            in.close(); // closing the stream...
            }
            return sb.toString();
        } finally {
            client.getConnectionManager().shutdown();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen dialog style without a title bar. The transparent background lets only
        // waiting_dialog's content show.
        loadingDialog = new Dialog(PlayActivity.this, android.R.style.Theme_Black_NoTitleBar);
        loadingDialog.setContentView(R.layout.waiting_dialog);
        // Back dismisses the dialog.
        loadingDialog.setCancelable(true);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView flowNameTextView = (TextView) loadingDialog.findViewById(R.id.waitingTitle);
        flowNameTextView.setText(PersianReshape.reshape("برقراری ارتباط"));

        TextView flowTextView = (TextView) loadingDialog.findViewById(R.id.waitingDetail);
        flowTextView.setText(PersianReshape.reshape("لطفا منتظر باشید."));

        // The "Url" extra is required; without extras, or with no "Url", this throws a
        // NullPointerException.
        Bundle extra = getIntent().getExtras();
        String url = extra.getString("Url");

        // Set before any playback, because playVideo reaches views through this static field.
        PlayActivity.activity = this;
        setContentView(R.layout.play_video_layout);
        // URLs containing "aparat" go through VideoSourceTask first. Any other URL is played
        // directly.
        if(url.contains("aparat")){
            new VideoSourceTask().execute(url);
        }else{
            playVideo(url);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.play, menu);
        return true;
    }

}
