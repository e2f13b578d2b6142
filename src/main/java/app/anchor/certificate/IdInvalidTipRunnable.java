/*
 * Shows a tip dialog on the personal fragment about an invalid certification id, with confirm text
 * on its positive button. Confirming runs PersonalCancelClickListener, which calls the certificate
 * host's onSubmit. As a Runnable, this can be posted to run later.
 */
package app.anchor.certificate;

import com.selmetix.lib.active.certificate.AnchorCertificatePersonalFragment;
import com.selmetix.lib.pui.dialog.RtcTipsDialog;

import app.res.common.ResourceIds;

import kotlin.jvm.internal.Intrinsics;

public final class IdInvalidTipRunnable implements Runnable{
    public final AnchorCertificatePersonalFragment host;

    public IdInvalidTipRunnable(AnchorCertificatePersonalFragment host) {
        this.host = host;
    }

    @Override
    public final void run() {
        AnchorCertificatePersonalFragment host = this.host;
        Intrinsics.checkNotNullParameter(host, "this$0");
        RtcTipsDialog rtcTipsDialog = new RtcTipsDialog(host.getActivity(), host.getString(ResourceIds.certification_id_invalid), host.getString(ResourceIds.rtc_confirm));
        rtcTipsDialog.setPositiveListener(new PersonalCancelClickListener(host));
        rtcTipsDialog.show();
    }
}
