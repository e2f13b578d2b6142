/*
 * Turns a click on whatever view it is attached to into a call to the full-screen activity's
 * onBackPressed, so that button runs the activity's own back handling.
 */
package amtg.player;

import android.view.View;

import com.selmetix.midavex.live.amtg.fullscreen.AMTGVideoFullScreenActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener to go back, more see [AMTGVideoFullScreenActivity].
 */
public final class BackClickListener implements View.OnClickListener {

    public final AMTGVideoFullScreenActivity activity;

    public BackClickListener(AMTGVideoFullScreenActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Fails with an exception if the activity reference is null, before any back handling
        // runs.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onBackPressed();
    }
}
