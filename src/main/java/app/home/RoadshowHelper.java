/*
 * Static hooks that take a RoadshowPage. The back check returns false and the other two hooks do
 * nothing.
 */
package app.home;

import android.os.Bundle;

public final class RoadshowHelper {

    public static boolean isBackHandled(RoadshowPage page) {
        return false;
    }

    public static void onStopped(RoadshowPage page) {

    }

    public static void onRestored(RoadshowPage page, Bundle args) {

    }
}
