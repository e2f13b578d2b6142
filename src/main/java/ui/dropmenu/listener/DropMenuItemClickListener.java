/*
 * Handles taps on rows of a MoreOptionView's list by changing the check state of that view's
 * ConstellationAdapter. The adapter is fetched again from the view before each call, and a call is
 * skipped whenever the view returns null. The row's position is the only input that decides what
 * changes.
 */
package ui.dropmenu.listener;

import android.view.View;
import android.widget.AdapterView;

import com.selmetix.lib.pui.widget.dropdown.ConstellationAdapter;

import rtc.liveroom.ui.dropmenu.MoreOptionView;

public final class DropMenuItemClickListener implements AdapterView.OnItemClickListener {
    public final MoreOptionView menuView;

    public DropMenuItemClickListener(MoreOptionView menuView) {
        this.menuView = menuView;
    }

    /**
     * The first item clears the selection and checks only itself; any other item toggles.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ConstellationAdapter adapter1;
        // reset runs before setCheckItem(0), so the reset cannot undo the check on item 0.
        if (position == 0) {
            ConstellationAdapter adapter = menuView.getAdapter();
            if (adapter != null) {
                adapter.reset();
            }
            adapter1 = menuView.getAdapter();
            if (adapter1 != null) {
                adapter1.setCheckItem(0);
            }
        } else {
            adapter1 = menuView.getAdapter();
            if (adapter1 != null) {
                // The raw list position is passed on, so tapping position 3 toggles adapter item
                // 3.
                adapter1.toggle(position);
            }
        }
    }
}
