/*
 * Default divider background color for a FlexibleDividerDecoration. It ignores the provider,
 * position and RecyclerView it receives and returns the same value for every item.
 */
package app.ui.decoration;

import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.RecyclerView;

import com.selmetix.lib.pui.itemdecoration.FlexibleDividerDecoration;

public final class DividerColorDefaults {

    @ColorInt
    public static int dividerBackgroundColor(FlexibleDividerDecoration.ColorProvider provider, int position, RecyclerView parent) {
        // Transparent, so no divider background is drawn.
        return Color.TRANSPARENT;
    }
}
