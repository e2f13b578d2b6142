/*
 * Retrofit response converter that reads the whole body and parses it as a Short.
 */
package web.converter.primitive;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class ShortConverter implements Converter {
    public static final ShortConverter INSTANCE = new ShortConverter();

    @Override
    public Object convert(Object obj) throws IOException {
        String string = ((ResponseBody) obj).string();
        // Text beyond -32768 to 32767 or not a decimal number throws NumberFormatException.
        return Short.valueOf(string);
    }
}
