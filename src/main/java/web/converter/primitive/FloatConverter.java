/*
 * Retrofit response converter that reads the whole body and parses it as a Float.
 */
package web.converter.primitive;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class FloatConverter implements Converter {
    public static final FloatConverter INSTANCE = new FloatConverter();

    @Override
    public Object convert(Object obj) throws IOException {
        String string = ((ResponseBody) obj).string();
        // Non-numeric text throws NumberFormatException; surrounding whitespace is trimmed first.
        return Float.valueOf(string);
    }
}
