/*
 * Turns any request object into a JSON request body: fastjson serializes it to a string, which is
 * encoded as UTF-8 bytes and labelled application/json with charset UTF-8, so the bytes match the
 * declared charset.
 */
package app.net.converter;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

public class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {

    public static final Charset UTF_8 = Charset.forName("UTF-8");

    // 用来识别数据媒体类型的
    public static final MediaType JSON_MEDIA_TYPE
            = MediaType.parse("application/json; charset=UTF-8");

    @Override
    public RequestBody convert(Object value) throws IOException {
        return RequestBody.create(JSON_MEDIA_TYPE, JSON.toJSONString(value).getBytes(UTF_8));
    }

}
