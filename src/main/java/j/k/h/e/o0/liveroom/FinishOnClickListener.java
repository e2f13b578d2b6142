/*
 * Finishes the held activity on any click; LiveRoomHelper.showTipsDialog sets it as the tips
 * dialog's positive button listener.
 */
package j.k.h.e.o0.liveroom;

import android.app.Activity;
import android.view.View;

public final class FinishOnClickListener implements View.OnClickListener {

    public final Activity activity;

    public FinishOnClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
