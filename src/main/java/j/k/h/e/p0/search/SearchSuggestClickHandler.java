/*
 * Starts a search from a tapped row in the association suggestion list. The row view's tag
 * supplies the SearchAuto.Item, whose name, id and type go to the hosting SearchLiveRoomActivity's
 * setKeywordAndSearch.
 */
package j.k.h.e.p0.search;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.selmetix.midavex.live.search.SearchLiveRoomActivity;
import com.selmetix.midavex.live.search.association.SearchAssociationFragment;
import com.selmetix.midavex.live.search.association.data.SearchAuto;

public final class SearchSuggestClickHandler implements View.OnClickListener {
    public final SearchAssociationFragment fragment;

    public SearchSuggestClickHandler(SearchAssociationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        Object tag = view.getTag();
        // A missing or foreign tag becomes null, and the click is then ignored.
        if (!(tag instanceof SearchAuto.Item)) {
            tag = null;
        }

        SearchAuto.Item item = (SearchAuto.Item) tag;
        if (item != null) {
            FragmentActivity activity = fragment.getActivity();
            // getActivity is null while the fragment is detached; that, or a different host
            // activity, also drops the click.
            if (!(activity instanceof SearchLiveRoomActivity)) {
                activity = null;
            }

            SearchLiveRoomActivity liveActivity = (SearchLiveRoomActivity) activity;
            if (liveActivity != null) {
                liveActivity.setKeywordAndSearch(item.getItemName(), item.getItemId(), item.getItemType());
            }
        }
    }
}
