/*
 * Click handler for the state option buttons, which carry their ItemInfo as tag. It selects that
 * state, which reloads the list, then closes the drop-down; taps on views without an ItemInfo tag
 * are ignored.
 */
package j.k.h.d.live.category;

import android.view.View;

import app.ui.model.ItemInfo;

/**
 * Selects the clicked live state option.
 */
public final class StatusTagClickListener implements View.OnClickListener {

    public final RoadshowChildFragment fragment;

    public StatusTagClickListener(RoadshowChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof ItemInfo) {
            fragment.onStateSelected((ItemInfo) tag);
            fragment.dropDownMenu.closeMenu();
        }
    }
}
