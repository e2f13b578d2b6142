package app.live.search.result;

import android.view.View;

import com.selmetix.lib.pui.widget.SimpleDropDownMenu;
import com.selmetix.midavex.live.search.fragment.LiveSearchResultLiveWrapFragment;

import app.live.nav.IdRes2;
import live.search.ui.SearchViewCallback;

public final class LiveWrapStateFilterClickListener implements View.OnClickListener {
    public final LiveSearchResultLiveWrapFragment fragment;

    public LiveWrapStateFilterClickListener(LiveSearchResultLiveWrapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        int defaultId = LiveSearchResultLiveWrapFragment.defaultId;
        SearchViewCallback viewCallback = fragment.getPresenter();
        if (viewCallback != null) {
            // Loading is switched off before the menu is toggled.
            viewCallback.setLoading(false);
        }

        SimpleDropDownMenu menu = null;

        View view2 = fragment.getView();
        if (view2 != null) {
            menu = view2.findViewById(IdRes2.filter_menu);
        }

        if (menu != null) {
            // Opens menu 0 unless menu 0 is already showing, in which case it closes. If menu 1 is
            // open, this switches straight to menu 0.
            if (!menu.isShowing() || menu.getCurrentMenuId() != 0) {
                menu.openMenu(0);
            } else {
                menu.closeMenu();
            }
        }

    }
}
