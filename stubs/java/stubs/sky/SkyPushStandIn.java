// Stand-in for the Sky login server's push subscriptions (part of SkyServerStandIn): see the README, "Stand-ins".
package stubs.sky;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The Sky server stand-in's push subscriptions, in the frames of app.session.api.DataProvider. A
 * subscription (1005/40: class byte, slot int, key type short, the keys as strings, the indicator
 * ids as shorts) is kept for its link and answered 0; a cancel (1005/41: class byte, slot int)
 * drops it. A new session of an account ends the account's sessions on its other links, and each
 * of those links that subscribed to the login status (indicator 4002) of the account's user id is
 * pushed (1005/42, serial 0: class byte, slot int, then one item: 4002 and its value) the msgcode
 * 1002007 with the ended session's id.
 */
public final class SkyPushStandIn {
    static final int SUBSCRIBE = (1005 << 20) + 40;
    static final int UNSUBSCRIBE = (1005 << 20) + 41;
    static final int PUSH = (1005 << 20) + 42;
    static final short LOGIN_STATUS = 4002;

    /** One client link: where its frames go, the session it holds, its subscriptions by "class:slot". */
    static final class Link {
        final DataOutputStream out;
        volatile String session;
        final Map<String, Subscription> subscriptions = new ConcurrentHashMap<>();

        Link(DataOutputStream out) {
            this.out = out;
        }
    }

    static final class Subscription {
        byte subClass;
        int slot;
        final Set<String> keys = new HashSet<>();
        final Set<Short> indicators = new HashSet<>();
    }

    static final Set<Link> links = ConcurrentHashMap.newKeySet();

    private SkyPushStandIn() {
    }

    static byte[] subscribe(Link link, DataInputStream in) throws IOException {
        Subscription subscription = new Subscription();
        subscription.subClass = in.readByte();
        subscription.slot = in.readInt();
        in.readShort();
        for (int i = in.readInt(); i > 0; i--) {
            subscription.keys.add(SkyServerStandIn.readString(in));
        }
        for (int i = in.readInt(); i > 0; i--) {
            subscription.indicators.add(in.readShort());
        }
        link.subscriptions.put(subscription.subClass + ":" + subscription.slot, subscription);
        return new byte[4];
    }

    static byte[] cancel(Link link, DataInputStream in) throws IOException {
        byte subClass = in.readByte();
        link.subscriptions.remove(subClass + ":" + in.readInt());
        return new byte[4];
    }

    /** Whether a link subscribed to the login status of the user id. */
    public static boolean subscribed(int userId) {
        for (Link link : links) {
            for (Subscription subscription : link.subscriptions.values()) {
                if (subscription.indicators.contains(LOGIN_STATUS) && subscription.keys.contains(String.valueOf(userId))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The link now holds session, a new one of account: the account's sessions on other links end, and they are told. */
    static void loggedIn(Link link, String session, String account, int userId, Map<String, String> sessions) {
        link.session = session;
        for (Link other : links) {
            String ended = other.session;
            if (other == link || ended == null || !account.equals(sessions.get(ended))) {
                continue;
            }
            sessions.remove(ended);
            other.session = null;
            for (Subscription subscription : other.subscriptions.values()) {
                if (subscription.indicators.contains(LOGIN_STATUS) && subscription.keys.contains(String.valueOf(userId))) {
                    push(other, subscription, "{\"Content\":\"{\\\"msgcode\\\":\\\"1002007\\\",\\\"sessionid\\\":\\\"" + ended + "\\\"}\"}");
                }
            }
        }
    }

    private static void push(Link link, Subscription subscription, String value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream body = new DataOutputStream(bytes);
            body.writeByte(subscription.subClass);
            body.writeInt(subscription.slot);
            body.writeShort(1);
            body.writeShort(LOGIN_STATUS);
            body.writeInt(1);
            byte[] b = value.getBytes(StandardCharsets.UTF_8);
            body.writeInt(b.length);
            body.write(b);
            synchronized (link.out) {
                link.out.writeInt(12 + bytes.size());
                link.out.writeInt(PUSH);
                link.out.writeInt(0);
                link.out.writeInt(0);
                link.out.write(bytes.toByteArray());
                link.out.flush();
            }
        } catch (IOException ignored) {
            // the link closed
        }
    }
}
