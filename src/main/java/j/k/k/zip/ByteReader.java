package j.k.k.zip;

public class ByteReader {
	/**
	 * 将两个无符号字节分别作为低八位和高八位，组成16位无符号短整数（小端序）。
	 *
	 * @param b   字节数组。
	 * @param off 低八位所在的位置，高八位位于off+1。
	 * @return 16位无符号短整数。
	 */
	public static final int readUShort(byte[] b, int off) {
		return (b[off] & 0xFF) | ((b[off + 1] & 0xFF) << 8);
	}

	/**
	 * 按小端序读取四个无符号字节，组成32位无符号整数并以long返回。
	 *
	 * @param b   字节数组。
	 * @param off 起始偏移量。
	 * @return 32位无符号整数。
	 */
	public static final long readUInt(byte[] b, int off) {
		// Little-endian read. The long cast keeps the top bit unsigned, e.g. bytes 50 4B 03 04
		// give 0x04034b50.
		return readUShort(b, off) | ((long) readUShort(b, off + 2) << 16L);
	}
}
