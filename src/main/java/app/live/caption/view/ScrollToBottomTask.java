/*
 * Smoothly scrolls the caption list toward its end when run, using the adapter's item count at run
 * time rather than at construction.
 */
package app.live.caption.view;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollToBottomTask implements Runnable {

    public final RecyclerView recyclerView;

    public final CaptionAdapter adapter;

    public ScrollToBottomTask(final RecyclerView recyclerView, final CaptionAdapter adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        // Both references must be non-null, or run throws before scrolling.
        Intrinsics.checkNotNullParameter(recyclerView, "$this_apply");
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        recyclerView.smoothScrollToPosition(adapter.getItemCount());
    }
}
