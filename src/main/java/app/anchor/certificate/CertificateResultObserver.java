/*
 * Turns certificate update results into short toasts on the complete fragment, but only for
 * results whose type is "logoObjId" or "displayName". Results of any other type are dropped
 * silently. The status observer attaches this observer once the state reaches 50.
 */
package app.anchor.certificate;

import androidx.lifecycle.Observer;

import com.selmetix.lib.active.certificate.AnchorCertificateCompleteFragment;
import com.selmetix.lib.active.certificate.api.data.CertificateResult;
import com.selmetix.lib.pui.toast.PUIToast;

import app.res.common.ResourceIds;

import kotlin.jvm.internal.Intrinsics;

public final class CertificateResultObserver implements Observer{
    public final AnchorCertificateCompleteFragment host;

    public CertificateResultObserver(AnchorCertificateCompleteFragment host) {
        this.host = host;
    }

    @Override
    public final void onChanged(Object o) {
        AnchorCertificateCompleteFragment host = this.host;
        CertificateResult certificateResult = (CertificateResult) o;
        int defaultCode = AnchorCertificateCompleteFragment.defaultCode;
        Intrinsics.checkNotNullParameter(host, "this$0");
        if (Intrinsics.areEqual("logoObjId", certificateResult.type) || Intrinsics.areEqual("displayName", certificateResult.type)) {
            // A code of 0 shows the fixed success text, and any other code shows the message
            // carried by the result instead.
            if (certificateResult.code == 0) {
                PUIToast.showShortToast(host.getActivity(), host.getString(ResourceIds.submit_success));
            } else {
                PUIToast.showShortToast(host.getActivity(), certificateResult.msg);
            }
        }
    }
}
