/*
 * Retrofit converter factory for plain-text bodies of String and the eight primitive types. For
 * requests, every supported type, boxed or primitive, maps to one shared
 * PrimitiveRequestBodyConverter. For responses, each type gets its own parsing converter that
 * reads the whole body as text. Returning null for any other type tells Retrofit this factory
 * declines, so Retrofit asks the next registered factory, such as a JSON one.
 */
package web.converter.primitive;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class PrimitiveConverterFactory extends Converter.Factory {
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // String is checked first, ahead of the primitive chain.
        if (type == String.class) {
            return PrimitiveRequestBodyConverter.INSTANCE;
        }
        // Each level passes only when the type is neither that primitive nor its box; reaching the
        // innermost return means no match, e.g. List gives null while int.class or Short gives the
        // shared converter.
        if (type != Boolean.TYPE && type != Boolean.class) {
            if (type != Byte.TYPE && type != Byte.class) {
                if (type != Character.TYPE && type != Character.class) {
                    if (type != Double.TYPE && type != Double.class) {
                        if (type != Float.TYPE && type != Float.class) {
                            if (type != Integer.TYPE && type != Integer.class) {
                                if (type != Long.TYPE && type != Long.class) {
                                    if (type != Short.TYPE && type != Short.class) {
                                        return null;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return PrimitiveRequestBodyConverter.INSTANCE;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Boxed and primitive classes are both matched, so a method declared to return int and one
        // returning Integer both get IntegerConverter.
        if (type == String.class) {
            return StringConverter.INSTANCE;
        }
        if (type == Boolean.class || type == Boolean.TYPE) {
            return BooleanConverter.INSTANCE;
        }
        if (type == Byte.class || type == Byte.TYPE) {
            return ByteConverter.INSTANCE;
        }
        if (type == Character.class || type == Character.TYPE) {
            return CharacterConverter.INSTANCE;
        }
        if (type == Double.class || type == Double.TYPE) {
            return DoubleConverter.INSTANCE;
        }
        if (type == Float.class || type == Float.TYPE) {
            return FloatConverter.INSTANCE;
        }
        if (type == Integer.class || type == Integer.TYPE) {
            return IntegerConverter.INSTANCE;
        }
        if (type == Long.class || type == Long.TYPE) {
            return LongConverter.INSTANCE;
        }
        if (type == Short.class || type == Short.TYPE) {
            return ShortConverter.INSTANCE;
        }
        // Unmatched types fall through to the next factory.
        return null;
    }
}
