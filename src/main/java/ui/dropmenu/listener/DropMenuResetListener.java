/*
 * Resets the ConstellationAdapter of a MoreOptionView on click. The adapter is fetched when the
 * click happens, so the view's current adapter is the one reset, and a null adapter is skipped.
 */
package ui.dropmenu.listener;

import android.view.View;

import com.selmetix.lib.pui.widget.dropdown.ConstellationAdapter;

import rtc.liveroom.ui.dropmenu.MoreOptionView;

public final class DropMenuResetListener implements View.OnClickListener {

    public final MoreOptionView menuView;

    public DropMenuResetListener(MoreOptionView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onClick(View view) {
        ConstellationAdapter adapter = menuView.getAdapter();
        if (adapter != null) {
            adapter.reset();
        }
    }
}
