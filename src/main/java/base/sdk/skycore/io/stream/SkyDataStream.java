/*
 * Encodes and decodes the fields of a binary message. A stream made with no arguments has no input
 * and is big-endian: each write appends to an in-memory buffer, which toByteArray copies out. A
 * stream made over an array reads that slice in order with the chosen byte order. Reads advance a
 * shared position and throw EOFException when too few bytes remain.
 */
package base.sdk.skycore.io.stream;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * The Sky body stream: written with the write methods and taken out by toByteArray, or read from
 * a part of a received body. Numbers are fixed width; a string is an int byte count and its UTF-8
 * bytes.
 */
public class SkyDataStream {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final ByteBuffer in;
    private final ByteOrder order;

    public SkyDataStream() {
        in = null;
        order = ByteOrder.BIG_ENDIAN;
    }

    /**
     * wrap sets the position to offset and the limit to offset+size, and throws
     * IndexOutOfBoundsException if these fall outside the array. A null array becomes an empty
     * one, so then only offset 0 with size 0 succeeds.
     */
    public SkyDataStream(byte[] data, int offset, int size, boolean littleEndian) {
        order = littleEndian ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN;
        in = ByteBuffer.wrap(data == null ? new byte[0] : data, offset, size).order(order);
    }

    /**
     * The value goes into an 8-byte scratch buffer from index 0, and only the first width bytes
     * are copied, so higher bits are dropped: writeShort(0x12345) in big-endian gives 23 45.
     */
    private void put(int width, long value) {
        ByteBuffer b = ByteBuffer.allocate(8).order(order);
        if (width == 1) b.put((byte) value);
        else if (width == 2) b.putShort((short) value);
        else if (width == 4) b.putInt((int) value);
        else b.putLong(value);
        out.write(b.array(), 0, width);
    }

    public void writeByte(int v) { put(1, v); }

    public void writeShort(int v) { put(2, v); }

    public void writeInt(int v) { put(4, v); }

    public void writeLong(long v) { put(8, v); }

    public void writeBoolean(boolean v) { put(1, v ? 1 : 0); }

    public void writeString(String s) {
        // A null string is written as length 0, so it reads back as an empty string.
        writeBytes(s == null ? new byte[0] : s.getBytes(StandardCharsets.UTF_8));
    }

    public void writeBytes(byte[] bytes) {
        writeInt(bytes.length);
        out.write(bytes, 0, bytes.length);
    }

    private ByteBuffer need(int n) throws EOFException {
        if (in == null || in.remaining() < n) {
            throw new EOFException();
        }
        return in;
    }

    public byte readByte() throws EOFException { return need(1).get(); }

    public short readShort() throws EOFException { return need(2).getShort(); }

    public int readInt() throws EOFException { return need(4).getInt(); }

    public long readLong() throws EOFException { return need(8).getLong(); }

    public boolean readBoolean() throws EOFException { return readByte() != 0; }

    public byte[] readBytes() throws EOFException {
        // The length prefix is consumed even when the bytes that follow are missing, and a
        // negative length makes the array allocation throw.
        byte[] bytes = new byte[readInt()];
        need(bytes.length).get(bytes);
        return bytes;
    }

    public String readString() throws EOFException {
        return new String(readBytes(), StandardCharsets.UTF_8);
    }

    public byte readFlag() throws EOFException { return readByte(); }

    public int readLength() throws EOFException { return readInt(); }

    public String readString(int length) throws EOFException {
        byte[] bytes = new byte[length];
        need(length).get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public byte[] toByteArray() {
        return out.toByteArray();
    }

    public void close() {
    }
}
