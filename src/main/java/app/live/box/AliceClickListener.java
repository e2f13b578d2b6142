/*
 * Click handler for the alice footer entry. Through the fragment's live room handle it shows an
 * "alice" toast and then sets a fixed nickname string.
 */
package app.live.box;

import android.view.View;

import com.selmetix.midavex.live.box.W3CBoxMediaBaseFragment;
import com.selmetix.midavex.live.box.W3CBoxMediaFooterNaviFragment;

import j.k.h.e.o0.liveroom.LiveRoomView;

public final class AliceClickListener implements View.OnClickListener {

    public final W3CBoxMediaFooterNaviFragment fragment;

    public AliceClickListener(W3CBoxMediaFooterNaviFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        W3CBoxMediaBaseFragment fragment = this.fragment;
        LiveRoomView handle = fragment.getHandle();
        if (handle != null) {
            handle.showToast("alice");
        }
        // The handle is fetched again instead of reused, so the nickname step makes its own null
        // check and is skipped on its own when there is no handle.
        LiveRoomView handle2 = fragment.getHandle();
        if (handle2 != null) {
            handle2.setNickname("922608150028");
        }
    }
}
