package app.session;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.login.keepalive.packet.PacketReader;

/**
 * One push of a subscription: its items, each an indicator id with its values. On the link: short
 * item count, then per item the short indicator id, an int value count and the values as strings.
 */
public final class PushPayload {
    public PacketReader reader;
    public final List<Item> items = new ArrayList<>();

    public static final class Item {
        public short indicatorId;
        public final List<Object> values = new ArrayList<>();
    }

    /** Reads the items from reader; false when there is none or the body ends early. */
    public boolean parse() {
        if (reader == null) {
            return false;
        }
        items.clear();
        try {
            int count = reader.readShort();
            for (int i = 0; i < count; i++) {
                Item item = new Item();
                item.indicatorId = reader.readShort();
                int n = reader.readInt();
                for (int j = 0; j < n; j++) {
                    item.values.add(reader.readString());
                }
                items.add(item);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public Item getItem(int index) {
        return items.get(index);
    }
}
