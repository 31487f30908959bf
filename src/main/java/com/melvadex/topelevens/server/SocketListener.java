/*
 * Handles web socket events: a connect sends the hash, each text message is parsed as JSON for
 * SocketClass.handleSocketAns, binary and disconnect events are only logged, and an error
 * disconnects the shared client.
 */
package com.melvadex.topelevens.server;

import android.util.Log;

import com.melvadex.topelevens.websocket.WebSocketClient$Listener;

import org.json.JSONException;
import org.json.JSONObject;

class SocketListener implements WebSocketClient$Listener {
    public void onConnect() {
        Log.d("BroadcastService", "Connected!");
        MatchResultChecker.sendHash();
    }

    public void onMessage(String message) {
        Log.d("BroadcastService", String.format("Got string message! %s", new Object[]{message}));
        try {
            // Text that is not valid JSON is logged and dropped.
            SocketClass.handleSocketAns(new JSONObject(message));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void onMessage(byte[] data) {
        Log.e("message", data.toString());
    }

    public void onDisconnect(int code, String reason) {
        Log.e("socket onDisconnect", reason);
    }

    public void onError(Exception error) {
        Log.e("socket error", error.toString());
        MatchResultChecker.webSocketClient.disconnect();
    }
}
