package amtg.player;

import android.view.View;

import com.selmetix.lib.common.base.MidavexBaseActivity;
import com.selmetix.midavex.live.amtg.fullscreen.AMTGVideoFullScreenActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener to go back, more see [AMTGVideoFullScreenActivity].
 */
public final class BackClickListener implements View.OnClickListener {

    public final AMTGVideoFullScreenActivity activity;

    public BackClickListener(AMTGVideoFullScreenActivity aMTGVideoFullScreenActivity) {
        this.activity = aMTGVideoFullScreenActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MidavexBaseActivity midavexBaseActivity = this.activity;
        int i2 = AMTGVideoFullScreenActivity.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(midavexBaseActivity, "this$0");
        // This goes through onBackPressed, so any back handling the activity overrides also runs
        // here.
        midavexBaseActivity.onBackPressed();
    }
}
