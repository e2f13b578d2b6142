/*
 * Applies a tapped state filter option in the live results tab. It moves the selected mark from
 * the previous option's view to this one and records the option as the fragment's selectedState.
 * It then shows the option's name on the state filter button, reruns the filters and closes the
 * drop-down menu.
 */
package app.live.search.result;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmetix.lib.pui.widget.SimpleDropDownMenu;
import com.selmetix.midavex.live.search.fragment.LiveSearchResultLiveWrapFragment;

import app.live.nav.IdRes2;
import app.live.nav.StringResources;
import app.ui.model.ItemInfo;

public final class LiveWrapFilterItemClickListener implements View.OnClickListener {
    public final LiveSearchResultLiveWrapFragment fragment;
    public final ItemInfo filter;

    public LiveWrapFilterItemClickListener(LiveSearchResultLiveWrapFragment fragment, ItemInfo filter) {
        this.fragment = fragment;
        this.filter = filter;
    }

    @Override
    public final void onClick(View view) {

        int defaultId = LiveSearchResultLiveWrapFragment.defaultId;
        ViewGroup viewGroup = fragment.statusFilterContainer;
        // Without a status container the marks are skipped, but selectedState, the label and the
        // filters still update.
        if (viewGroup != null) {
            ItemInfo filter2 = fragment.selectedState;
            if (filter2 != null) {
                // Option views are found by tag, and findViewWithTag matches with equals, so each
                // option view must carry its ItemInfo as its tag. The old mark is cleared before
                // selectedState is overwritten, because afterwards the previous item is no longer
                // known.
                View view2 = viewGroup.findViewWithTag(filter2);
                if (view2 != null) {
                    view2.setSelected(false);
                }
            }

            View view3 = viewGroup.findViewWithTag(filter);
            if (view3 != null) {
                view3.setSelected(true);
            }
        }

        fragment.selectedState = filter;
        // A default option shows the fixed default label instead of its own name.
        if (filter.isDefault()) {
            TextView textView = null;

            View view2 = fragment.getView();
            if (view2 != null) {
                textView = view2.findViewById(IdRes2.state_filter);
            }

            if (textView != null) {
                textView.setText(StringResources.home_roadshow_filter_state_default_name);
            }

        } else {
            TextView textView2 = null;

            View view2 = fragment.getView();
            if (view2 != null) {
                textView2 = view2.findViewById(IdRes2.state_filter);
            }

            if (textView2 != null) {
                textView2.setText(filter.getName());
            }

        }

        // applyFilters is called only after selectedState and the label have been set.
        fragment.applyFilters();

        SimpleDropDownMenu dropDownMenu = null;
        View view3 = fragment.getView();
        if (view3 != null) {
            dropDownMenu = view3.findViewById(IdRes2.filter_menu);
        }

        if (dropDownMenu != null) {
            dropDownMenu.closeMenu();
        }
    }
}
