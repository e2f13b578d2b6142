/*
 * Runnable that asks the video fragment's main constraint layout to lay itself out again.
 */
package app.live.player.lifecycle;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selmetix.midavex.live.detail.ui.video.LiveVideoFragment;

import app.live.nav.IdRes2;

import kotlin.jvm.internal.Intrinsics;

public final class VideoLayoutRefresher implements Runnable {
    public final LiveVideoFragment fragment;

    @Override // java.lang.Runnable
    public final void run() {
        LiveVideoFragment liveVideoFragment = this.fragment;
        Intrinsics.checkNotNullParameter(liveVideoFragment, "this$0");
        View view = liveVideoFragment.getView();
        // Nothing happens when the fragment has no view or the layout id is absent. This lets the
        // runnable run safely after the view is gone.
        ConstraintLayout mainLayout = (ConstraintLayout) (view == null ? null : view.findViewById(IdRes2.video_main_layout));
        if (mainLayout != null) {
            // requestLayout only schedules a new measure and layout pass. It does not lay out
            // immediately.
            mainLayout.requestLayout();
        }
    }

    public VideoLayoutRefresher(LiveVideoFragment liveVideoFragment) {
        this.fragment = liveVideoFragment;
    }
}
