/*
 * Click handler that sets the room's "isAuthorize" flag to true through
 * CollectionUtils2.updateFlag. It passes a PermissionAuthCallback built from the live room view
 * and the fragment.
 */
package j.k.h.e.o0.f1.permission;

import android.view.View;

import j.k.h.e.o0.liveroom.LiveRoomView;
import app.log2.CollectionUtils2;

/**
 * - 认证按钮点击事件
 *
 */
public final class AuthorizeClickListener implements View.OnClickListener {

    public final NoPermissionContactFragment fragment;

    public AuthorizeClickListener(NoPermissionContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        NoPermissionContactFragment fragment = this.fragment;
        LiveRoomView h = fragment.getHandle();
        // With no handle, the click does nothing and no flag update is sent.
        if (h != null) {
            CollectionUtils2.updateFlag(h.getRoomInfo(), "isAuthorize", true, new PermissionAuthCallback(h, fragment));
        }
    }
}
