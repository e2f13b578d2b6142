/*
 * Handles taps in the sub-category grid. The tapped adapter item becomes the field filter, which
 * reloads the list, and then the drop-down closes.
 */
package j.k.h.d.live.category;

import android.view.View;
import android.widget.AdapterView;

import app.ui.model.ItemInfo;

public final class FilterGridItemClickListener implements AdapterView.OnItemClickListener {

    public final RoadshowChildFragment fragment;

    public FilterGridItemClickListener(RoadshowChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.onFieldSelected((ItemInfo) parent.getAdapter().getItem(position));
        fragment.dropDownMenu.closeMenu();
    }
}
