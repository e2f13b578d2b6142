/*
 * Implements the base client on OkHttp. connect opens the socket in the background with the stored
 * headers. The listener, on OkHttp's threads, passes frames to messageSubject and turns open,
 * close and failure into lifecycle events. connect and those callbacks share the socket field, and
 * the ended flag stops connect from restoring it after the connection has ended.
 */
package app.stomp2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import rtc.api.stomp.dto.LifecycleEvent;

/**
 * WebSocket transport on OkHttp. The socket is non-null from onOpen or connect(), whichever comes
 * first, until the close or failure callback clears it.
 */
public class OkHttpStompClient extends BaseStompClient {

    @NonNull
    public final Map<String, String> headers;
    public final OkHttpClient httpClient;
    public final String url;
    @Nullable
    public WebSocket socket;

    public OkHttpStompClient(String url, @Nullable Map<String, String> headers, OkHttpClient httpClient) {
        this.url = url;
        this.headers = headers == null ? new HashMap<>() : headers;
        this.httpClient = httpClient;
    }

    @Override
    public void connect() {
        // OkHttp accepts ws and wss URLs here; a malformed URL throws IllegalArgumentException.
        Request.Builder request = new Request.Builder()
                .url(this.url);
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            request.addHeader(entry.getKey(), entry.getValue());
        }
        // A one-element array so the listener can set it. It also serves as the lock guarding
        // socket between connect and the end callbacks.
        final boolean[] ended = new boolean[1];
        WebSocketListener webSocketListener = new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                messageSubject.onNext(text);
            }

            @Override
            public void onMessage(WebSocket webSocket, @NonNull ByteString bytes) {
                // Binary frames are decoded as UTF-8, so subscribers only ever see strings.
                messageSubject.onNext(bytes.utf8());
            }

            @Override
            public void onOpen(WebSocket webSocket, @NonNull Response response) {
                // The open can come before newWebSocket returns, and OPENED's CONNECT needs the socket.
                socket = webSocket;
                LifecycleEvent lifecycleEvent = new LifecycleEvent(LifecycleEvent.Type.OPENED);
                Objects.requireNonNull(OkHttpStompClient.this);
                TreeMap<String, String> treeMap = new TreeMap<>();
                Headers headers = response.headers();
                Iterator<String> it = headers.names().iterator();
                while (it.hasNext()) {
                    String next = it.next();
                    treeMap.put(next, headers.get(next));
                }
                emitEvent(lifecycleEvent); /// payload was not sended
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                // Echoes the peer's close code and reason to finish the close handshake, after
                // which onClosed runs.
                webSocket.close(code, reason);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                synchronized (ended) {
                    ended[0] = true;
                    socket = null;
                }
                emitEvent(new LifecycleEvent(LifecycleEvent.Type.CLOSED));
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                // ERROR is emitted before CLOSED, so subscribers see the cause and then the end.
                emitEvent(new LifecycleEvent(LifecycleEvent.Type.ERROR, new Exception(t)));
                synchronized (ended) {
                    ended[0] = true;
                    socket = null;
                }
                emitEvent(new LifecycleEvent(LifecycleEvent.Type.CLOSED));
            }
        };
        // The connection opens in the background; onOpen may fire before or after this returns.
        WebSocket newSocket = httpClient.newWebSocket(request.build(), webSocketListener);
        synchronized (ended) {
            // For example, if the connection fails before newWebSocket returns, onFailure has
            // already set ended and cleared socket. This then skips the assignment, and getClient
            // stays null.
            if (!ended[0]) {
                socket = newSocket;
            }
        }
    }

    @Override
    @Nullable
    public Object getClient() {
        return socket;
    }

    @Override
    public void disconnect() {
        // Reads the field once so a callback clearing it cannot null it between the check and
        // close. 1000 is the normal-closure code, and the end callbacks follow later.
        WebSocket aWebSocket = socket;
        if (aWebSocket != null) {
            aWebSocket.close(1000, "");
        }
    }

    @Override
    public void sendRaw(String rawMessageContent) {
        // socket is null until connect or onOpen sets it; SendTask checks getClient first.
        socket.send(rawMessageContent);
    }

}
