/*
 * Resets a filter tab when one of the fragment's drop-down menus closes. The dismissed menu's
 * position picks the tab text view, which is looked up from the fragment's root view, unselected,
 * and then marked activated from the selection the fragment stored for that menu. Each lookup is
 * repeated and skipped when the view is missing.
 */
package app.live.search.result;

import android.view.View;
import android.widget.TextView;

import com.selmetix.lib.pui.widget.SimpleDropDownMenu;
import com.selmetix.midavex.live.search.fragment.LiveSearchResultLiveWrapFragment;

import app.res.IdRes;
import app.ui.model.ItemInfo;

import kotlin.jvm.internal.Intrinsics;

public final class FilterMenuDismissListener implements SimpleDropDownMenu.OnMenuViewDismissListener {
    public final LiveSearchResultLiveWrapFragment fragment;

    public FilterMenuDismissListener(LiveSearchResultLiveWrapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(int position) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Menu 0 is the state filter, menu 1 the field filter: the tab is deselected and
        // stays activated only while a non-default item is chosen.
        boolean activated = false;
        if (position != 0) {
            // Any position other than 0 or 1 returns without touching either tab.
            if (position != 1) {
                return;
            }
            View view = fragment.getView();
            TextView field_filter = (TextView) (view == null ? null : view.findViewById(IdRes.field_filter));
            if (field_filter != null) {
                field_filter.setSelected(false);
            }
            View view2 = fragment.getView();
            TextView field_filter2 = (TextView) (view2 == null ? null : view2.findViewById(IdRes.field_filter));
            if (field_filter2 != null) {
                ItemInfo itemInfo = fragment.selectedField;
                // Comparing against FALSE makes a missing selection count the same as a default
                // one, so the tab is activated only when isDefault() is explicitly false.
                activated = Intrinsics.areEqual(itemInfo == null ? null : Boolean.valueOf(itemInfo.isDefault()), Boolean.FALSE);
                field_filter2.setActivated(activated);
            }
            // Returning here keeps the state filter code below for position 0 only.
            return;
        }
        View view3 = fragment.getView();
        TextView state_filter = (TextView) (view3 == null ? null : view3.findViewById(IdRes.state_filter));
        if (state_filter != null) {
            state_filter.setSelected(false);
        }
        View view4 = fragment.getView();
        TextView state_filter2 = (TextView) (view4 == null ? null : view4.findViewById(IdRes.state_filter));
        if (state_filter2 != null) {
            ItemInfo itemInfo2 = fragment.selectedState;
            // Same rule as for the field tab, applied to the stored state selection.
            activated = Intrinsics.areEqual(itemInfo2 == null ? null : Boolean.valueOf(itemInfo2.isDefault()), Boolean.FALSE);
            state_filter2.setActivated(activated);
        }
    }
}
