// Stand-in for an SDK log class that is not served (writes to logcat): see the README, "Stand-ins".
package com.tencent.thumbplayer.tcmedia.core.downloadproxy.utils;

import android.util.Log;

/**
 * Stand-in for the download-proxy log of Tencent's ThumbPlayer SDK (not served by a registry):
 * e writes the line, tagged with its source position, to logcat.
 */
public final class TPDLProxyLog {

    private TPDLProxyLog() {
    }

    public static void e(String tag, int line, String position, String msg) {
        Log.e(tag, "[" + position + ":" + line + "] " + msg);
    }
}
