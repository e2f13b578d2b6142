package app.store;

import com.blankj.utilcode.util.Utils;

/**
 * Reads resources through the application context, for code that has no Context of its own.
 */
public final class ResourceHelper {

    private ResourceHelper() {
    }

    public static String getString(int resId) {
        return Utils.getApp().getString(resId);
    }
}
