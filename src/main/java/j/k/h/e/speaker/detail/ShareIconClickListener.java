/*
 * Title-bar share button handler that opens a new SharePosterDialog on the activity's fragment
 * manager and reports the action.
 */
package j.k.h.e.speaker.detail;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.selmetix.midavex.live.analyst.detail.FamousSpeakerDetailActivity;

import app.cache.ActionReporter;

public final class ShareIconClickListener implements View.OnClickListener {
    public final FamousSpeakerDetailActivity activity;

    public ShareIconClickListener(FamousSpeakerDetailActivity famousSpeakerDetailActivity) {
        this.activity = famousSpeakerDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        FragmentActivity activity = this.activity;
        // A fresh dialog is built on each click and reads the speaker from the activity-scoped
        // view model, so nothing is passed in here.
        new SharePosterDialog().show(activity.getSupportFragmentManager());
        ActionReporter.reportAction("922603190416", null);
    }
}
