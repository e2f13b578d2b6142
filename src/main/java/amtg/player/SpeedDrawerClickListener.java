/*
 * Opens a new playback speed drawer over the full-screen activity each time the bound view is
 * clicked. The drawer is shown through the activity's support fragment manager.
 */
package amtg.player;

import android.view.View;


import com.selmetix.midavex.live.amtg.fullscreen.AMTGVideoFullScreenActivity;
import com.selmetix.midavex.live.detail.ui.LiveSpeedDrawer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener that shows the speed drawer, more see [AMTGVideoFullScreenActivity].
 */
public final class SpeedDrawerClickListener implements View.OnClickListener {

    public final AMTGVideoFullScreenActivity activity;

    public SpeedDrawerClickListener(AMTGVideoFullScreenActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A fresh drawer is built on every click, and no earlier instance is reused.
        new LiveSpeedDrawer().show(activity.getSupportFragmentManager());
    }
}
