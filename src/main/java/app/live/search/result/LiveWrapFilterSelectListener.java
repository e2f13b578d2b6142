/*
 * Receives the choice made in the field filter list of the live results tab. A non-null choice
 * becomes the fragment's selectedField, its text goes onto the field filter button, and the
 * filters are rerun. The drop-down menu is closed in every case.
 */
package app.live.search.result;

import android.view.View;
import android.widget.TextView;

import com.selmetix.lib.pui.widget.SimpleDropDownMenu;
import com.selmetix.midavex.live.search.fragment.LiveSearchResultLiveWrapFragment;

import app.live.nav.IdRes2;
import app.live.nav.StringResources;
import app.ui.model.ItemInfo;
import app.ui.model.ItemSelectListener;
import app.ui.model.LabeledItemInfo;

public final class LiveWrapFilterSelectListener implements ItemSelectListener {
    public final LiveSearchResultLiveWrapFragment fragment;

    public LiveWrapFilterSelectListener(LiveSearchResultLiveWrapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(ItemInfo info) {

        int defaultId = LiveSearchResultLiveWrapFragment.defaultId;
        SimpleDropDownMenu dropDownMenu = null;
        // A null selection leaves selectedField, the label and the filters untouched, but the menu
        // below is still closed.
        if (info != null) {
            fragment.selectedField = info;
            // isDefault is tested first, so a default LabeledItemInfo shows the default field name
            // rather than its label.
            if (info.isDefault()) {
                TextView fieldView = null;

                View view = fragment.getView();
                if (view != null) {
                    fieldView = view.findViewById(IdRes2.field_filter);
                }

                if (fieldView != null) {
                    fieldView.setText(StringResources.home_roadshow_filter_field_default_name);
                }
            } else if (info instanceof LabeledItemInfo) {
                TextView textView = null;

                View view2 = fragment.getView();
                if (view2 != null) {
                    textView = view2.findViewById(IdRes2.field_filter);
                }

                if (textView != null) {
                    textView.setText(((LabeledItemInfo) info).label);
                }

            } else {
                TextView textView2 = null;
                View view3 = fragment.getView();
                if (view3 != null) {
                    textView2 = view3.findViewById(IdRes2.field_filter);
                }

                if (textView2 != null) {
                    textView2.setText(info.getName());
                }
            }

            // The filters rerun only after selectedField and the button text are updated.
            fragment.applyFilters();
        }

        View view4 = fragment.getView();
        if (view4 != null) {
            dropDownMenu = view4.findViewById(IdRes2.filter_menu);
        }

        if (dropDownMenu != null) {
            dropDownMenu.closeMenu();
        }
    }
}
