/*
 * Opens the live-room search from the detail screen after setting the room handle's nickname, if a
 * handle exists. The navigation happens even when the fragment has no handle.
 */
package app.live.bottomsheet.ai;

import android.view.View;

import app.dispatch.NavigatorProvider;
import j.k.h.e.o0.liveroom.LiveRoomView;

import com.selmetix.midavex.live.detail.def.LiveRoomDetailFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DetailClickListener implements View.OnClickListener {

    public final LiveRoomDetailFragment fragment;

    public DetailClickListener(final LiveRoomDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        final int defaultCode = LiveRoomDetailFragment.defaultCode;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        final LiveRoomView handle = fragment.getHandle();
        if (handle != null) {
            // The nickname is a fixed value, not taken from the view or from user input.
            handle.setNickname("922603190598");
        }
        // static field read through a typed null reference
        NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openSearchLiveRoom(view.getContext(), null);
    }
}
