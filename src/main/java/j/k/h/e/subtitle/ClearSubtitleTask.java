package j.k.h.e.subtitle;

import android.view.View;
import android.widget.TextView;

/**
 * Resets the current subtitle text and pending items, then hides the subtitle view.
 */
public final class ClearSubtitleTask implements Runnable {
    /**
     * Owning helper whose text and items are reset; the task changes nothing else on it.
     */
    public final RealtimeSubtitleHelper owner;

    @Override
    public final void run() {
        RealtimeSubtitleHelper helper = owner;
        helper.text = "";
        helper.items.clear();
        TextView subtitleTv = helper.getSubtitleTv();
        // The text and items are cleared even when there is no view, so the state resets either
        // way.
        if (subtitleTv != null) {
            subtitleTv.setText("");
            subtitleTv.setVisibility(View.GONE);
        }
    }

    public ClearSubtitleTask(RealtimeSubtitleHelper owner) {
        this.owner = owner;
    }
}
