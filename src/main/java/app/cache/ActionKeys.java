/*
 * Joins a source's page id and suffix into one key, with an underscore between them when the
 * suffix is present.
 */
package app.cache;

import android.text.TextUtils;

public final class ActionKeys {

    public static String buildKey(ActionKeySource source) {
        String category = source.getPageId();
        String suffix = source.getSuffix();
        // An empty or null suffix gives the page id alone; page id "Home" with suffix "tab" gives
        // "Home_tab".
        return TextUtils.isEmpty(suffix)
                ? category
                : category + "_" + suffix;
    }
}
