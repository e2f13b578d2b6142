/*
 * Dialog button handler that unsubscribes from the speaker by calling subscribeSpeaker(false) on
 * the activity's view model, then reports the action.
 */
package j.k.h.e.speaker.detail;

import android.content.DialogInterface;

import com.selmetix.midavex.live.analyst.detail.FamousSpeakerDetailActivity;

import app.cache.ActionReporter;

public final class LeaveDialogClickListener implements DialogInterface.OnClickListener {
    public final FamousSpeakerDetailActivity activity;

    public LeaveDialogClickListener(FamousSpeakerDetailActivity famousSpeakerDetailActivity) {
        this.activity = famousSpeakerDetailActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i2) {
        FamousSpeakerDetailActivity activity = this.activity;
        activity.getViewModel().subscribeSpeaker(false);
        ActionReporter.reportAction("922603190421", null);
    }
}
