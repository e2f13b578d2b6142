/*
 * Handles a tap on a hot-tag chip built by HotTagsObserver. It reads the LiveHotTag stored as the
 * view's tag and, when the fragment has a handle, reports the keyword with Type "Recommend". It
 * then runs the fragment's search with the same keyword.
 */
package live.room.subtitle.listener;

import android.view.View;

import com.selmetix.midavex.live.api.data.LiveHotTag;
import com.selmetix.midavex.live.room.ui.bottom.subtitle.AiSubtitleSearchResultFragment;

import kotlin.Pair;

import j.k.h.e.o0.liveroom.LiveRoomView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;

/**
 * @see HotTagsObserver#onChanged(List)
 */
public final class HotTagClickListener implements View.OnClickListener {
    /**
     * Fragment whose handle and search method every click uses; checkNotNullParameter throws at
     * the start of a click if it is null.
     */
    public final AiSubtitleSearchResultFragment fragment;

    public HotTagClickListener(AiSubtitleSearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AiSubtitleSearchResultFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Object tag = view.getTag();
        // A view whose tag is null or not a LiveHotTag is ignored, so neither the event nor the
        // search happens.
        LiveHotTag item = tag instanceof LiveHotTag ? (LiveHotTag) tag : null;
        if (item != null) {
            String keyword = item.tag;
            LiveRoomView handle = fragment.getHandle();
            if (handle != null) {
                handle.reportEvent("922603190554", MapsKt.mapOf(
                        new Pair<>("Keyword", keyword.toString()),
                        new Pair<>("Type", "Recommend")));
            }
            Intrinsics.checkNotNullExpressionValue(keyword, "keyword");
            fragment.search(keyword);
        }
    }
}
