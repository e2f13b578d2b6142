/*
 * Reads a whole asset file into a string by copying the stream in 4096-byte chunks into an
 * in-memory buffer, then decoding all the bytes at once as UTF-8. The stream is closed even when
 * reading fails.
 */
package app.calendar;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取assets下文件工具类
 */

public class AssetReader {
    public static String readAsset(final Context context, final String fileName) throws IOException {

        InputStream is = context.getAssets().open(fileName);
        try {
            ByteArrayOutputStream ous = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = is.read(buffer, 0, buffer.length)) != -1) {
                ous.write(buffer, 0, len);
            }
            // Decoding only after every chunk is collected keeps a multi-byte UTF-8 character that
            // spans two reads from being split.
            return new String(ous.toByteArray(), "UTF-8");
        } finally {
            is.close();
        }
    }
}
