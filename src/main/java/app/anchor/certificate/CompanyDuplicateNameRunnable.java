/*
 * Shows a confirm dialog saying that the given organization name already exists. The message is
 * the certificate_org_exists string formatted with the name. The dialog's positive button is wired
 * to a CompanyCertificateClickListener bound to the same fragment. The fragment and name are fixed
 * at construction, and the work runs only when run() is called.
 */
package app.anchor.certificate;

import com.selmetix.lib.active.certificate.AnchorCertificateCompanyFragment;
import com.selmetix.lib.pui.dialog.RtcTipsDialog;

import app.res.common.ResourceIds;
import kotlin.jvm.internal.Intrinsics;

public final class CompanyDuplicateNameRunnable implements Runnable {
    public final AnchorCertificateCompanyFragment fragment;
    public final String name;

    @Override
    public final void run() {
        AnchorCertificateCompanyFragment anchorCertificateCompanyFragment = this.fragment;
        String name = this.name;
        int defaultValue = AnchorCertificateCompanyFragment.DEFAULT_VALUE;
        // Throws if either captured value is null, before any dialog is built.
        Intrinsics.checkNotNullParameter(anchorCertificateCompanyFragment, "this$0");
        Intrinsics.checkNotNullParameter(name, "$name");
        RtcTipsDialog dialog = new RtcTipsDialog(anchorCertificateCompanyFragment.getActivity(), anchorCertificateCompanyFragment.getString(ResourceIds.certificate_org_exists, new Object[]{name}), anchorCertificateCompanyFragment.getString(ResourceIds.rtc_confirm));
        // The listener is attached before show(), so the positive button responds from the first
        // display.
        dialog.setPositiveListener(new CompanyCertificateClickListener(anchorCertificateCompanyFragment));
        dialog.show();
    }

    public CompanyDuplicateNameRunnable(AnchorCertificateCompanyFragment anchorCertificateCompanyFragment, String name) {
        super();
        this.fragment = anchorCertificateCompanyFragment;
        this.name = name;
    }
}
