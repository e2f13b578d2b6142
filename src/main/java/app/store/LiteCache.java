package app.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * Small persistent string cache (login account, server lists, agreement state ...).
 */
public final class LiteCache {

    private static SharedPreferences prefs;

    private LiteCache() {
    }

    private static synchronized SharedPreferences prefs() {
        if (prefs == null) {
            prefs = Utils.getApp().getSharedPreferences("lite_cache", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    /** The stored value, or null when there is none. */
    public static String getString(String key) {
        return prefs().getString(key, null);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
