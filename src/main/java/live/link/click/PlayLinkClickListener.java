/*
 * Click handler for the play view: it records an action on every click, then, when the clicked
 * view carries LinkData as its tag, opens that item's page and records a second action.
 */
package live.link.click;

import android.view.View;

import app.log2.CollectionUtils2;

import com.selmetix.lib.active.weldatec.data.LinkData;
import com.selmetix.midavex.live.room.link.AutoPlayLinkView;

import kotlin.Pair;

import app.cache.ActionReporter;

/**
 * 上面的播放view点击事件
 */
public final class PlayLinkClickListener implements View.OnClickListener {
    public PlayLinkClickListener(View hostView) {
        this.hostView = hostView;
    }

    @Override
    public final void onClick(View it) {
        View hostView = this.hostView;
        String eventId = "922603190530";
        // This action is saved before the tag check, so clicks with no item behind them are still
        // counted.
        ActionReporter.saveAction(eventId, CollectionUtils2.mapOf(new Pair<String, String>("Page", "路演-点击查看置顶内容")));
        Object tag = it.getTag();
        LinkData linkData = tag instanceof LinkData ? (LinkData) tag : null;
        if (linkData != null) {
            LinkData data = linkData;
            // The page is opened with the host view's context, not the clicked view's.
            LinkData.jumpPage(hostView.getContext(), data);
            ActionReporter.saveAction("922603190224", CollectionUtils2.mapOf(new Pair<String, String>("Page", "路演-点击查看置顶内容")));
        }

    }

    public final View hostView;
}
