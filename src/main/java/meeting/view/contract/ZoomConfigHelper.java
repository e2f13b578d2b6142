/*
 * Static method taking a ZoomView and the new Configuration; no state is kept.
 */
package meeting.view.contract;

import android.content.res.Configuration;

public final class ZoomConfigHelper {
    public static void applyConfiguration(ZoomView zoomView, Configuration newConfig) {
    }
}
