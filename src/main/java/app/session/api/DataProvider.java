package app.session.api;

import com.selmetix.sky.api.data.SkyMessage;
import com.selmetix.sky.api.data.SkyRequestMessage;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;

import app.login.keepalive.SkyClient;
import app.login.keepalive.packet.PacketReader;
import app.session.SessionCallback;
import app.sky.session.LogTag;

/**
 * The push subscriptions of one subscription class on a Sky link. Each subscription is a slot,
 * numbered in order: getStore/getChannel give the slot (a new one at index size()), which takes
 * its listeners, its keys and its indicator ids; indexOf sends it to the server, select cancels it.
 * The server pushes (PUSH, serial 0) the class byte, the slot's int number and the items for it.
 */
public final class DataProvider {
    public static final int SUBSCRIBE = (1005 << 20) + 40;
    public static final int UNSUBSCRIBE = (1005 << 20) + 41;
    public static final int PUSH = (1005 << 20) + 42;

    public final SkyClient client;
    public final byte subClass;
    private final List<Slot> slots = new ArrayList<>();

    public DataProvider(SkyClient client, byte subClass) {
        this.client = client;
        this.subClass = subClass;
    }

    public final class Slot {
        public final int index;
        public final List<SessionCallback> listeners = new CopyOnWriteArrayList<>();
        public short keyType;
        public final Vector<Object> keys = new Vector<>();
        public final List<Short> indicators = new ArrayList<>();

        Slot(int index) {
            this.index = index;
        }

        public void addListener(SessionCallback listener) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        /** The keys the subscription watches, of the given key type. */
        public void send(short keyType, Vector<?> keys) {
            this.keyType = keyType;
            this.keys.clear();
            this.keys.addAll(keys);
        }

        /** Adds an indicator the subscription asks for. */
        public void send(short indicatorId) {
            indicators.add(indicatorId);
        }
    }

    public synchronized int size() {
        return slots.size();
    }

    public synchronized Slot getStore(int index) {
        if (index == slots.size()) {
            slots.add(new Slot(index));
        }
        return slots.get(index);
    }

    public Slot getChannel(int index) {
        return getStore(index);
    }

    /** Sends slot index to the server; the server's code (0: subscribed), -1 without an answer. */
    public int indexOf(int index) {
        Slot slot = getStore(index);
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeByte(subClass);
            out.writeInt(index);
            out.writeShort(slot.keyType);
            out.writeInt(slot.keys.size());
            for (Object key : slot.keys) {
                writeString(out, String.valueOf(key));
            }
            out.writeInt(slot.indicators.size());
            for (short indicator : slot.indicators) {
                out.writeShort(indicator);
            }
            return answer(client.request(new SkyRequestMessage(SUBSCRIBE, 40, bytes.toByteArray(), new LogTag("subscribe")), 5000, false));
        } catch (IOException e) {
            return -1;
        }
    }

    /** Cancels slot index: its listeners hear no more pushes and the server is told. */
    public int select(int index) {
        Slot slot;
        synchronized (this) {
            if (index < 0 || index >= slots.size()) {
                return -1;
            }
            slot = slots.get(index);
        }
        slot.listeners.clear();
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeByte(subClass);
            out.writeInt(index);
            return answer(client.request(new SkyRequestMessage(UNSUBSCRIBE, 41, bytes.toByteArray(), new LogTag("subscribe")), 5000, false));
        } catch (IOException e) {
            return -1;
        }
    }

    /** Hands the items that the server pushed for slot index to the slot's listeners. */
    public void dispatch(int index, byte[] payload) {
        Slot slot;
        synchronized (this) {
            if (index < 0 || index >= slots.size()) {
                return;
            }
            slot = slots.get(index);
        }
        for (SessionCallback listener : slot.listeners) {
            listener.onSession(new PacketReader(payload));
        }
    }

    private static int answer(SkyMessage reply) throws IOException {
        if (reply == null || reply.getLength() < 4) {
            return -1;
        }
        return new PacketReader(reply.getBodyBytes()).readInt();
    }

    private static void writeString(DataOutputStream out, String s) throws IOException {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        out.writeInt(b.length);
        out.write(b);
    }
}
