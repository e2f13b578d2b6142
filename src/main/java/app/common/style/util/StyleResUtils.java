package app.common.style.util;

import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * Colours by the current style: the day colour, or the night colour when the resources' configuration is in night mode.
 */
public final class StyleResUtils {

    private StyleResUtils() {
    }

    public static int getColor(Resources resources, int dayColorId, int nightColorId) {
        boolean night = (resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        return resources.getColor(night ? nightColorId : dayColorId, null);
    }
}
