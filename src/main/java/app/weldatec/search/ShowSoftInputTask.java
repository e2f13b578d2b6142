/*
 * Asks the given InputMethodManager to show the soft keyboard for the search bar's input field,
 * passing no flags.
 */
package app.weldatec.search;

import android.view.inputmethod.InputMethodManager;

public final class ShowSoftInputTask implements Runnable {
    public final InputMethodManager inputMethodManager;
    public final WeldaTecSearchFragment searchBar;

    public ShowSoftInputTask(WeldaTecSearchFragment searchBar, InputMethodManager manager) {
        this.searchBar = searchBar;
        this.inputMethodManager = manager;
    }

    @Override
    public final void run() {
        this.inputMethodManager.showSoftInput(searchBar.searchInput, 0);
    }
}
