/*
 * Highlights the AI reader navigation entry when the observed Boolean is true and the detail view
 * model's auth meeting live value is also true. False or null values, or a state that is not
 * authorized, do nothing; this observer never removes a highlight.
 */
package app.live.box;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.box.W3CBoxMediaFooterNaviFragment;

import kotlin.jvm.internal.Intrinsics;

public final class NaviReadyObserver implements Observer {

    public final W3CBoxMediaFooterNaviFragment fragment;

    public NaviReadyObserver(W3CBoxMediaFooterNaviFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        Boolean data = (Boolean) o;
        if (Intrinsics.areEqual(data, Boolean.TRUE) &&
                Intrinsics.areEqual(fragment.getDetailViewModel().getAuthMeetingLive().getValue(), Boolean.TRUE)) {
            fragment.highlightAiReaderNavi();
        }
    }
}
