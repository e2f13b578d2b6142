/*
 * Drives the document fragment's layout from an observed list. A list with any element shows the
 * document list, an empty list defers to showContentOrEmpty, and a null value changes nothing.
 */
package live.document.ui;

import androidx.lifecycle.Observer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TagListObserver implements Observer {
    public final LiveDocumentFragment fragment;

    public TagListObserver(LiveDocumentFragment liveDocumentFragment) {
        this.fragment = liveDocumentFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        LiveDocumentFragment liveDocumentFragment = this.fragment;
        final List list = (List) obj;
        Intrinsics.checkNotNullParameter(liveDocumentFragment, "this$0");
        if (list != null) {
            // A size of 1 or more counts as content; the items themselves are not read here.
            if (list.size() > 0) {
                liveDocumentFragment.showDocumentList();
            } else {
                liveDocumentFragment.showContentOrEmpty();
            }
        }
    }
}
