/*
 * Runnable for after authorization succeeds: it shows a short success toast, dismisses the contact
 * fragment's parent dialog, then asks the live room view to start capture, in that order.
 */
package j.k.h.e.o0.f1.permission;

import com.selmetix.lib.pui.toast.PUIToast;

import app.client.feature.live.R;
import j.k.h.e.o0.liveroom.LiveRoomView;

/**
 * - 认证成功后提示并关闭弹窗
 *
 */
public final class AuthSuccessRunnable implements Runnable {

    public final NoPermissionContactFragment fragment;

    public final LiveRoomView presenter;

    public AuthSuccessRunnable(NoPermissionContactFragment fragment, LiveRoomView presenter) {
        this.fragment = fragment;
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        NoPermissionContactFragment fragment = this.fragment;
        LiveRoomView h = this.presenter;
        PUIToast.showShortToast(R.string.auth_success);
        fragment.dismissParentDialog();
        h.startCapture();
    }
}
