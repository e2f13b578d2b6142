/*
 * Turns a tap on an association suggestion into a search. The SearchAuto.Item stored as the tapped
 * view's tag provides the keyword name, id and type for
 * SearchLiveRoomActivity.setKeywordAndSearch.
 */
package j.k.h.e.p0.search;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.selmetix.midavex.live.search.SearchLiveRoomActivity;
import com.selmetix.midavex.live.search.association.SearchAssociationFragment;
import com.selmetix.midavex.live.search.association.data.SearchAuto;

public final class SearchSuggestClickListener implements View.OnClickListener {
    public final SearchAssociationFragment fragment;

    public SearchSuggestClickListener(SearchAssociationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;

        Object tag = view.getTag();
        // Any tag that is not a SearchAuto.Item, including no tag at all, makes item null and ends
        // the click.
        if (!(tag instanceof SearchAuto.Item)) {
            tag = null;
        }

        SearchAuto.Item item = (SearchAuto.Item) tag;
        if (item != null) {
            FragmentActivity activity = fragment.getActivity();
            // Only a SearchLiveRoomActivity host can run the search. A detached fragment returns
            // null from getActivity and is skipped as well.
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
