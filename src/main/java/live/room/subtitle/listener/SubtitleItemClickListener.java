/*
 * Click handler shared by subtitle rows. It reads the SubtitleItem stored under the view_tag_data
 * tag key and forwards it to the adapter's item click listener.
 */
package live.room.subtitle.listener;

import android.view.View;

import com.selmetix.lib.player.subtitle.bean.SubtitleItem;
import com.selmetix.midavex.live.room.ui.bottom.subtitle.LiveAiSubtitleAdapter;

import app.client.feature.live.R;

/**
 * - AI SUBTITLE ITEM 点击事件
 *
 */
public final class SubtitleItemClickListener implements View.OnClickListener {

    public final LiveAiSubtitleAdapter adapter;

    public SubtitleItemClickListener(LiveAiSubtitleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        LiveAiSubtitleAdapter adapter = this.adapter;
        Object tag = view.getTag(R.id.view_tag_data);
        SubtitleItem item = null;
        // A missing tag, or a tag of another type, leaves the item null and the click is ignored.
        if (tag instanceof SubtitleItem) {
            item = (SubtitleItem) tag;
        }
        if (item != null) {
            // The listener is read at click time, so one set after the rows are bound still takes
            // effect; a null listener turns the click into a no-op.
            LiveAiSubtitleAdapter.OnItemClickListener listener = adapter.itemClickListener;
            if (listener != null) {
                listener.onItemClick(item);
            }
        }
    }
}
