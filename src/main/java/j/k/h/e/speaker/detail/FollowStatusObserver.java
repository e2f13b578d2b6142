/*
 * Pushes each follow-status change onto the top view of the speaker detail activity.
 */
package j.k.h.e.speaker.detail;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.analyst.detail.FamousSpeakerDetailActivity;

public final class FollowStatusObserver implements Observer {
    public final FamousSpeakerDetailActivity activity;

    public FollowStatusObserver(FamousSpeakerDetailActivity famousSpeakerDetailActivity) {
        this.activity = famousSpeakerDetailActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        FamousSpeakerDetailActivity activity = this.activity;
        Boolean followed = (Boolean) obj;
        // A null value leaves the top view's follow state as it was, whereas the live-state
        // observer turns null into false.
        if (followed != null) {
            activity.getSpeakerTopView().setFollowStatus(followed.booleanValue());
        }
    }
}
