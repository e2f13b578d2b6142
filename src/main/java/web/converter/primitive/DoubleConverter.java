/*
 * Retrofit response converter that reads the whole body and parses it as a Double.
 */
package web.converter.primitive;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class DoubleConverter implements Converter {
    public static final DoubleConverter INSTANCE = new DoubleConverter();

    @Override
    public Object convert(Object obj) throws IOException {
        String string = ((ResponseBody) obj).string();
        // Surrounding whitespace is trimmed; other non-numeric text throws NumberFormatException.
        return Double.valueOf(string);
    }
}
