/*
 * Runs when the more-menu popup closes. It puts the "more" icon back to its default drawable and
 * resets the label text to a fixed color.
 */
package app.live.broadcast.control;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.live.nav.DrawableRes2;
import app.live.nav.IdRes2;

import kotlin.jvm.internal.Intrinsics;

public final class MorePopupDismissListener implements PopupWindow.OnDismissListener {
    public final BottomControlView controlView;

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        BottomControlView bottomControlView = this.controlView;
        Intrinsics.checkNotNullParameter(bottomControlView, "this$0");
        ((ImageView) bottomControlView.roomView.findViewById(IdRes2.live_more)).setImageResource(DrawableRes2.live_more_menus);
        ((TextView) bottomControlView.roomView.findViewById(IdRes2.live_more_name)).setTextColor(Color.parseColor("#FFFFFFFF"));
    }

    public MorePopupDismissListener(BottomControlView bottomControlView) {
        this.controlView = bottomControlView;
    }
}
