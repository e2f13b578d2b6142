/*
 * Implements the base client on the Java-WebSocket library. connect builds a WebSocketClient whose
 * callbacks, on the library's thread, turn open, close and error into lifecycle events and pass
 * text frames to messageSubject. For wss URLs a TLS socket is set first. getClient returns that
 * client from connect onward, so SendTask's check passes before the handshake ends.
 */
package app.stomp2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.Socket;
import java.net.URI;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.java_websocket.WebSocket;
import org.java_websocket.exceptions.InvalidDataException;

import org.java_websocket.client.WebSocketClient;

import rtc.api.stomp.dto.LifecycleEvent;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.handshake.ServerHandshake;

public class JavaWebSocketStompClient extends BaseStompClient {

    public static final String TAG = "g";

    @NonNull
    public final Map<String, String> httpHeaders;
    public final String url;
    /**
     * Set once connect starts and not cleared in this class, so each instance can connect only
     * once.
     */
    public boolean connected;
    public WebSocketClient client;

    public TreeMap<String, String> responseHeaders;

    public JavaWebSocketStompClient(String url, @Nullable Map<String, String> headers) {
        this.url = url;
        // The caller's map is kept as is, not copied; null becomes an empty map.
        this.httpHeaders = headers == null ? new HashMap<>() : headers;
    }

    @Override
    public void connect() {
        if (connected) {
            throw new IllegalStateException("Already have connection to web socket");
        }

        // No extensions are offered, and a connect timeout of 0 lets the socket connect wait
        // without limit.
        client = new WebSocketClient(URI.create(url), new Draft_6455(Collections.emptyList()), httpHeaders, 0) {

            @Override
            public void onOpen(ServerHandshake handshakeData) {
                emitEvent(new LifecycleEvent(LifecycleEvent.Type.OPENED));
            }

            @Override
            public void onMessage(String message) {
                messageSubject.onNext(message);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                emitEvent(new LifecycleEvent(LifecycleEvent.Type.CLOSED));
            }

            @Override
            public void onError(Exception e) {
                emitEvent(new LifecycleEvent(LifecycleEvent.Type.ERROR, e));
            }

            @Override
            public void onWebsocketHandshakeReceivedAsClient(WebSocket conn, ClientHandshake handshake, @NonNull ServerHandshake serverHandshake) throws InvalidDataException {
                serverHandshake.getHttpStatus();
                serverHandshake.getHttpStatusMessage();

                // Response headers from the handshake go into a fresh map, kept sorted by name.
                responseHeaders = new TreeMap<>();
                for (Iterator<String> it = serverHandshake.iterateHttpFields(); it.hasNext(); ) {
                    String name = it.next();
                    responseHeaders.put(name, serverHandshake.getFieldValue(name));
                }

            }
        };

        if (url.startsWith("wss")) {
            try {
                // Null managers make TLS use the platform's default key managers, trust store and
                // random source. The socket is left unconnected for the client to connect.
                SSLContext sslCtx = SSLContext.getInstance("TLS");
                sslCtx.init(null, null, null); // Use null default obj
                SSLSocketFactory socketFactory = sslCtx.getSocketFactory();
                Socket socket = socketFactory.createSocket();
                client.setSocket(socket);
            } catch (Exception e) {
                // On failure the error is only printed, and connect proceeds without a socket set
                // here.
                e.printStackTrace();
            }
        }

        // Returns at once while the handshake runs on the library's thread, so connected means
        // started, not opened.
        client.connect();
        connected = true;
    }

    @Override
    public Object getClient() {
        return client;
    }

    @Override
    public void disconnect() {
        // close the connection, then block until it is fully closed
        try {
            client.closeBlocking();
        } catch (InterruptedException e) {
            // Interruption while waiting is rethrown unchecked. connect must have run first, since
            // client is null until then.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void sendRaw(String rawMessageContent) {
        client.send(rawMessageContent);
    }

}
