/*
 * Shows the poster in the top area whenever a no-permission event is observed. The event's
 * contents are never read, so any emission, including null, leads to showPoster.
 */
package app.live.bottomsheet.ai;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.detail.def.LiveTopFragment;
import com.selmetix.midavex.live.room.api.data.LiveNoPermissionMeta;

import kotlin.jvm.internal.Intrinsics;

public final class NoPermissionObserver implements Observer {

    public final LiveTopFragment fragment;

    public NoPermissionObserver(final LiveTopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object o) {
        final LiveTopFragment fragment = this.fragment;
        final LiveNoPermissionMeta liveNoPermissionMeta = (LiveNoPermissionMeta)o;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.showPoster();
    }
}
