package app.weldatec.search;

import android.view.inputmethod.InputMethodManager;

public final class ShowSoftInputTask implements Runnable {
    public final InputMethodManager inputMethodManager;
    public final WeldaTecSearchFragment searchBar;

    public ShowSoftInputTask(WeldaTecSearchFragment weldaTecSearchFragment, InputMethodManager manager) {
        this.searchBar = weldaTecSearchFragment;
        this.inputMethodManager = manager;
    }

    @Override
    public final void run() {
        WeldaTecSearchFragment weldaTecSearchFragment = this.searchBar;
        this.inputMethodManager.showSoftInput(weldaTecSearchFragment.searchInput, 0);
    }
}
