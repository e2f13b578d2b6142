package app.login.keepalive.packet;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Reads the body of a message that the Sky server pushed: numbers big-endian, a string as an int
 * byte count and its UTF-8 bytes, as on the rest of the link.
 */
public final class PacketReader {
    private final DataInputStream in;

    public PacketReader(byte[] body) {
        this.in = new DataInputStream(new ByteArrayInputStream(body == null ? new byte[0] : body));
    }

    public short readShort() throws IOException {
        return in.readShort();
    }

    public int readInt() throws IOException {
        return in.readInt();
    }

    public String readString() throws IOException {
        byte[] b = new byte[in.readInt()];
        in.readFully(b);
        return new String(b, StandardCharsets.UTF_8);
    }
}
