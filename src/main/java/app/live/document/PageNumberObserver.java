/*
 * Passes each non-null Integer from LiveData to the landscape fragment's setDisplayMode2, with
 * false as the second argument. Null values are ignored.
 */
package app.live.document;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.document.LiveDocumentLandscapeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PageNumberObserver implements Observer {
    public final LiveDocumentLandscapeFragment fragment;

    public PageNumberObserver(LiveDocumentLandscapeFragment liveDocumentLandscapeFragment) {
        this.fragment = liveDocumentLandscapeFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        LiveDocumentLandscapeFragment liveDocumentLandscapeFragment = this.fragment;
        Integer num = (Integer) obj;
        Intrinsics.checkNotNullParameter(liveDocumentLandscapeFragment, "this$0");
        if (num != null) {
            // Unboxing happens after the null check, because unboxing a null Integer would throw a
            // NullPointerException.
            liveDocumentLandscapeFragment.setDisplayMode2(num.intValue(), false);
        }
    }
}
