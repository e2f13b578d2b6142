/*
 * Finishes the held activity when a dialog is cancelled. LiveRoomHelper.showTipsDialog pairs it
 * with FinishOnClickListener, so cancelling closes the screen just as confirming does.
 */
package j.k.h.e.o0.liveroom;

import android.app.Activity;
import android.content.DialogInterface;

public final class FinishOnCancelListener implements DialogInterface.OnCancelListener {

    public final Activity activity;

    public FinishOnCancelListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.activity.finish();
    }
}
