/*
 * Each time the observed index changes to a non-null value, asks the subtitle view model to load
 * hot tags for that index; null values are ignored.
 */
package live.room.subtitle.listener;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.room.ui.bottom.subtitle.LiveAISubtitleFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SubtitleIndexObserver implements Observer<Integer> {
    public final LiveAISubtitleFragment fragment;

    public SubtitleIndexObserver(LiveAISubtitleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Integer it) {
        LiveAISubtitleFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Integer position = it;
        if (position != null) {
            // Unboxed only after the null check, so a null value cannot throw here.
            int index = position;
            fragment.getAiSubtitleViewModel().loadHotTags(index);
        }
    }
}
