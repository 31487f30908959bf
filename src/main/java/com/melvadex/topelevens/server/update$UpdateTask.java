/*
 * Downloads a file from a URL to /sdcard/ in the background, resuming after any bytes already on
 * disk, then offers it for install through a notification. doInBackground keeps its progress in
 * the owning update object's fileName, outputFile, downloadedBytes and totalBytes fields, so two
 * tasks on one update object would overwrite each other. On result 0, onPostExecute posts a VIEW
 * intent for the saved file as an Android package.
 */
package com.melvadex.topelevens.server;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.melvadex.topelevens.R;
import com.melvadex.topelevens.nitofication.notification;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class update$UpdateTask extends AsyncTask<String, Void, Integer> {
    /**
     * The field initialiser reads the static update.service, so an update must be constructed
     * before any task.
     */
    private Context context = update.service.getBaseContext();
    final update updater;

    public update$UpdateTask(update outer, Context context) {
        this.updater = outer;
    }

    // Returns 0 when the file is complete, 1 on an unexpected response code, 2 on an error
    protected Integer doInBackground(String... url) {
        HttpURLConnection connection = null;
        Integer result = Integer.valueOf(0);
        try {
            URL url2 = new URL(url[0]);
            connection = (HttpURLConnection) url2.openConnection();
            connection.connect();
            // fileName becomes the last '/'-separated segment of the URL's file part, so
            // /a/b/app.apk gives app.apk.
            this.updater.fileName = url2.getFile();
            String[] splittedArray = this.updater.fileName.split("/");
            this.updater.fileName = splittedArray[splittedArray.length - 1];
            File outputFileF = new File("/sdcard/", this.updater.fileName);
            this.updater.outputFile = new RandomAccessFile(outputFileF, "rw");
            this.updater.downloadedBytes = (int) outputFileF.length();
            if (outputFileF.exists()) {
                this.updater.outputFile.seek((long) this.updater.downloadedBytes);
            }
            this.updater.totalBytes = connection.getContentLength();
            // If the full content length equals the bytes on disk, nothing is fetched: 5000 bytes
            // on disk with a 5000-byte length returns 0 at once.
            if (this.updater.totalBytes == this.updater.downloadedBytes) {
                result = Integer.valueOf(0);
            } else {
                // Resume from the bytes already on disk
                connection.disconnect();
                connection = (HttpURLConnection) url2.openConnection();
                // The Range header asks for the rest of the file, so 3000 bytes on disk sends
                // bytes=3000-.
                connection.setRequestProperty("Range", "bytes=" + this.updater.downloadedBytes + "-");
                connection.connect();
                if (connection.getResponseCode() == 200 || connection.getResponseCode() == 206) {
                    // A 200 sends the whole file, so it is truncated to zero, which also moves the
                    // write position to the start; a 206 keeps writing after the existing bytes.
                    if (connection.getResponseCode() == 200) {
                        this.updater.outputFile.setLength(0);
                    }
                    this.updater.downloadedBytes = 0;
                    InputStream input = connection.getInputStream();
                    int read = 0;
                    while (read != -1 && this.updater.downloadedBytes != this.updater.totalBytes) {
                        byte[] buffer;
                        // Reads use 1024-byte buffers while the length is unknown or over 1024
                        // bytes remain, then shrink to the remainder, so a 2500-byte total reads
                        // at most 1024, 1024, then 452.
                        if (this.updater.totalBytes < 0 || this.updater.totalBytes - this.updater.downloadedBytes > 1024) {
                            buffer = new byte[1024];
                        } else {
                            buffer = new byte[(this.updater.totalBytes - this.updater.downloadedBytes)];
                        }
                        read = input.read(buffer);
                        if (read != -1) {
                            this.updater.outputFile.write(buffer, 0, read);
                            update updater = this.updater;
                            updater.downloadedBytes += read;
                        }
                    }
                    result = Integer.valueOf(0);
                } else {
                    result = Integer.valueOf(1);
                }
            }
            try {
                this.updater.outputFile.close();
            } catch (Exception e) {
            }
            if (connection != null) {
                connection.disconnect();
            }
        } catch (Exception e2) {
            result = Integer.valueOf(2);
            try {
                this.updater.outputFile.close();
            } catch (Exception e3) {
            }
            if (connection != null) {
                connection.disconnect();
            }
        } catch (Throwable th) {
            // An Error, which the Exception branch does not catch, still closes the file and
            // connection before it is rethrown.
            try {
                this.updater.outputFile.close();
            } catch (Exception e4) {
            }
            if (connection != null) {
                connection.disconnect();
            }
            throw th;
        }
        return result;
    }

    protected void onPostExecute(Integer result) {
        // Only a 0 result posts the install notification; results 1 and 2 show nothing.
        if (result.intValue() == 0) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(Uri.fromFile(new File(new StringBuilder(String.valueOf("/sdcard/")).append(this.updater.fileName).toString())), "application/vnd.android.package-archive");
                intent.setFlags(536870912);
                new notification().sendupdatenotification(intent, update.service, "\u0646\u0633\u062e\u0647 \u062c\u062f\u06cc\u062f", "\u0646\u0633\u062e\u0647 \u062c\u062f\u06cc\u062f \u0628\u0631\u0646\u0627\u0645\u0647 \u0622\u0645\u0627\u062f\u0647 \u0627\u0633\u062a", "\u0628\u0631\u0627\u06cc \u0627\u0631\u062a\u0642\u0627 \u06a9\u0644\u06cc\u06a9 \u06a9\u0646\u06cc\u062f", R.drawable.notif_icon_small);
            } catch (Exception e) {
            }
        }
    }
}
