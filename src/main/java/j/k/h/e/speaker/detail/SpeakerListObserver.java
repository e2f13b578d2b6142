/*
 * Feeds each new speaker list into the activity's live adapter and, the first time a non-empty
 * list arrives, adds the share button to the title bar.
 */
package j.k.h.e.speaker.detail;

import androidx.lifecycle.Observer;

import com.selmetix.lib.pui.TitleBar;
import com.selmetix.midavex.live.analyst.detail.FamousSpeakerDetailActivity;

import java.util.List;

import app.live.nav.DrawableRes2;
import app.live.nav.IdRes2;

public final class SpeakerListObserver implements Observer {
    public final FamousSpeakerDetailActivity activity;

    public SpeakerListObserver(FamousSpeakerDetailActivity famousSpeakerDetailActivity) {
        this.activity = famousSpeakerDetailActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        FamousSpeakerDetailActivity activity = this.activity;
        List list = (List) obj;
        if (list != null) {
            // The share menu is added to the title bar only once, when the first data arrives
            if (!list.isEmpty() && !activity.moreMenuAdded) {
                // The flag is set before the bar lookup, so if the title bar is missing the menu
                // is never tried again.
                activity.moreMenuAdded = true;
                TitleBar bar = (TitleBar) activity.findViewById(IdRes2.analyst_detail_bar);
                if (bar != null) {
                    bar.setRightImage(DrawableRes2.anchor_more_black, new ShareIconClickListener(activity));
                }
            }
            // An empty list still replaces the adapter data; only a null value is ignored.
            activity.getMAdapterLive().setData(list);
        }
    }
}
