/*
 * Shows search suggestions in a popup. It puts the list into the result adapter and refreshes it,
 * sizes the popup at 41dp per row with at most five rows, and shows it anchored to the bottom
 * view.
 */
package app.weldatec.search;

import com.blankj.utilcode.util.SizeUtils;

import java.util.List;

public final class SearchHintShowTask implements Runnable {
    public final SearchKeyDataCallback owner;
    public final List suggestions;

    public SearchHintShowTask(SearchKeyDataCallback owner, List suggestions) {
        this.owner = owner;
        this.suggestions = suggestions;
    }

    @Override
    public final void run() {
        SearchResultAdapter searchResultAdapter = owner.fragment.searchAdapter;
        searchResultAdapter.items = suggestions;
        searchResultAdapter.notifyDataSetChanged();
        int size = suggestions.size();
        // The cap only limits the popup height; the adapter still holds every item. For example, 8
        // suggestions give a 5-row, 205dp-tall popup.
        if (size > 5) {
            size = 5;
        }
        WeldaTecSearchFragment weldaTecSearchFragment = owner.fragment;
        weldaTecSearchFragment.searchPopup.setHeight(SizeUtils.dp2px(41.0f) * size);
        // The y offset moves the popup up by 60dp plus its own height. For 3 items that is a
        // height of 123dp and an offset of -183dp, each converted to pixels.
        weldaTecSearchFragment.searchPopup.showAsDropDown(weldaTecSearchFragment.bottomView, 0, -SizeUtils.dp2px(60.0f) - SizeUtils.dp2px(41.0f) * size);
    }
}
