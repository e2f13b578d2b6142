/*
 * Restyles the two filter buttons of the live results tab whenever the drop-down menu opens. The
 * button for the opened menu is marked selected and its activated mark is cleared. The other
 * button loses selected and is activated only if its stored choice exists and is not the default.
 * Menu ids other than 0 and 1 leave both buttons unchanged.
 */
package app.live.search.result;

import android.view.View;
import android.widget.TextView;

import com.selmetix.lib.pui.widget.SimpleDropDownMenu;
import com.selmetix.midavex.live.search.fragment.LiveSearchResultLiveWrapFragment;

import app.live.nav.IdRes2;
import app.ui.model.ItemInfo;

import kotlin.jvm.internal.Intrinsics;

public final class LiveWrapMenuOpenListener implements SimpleDropDownMenu.OnMenuViewOpenListener {
    public final LiveSearchResultLiveWrapFragment fragment;

    public LiveWrapMenuOpenListener(LiveSearchResultLiveWrapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onOpen(int menuId) {

        int defaultId = LiveSearchResultLiveWrapFragment.defaultId;
        switch (menuId) {
            case 0: {
                // state menu opened: highlight the state filter, mark the field filter if it is not default
                TextView stateView = null;
                // Every step re-reads getView and finds the button again; if the fragment has no
                // view, none of the changes happen.
                View view = fragment.getView();
                if (view != null) {
                    stateView = view.findViewById(IdRes2.state_filter);
                }

                if (stateView != null) {
                    stateView.setSelected(true);
                }

                TextView stateView2 = null;
                View view2 = fragment.getView();
                if (view2 != null) {
                    stateView2 = view2.findViewById(IdRes2.state_filter);
                }

                if (stateView2 != null) {
                    // The opened button drops activated even when its own choice is non-default,
                    // so only the selected state marks it while its menu is open.
                    stateView2.setActivated(false);
                }

                TextView fieldView = null;
                View view3 = fragment.getView();
                if (view3 != null) {
                    fieldView = view3.findViewById(IdRes2.field_filter);
                }

                if (fieldView != null) {
                    ItemInfo field = fragment.selectedField;
                    // The comparison is against FALSE. A non-default field gives FALSE and
                    // activates the button; a default field gives TRUE and a missing field gives
                    // null, and both leave it inactive.
                    fieldView.setActivated(Intrinsics.areEqual(field == null ? null : Boolean.valueOf(field.isDefault()), Boolean.FALSE));
                }

                TextView fieldView2 = null;
                View view4 = fragment.getView();
                if (view4 != null) {
                    fieldView2 = view4.findViewById(IdRes2.field_filter);
                }

                if (fieldView2 != null) {
                    // Clearing selected on the field button leaves the state button as the only
                    // highlighted one while menu 0 is open.
                    fieldView2.setSelected(false);
                }
                break;
            }
            case 1: {
                // field menu opened: highlight the field filter, mark the state filter if it is not default
                TextView fieldView = null;
                View view = fragment.getView();
                if (view != null) {
                    fieldView = view.findViewById(IdRes2.field_filter);
                }

                if (fieldView != null) {
                    fieldView.setSelected(true);
                }

                TextView fieldView2 = null;
                View view2 = fragment.getView();
                if (view2 != null) {
                    fieldView2 = view2.findViewById(IdRes2.field_filter);
                }

                if (fieldView2 != null) {
                    fieldView2.setActivated(false);
                }

                TextView stateView = null;
                View view3 = fragment.getView();
                if (view3 != null) {
                    stateView = view3.findViewById(IdRes2.state_filter);
                }

                if (stateView != null) {
                    ItemInfo item = fragment.selectedState;
                    // The same test applies to the state choice: for example, a null selectedState
                    // gives null, not FALSE, so the state button is not activated.
                    stateView.setActivated(Intrinsics.areEqual(item == null ? null : Boolean.valueOf(item.isDefault()), Boolean.FALSE));
                }

                TextView stateView2 = null;
                View view4 = fragment.getView();
                if (view4 != null) {
                    stateView2 = view4.findViewById(IdRes2.state_filter);
                }

                if (stateView2 != null) {
                    // The state button loses selected, so the field button is the only highlighted
                    // one.
                    stateView2.setSelected(false);
                }
                break;
            }
        }
    }
}
