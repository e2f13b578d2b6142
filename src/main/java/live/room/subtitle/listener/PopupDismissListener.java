/*
 * Restores the subtitle list when the correction popup from SubtitleLongClickListener closes: it
 * cancels the pending delayed message 2, clears the search-open flag and drops the row selection.
 */
package live.room.subtitle.listener;

import android.widget.PopupWindow;

import com.selmetix.midavex.live.room.ui.bottom.subtitle.LiveAISubtitleFragment;
import com.selmetix.midavex.live.room.ui.bottom.subtitle.LiveAiSubtitleAdapter;

import kotlin.jvm.internal.Intrinsics;

/**
 * {@link SubtitleLongClickListener#onItemLongClick(AdapterView, View, int, long)}
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final LiveAISubtitleFragment fragment;

    public PopupDismissListener(LiveAISubtitleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        LiveAISubtitleFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Removes message 2, which is posted with a 5 s delay on long press, so it does not fire
        // after the popup is gone.
        fragment.handler.removeMessages(2);
        fragment.setSearchOpen(false);
        LiveAiSubtitleAdapter adapter = fragment.getSubtitleAdapter();
        // -1 marks no row as selected; notifyDataSetChanged redraws the rows so the old selection
        // disappears.
        adapter.selectedPosition = -1;
        adapter.notifyDataSetChanged();
    }
}
