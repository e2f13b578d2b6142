/*
 * Holds a public, string-keyed ArrayMap of typed Key entries; LiveRoomView.setExtras takes an
 * instance.
 */
package j.k.h.e.o0.liveroom;

import android.util.ArrayMap;

public class ViewRegistry {
    public ArrayMap<String, Key<?>> entries = new ArrayMap<>();

    public static final class Key<T> {
    }
}
