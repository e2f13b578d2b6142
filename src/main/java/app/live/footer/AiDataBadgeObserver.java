/*
 * Observer that restyles one footer navigation item when the observed integer is above 128. It
 * looks up the item tagged "AIData" inside the owner fragment's bottom navigation container and
 * gives it selector resources for the icon and the label colour. A null value, a value of 128 or
 * less, a fragment without a view, or a missing container or item leaves every view as it was.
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

import app.live.R;

public final class AiDataBadgeObserver implements Observer {
    public final LiveFooterNaviBar owner;

    @Override
    public final void onChanged(Object obj) {
        // Widened to Fragment only to call getView. The view is null before the fragment creates
        // it and after it is destroyed.
        Fragment naviBar = this.owner;
        Integer num = (Integer) obj;
        // the AI data item only gets its own look above this value
        if (num != null && num.intValue() > 128) {
            View view = naviBar.getView();
            LinearLayout linearLayout = view == null ? null : (LinearLayout) view.findViewById(R.id.live_bottom_navi_container);
            if (linearLayout != null) {
                LinearLayout container = linearLayout;
                // The search runs by tag, so the item must carry the "AIData" tag when it is
                // built.
                View findViewWithTag = container.findViewWithTag("AIData");
                if (findViewWithTag != null) {
                    View itemView = findViewWithTag;
                    ((ImageView) itemView.findViewById(R.id.navi_item_icon)).setImageResource(R.drawable.lib_live_selector_detail_navi_swift_data);
                    ((TextView) itemView.findViewById(R.id.navi_item_label)).setTextColor(ContextCompat.getColorStateList(itemView.getContext(), R.color.lib_live_selector_color_foot_navi));
                }
            }
        }
    }

    public AiDataBadgeObserver(LiveFooterNaviBar liveFooterNaviBar) {
        this.owner = liveFooterNaviBar;
    }
}
