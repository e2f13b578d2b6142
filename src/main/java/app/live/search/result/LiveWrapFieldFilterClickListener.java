/*
 * Handles taps on the field filter button of the live results tab by toggling drop-down menu 1,
 * the field menu.
 */
package app.live.search.result;

import android.view.View;

import com.selmetix.lib.pui.widget.SimpleDropDownMenu;
import com.selmetix.midavex.live.search.fragment.LiveSearchResultLiveWrapFragment;

import app.live.nav.IdRes2;
import live.search.ui.SearchViewCallback;

public final class LiveWrapFieldFilterClickListener implements View.OnClickListener {
    public final LiveSearchResultLiveWrapFragment fragment;

    public LiveWrapFieldFilterClickListener(LiveSearchResultLiveWrapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        int defaultId = LiveSearchResultLiveWrapFragment.defaultId;
        SearchViewCallback viewCallback = fragment.getPresenter();
        if (viewCallback != null) {
            // The presenter's loading flag is cleared before the menu opens or closes; without a
            // presenter this step is skipped.
            viewCallback.setLoading(false);
        }

        SimpleDropDownMenu dropDownMenu = null;
        View view2 = fragment.getView();
        if (view2 != null) {
            dropDownMenu = view2.findViewById(IdRes2.filter_menu);
        }

        if (dropDownMenu != null) {
            // Menu 1 opens when the menu is hidden or another menu is showing, such as menu 0. It
            // closes only when menu 1 itself is already open.
            if (!dropDownMenu.isShowing() || dropDownMenu.getCurrentMenuId() != 1) {
                dropDownMenu.openMenu(1);
            } else {
                dropDownMenu.closeMenu();
            }
        }

    }
}
