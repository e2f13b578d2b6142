/*
 * A reflection-based codec for the Sky wire format. Writing follows a value's runtime type: boxed
 * primitives, String and byte[] each map to one SkyDataStream call, a nested collection becomes a
 * count plus its items, and any other object becomes its annotated fields, recursively. Reading
 * mirrors this from declared field types and takes a list's item type from the field's generic
 * argument.
 */
package com.selmetix.sky.protocol.model.util;

import com.selmetix.sky.protocol.annotation.SerialUnit;
import com.selmetix.sky.protocol.annotation.SerialUnits;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import base.sdk.skycore.io.stream.SkyDataStream;

/**
 * Writes request data to and reads replies from a SkyDataStream. A structured class is its
 * @SerialUnit fields in position order; a list is an int count and its items.
 */
public final class SkySerialUtil {

    private SkySerialUtil() {
    }

    /** The fields of the class that carry a wire position, in position order. */
    public static List<Field> serialFields(Class<?> cls) {
        List<Field> fields = new ArrayList<>();
        // Walks up to Object, so annotated fields inherited from superclasses are included; static
        // fields are skipped.
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && position(f) >= 0) {
                    // Lets the later get and set calls reach private fields.
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        // getDeclaredFields has no fixed order, so this sort is what fixes the wire order. Fields
        // with equal positions keep their collected order because List.sort is stable.
        fields.sort((a, b) -> Integer.compare(position(a), position(b)));
        return fields;
    }

    private static int position(Field f) {
        SerialUnits units = f.getAnnotation(SerialUnits.class);
        // @SerialUnits takes precedence over a bare @SerialUnit; an empty @SerialUnits falls back
        // to @SerialUnit, and -1 marks a field that is not serialized.
        if (units != null && units.value().length > 0) {
            return units.value()[0].value();
        }
        SerialUnit unit = f.getAnnotation(SerialUnit.class);
        return unit == null ? -1 : unit.value();
    }

    public static void writeStreamData(SkyDataStream out, Object data, int serialCode) throws Exception {
        // Unlike a nested collection in writeValue, a top-level collection is written with no
        // count in front of it.
        if (data instanceof Collection) {
            // The request data of a call: its items one after another.
            for (Object item : (Collection<?>) data) {
                writeValue(out, item, serialCode);
            }
        } else {
            writeValue(out, data, serialCode);
        }
    }

    private static void writeValue(SkyDataStream out, Object v, int serialCode) throws Exception {
        // A null value of any type, such as an unset Integer or an unset nested object, is written
        // as an empty string.
        if (v instanceof Integer) out.writeInt((Integer) v);
        else if (v instanceof Short) out.writeShort((Short) v);
        else if (v instanceof Long) out.writeLong((Long) v);
        else if (v instanceof Byte) out.writeByte((Byte) v);
        else if (v instanceof Boolean) out.writeBoolean((Boolean) v);
        else if (v instanceof String) out.writeString((String) v);
        else if (v instanceof byte[]) out.writeBytes((byte[]) v);
        else if (v instanceof Collection) {
            // Example: a list of two Strings writes the int 2 and then each string.
            out.writeInt(((Collection<?>) v).size());
            for (Object item : (Collection<?>) v) {
                writeValue(out, item, serialCode);
            }
        } else if (v == null) {
            out.writeString("");
        } else {
            // Any other object is written field by field; a class with no annotated fields writes
            // nothing.
            for (Field f : serialFields(v.getClass())) {
                writeValue(out, f.get(v), serialCode);
            }
        }
    }

    public static Object newInstance(Class<?> cls) throws Exception {
        if (cls == Integer.class || cls == Short.class || cls == Long.class || cls == Byte.class
                || cls == Boolean.class || cls == String.class || cls.isPrimitive()) {
            // A null here tells serialClass to read the value and return it, instead of filling an
            // object.
            return null;
        }
        // Other types need a no-argument constructor; without one, reflection throws to the
        // caller.
        return cls.getDeclaredConstructor().newInstance();
    }

    /**
     * Reads into target: a list gets an int count of cls items, a structured object its fields;
     * for a plain value type the value read is returned.
     */
    @SuppressWarnings("unchecked")
    public static Object serialClass(Object target, SkyDataStream in, Class<?> cls, int serialCode) throws Exception {
        // The element class comes from cls, not from the list, and a negative count reads no
        // items.
        if (target instanceof List) {
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                ((List<Object>) target).add(readValue(in, cls, null, serialCode));
            }
            return target;
        }
        if (target == null) {
            return readValue(in, cls, null, serialCode);
        }
        for (Field f : serialFields(target.getClass())) {
            // Fields are filled in the same position order used for writing, so reading and
            // writing the same class stay aligned.
            f.set(target, readValue(in, f.getType(), f.getGenericType(), serialCode));
        }
        return target;
    }

    private static Object readValue(SkyDataStream in, Class<?> cls, Type generic, int serialCode) throws Exception {
        if (cls == int.class || cls == Integer.class) return in.readInt();
        if (cls == short.class || cls == Short.class) return in.readShort();
        if (cls == long.class || cls == Long.class) return in.readLong();
        if (cls == byte.class || cls == Byte.class) return in.readByte();
        if (cls == boolean.class || cls == Boolean.class) return in.readBoolean();
        if (cls == String.class) return in.readString();
        if (cls == byte[].class) return in.readBytes();
        if (List.class.isAssignableFrom(cls)) {
            // A raw List, or an argument that is not a class, falls back to Object. Object is
            // built with no fields, so each of its count items reads no bytes.
            Class<?> item = Object.class;
            if (generic instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) generic).getActualTypeArguments()[0];
                if (arg instanceof Class) item = (Class<?>) arg;
            }
            return serialClass(new ArrayList<>(), in, item, serialCode);
        }
        return serialClass(newInstance(cls), in, cls, serialCode);
    }
}
