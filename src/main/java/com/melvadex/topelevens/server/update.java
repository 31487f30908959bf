/*
 * Holds the shared state of one update download: the static service, file name, output file and
 * byte counters. start hands these, with the given URL, to a new update$UpdateTask.
 */
package com.melvadex.topelevens.server;

import android.app.Service;

import java.io.RandomAccessFile;

public class update {
    static Service service;
    int downloadedBytes;
    RandomAccessFile outputFile;
    String fileName;
    private String filesDir;
    int totalBytes;

    public update(Service service) {
        update.service = service;
        this.filesDir = service.getFilesDir().getAbsolutePath().toString();
    }

    public void start(String url) {
        new update$UpdateTask(this, service.getBaseContext()).execute(new String[]{url});
    }
}
