/*
 * When the observed Boolean is true, reads the footer view model's current loading and processing
 * values. Loading highlights the AI reader entry and processing highlights the AI data entry, and
 * both can fire on the same change.
 */
package app.live.box;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.box.W3CBoxMediaFooterNaviFragment;

import kotlin.jvm.internal.Intrinsics;

public final class NaviStateObserver implements Observer {

    public final W3CBoxMediaFooterNaviFragment fragment;

    public NaviStateObserver(W3CBoxMediaFooterNaviFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        Boolean data = (Boolean) o;
        if (Intrinsics.areEqual(data, Boolean.TRUE)) {
            if (Intrinsics.areEqual(fragment.getFooterViewModel().getLoading().getValue(), Boolean.TRUE)) {
                fragment.highlightAiReaderNavi();
            }
            if (Intrinsics.areEqual(fragment.getFooterViewModel().getProcessing().getValue(), Boolean.TRUE)) {
                fragment.highlightAiDataNavi();
            }
        }
    }
}
