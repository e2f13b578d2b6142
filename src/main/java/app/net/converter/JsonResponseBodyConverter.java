/*
 * Reads a whole response body as UTF-8 text and parses it with fastjson into the type Retrofit
 * asked for, reporting any failure as an IOException.
 */
package app.net.converter;

import com.alibaba.fastjson.JSON;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * 解析服务器返回的数据
 **/
public class JsonResponseBodyConverter<T> implements Converter<ResponseBody, Object> {

    public static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * The target type, taken from the Retrofit method's return type and fixed for each converter.
     */
    public Type type;

    public JsonResponseBodyConverter(Type type) {
        this.type = type;
    }

    /**
     * Throws an IOException when reading or parsing fails.
     */
    @Override
    public Object convert(ResponseBody body) throws IOException {
        Object result = null;
        InputStreamReader reader = null;
        BufferedReader bufferedReader = null;
        try {
            reader = new InputStreamReader(body.byteStream(), UTF_8);
            bufferedReader = new BufferedReader(reader);
            String line;
            final StringBuilder messageBodyContent = new StringBuilder();
            // readLine drops line breaks, so the text is joined without them; JSON needs none
            // between its tokens, e.g. {"a":1} split over two lines is joined back into {"a":1}.
            while ((line = bufferedReader.readLine()) != null) {
                messageBodyContent.append(line);
            }
            result = JSON.parseObject(messageBodyContent.toString(), type);
        } catch (Exception e) {
            e.printStackTrace();
            // Converter.convert declares only IOException, so read errors pass through as they are
            // and parse errors are wrapped.
            if (e instanceof IOException) throw (IOException) e;
            throw new IOException(e);
        } finally {
            //关闭流
            try {
                // Closing either reader closes the body stream beneath them, so a failed close is
                // ignored.
                if (reader != null) reader.close();
            } catch (IOException ignored) {

            }
            try {
                if (bufferedReader != null) bufferedReader.close();
            } catch (IOException ignored) {

            }
        }
        return result;
    }
}
