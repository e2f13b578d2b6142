/*
 * Handles a click on a recommended live item. It reads the item's LiveDataBean from the view tag,
 * reports a click event, then asks the fragment's view model to join that live.
 */
package live.detail.layout;

import android.view.View;

import j.k.h.e.o0.liveroom.LiveRoomView;

import com.selmetix.lib.active.live.api.LiveDataBean;
import com.selmetix.midavex.live.detail.hd.LiveDetailRecommendFragment;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/*************************
  * item 点击事件
  ***/
public final class RecommendItemClickListener implements View.OnClickListener {
    /**
     * Zero-based position of the item. It is reported as Rank after adding one, so position 0 is
     * sent as "1" and position 4 as "5".
     */
    public final int position;
    public final LiveDetailRecommendFragment fragment;

    @Override
    public final void onClick(View view) {
        Object tag = view.getTag();
        LiveDataBean data;
        // A view without a LiveDataBean tag is ignored, so neither the report nor the join
        // happens.
        if (tag instanceof LiveDataBean) {
            data = (LiveDataBean) tag;
        } else {
            data = null;
        }
        if (data != null) {
            // 点击打桩
            Pair[] pairs = new Pair[4];
            pairs[0] = new Pair<>("Page", "\u8def\u6f14\u8be6\u60c5\u9875");
            // 被点击的 item 的 liveID(跳转到下一页的liveID)
            pairs[1] = new Pair<>("RelationId", String.valueOf(data.liveId));
            // 点击的item在页面中的展示顺序
            pairs[2] = new Pair<>("Rank", String.valueOf(position + 1));
            // 当前页面的liveID
            Integer currentLiveId = fragment.getViewModel().liveIdData.getValue();
            // While the view model holds no current live id, LiveId is sent as an empty string
            // rather than "null".
            pairs[3] = new Pair<>("LiveId", currentLiveId == null ? "" : String.valueOf(currentLiveId));
            Map params = MapsKt.mapOf(pairs);
            LiveRoomView handle = fragment.getHandle();
            // Without a handle the event is not reported, but the join below still runs.
            if (handle != null) {
                handle.reportEvent("922603190502", params);
            }

            // 跳转
            fragment.getViewModel().joinLive(data.liveId, fragment);
        }
    }

    public RecommendItemClickListener(int position, LiveDetailRecommendFragment fragment) {
        this.position = position;
        this.fragment = fragment;
    }
}
