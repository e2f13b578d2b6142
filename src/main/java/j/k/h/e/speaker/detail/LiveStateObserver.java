/*
 * Forwards each live-state change to the top view of the speaker detail activity.
 */
package j.k.h.e.speaker.detail;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.analyst.detail.FamousSpeakerDetailActivity;

public final class LiveStateObserver implements Observer {
    public final FamousSpeakerDetailActivity activity;

    public LiveStateObserver(FamousSpeakerDetailActivity famousSpeakerDetailActivity) {
        this.activity = famousSpeakerDetailActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        FamousSpeakerDetailActivity activity = this.activity;
        Boolean live = (Boolean) obj;
        // Boolean.TRUE.equals turns a null value into false, so a cleared value shows the speaker
        // as not live.
        activity.getSpeakerTopView().setLiveState(Boolean.TRUE.equals(live));
    }
}
