/*
 * Adjusts the detail title bar and window to a color supplied by PaletteHelper. When
 * isColorDarkStyle reports the color dark, the back icon, title text and right icon switch to
 * light variants. The decor view is then laid out under the status bar. For a light color nothing
 * changes, leaving the existing icons and colors.
 */
package column.detail.ui;

import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.selmetix.lib.pui.TitleBar;
import com.selmetix.lib.pui.utils.PaletteHelper;
import com.selmetix.midavex.live.column.ColumnDetailActivityRefactor;

import app.live.nav.DrawableRes2;
import app.live.nav.IdRes2;
import kotlin.jvm.internal.Intrinsics;

public final class ColumnPaletteCallback implements PaletteHelper.PaletteColorGenerateCallback {
    public final ColumnDetailActivityRefactor activity;

    public ColumnPaletteCallback(ColumnDetailActivityRefactor activity) {
        this.activity = activity;
    }

    @Override
    public final void onColorGenerate(int i) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Only the dark branch does anything; no path here restores dark icons if a later callback
        // reports a light color.
        if (PaletteHelper.isColorDarkStyle(i)) {
            TitleBar titleBar = (TitleBar) activity.findViewById(IdRes2.column_detail_title);
            if (titleBar != null) {
                ImageView iconBack = titleBar.getIconBack();
                if (iconBack != null) {
                    iconBack.setImageResource(DrawableRes2.lib_pui_detail_back_white);
                }
            }
            TitleBar titleBar2 = (TitleBar) activity.findViewById(IdRes2.column_detail_title);
            if (titleBar2 != null) {
                titleBar2.setTitleColor(Color.WHITE);
            }
            TitleBar titleBar3 = (TitleBar) activity.findViewById(IdRes2.column_detail_title);
            if (titleBar3 != null) {
                ImageView rightImg = titleBar3.getRightImg();
                if (rightImg != null) {
                    // This replaces the right icon with the untinted lib_live_ic_detail_more,
                    // overwriting any tinted image already set on it.
                    rightImg.setImageResource(DrawableRes2.lib_live_ic_detail_more);
                }
            }
            Window window = activity.getWindow();
            View view = window == null ? null : window.getDecorView();
            if (view != null) {
                // The content lays out beneath the status bar.
                view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }
}
