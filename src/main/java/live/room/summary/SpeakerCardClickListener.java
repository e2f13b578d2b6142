/*
 * Opens the page for a tapped speaker card. The RoomMeta.SpeakerInfo is read from the view tag,
 * and its speakerId goes to the summary callback's onPageSelected. A tag of another type, or a
 * null callback, makes the tap do nothing.
 */
package live.room.summary;

import android.view.View;

import com.selmetix.midavex.live.room.api.data.RoomMeta;
import com.selmetix.midavex.live.room.ui.bottom.intro.LiveSummaryInfoView;

public final class SpeakerCardClickListener implements View.OnClickListener {
    public final LiveSummaryInfoView infoView;

    public SpeakerCardClickListener(LiveSummaryInfoView infoView) {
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
