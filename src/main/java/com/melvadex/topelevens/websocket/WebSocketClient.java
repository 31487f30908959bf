// Chat websocket client: keeps one connection to the events server and hands on to Java-WebSocket
// (org.java_websocket.client.WebSocketClient), reporting to a WebSocketClient$Listener.
package com.melvadex.topelevens.websocket;

import org.apache.http.NameValuePair;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WebSocketClient {
    private final URI mURI;
    private final WebSocketClient$Listener mListener;
    /**
     * Headers for the handshake, copied once in the constructor; the LinkedHashMap keeps their
     * given order, and a repeated name keeps only its last value.
     */
    private final Map<String, String> mExtraHeaders = new LinkedHashMap<String, String>();
    /**
     * The library connection; null until the first connect(), then replaced by each later
     * connect() once the previous one is closed or closing. Every method that touches it is
     * synchronized on this object.
     */
    private org.java_websocket.client.WebSocketClient mClient;

    public WebSocketClient(URI uri, WebSocketClient$Listener listener, List<? extends NameValuePair> extraHeaders) {
        mURI = uri;
        mListener = listener;
        if (extraHeaders != null) {
            for (NameValuePair header : extraHeaders) {
                mExtraHeaders.put(header.getName(), header.getValue());
            }
        }
    }

    // Opens the connection in the background; does nothing while a connection is open or being opened
    public synchronized void connect() {
        if (mClient != null && !mClient.isClosed() && !mClient.isClosing()) {
            return;
        }
        // Adapts the library callbacks to the listener: open becomes onConnect, close passes code
        // and reason but drops the remote flag, and binary frames are copied into a plain array.
        mClient = new org.java_websocket.client.WebSocketClient(mURI, mExtraHeaders) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                mListener.onConnect();
            }

            @Override
            public void onMessage(String message) {
                mListener.onMessage(message);
            }

            @Override
            public void onMessage(ByteBuffer bytes) {
                // Copies only the unread bytes, from position to limit; for example a buffer at
                // position 2 with limit 10 yields an 8-byte array.
                byte[] data = new byte[bytes.remaining()];
                bytes.get(data);
                mListener.onMessage(data);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                mListener.onDisconnect(code, reason);
            }

            @Override
            public void onError(Exception ex) {
                mListener.onError(ex);
            }
        };
        mClient.connect();
    }

    public synchronized void disconnect() {
        if (mClient != null) {
            // mClient is kept after close, so a later connect() sees it closed or closing and
            // opens a new connection.
            mClient.close();
        }
    }

    public synchronized void send(String data) {
        // Precondition: connect() has run at least once; before that mClient is null.
        mClient.send(data);
    }

    public synchronized boolean isConnected() {
        // False while the handshake is still running and once closing has begun.
        return mClient != null && mClient.isOpen();
    }
}
