/*
 * Copies each non-null SubtitleInfo into the subtitle adapter: it logs the item count, replaces
 * the adapter's items with the new item list and redraws. A null info leaves the list as it is.
 */
package live.room.subtitle.listener;

import androidx.lifecycle.Observer;

import com.selmetix.lib.player.subtitle.bean.SubtitleInfo;
import com.selmetix.lib.player.subtitle.bean.SubtitleItem;
import com.selmetix.midavex.live.room.ui.bottom.subtitle.LiveAISubtitleFragment;
import com.selmetix.midavex.live.room.ui.bottom.subtitle.LiveAiSubtitleAdapter;

import java.util.List;

import app.log.LogFacade;
import kotlin.jvm.internal.Intrinsics;

public final class SubtitleListObserver implements Observer<SubtitleInfo> {
    public final LiveAISubtitleFragment fragment;

    public SubtitleListObserver(LiveAISubtitleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(SubtitleInfo it) {
        LiveAISubtitleFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (it != null) {
            SubtitleInfo subtitle = it;
            LiveAiSubtitleAdapter adapter = fragment.getSubtitleAdapter();
            Intrinsics.checkNotNullParameter(subtitle, "subtitle");
            List<SubtitleItem> itemList = subtitle.itemList;
            // Logs "null" when the info has no item list; otherwise it logs the size, for example
            // "12".
            LogFacade.i("LiveAiSubtitleAdapter",
                    String.valueOf(itemList == null ? null : Integer.valueOf(itemList.size())));
            // Items are cleared before the new ones are added, so a subtitle with a null item list
            // leaves the adapter empty rather than still showing the old lines.
            adapter.items.clear();
            List<SubtitleItem> newItems = subtitle.itemList;
            if (newItems != null) {
                adapter.items.addAll(newItems);
            }

            adapter.notifyDataSetChanged();
        }
    }
}
