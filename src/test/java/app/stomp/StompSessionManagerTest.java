package app.stomp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.stomp.dto.StompHeader;
import app.stomp.dto.StompMessage;
import app.stomp2.OkHttpStompClient;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import stubs.stomp.StompRelay;

/** Room signalling: a frame sent through one STOMP session reaches another session's subscription via the relay. */
@RunWith(RobolectricTestRunner.class)
public class StompSessionManagerTest {

    @BeforeClass
    public static void startRelay() throws Exception {
        StompRelay.startRelay();
    }

    /**
     * Builds a session over a fresh OkHttpClient aimed at the address in the midavex.stomp
     * property.
     */
    private static StompSessionManager connect() {
        return connect(new OkHttpStompClient(System.getProperty("midavex.stomp"), null, new OkHttpClient()));
    }

    /**
     * connect is called with an appId header of 1 before the manager is returned, so callers get a
     * session whose CONNECT has already been sent.
     */
    private static StompSessionManager connect(OkHttpStompClient transport) {
        StompSessionManager manager = new StompSessionManager(transport);
        manager.connect(Collections.singletonList(new StompHeader("appId", "1")));
        return manager;
    }

    /**
     * Sleeps 200 ms to widen the timing windows the slow-transport cases need. An interrupt is
     * rethrown unchecked because the overridden newWebSocket and connect cannot throw
     * InterruptedException.
     */
    private static void stall() {
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void sentMessageReachesSubscriber() throws Exception {
        assertHears(connect(), connect());
    }

    /**
     * The listener's socket opens before newWebSocket hands it back, and the speaker's CONNECTED
     * arrives before its session reads the frame stream; both still connect and the frame arrives.
     */
    @Test
    public void sessionsWhoseTransportIsSlowStillConnectAndHear() throws Exception {
        OkHttpClient slowToHandBack = new OkHttpClient() {
            @Override
            public WebSocket newWebSocket(Request request, WebSocketListener listener) {
                // The socket exists and its listener may already be getting callbacks here, but
                // the caller does not get it back until the stall ends.
                WebSocket socket = super.newWebSocket(request, listener);
                stall();
                return socket;
            }
        };
        StompSessionManager listener = connect(
                new OkHttpStompClient(System.getProperty("midavex.stomp"), null, slowToHandBack));
        StompSessionManager speaker = connect(
                new OkHttpStompClient(System.getProperty("midavex.stomp"), null, new OkHttpClient()) {
                    @Override
                    public void connect() {
                        // Pausing after super.connect lets the relay's CONNECTED frame arrive
                        // before the session starts reading the frame stream.
                        super.connect();
                        stall();
                    }
                });
        assertHears(listener, speaker);
    }

    /** A socket that fails before newWebSocket hands it back is not kept, so the transport reports no client. */
    @Test
    public void transportWhoseSocketFailsFirstHasNoClient() {
        // Nothing is expected to listen on port 1, so the socket fails while newWebSocket is still
        // stalling.
        OkHttpStompClient transport = new OkHttpStompClient("ws://127.0.0.1:1/", null, new OkHttpClient() {
            @Override
            public WebSocket newWebSocket(Request request, WebSocketListener listener) {
                WebSocket socket = super.newWebSocket(request, listener);
                stall();
                return socket;
            }
        });
        transport.connect();
        // getClient is null because the failed socket was dropped rather than stored once
        // newWebSocket returned.
        assertNull(transport.getClient());
    }

    private static void assertHears(StompSessionManager listener, StompSessionManager speaker) throws Exception {
        // The TestSubscriber is attached before anything is sent, so it records every frame the
        // listener receives on the group topic.
        io.reactivex.subscribers.TestSubscriber<StompMessage> received =
                listener.subscribe("/topic/midavex/group/g1").test();
        // The SUBSCRIBE goes out once the session is connected; wait for the relay to hold it.
        listener.send(new StompMessage("SEND", Collections.singletonList(
                new StompHeader("destination", "/topic/none")), "")).blockingAwait(5, TimeUnit.SECONDS);
        // The blocking SEND only shows that the listener's frames are flowing. This pause also
        // covers the relay's own handling of the SUBSCRIBE before the speaker sends.
        Thread.sleep(300);
        // The payload's g value, g1, names the group whose topic the listener subscribed to, and m
        // carries the text checked below.
        speaker.send(new StompMessage("SEND", Collections.singletonList(
                new StompHeader("destination", "/app/send2PeacallGroup")), "{\"g\":\"g1\",\"m\":\"hello\"}"))
                .blockingAwait(5, TimeUnit.SECONDS);
        received.awaitCount(1);
        // Requiring exactly one value rejects a duplicate delivery that arrived by the time
        // awaitCount returned.
        assertEquals(1, received.valueCount());
        StompMessage message = received.values().get(0);
        assertEquals("/topic/midavex/group/g1", message.findHeader("destination"));
        assertEquals("hello", com.alibaba.fastjson.JSON.parseObject(message.payload).getString("m"));
        // Both sessions are disconnected so their sockets do not outlive the test.
        listener.disconnect();
        speaker.disconnect();
    }
}
