/*
 * Handles a tap on a speaker view in the same way as SpeakerClickListener's card variant. It takes
 * the RoomMeta.SpeakerInfo from the view tag and passes its speakerId to the summary callback's
 * onPageSelected. The tap is ignored otherwise.
 */
package live.room.summary;

import android.view.View;

import com.selmetix.midavex.live.room.api.data.RoomMeta;
import com.selmetix.midavex.live.room.ui.bottom.intro.LiveSummaryInfoView;

public final class SpeakerClickListener implements View.OnClickListener {
    public final LiveSummaryInfoView infoView;

    public SpeakerClickListener(LiveSummaryInfoView infoView) {
        this.infoView = infoView;
    }

    @Override
    public final void onClick(View view) {
        LiveSummaryInfoView infoView = this.infoView;
        Object tag = view.getTag();
        RoomMeta.SpeakerInfo info;
        if (tag instanceof RoomMeta.SpeakerInfo) {
            info = (RoomMeta.SpeakerInfo) tag;
        } else {
            info = null;
        }
        if (info != null) {
            LiveSummaryView listener = infoView.summaryCallback;
            if (listener != null) {
                listener.onPageSelected(info.speakerId);
            }
        }
    }
}
