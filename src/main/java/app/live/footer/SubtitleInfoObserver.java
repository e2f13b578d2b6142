/*
 * Observer that asks the owner navigation bar to update its subtitle navigation items when
 * subtitle info arrives with at least one entry. Null info, a null item list or an empty list is
 * ignored, so this observer makes no update for empty subtitles.
 */
package app.live.footer;

import androidx.lifecycle.Observer;

import com.selmetix.lib.player.subtitle.bean.SubtitleInfo;
import com.selmetix.midavex.live.room.LiveFooterNaviBar;

import java.util.Collection;

public final class SubtitleInfoObserver implements Observer {
    public final LiveFooterNaviBar owner;

    @Override
    public final void onChanged(Object obj) {
        LiveFooterNaviBar naviBar = this.owner;
        SubtitleInfo subtitleInfo = (SubtitleInfo) obj;
        if (subtitleInfo != null) {
            Collection list = subtitleInfo.itemList;
            boolean isEmpty = true;
            if (list != null && !list.isEmpty()) {
                isEmpty = false;
            }
            if (!isEmpty) {
                naviBar.updateSubtitleNaviItems();
            }
        }
    }

    public SubtitleInfoObserver(LiveFooterNaviBar liveFooterNaviBar) {
        this.owner = liveFooterNaviBar;
    }
}
