/*
 * Retrofit response converter that reads the whole body as text and turns it into a Boolean.
 */
package web.converter.primitive;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class BooleanConverter implements Converter {
    public static final BooleanConverter INSTANCE = new BooleanConverter();

    @Override
    public Object convert(Object obj) throws IOException {
        String string = ((ResponseBody) obj).string();
        // Boolean.valueOf never throws: "true" in any case gives true, any other text gives false.
        return Boolean.valueOf(string);
    }
}
