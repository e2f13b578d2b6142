package app.core.base.config.remote;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * The app's configuration center: the settings the server hands the app, kept on the device under
 * "config_center" (for example "meetingOpen", the class of the room's Alice page). A key the server
 * never set reads as the caller's default.
 */
public class ConfigCenter {
    public static class Holder {
        public static final ConfigCenter INSTANCE = new ConfigCenter();
    }

    public SharedPreferences getConfig() {
        return Utils.getApp().getSharedPreferences("config_center", Context.MODE_PRIVATE);
    }
}
