/*
 * Switches the title between the anchor's name and the default detail title as the app bar
 * scrolls. The activity's scrolledToTop flag holds the current state, so the title changes only
 * when the offset crosses the activity's trigger value.
 */
package j.k.h.e.anchor.viewmodel;

import com.google.android.material.appbar.AppBarLayout;
import com.selmetix.lib.pui.TitleBar;
import com.selmetix.midavex.live.anchor.api.data.AnchorData;
import com.selmetix.midavex.live.anchor.detail.AnchorInstActivity;

import app.live.nav.IdRes2;
import app.live.nav.StringResources;

public final class TitleBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final AnchorInstActivity activity;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        AnchorInstActivity anchorInstActivity = this.activity;
        // The absolute offset is compared with the trigger. With a trigger of 200, an offset of
        // -250 sets the anchor name and a later -150 restores the default title.
        if (Math.abs(verticalOffset) >= anchorInstActivity.getTopTriggerScrollOffset()) {
            if (!anchorInstActivity.scrolledToTop) {
                // The flag is set before the data check. If no data is loaded yet, the title stays
                // as it is until the offset drops below the trigger and crosses it again.
                anchorInstActivity.scrolledToTop = true;
                AnchorData value = anchorInstActivity.getViewModel().anchorData.getValue();
                if (value != null) {
                    TitleBar titleBar = (TitleBar) anchorInstActivity.findViewById(IdRes2.anchor_detail_title);
                    if (titleBar != null) {
                        titleBar.setTitle(value.getAnchorName());
                    }
                }
            }
        } else if (anchorInstActivity.scrolledToTop) {
            anchorInstActivity.scrolledToTop = false;
            TitleBar defaultTitleBar = (TitleBar) anchorInstActivity.findViewById(IdRes2.anchor_detail_title);
            if (defaultTitleBar != null) {
                defaultTitleBar.setTitle(anchorInstActivity.getString(StringResources.lib_live_host_detail_title));
            }
        }
    }

    public TitleBarOffsetListener(AnchorInstActivity anchorInstActivity) {
        this.activity = anchorInstActivity;
    }
}
