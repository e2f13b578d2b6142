/*
 * Stores settings in the application's default SharedPreferences. Every key, and every string
 * value, is passed through RtcEncryUtils with encryptionKey before writing, and strings are
 * decrypted on read. Boolean values are stored as plain booleans under encrypted keys. A shared
 * instance is built lazily through InstanceHolder, and each write commits through one editor kept
 * for the instance's lifetime.
 */
package app.calendar;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

import net.calnovan.RtcEncryUtils;

/**
 * Utility class for SharedPreferences
 *
 */
public class EncryptedPrefs {

    public static class InstanceHolder {
        /**
         * This is created on the first access of InstanceHolder, so appContext must be assigned
         * before then to take effect.
         */
        public static EncryptedPrefs instance = new EncryptedPrefs(null);
    }

    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    /**
     * These bytes are turned into a String with the platform default charset on every encrypt and
     * decrypt call.
     */
    public byte[] encryptionKey = new byte[]{
            'P', 'L', 'A', 'C', 'E', 'H', 'O', 'L',
            'D', 'E', 'R', '_', 'K', 'E', 'Y', '_'
    };

    public EncryptedPrefs(Config config) {
        // An appContext set earlier takes precedence over Utils.getApp(). The config argument is
        // not read.
        if (appContext == null) {
            appContext = Utils.getApp();
            if (appContext == null) {
                try {
                    throw new NullPointerException("mContext Must be initialized by init function!");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        editor = prefs.edit();
    }

    public static Context appContext = null;

    /**
     * If encryption throws, the input is returned unchanged and is written as-is. Lookups rely on
     * this method returning the same text for the same key on every call.
     */
    public final String encrypt(String str) {
        try {
            return RtcEncryUtils.encryptAndBase64Encode(str, new String(encryptionKey));
        } catch (Exception e) {
        }
        return str;
    }

    public String getDecryptedString(String key, String defValue) {
        try {
            String value = prefs.getString(encrypt(key), "");
            String v = "";
            try {
                v = RtcEncryUtils.decryptWithBase64Decode(value, new String(encryptionKey));
            } catch (Exception e) {
            }
            // A missing entry (which reads as ""), an empty decryption result, or any exception
            // all give defValue. So a stored empty string reads back as defValue.
            if (!TextUtils.isEmpty(v)) {
                return v;
            }
        } catch (Exception e) {
        }
        return defValue;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(encrypt(key), defValue);
    }

    public void putString(String key, String value) {
        editor.putString(encrypt(key), encrypt(value));
        // commit writes the change before returning, on the calling thread.
        editor.commit();
    }

    public void putBoolean(String key, boolean bool) {
        editor.putBoolean(encrypt(key), bool);
        editor.commit();
    }

    public void remove(String key) {
        editor.remove(encrypt(key));
        editor.commit();
    }

}
