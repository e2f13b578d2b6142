/*
 * Retrofit response converter that turns a body of exactly one character into a Character.
 */
package web.converter.primitive;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class CharacterConverter implements Converter {
    public static final CharacterConverter INSTANCE = new CharacterConverter();

    @Override
    public Object convert(Object obj) throws IOException {
        String string = ((ResponseBody) obj).string();
        // Any other length, empty included, is rejected: body "ab" throws IOException ending "but
        // was 2".
        if (string.length() == 1) {
            return Character.valueOf(string.charAt(0));
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Expected body of length 1 for Character conversion but was ");
        sb.append(string.length());
        throw new IOException(sb.toString());
    }
}
