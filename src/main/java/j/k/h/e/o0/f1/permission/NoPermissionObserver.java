/*
 * Lifecycle observer that passes every non-null value it receives to the permission fragment's
 * renderMeta, so the fragment redraws whenever the observed data changes.
 */
package j.k.h.e.o0.f1.permission;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.room.api.data.LiveNoPermissionMeta;
import com.selmetix.midavex.live.room.ui.permisson.NoPermissionWhiteListFragment;
import kotlin.jvm.internal.Intrinsics;

public final class NoPermissionObserver implements Observer {
    public final NoPermissionWhiteListFragment fragment;

    public NoPermissionObserver(NoPermissionWhiteListFragment noPermissionWhiteListFragment) {
        this.fragment = noPermissionWhiteListFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        NoPermissionWhiteListFragment noPermissionWhiteListFragment = this.fragment;
        // The value must be a LiveNoPermissionMeta; any other type makes this cast throw.
        LiveNoPermissionMeta liveNoPermissionMeta = (LiveNoPermissionMeta) obj;
        Intrinsics.checkNotNullParameter(noPermissionWhiteListFragment, "this$0");
        // Null values are dropped, so the fragment keeps showing the last metadata it rendered.
        if (liveNoPermissionMeta != null) {
            noPermissionWhiteListFragment.renderMeta(liveNoPermissionMeta);
        }
    }
}
