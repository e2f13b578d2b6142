/*
 * Parses one ZIP local file header held in a byte array: the constructor checks the signature and
 * the UTF-8 entry name and records where the compressed data begins. inflate decompresses from
 * that offset as raw deflate until the stream's own end, without using header sizes, and rejects
 * output above 1 MiB.
 */
package j.k.k.zip;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

public class ZipEntry {

	public byte[] data;
	public int nameLength = -1;
	public int dataOffset;

	public ZipEntry(byte[] data) throws Exception {
		// 30 bytes is the fixed header size, so shorter input cannot hold the length fields read
		// at offsets 26 and 28.
		if (data == null || data.length < 30)
			throw new Exception();
		// local file header signature 局部文件头信号
		if (ByteReader.readUInt(data, 0) != 0x04034b50L)
			throw new Exception();
		int nameLength = ByteReader.readUShort(data, 26);
		int extra = ByteReader.readUShort(data, 28);
		this.nameLength = nameLength;

		// Validate and decode the entry name as UTF-8; the decoded name is not kept.
		int startOffset = 30, endOffset = startOffset + nameLength, j = 0;
		if (endOffset > data.length)
			throw new IllegalArgumentException();
		int count = 0;
		int i = startOffset;
		for (; i < endOffset; ) {
			int len = 1;
			int k = data[i] & 0xff;
			// The high nibble of the lead byte sets the sequence length: 0-7 one byte, 12-13 two,
			// 14 three; continuation nibbles 8-11 and four-byte leads (15) are rejected.
			switch (k >> 4) {
				case 8:
				case 9:
				case 10:
				case 11:
				case 15:
					throw new IllegalArgumentException();

				case 12:
				case 13:
					len = 2;
					if (i + 1 >= endOffset || (data[i + 1] & 0xc0) != 0x80) {
						throw new IllegalArgumentException();
					}
					break;

				case 14:
					len = 3;
					if (i + 2 >= endOffset
							|| (data[i + 1] & 0xc0) != 0x80
							|| (data[i + 2] & 0xc0) != 0x80) {
						throw new IllegalArgumentException();
					}
					break;
			}
			i += len;
			count++;
		}

		if (i != endOffset)
			throw new IllegalArgumentException();

		char[] newChar = new char[count];

		while (startOffset < endOffset) {
			int k = data[startOffset++] & 0xff;
			switch (k >> 4) {
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
					newChar[j++] = (char) k;
					break;

				case 12:
				case 13:
					// For the bytes C3 A9 this gives (0x03 << 6) | 0x29, which is U+00E9.
					newChar[j++] = (char) (((k & 0x1F) << 6) | (data[startOffset++] & 0x3F));
					break;

				case 14:
					newChar[j++] = (char) (((k & 0x0F) << 12)
							| ((data[startOffset++] & 0x3F) << 6) | ((data[startOffset++] & 0x3F)));
					break;

				default:
					throw new IllegalArgumentException();
			}
		}
		String str = new String(newChar, 0, count);
		// With nameLength 8 and extra 4, the data starts at 30 + 8 + 4 = 42.
		dataOffset = endOffset + extra;
		this.data = data;
	}

	public byte[] inflate() throws IOException {
		byte[] bombiedData = data;
		long dataOffset = this.dataOffset;

		// Because in ZIP,  each file is a deflate stream.
		// So it can detect the footer of stream.
		byte decompressedData[] = new byte[1024 * 1024];

		ByteArrayInputStream bais;
		InflaterInputStream iis;
		// nowrap set to true expects raw deflate with no zlib header, which is how ZIP stores
		// entries.
		Inflater inflater = new Inflater(true);
		try {
			bais = new ByteArrayInputStream(bombiedData);
			iis = new InflaterInputStream(bais, inflater);

			bais.skip(dataOffset);

			// Just read it
			int readSize = 0;
			int totalReadSize = 0;
			int readChunk = 1024;
			while (true) {
				int room = Math.min(readChunk, decompressedData.length - totalReadSize);
				// A full buffer is probed for one more byte; any further output means the entry
				// exceeds 1 MiB.
				if (room <= 0) {
					if (iis.read(new byte[1], 0, 1) != -1)
						throw new IOException("Inflated entry larger than " + decompressedData.length + " bytes");
					break;
				}
				if ((readSize = iis.read(decompressedData, totalReadSize, room)) == -1)
					break;
				totalReadSize += readSize;
			}

			byte data[] = new byte[totalReadSize];
			System.arraycopy(decompressedData, 0, data, 0, totalReadSize);
			inflater.end();
			bais.close();
			return data;
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			inflater.end();
		}
	}

}
