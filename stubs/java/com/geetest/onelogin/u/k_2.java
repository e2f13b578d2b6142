// Stand-in for an SDK log class that is not served (writes to logcat): see the README, "Stand-ins".
package com.geetest.onelogin.u;

import android.util.Log;

/**
 * Stand-in for the log of the GeeTest OneLogin SDK (not served by a registry), under the name the
 * app calls: b writes an error line to logcat.
 */
public final class k_2 {

    private k_2() {
    }

    public static void b(String msg) {
        Log.e("OneLogin", String.valueOf(msg));
    }
}
