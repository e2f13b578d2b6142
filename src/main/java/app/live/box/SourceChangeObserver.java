/*
 * Passes each non-empty URL string, together with the fragment's activity, to the detail view
 * model's loadAvatar. Null or empty strings are ignored, and so is any value that arrives while
 * the fragment has no activity.
 */
package app.live.box;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.box.W3CBoxMediaFooterNaviFragment;

import app.live.alice.listener.LiveAliceViewModel;

public final class SourceChangeObserver implements Observer {

    public final W3CBoxMediaFooterNaviFragment fragment;

    public SourceChangeObserver(W3CBoxMediaFooterNaviFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        String url = (String) o;
        // Starts as true so that a null URL counts as empty without a separate branch.
        boolean empty = true;
        if (url != null && url.length() != 0) {
            empty = false;
        }
        if (!empty) {
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                LiveAliceViewModel detailViewModel = fragment.getDetailViewModel();
                detailViewModel.loadAvatar(activity, url);
            }
        }
    }
}
