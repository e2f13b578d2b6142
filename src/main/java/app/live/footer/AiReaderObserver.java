/*
 * Watches an integer value and, once it exceeds 128, restyles the footer navigation item tagged
 * "aireader": its icon switches to the summary selector drawable and its label to the footer
 * colour state list. The item is found by going from the fragment's root view to the bottom
 * navigation container and then to the tagged child, and if any of these is null nothing changes.
 */
package app.live.footer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.room.LiveFooterNaviBar;

import app.live.nav.ColorRes2;
import app.live.nav.DrawableRes2;
import app.live.nav.IdRes2;

public final class AiReaderObserver implements Observer {
    public final LiveFooterNaviBar navBar;

    public AiReaderObserver(LiveFooterNaviBar navBar) {
        this.navBar = navBar;
    }

    @Override
    public final void onChanged(Object obj) {
        Fragment fragment = this.navBar;
        Integer num = (Integer) obj;
        // Null and every value up to and including 128 are ignored; for example 128 leaves the
        // item as it is, while 129 restyles it.
        if (num != null && num.intValue() > 128) {
            View root = fragment.getView();
            LinearLayout linearLayout = (LinearLayout) (root == null ? null
                    : root.findViewById(IdRes2.live_bottom_navi_container));
            if (linearLayout != null) {
                View aiReaderItem = linearLayout.findViewWithTag("aireader");
                if (aiReaderItem != null) {
                    ((ImageView) aiReaderItem.findViewById(IdRes2.navi_item_icon))
                            .setImageResource(DrawableRes2.lib_live_selector_detail_navi_summary);
                    ((TextView) aiReaderItem.findViewById(IdRes2.navi_item_label))
                            .setTextColor(ContextCompat.getColorStateList(aiReaderItem.getContext(),
                            ColorRes2.lib_live_selector_color_foot_navi));
                }
            }
        }
    }
}
