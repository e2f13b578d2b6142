/*
 * Forwards each non-null Integer from LiveData to the fragment's selectChapter as an int. A null
 * is skipped, which also avoids unboxing it.
 */
package live.chapter;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.chapter.LiveChapterFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ChapterIndexObserver implements Observer {
    public final LiveChapterFragment fragment;

    public ChapterIndexObserver(LiveChapterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        LiveChapterFragment fragment = this.fragment;
        Integer it = (Integer) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (it != null) {
            fragment.selectChapter(it.intValue());
        }
    }
}
