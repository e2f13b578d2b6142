/*
 * Updates the background-play icon on the more sheet whenever the observed Boolean changes,
 * choosing the on or off drawable.
 */
package app.live.box;

import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import app.live.nav.DrawableRes2;
import app.live.nav.IdRes2;

import com.selmetix.midavex.live.box.W3CBoxMoreSheet;

import kotlin.jvm.internal.Intrinsics;

public final class BackgroundPlayIconObserver implements Observer {
    public final W3CBoxMoreSheet moreSheet;

    public BackgroundPlayIconObserver(W3CBoxMoreSheet moreSheet) {
        this.moreSheet = moreSheet;
    }

    @Override
    public final void onChanged(Object t) {
        Boolean play = (Boolean) t;
        View view = moreSheet.getView();
        // getView is null before the sheet's view exists or after it is destroyed; in that case
        // the update is skipped.
        View sheetBackgroundPlayIconView = view == null ? null : view.findViewById(IdRes2.sheet_background_play_icon);
        ImageView imageView = (ImageView)sheetBackgroundPlayIconView;
        if (imageView != null) {
            int res;
            // Only Boolean.TRUE shows the on icon; false and null both show the off icon.
            if (Intrinsics.areEqual(play, Boolean.TRUE)) {
                res = DrawableRes2.lib_live_more_sheet_bg_play_on;
            } else {
                res = DrawableRes2.lib_live_more_sheet_bg_play_off;
            }
            imageView.setImageResource(res);
        }
    }
}
