/*
 * Shares one WatermaskManager instance through a holder class; its single public field holds a
 * WaterMaskView.
 */
package app.watermask;

import com.selmetix.midavex.meeting.watermask.WaterMaskView;

public class WatermaskManager {

    public WaterMaskView waterMaskView;

    // Lazily created shared instance
    public static class WatermaskManagerHolder {
        public static final WatermaskManager INSTANCE = new WatermaskManager();
    }
}
