/*
 * Observer that hands each non-null list of recommended lives to the fragment's showRecommendList.
 */
package j.k.h.e.o0.f1.permission;

import androidx.lifecycle.Observer;

import com.selmetix.lib.active.live.api.LiveDataBean;
import com.selmetix.midavex.live.room.ui.permisson.NoPermissionLiveRecommendFragment;

import java.util.List;

/**
 * - 推荐直播列表观察者
 *
 */
public final class LiveRecommendObserver implements Observer<List<? extends LiveDataBean>> {

    public final NoPermissionLiveRecommendFragment fragment;

    public LiveRecommendObserver(NoPermissionLiveRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(List<? extends LiveDataBean> newList) {
        NoPermissionLiveRecommendFragment fragment = this.fragment;
        // Only null is filtered out. An empty list is still passed through, so the fragment
        // decides how an empty result looks.
        if (newList != null) {
            fragment.showRecommendList(newList);
        }
    }
}
