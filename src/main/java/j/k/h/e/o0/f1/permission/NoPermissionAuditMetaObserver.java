/*
 * Observer that shows each non-null LiveNoPermissionMeta on the audit fragment through
 * showLiveInfo.
 */
package j.k.h.e.o0.f1.permission;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.room.api.data.LiveNoPermissionMeta;
import com.selmetix.midavex.live.room.ui.permisson.NoPermissionAuditFragment;

/**
 * - 自定义无权限原因观察者
 *
 */
public final class NoPermissionAuditMetaObserver implements Observer<LiveNoPermissionMeta> {

    public final NoPermissionAuditFragment fragment;

    public NoPermissionAuditMetaObserver(NoPermissionAuditFragment f) {
        fragment = f;
    }

    @Override
    public final void onChanged(LiveNoPermissionMeta meta) {
        NoPermissionAuditFragment fragment = this.fragment;
        // Null values are skipped, so the last shown live info stays.
        if (meta != null) {
            fragment.showLiveInfo(meta);
        }
    }
}
