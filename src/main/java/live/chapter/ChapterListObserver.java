/*
 * Passes each non-null List from LiveData to the fragment's setChapters. A null emission is
 * ignored, and the fragment keeps its current chapters.
 */
package live.chapter;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.chapter.LiveChapterFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ChapterListObserver implements Observer {
    public final LiveChapterFragment fragment;

    public ChapterListObserver(LiveChapterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        LiveChapterFragment fragment = this.fragment;
        // The list is a raw type, and its element types are not checked here.
        List it = (List) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (it != null) {
            fragment.setChapters(it);
        }
    }
}
