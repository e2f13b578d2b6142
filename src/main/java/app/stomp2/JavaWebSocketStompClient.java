package app.stomp2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.Socket;
import java.net.URI;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.java_websocket.WebSocket;
import org.java_websocket.exceptions.InvalidDataException;

import q.a.e.a;

import rtc.api.stomp.dto.LifecycleEvent;

/**
 * WebSocket transport on Java-WebSocket. connect() may run only once per instance.
 */
public class JavaWebSocketStompClient extends BaseStompClient {

    public static final String TAG = "g";

    @NonNull
    public final Map<String, String> httpHeaders;
    public final String url;
    public boolean connected;
    public a client;

    public TreeMap<String, String> responseHeaders;

    public JavaWebSocketStompClient(String url, @Nullable Map<String, String> headers) {
        this.url = url;
        // A null map becomes an empty map. A map that is passed in is kept as the same object.
        this.httpHeaders = headers == null ? new HashMap<>() : headers;
    }

    @Override
    public void connect() {
        // connected is never reset in this class, so a second connect() on the same instance
        // always throws.
        if (connected) {
            throw new IllegalStateException("Already have connection to web socket");
        }

        client = new a(URI.create(url), new q.a.f.a(Collections.emptyList()), httpHeaders, 0) {

            @Override
            public void f(Exception e) {
                emitEvent(new LifecycleEvent(LifecycleEvent.Type.ERROR, e));
            }

            @Override
            public void b(WebSocket conn, q.a.i.a handshake, @NonNull q.a.i.f_2 serverHandshake) throws InvalidDataException {
                serverHandshake.a();
                serverHandshake.b();

                responseHeaders = new TreeMap<>();
                for (Iterator<String> it = serverHandshake.e(); it.hasNext(); ) {
                    String name = it.next();
                    // Server handshake headers are stored sorted by name, in a fresh map on each
                    // handshake.
                    responseHeaders.put(name, serverHandshake.f(name));
                }

            }
        };

        // wss URLs get a TLS socket from the platform default context. Any failure here is only
        // printed, and the connect goes on.
        if (url.startsWith("wss")) {
            try {
                SSLContext sslCtx = SSLContext.getInstance("TLS");
                sslCtx.init(null, null, null); // Use null default obj
                SSLSocketFactory socketFactory = sslCtx.getSocketFactory();
                Socket socket = socketFactory.createSocket();
                // Refuses to replace a socket that was already set on the client.
                if (client.g != null) {
                    throw new IllegalStateException("socket has already been set");
                }
                client.g = socket;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Throws if a thread was already started for this client object.
        if (client.j_3 != null) {
            throw new IllegalStateException("WebSocketClient objects are not reuseable");
        }
        (client.j_3 = new Thread(client)).start();
        // Thread.start returns immediately, so this marks that connect() ran, not that the
        // handshake finished.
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
            a current = client;
            if (current.j_3 != null) {
                // 1000 is the normal-closure code. The close is skipped when no thread was
                // started.
                current.f.a(1000, "", false);
            }
            current.m.await();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void sendRaw(String rawMessageContent) {
        q.a.d connection = client.f;
        Objects.requireNonNull(connection);
        // null is rejected before anything is encoded.
        if (rawMessageContent == null) {
            throw new IllegalArgumentException("Cannot send 'null' data to a WebSocketImpl.");
        }
        // The flag is true when this side holds the client role.
        connection.h(connection.e.f(rawMessageContent, connection.f == WebSocket.Role.CLIENT));
    }

}
