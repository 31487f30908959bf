// Callbacks of WebSocketClient: connection opened, text or binary frame received, connection closed, error.
package com.melvadex.topelevens.websocket;

public interface WebSocketClient$Listener {
    public void onConnect();

    public void onMessage(String message);

    public void onMessage(byte[] data);

    public void onDisconnect(int code, String reason);

    public void onError(Exception error);
}
