/*
 * Close button handler for the certificate fragment; a click only calls dismissParentDialog on
 * that fragment, the one it was built with.
 */
package j.k.h.e.o0.f1.permission;

import android.view.View;

/**
 * - 关闭按钮点击事件
 *
 */
public final class NoPermissionHostCloseClickListener implements View.OnClickListener {

    public final NoPermissionCertificateFragment fragment;

    public NoPermissionHostCloseClickListener(NoPermissionCertificateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        NoPermissionCertificateFragment fragment = this.fragment;
        fragment.dismissParentDialog();
    }
}
