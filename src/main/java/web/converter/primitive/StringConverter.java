/*
 * Retrofit response converter that returns the whole body as a String, without parsing or
 * trimming.
 */
package web.converter.primitive;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class StringConverter implements Converter {
    public static final StringConverter INSTANCE = new StringConverter();

    @Override
    public Object convert(Object obj) throws IOException {
        // string reads and closes the body, so it can be read only once.
        return ((ResponseBody) obj).string();
    }
}
