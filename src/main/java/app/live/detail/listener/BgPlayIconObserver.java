/*
 * Observer that switches the background-play icon in the more drawer between its on and off image
 * whenever the observed Boolean changes.
 */
package app.live.detail.listener;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.live.R;

import com.selmetix.midavex.live.detail.ui.LiveMoreDrawer;

import kotlin.jvm.internal.Intrinsics;

public final class BgPlayIconObserver implements Observer {
    /**
     * The drawer whose view holds the icon; its view is looked up again on every change.
     */
    public final LiveMoreDrawer owner;

    public BgPlayIconObserver(LiveMoreDrawer liveMoreDrawer) {
        this.owner = liveMoreDrawer;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Fragment fragment = this.owner;
        Boolean enabled = (Boolean) obj;
        View view = fragment.getView();
        // getView is null before the drawer's view is created or after it is destroyed, and the
        // update is then skipped.
        ImageView icon = (ImageView) (view == null ? null : view.findViewById(R.id.img_bg_play));
        if (icon != null) {
            // Only Boolean.TRUE shows the on image; false and null both show the off image.
            icon.setImageResource(Intrinsics.areEqual(enabled, Boolean.TRUE) ? R.drawable.lib_live_horizontal_bg_play_on
                    : R.drawable.lib_live_horizontal_bg_play_off);
        }
    }
}
