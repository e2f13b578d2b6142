/*
 * Forwards the end-of-data flag for the search result list from a LiveData<Boolean> to the
 * fragment's adapter.
 */
package app.live.search.result;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.search.fragment.LiveSearchResultLiveListFragment;

import kotlin.jvm.internal.Intrinsics;

public final class LiveListDataEndObserver implements Observer<Boolean> {
    public final LiveSearchResultLiveListFragment fragment;

    public LiveListDataEndObserver(LiveSearchResultLiveListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Boolean bl) {
        // Only Boolean.TRUE marks the end; FALSE and null both pass false.
        fragment.getAdapter().setDataEnd(Intrinsics.areEqual(bl, Boolean.TRUE));
    }
}
