/*
 * Retrofit response converter that reads the whole body as text and parses it as an Integer.
 */
package web.converter.primitive;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class IntegerConverter implements Converter {
    public static final IntegerConverter INSTANCE = new IntegerConverter();

    @Override
    public Object convert(Object obj) throws IOException {
        String string = ((ResponseBody) obj).string();
        // Whitespace, decimals or values beyond int range, such as "3000000000", throw
        // NumberFormatException.
        return Integer.valueOf(string);
    }
}
