/*
 * Observer that shows or hides the background-play row and the picture-in-picture row of the more
 * drawer together, driven by one observed Boolean.
 */
package app.live.detail.listener;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.live.R;

import com.selmetix.midavex.live.detail.ui.LiveMoreDrawer;

import kotlin.jvm.internal.Intrinsics;

public final class PipVisibilityObserver implements Observer {
    public final LiveMoreDrawer owner;

    public PipVisibilityObserver(LiveMoreDrawer liveMoreDrawer) {
        this.owner = liveMoreDrawer;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Fragment fragment = this.owner;
        Boolean enabled = (Boolean) obj;
        // TRUE gives VISIBLE; false and null both give GONE, which takes the rows out of the
        // layout.
        int visibility = Intrinsics.areEqual(enabled, Boolean.TRUE) ? View.VISIBLE : View.GONE;
        View view = fragment.getView();
        // Each row is looked up and null-checked separately, so if one row is missing the other
        // still updates.
        LinearLayout bgPlay = (LinearLayout) (view == null ? null : view.findViewById(R.id.bg_play));
        if (bgPlay != null) {
            bgPlay.setVisibility(visibility);
        }
        View root = fragment.getView();
        LinearLayout pip = (LinearLayout) (root == null ? null : root.findViewById(R.id.pip));
        if (pip != null) {
            pip.setVisibility(visibility);
        }
    }
}
