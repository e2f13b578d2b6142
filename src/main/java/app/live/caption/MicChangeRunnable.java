/*
 * Defers a microphone on/off change to a room listener, calling its onMicChanged with the stored
 * flag when run. The listener must be non-null, or run throws.
 */
package app.live.caption;

import kotlin.jvm.internal.Intrinsics;

public final class MicChangeRunnable implements Runnable {

    public final boolean enabled;

    public final LiveRoomListener owner;

    public MicChangeRunnable(final LiveRoomListener owner, final boolean enabled) {
        this.owner = owner;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        final LiveRoomListener listener = this.owner;
        Intrinsics.checkNotNullParameter(listener, "$it");
        listener.onMicChanged(enabled);
    }
}
