/*
 * Picks the child page of the all-results tab once the result total is known. No results yields
 * SearchAllNoLiveFragment; anything else yields SearchAllFullFragment, which carries the captured
 * arguments.
 */
package app.live.search.result;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.search.fragment.LiveSearchResultAllFragment;

import app.live.nav.IdRes2;

import rtc.api.netservice.CommonList;

public final class LiveSearchAllFragmentObserver implements Observer<CommonList> {
    public final LiveSearchResultAllFragment fragment;
    public final Bundle args;

    public LiveSearchAllFragmentObserver(LiveSearchResultAllFragment fragment, Bundle args) {
        this.fragment = fragment;
        this.args = args;
    }

    @Override
    public final void onChanged(CommonList commonList) {

        Fragment fragment2;
        // A null list or a null totalSize short-circuits into the empty branch. For example,
        // totalSize 0 gives the no-live page and 3 gives the full page.
        if ((commonList == null ? null : commonList.totalSize) == null || commonList.totalSize <= 0) {
            fragment2 = new SearchAllNoLiveFragment();

        } else {
            fragment2 = new SearchAllFullFragment();
            fragment2.setArguments(args);

        }

        // add does not replace, so any fragment already in the container stays; commit runs the
        // transaction asynchronously.
        fragment.getChildFragmentManager().beginTransaction().add(IdRes2.live_search_all_content, fragment2, "LiveSearchAllContent").commit();
    }
}
