/*
 * Seeks to a digest item's time when its row is tapped. The LiveDigestItem comes from the view
 * tag, and the position goes to the summary callback's onTimeChanged.
 */
package live.room.summary;

import android.view.View;

import com.selmetix.midavex.live.room.ui.bottom.ai.api.data.LiveDigestItem;
import com.selmetix.midavex.live.room.ui.bottom.intro.LiveSummaryInfoView;

import app.log2.CollectionUtils2;

public final class DigestItemClickListener implements View.OnClickListener {
    public final LiveSummaryInfoView infoView;

    public DigestItemClickListener(LiveSummaryInfoView infoView) {
        this.infoView = infoView;
    }

    @Override
    public final void onClick(View view) {
        LiveSummaryInfoView infoView = this.infoView;
        Object tag = view.getTag();
        LiveDigestItem item;
        if (tag instanceof LiveDigestItem) {
            item = (LiveDigestItem) tag;
        } else {
            item = null;
        }
        if (item != null) {
            String time = item.time;
            if (time != null) {
                // Whatever toSeconds returns is increased by one and then multiplied by 1000. A
                // result of 90 gives 91000. An item with a null time is skipped.
                long positionMs = (CollectionUtils2.toSeconds(time) + 1) * 1000L;
                LiveSummaryView listener = infoView.summaryCallback;
                if (listener != null) {
                    listener.onTimeChanged(positionMs);
                }
            }
        }
    }
}
