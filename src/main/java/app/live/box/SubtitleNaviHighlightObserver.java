/*
 * On a true Boolean, restyles the footer's subtitle navigation entry. It finds the first
 * navigation item whose type is either subtitle variant, then looks up the view in the navigation
 * container whose tag is that type. It sets the subtitle selector icon and the footer color
 * selector on that view. It stops quietly when the item, the container or the view is missing.
 */
package app.live.box;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.box.W3CBoxMediaFooterNaviFragment;
import com.selmetix.midavex.live.room.api.data.LiveFooterNavigationItem;

import java.util.Iterator;

import app.live.nav.ColorRes2;
import app.live.nav.DrawableRes2;
import app.live.nav.IdRes2;
import kotlin.jvm.internal.Intrinsics;

public final class SubtitleNaviHighlightObserver implements Observer {

    public final W3CBoxMediaFooterNaviFragment fragment;

    public SubtitleNaviHighlightObserver(W3CBoxMediaFooterNaviFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        Boolean data = (Boolean) o;
        if (Intrinsics.areEqual(data, Boolean.TRUE)) {
            LiveFooterNavigationItem item1;
            boolean contains;
            Iterator<LiveFooterNavigationItem> it = fragment.getNaviItems().iterator();
            // find the first subtitle navigation item
            do {
                if (!it.hasNext()) {
                    item1 = null;
                    break;
                }
                item1 = it.next();
                contains = Intrinsics.areEqual(item1.naviType, "AISubTitlesAvi")
                        || Intrinsics.areEqual(item1.naviType, "AISubTitlesAMTG");
            } while (!contains);
            LiveFooterNavigationItem tag = item1;
            if (tag == null) {
                return;
            }

            View view = fragment.getView();
            LinearLayout containerView = (LinearLayout) (view == null ?
                    null : view.findViewById(IdRes2.media_bottom_navi_container));
            if (containerView == null) {
                return;
            }
            // The lookup only works if the item views are tagged with their naviType string.
            View item2 = containerView.findViewWithTag(tag.naviType);
            if (item2 == null) {
                return;
            }
            ImageView icNavi =
                    item2.findViewById(IdRes2.navi_item_icon);
            icNavi.setImageResource(DrawableRes2.lib_live_selector_detail_navi_subtitle);
            TextView naviTitle = item2.findViewById(IdRes2.navi_item_label);
            Context context = item2.getContext();
            ColorStateList colorStateList =
                    ContextCompat.getColorStateList(context, ColorRes2.lib_live_selector_color_foot_navi);
            // A ColorStateList rather than a single color, so the label's color follows the view's
            // state.
            naviTitle.setTextColor(colorStateList);

        }
    }
}
