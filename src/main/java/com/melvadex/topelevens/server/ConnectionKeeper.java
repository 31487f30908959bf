/*
 * Background thread that keeps the shared web socket client connected while mDbUser exists and its
 * getmailpass value is non-null. It connects once if needed, waits 4 seconds, then loops: with no
 * such user it sleeps 90 seconds, when disconnected it waits 10 seconds and calls connect, and
 * when connected it sleeps 97 seconds and then sends the hash.
 */
package com.melvadex.topelevens.server;

import android.util.Log;

class ConnectionKeeper extends Thread {
    public void run() {
        if (!MatchResultChecker.webSocketClient.isConnected() && MatchResultChecker.mDbUser != null && MatchResultChecker.mDbUser.getmailpass() != null) {
            MatchResultChecker.webSocketClient.connect();
        }
        try {
            Thread.sleep(4000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        while (true) {
            if (MatchResultChecker.mDbUser == null || MatchResultChecker.mDbUser.getmailpass() == null) {
                try {
                    Thread.sleep(90000);
                } catch (InterruptedException e2) {
                    e2.printStackTrace();
                }
            } else if (!MatchResultChecker.webSocketClient.isConnected()) {
                try {
                    Thread.sleep(10000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MatchResultChecker.webSocketClient.connect();
            } else {
                try {
                    Log.e("sss", "sleep");
                    Thread.sleep(97000);
                    Log.e("sss", "awake");
                    // The connection is checked again after the long sleep because it may have
                    // dropped meanwhile, in which case it reconnects instead of sending.
                    if (MatchResultChecker.webSocketClient.isConnected()) {
                        MatchResultChecker.sendHash();
                    } else {
                        MatchResultChecker.webSocketClient.connect();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
