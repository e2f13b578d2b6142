// Stand-in for an SDK log class that is not served (writes to logcat): see the README, "Stand-ins".
package com.tencent.liteav.base.util;

import android.util.Log;

/**
 * Stand-in for the log of Tencent's LiteAV SDK (the served LiteAVSDK_Professional 9.1 has no such class): i writes an info line
 * to logcat.
 */
public final class LiteavLog {

    private LiteavLog() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
