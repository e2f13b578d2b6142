/*
 * Retrofit response converter that reads the whole body and parses it as a Long.
 */
package web.converter.primitive;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class LongConverter implements Converter {
    public static final LongConverter INSTANCE = new LongConverter();

    @Override
    public Object convert(Object obj) throws IOException {
        String string = ((ResponseBody) obj).string();
        // Non-decimal text or values past long range throw NumberFormatException.
        return Long.valueOf(string);
    }
}
