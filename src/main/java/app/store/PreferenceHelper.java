/*
 * Lazily created singleton over the application context's "login_preferences" SharedPreferences,
 * with getters and setters for long values.
 */
package app.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * The login module's plain preferences (site tag, region, countdown and freeze times).
 */
public final class PreferenceHelper {

    private static PreferenceHelper instance;

    public final SharedPreferences preferences;
    /**
     * One editor serves every write.
     */
    public final SharedPreferences.Editor editor;

    private PreferenceHelper(Context context) {
        preferences = context.getSharedPreferences("login_preferences", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public static synchronized PreferenceHelper getInstance() {
        if (instance == null) {
            instance = new PreferenceHelper(Utils.getApp());
        }
        return instance;
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        editor.putLong(key, value);
        // commit writes synchronously, so the value is stored when putLong returns; this blocks
        // the calling thread, unlike apply.
        editor.commit();
    }
}
