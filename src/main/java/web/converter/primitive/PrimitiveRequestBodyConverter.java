/*
 * Turns any value into a text/plain UTF-8 request body through String.valueOf, using one shared
 * stateless instance.
 */
package web.converter.primitive;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

/** Writes a String or scalar value as a plain-text request body. */
final class PrimitiveRequestBodyConverter<T> implements Converter<T, RequestBody> {
    static final PrimitiveRequestBodyConverter<Object> INSTANCE = new PrimitiveRequestBodyConverter<>();
    private static final MediaType MEDIA_TYPE = MediaType.get("text/plain; charset=UTF-8");

    @Override
    public RequestBody convert(T value) throws IOException {
        // String.valueOf writes a null value as the text null rather than throwing.
        return RequestBody.create(MEDIA_TYPE, String.valueOf(value));
    }
}
