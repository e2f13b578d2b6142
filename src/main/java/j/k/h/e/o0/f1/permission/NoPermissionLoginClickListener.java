/*
 * Login button handler for the certificate fragment. It opens the institution certificate screen
 * through the main navigator, passing false and a CertificateCallback bound to the fragment.
 */
package j.k.h.e.o0.f1.permission;

import android.content.Context;
import android.view.View;

import app.dispatch.NavigatorProvider;

/**
 * - 登录按钮点击事件
 *
 */
public final class NoPermissionLoginClickListener implements View.OnClickListener {

    public final NoPermissionCertificateFragment fragment;

    public NoPermissionLoginClickListener(NoPermissionCertificateFragment f) {
        this.fragment = f;
    }

    @Override
    public final void onClick(View v) {
        NoPermissionCertificateFragment fragment = this.fragment;
        // The screen is launched with the clicked view's context.
        Context context = v.getContext();
        NavigatorProvider.InstanceHolder.instance.getMainNavigator().openInstitutionCertificate(context, false, new CertificateCallback(fragment));
    }
}
