/*
 * Starts a search when the keyboard's search or done action is pressed in the search field. It
 * reports the typed text with Type "UserInput" through the handle, if there is one, then passes
 * the same text to the fragment's search.
 */
package live.room.subtitle.listener;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.selmetix.midavex.live.room.ui.bottom.subtitle.AiSubtitleSearchResultFragment;

import kotlin.Pair;

import j.k.h.e.o0.liveroom.LiveRoomView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;

public final class SearchKeywordEditorListener implements TextView.OnEditorActionListener {
    public final AiSubtitleSearchResultFragment fragment;

    public SearchKeywordEditorListener(AiSubtitleSearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        AiSubtitleSearchResultFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Any other action id does nothing except consume the event.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
            CharSequence keyword = v.getText();
            LiveRoomView handle = fragment.getHandle();
            if (handle != null) {
                handle.reportEvent("922603190554", MapsKt.mapOf(
                        new Pair<>("Keyword", keyword.toString()),
                        new Pair<>("Type", "UserInput")));
            }
            Intrinsics.checkNotNullExpressionValue(keyword, "keyword");
            fragment.search(keyword);
        }

        // Returns true for every action, including ignored ones, so the editor's default handling
        // (such as hiding the keyboard on done) never runs.
        return true;
    }
}
