/*
 * Gives Retrofit converters built on fastjson. Each response type gets a JsonResponseBodyConverter
 * bound to that type, and each request body gets a JsonRequestBodyConverter. getInstance hands out
 * one shared factory.
 */
package app.net.converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 转换请求、响应数据的工厂
 * 使用了单例模式
 **/
public class JsonConverterFactory extends Converter.Factory {

    public static JsonConverterFactory INSTANCE;
    /**
     * The unlocked read skips the lock once the factory exists. The second check inside the lock
     * keeps two threads that both saw null from creating two factories.
     */
    public static JsonConverterFactory getInstance() {
       JsonConverterFactory in= INSTANCE;
        if (in == null) {
            synchronized (JsonConverterFactory.class){
                if (INSTANCE == null) {
                    INSTANCE = new JsonConverterFactory();
                }
                return INSTANCE;
            }
        }
        return in;
    }

    //通过重写父类的responseBodyConverter()方法，获取到处理服务器返回的实体类json数据的转换工厂
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The declared type goes with the converter, so parsing yields that type.
        return new JsonResponseBodyConverter<>(type);
    }

    //通过重写父类的requestBodyConverter()方法，获取到将实体类转换成可用于发起请求的RequestBody格式的数据的转换工厂
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return new JsonRequestBodyConverter<>();
    }

}
