package app.weldatec.search;

import com.blankj.utilcode.util.SizeUtils;

import java.util.List;

public final class SearchHintShowTask implements Runnable {
    public final SearchKeyDataCallback owner;
    public final List suggestions;

    public SearchHintShowTask(SearchKeyDataCallback searchKeyDataCallback, List list) {
        this.owner = searchKeyDataCallback;
        this.suggestions = list;
    }

    @Override
    public final void run() {
        SearchKeyDataCallback searchKeyDataCallback = this.owner;
        List list = this.suggestions;
        SearchResultAdapter searchResultAdapter = searchKeyDataCallback.fragment.searchAdapter;
        searchResultAdapter.items = list;
        searchResultAdapter.notifyDataSetChanged();
        int size = list.size();
        if (size > 5) {
            size = 5;
        }
        WeldaTecSearchFragment weldaTecSearchFragment = searchKeyDataCallback.fragment;
        weldaTecSearchFragment.searchPopup.setHeight(SizeUtils.dp2px(41.0f) * size);
        weldaTecSearchFragment.searchPopup.showAsDropDown(weldaTecSearchFragment.bottomView, 0, -SizeUtils.dp2px(60.0f) - SizeUtils.dp2px(41.0f) * size);
    }
}
