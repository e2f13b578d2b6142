/*
 * Stand-in for the room signalling host: a small STOMP relay over WebSocket (Java-WebSocket's
 * server) on 127.0.0.1. It answers CONNECT with CONNECTED, keeps each connection's SUBSCRIBE and
 * UNSUBSCRIBE, and relays every SEND as a MESSAGE to the subscribers of its destination. A SEND to
 * /app/send2PeacallGroup carries a room message whose "g" names its group; it goes to
 * /topic/midavex/group/<g>, with the next sequence number in "s"; the host's own room messages
 * (sendToGroup) go the same way. start() sets the system property
 * midavex.stomp to its address, which SiteConfig gives the app as the STOMP URL.
 */
package stubs.stomp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class StompRelay extends WebSocketServer {

    private static StompRelay running;

    /** Per connection: subscription id -> destination. */
    private final Map<WebSocket, Map<String, String>> subscriptions = new ConcurrentHashMap<>();
    private final AtomicInteger messageIds = new AtomicInteger();
    private final CountDownLatch started = new CountDownLatch(1);

    private StompRelay(int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        setReuseAddr(true);
    }

    public static synchronized StompRelay startRelay() {
        if (running == null) {
            running = new StompRelay(Integer.getInteger("midavex.stomp.port", 0));
            running.start();
            try {
                running.started.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            System.setProperty("midavex.stomp", "ws://127.0.0.1:" + running.getPort() + "/");
        }
        return running;
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        subscriptions.put(conn, new ConcurrentHashMap<>());
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        subscriptions.remove(conn);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            started.countDown();
        }
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        if (text.trim().isEmpty()) {
            return;
        }
        String frame = text.replace("\r\n", "\n").replaceFirst("^\n+", "");
        int end = frame.indexOf("\n\n");
        String[] lines = (end < 0 ? frame : frame.substring(0, end)).split("\n");
        String body = end < 0 ? "" : frame.substring(end + 2).replaceFirst("\u0000[\\s\\S]*$", "");
        Map<String, String> headers = new ConcurrentHashMap<>();
        for (int i = 1; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            if (colon > 0) {
                headers.putIfAbsent(lines[i].substring(0, colon), lines[i].substring(colon + 1));
            }
        }
        Map<String, String> mine = subscriptions.get(conn);
        switch (lines[0].trim()) {
            case "CONNECT":
            case "STOMP":
                conn.send("CONNECTED\nversion:1.2\nheart-beat:0,0\n\n\u0000");
                break;
            case "SUBSCRIBE":
                mine.put(headers.get("id"), headers.get("destination"));
                break;
            case "UNSUBSCRIBE":
                mine.remove(headers.get("id"));
                break;
            case "SEND":
                relay(headers.get("destination"), body);
                break;
            case "DISCONNECT":
                conn.close();
                break;
            default:
                conn.send("ERROR\nmessage:unknown command\n\n\u0000");
        }
    }

    /** How many connections hold a subscription to the destination. */
    public static int subscribers(String destination) {
        return (int) startRelay().subscriptions.values().stream().filter(s -> s.containsValue(destination)).count();
    }

    /** Hears each group message with its sequence id, as the room host keeps it (the backend's chat history). */
    public static volatile java.util.function.Consumer<JSONObject> groupListener;

    /** A room message that the host itself sends to the group its "g" names, as a member's SEND to /app/send2PeacallGroup. */
    public static void sendToGroup(JSONObject message) {
        startRelay().relay("/app/send2PeacallGroup", message.toJSONString());
    }

    private void relay(String destination, String body) {
        int id = messageIds.incrementAndGet();
        if ("/app/send2PeacallGroup".equals(destination)) {
            JSONObject message = JSON.parseObject(body);
            message.put("s", id);
            if (groupListener != null) {
                groupListener.accept(message);
            }
            destination = "/topic/midavex/group/" + message.getString("g");
            body = message.toJSONString();
        }
        for (Map.Entry<WebSocket, Map<String, String>> entry : subscriptions.entrySet()) {
            for (Map.Entry<String, String> sub : entry.getValue().entrySet()) {
                if (sub.getValue().equals(destination)) {
                    entry.getKey().send("MESSAGE\ndestination:" + destination + "\nsubscription:" + sub.getKey()
                            + "\nmessage-id:" + id + "\ncontent-type:text/plain;charset=UTF-8\n\n" + body + "\u0000");
                }
            }
        }
    }
}
