/*
 * Click handler bound to one recommended live item. A click asks the fragment's recommend view
 * model to join that item's live and passes the fragment along.
 */
package j.k.h.e.o0.f1.permission;

import android.view.View;

import com.selmetix.lib.active.live.api.LiveDataBean;
import com.selmetix.midavex.live.room.ui.permisson.NoPermissionLiveRecommendFragment;

/**
 * - 推荐直播间点击跳转
 *
 */
public final class LiveRecommendClickListener implements View.OnClickListener {

    public final NoPermissionLiveRecommendFragment fragment;

    /**
     * The item is fixed at construction, so each row needs its own listener instance.
     */
    public final LiveDataBean item;

    public LiveRecommendClickListener(NoPermissionLiveRecommendFragment fragment, LiveDataBean item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        NoPermissionLiveRecommendFragment fragment = this.fragment;
        LiveDataBean item = this.item;
        fragment.getRecommendViewModel().joinLive(item.liveId, fragment);
    }
}
