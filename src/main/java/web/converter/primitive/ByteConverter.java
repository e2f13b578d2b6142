/*
 * Retrofit response converter that reads the whole body as a string and parses it as a Byte.
 */
package web.converter.primitive;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class ByteConverter implements Converter {
    public static final ByteConverter INSTANCE = new ByteConverter();

    @Override
    public Object convert(Object obj) throws IOException {
        String string = ((ResponseBody) obj).string();
        // Text outside -128 to 127, or not a decimal number, throws NumberFormatException.
        return Byte.valueOf(string);
    }
}
