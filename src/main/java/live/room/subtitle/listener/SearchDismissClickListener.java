/*
 * Dismiss handler for the subtitle search sheet. It removes the fragment through its parent
 * fragment manager, then tells the fragment's SearchPageCallback, if one is set, that search was
 * dismissed; the view model is not reset here.
 */
package live.room.subtitle.listener;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.selmetix.midavex.live.room.ui.bottom.subtitle.SubtitleSearchBottomFragment;

public final class SearchDismissClickListener implements View.OnClickListener {

    public final SubtitleSearchBottomFragment fragment;

    public SearchDismissClickListener(SubtitleSearchBottomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        SubtitleSearchBottomFragment fragment = this.fragment;
        FragmentTransaction ts = fragment.getParentFragmentManager().beginTransaction();

        // commit() is asynchronous, so the callback below may run before the fragment is actually
        // removed.
        ts.remove(fragment).commit();

        SearchPageCallback callback = fragment.adapter;
        if (callback != null) {
            callback.onSearchDismissed();
        }
    }
}
