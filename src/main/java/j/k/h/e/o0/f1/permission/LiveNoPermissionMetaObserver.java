/*
 * LiveData observer that forwards each non-null LiveNoPermissionMeta to the fragment's
 * bindNoPermissionMeta, so the view shows the latest no-permission reason.
 */
package j.k.h.e.o0.f1.permission;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.room.api.data.LiveNoPermissionMeta;
import com.selmetix.midavex.live.room.ui.permisson.LiveNoPermissionFragment;

/**
 * - 自定义无权限原因观察者
 *
 */
public final class LiveNoPermissionMetaObserver implements Observer<LiveNoPermissionMeta> {

    public final LiveNoPermissionFragment fragment;

    public LiveNoPermissionMetaObserver(LiveNoPermissionFragment f) {
        fragment = f;
    }

    @Override
    public final void onChanged(LiveNoPermissionMeta info) {
        LiveNoPermissionFragment fragment = this.fragment;
        // Null emissions are skipped, which leaves the meta bound last on screen.
        if (info != null) {
            fragment.bindNoPermissionMeta(info);
        }
    }
}
